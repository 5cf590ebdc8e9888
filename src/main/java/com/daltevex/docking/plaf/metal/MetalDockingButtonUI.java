package com.daltevex.docking.plaf.metal;

import com.daltevex.docking.plaf.DockingButtonUI;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * DockingButtonUI for every look and feel that is not a Synth one, in Metal's colours.
 */
public class MetalDockingButtonUI extends DockingButtonUI {

    protected void paintBackground(Graphics g, AbstractButton button, int width, int height) {
        g.setColor(button.isSelected() ? MetalLookAndFeel.getControlShadow() : MetalLookAndFeel.getControl());
        g.fillRect(0, 0, width, height);
        g.setColor(MetalLookAndFeel.getControlDarkShadow());
        g.drawRect(0, 0, width - 1, height - 1);
    }
}
