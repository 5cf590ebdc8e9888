package com.daltevex.docking;

import com.daltevex.util.swing.Disposable;

import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Dockable can be attached to a DockingBar.
 */
public interface Dockable extends Disposable {

    /** The component as it is attached to the DockingBar. */
    JComponent getComponent();

    /** Short title used as a docking button if attached to the edge of the DockingBar. */
    String getShortTitle();

    /** Title used as a frame header if floating. */
    String getTitle();

    /** Icon used to decorate the frame header and the docking button. */
    ImageIcon getIcon();

    /** Text used to describe the content of the DockingBar. */
    String getDescription();

    /** Callback when the DockingBar is changed. */
    void setDockingBar(DockingBar dockingBar);

    /** For example for the sliding mode. */
    Container detachContainer();

    /** For example when switching back to attached mode. */
    void attachContainer();

    /** The content container, for example to remove it from a floating window. */
    Container getContainer();
}
