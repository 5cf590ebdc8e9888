package com.daltevex.docking;

import javax.swing.JPanel;

/**
 * Container that shows the active Dockable of a DockingBar; hidden until one is shown.
 */
public class DockingContainer extends JPanel {

    public DockingContainer() {
        // Starts hidden; DockingBar.setActive shows and hides it with each activation.
        setVisible(false);
    }
}
