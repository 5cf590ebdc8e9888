/*
 * Paints the background of a selected or rolled-over docking button with the current Synth style's
 * toggle-button painter, so it matches that look and feel's toggle buttons.
 */
package com.daltevex.docking.plaf.synth;

import com.daltevex.docking.plaf.DockingButtonUI;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

/**
 * DockingButtonUI for a Synth look and feel, painted with its own toggle button painter.
 */
public class SynthDockingButtonUI extends DockingButtonUI {

    protected void paintBackground(Graphics g, AbstractButton button, int width, int height) {
        // ENABLED is always set and the other flags are ORed in, so a selected button under the
        // mouse gives ENABLED, SELECTED and MOUSE_OVER together.
        int state = SynthConstants.ENABLED;
        if (button.isSelected()) {
            state |= SynthConstants.SELECTED;
        }
        if (button.getModel().isRollover()) {
            state |= SynthConstants.MOUSE_OVER;
        }
        // The style is looked up for the toggle-button region rather than the button's own, so the
        // toggle button entries of the look and feel apply.
        SynthStyle style = SynthLookAndFeel.getStyle(button, Region.TOGGLE_BUTTON);
        SynthContext context = new SynthContext(button, Region.TOGGLE_BUTTON, style, state);
        style.getPainter(context).paintToggleButtonBackground(context, g, 0, 0, width, height);
    }
}
