package com.daltevex.docking;

import com.daltevex.docking.plaf.DockingButtonUI;
import com.daltevex.docking.plaf.metal.MetalDockingButtonUI;
import com.daltevex.docking.plaf.synth.SynthDockingButtonUI;
import com.daltevex.helper.LookAndFeelHelper;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * Toggle button shown in a DockingBar for one Dockable.
 */
public class DockingButton extends JToggleButton {

    /** @see #getUIClassID */
    public static final String uiClassID = "DockingButtonUI";

    /**
     * Construct. Anchor determines the placement of text and icon.
     */
    public DockingButton(DockingAnchor anchor) {
        // super() already installs a UI before anchor and the properties below are set; the
        // updateUI call at the end installs it again with them in place.
        super();
        this.anchor = anchor;

        setFocusable(false);
        // defaultBackground is a field initializer, so it has its value by the time the
        // constructor body runs.
        setBackground(defaultBackground);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        setRolloverEnabled(true);
        setOpaque(false);

        updateUI();
    }

    /**
     * Sets the L&F object that renders this component.
     *
     * @param ui the DockingButtonUI L&F object
     * @see javax.swing.UIDefaults#getUI
     */
    public void setUI(DockingButtonUI ui) {
        super.setUI(ui);
    }

    /**
     * Resets the UI property with the value from the current look and feel.
     *
     * @see javax.swing.JComponent#updateUI
     */
    public void updateUI() {
        // Lookup order: a UIManager entry for "DockingButtonUI" wins, then the Synth UI, then
        // Metal. A registered class must extend DockingButtonUI, or this cast fails.
        if (UIManager.get(getUIClassID()) != null) {
            setUI((DockingButtonUI) UIManager.getUI(this));
        }
        else if (LookAndFeelHelper.isSynth()) {
            setUI(new SynthDockingButtonUI());
        }
        else {
            setUI(new MetalDockingButtonUI());
        }
    }

    /**
     * @return The UI object that implements the DockingButton's LookAndFeel.
     */
    public DockingButtonUI getUI() {
        return (DockingButtonUI) ui;
    }

    /**
     * Returns a string that specifies the name of the UI class that implements
     * the DockingButton's look and feel.
     *
     * @return the string DockingButtonUI
     * @see javax.swing.JComponent#getUIClassID
     * @see javax.swing.UIDefaults#getUI
     */
    public String getUIClassID() {
        return uiClassID;
    }

    public DockingAnchor getOrientation() {
        return anchor;
    }

    public int getMnemonic2() {
        return mnemonic;
    }

    private final DockingAnchor anchor;
    /**
     * Always VK_UNDEFINED, so getMnemonic2 never returns a real key.
     */
    private final int mnemonic = KeyEvent.VK_UNDEFINED;

    private final Color defaultBackground = new Color(0xf7f3ef);
}
