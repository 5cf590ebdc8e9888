/*
 * Lays out and paints a DockingButton so that its icon and text run along the edge named by its
 * anchor. For left and right anchors, getPreferredSize swaps the width and height that the basic
 * toggle button UI works out, and paint turns a copy of the graphics a quarter turn, so the rest
 * of painting works in unturned coordinates with the swapped extent. Subclasses supply only
 * paintBackground, which paint calls while the button is selected or rolled over, before the icon
 * and text are drawn over it.
 */
package com.daltevex.docking.plaf;

import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.DockingButton;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * UI of a DockingButton: icon and text laid out along its anchor, turned a quarter on the left
 * (read upward) and right (read downward) edges, on a background while selected or rolled over.
 */
public abstract class DockingButtonUI extends BasicToggleButtonUI {

    /**
     * A side button gets the top button's size turned, so a button preferred at 60 by 20 along the
     * top is 20 by 60 along a side.
     */
    public Dimension getPreferredSize(JComponent c) {
        Dimension size = super.getPreferredSize(c);
        if (isTurned(c)) {
            return new Dimension(size.height, size.width);
        }
        return size;
    }

    public void paint(Graphics g, JComponent c) {
        DockingButton button = (DockingButton) c;
        ButtonModel model = button.getModel();
        // The translation and rotation go on a copy, which is disposed at the end, so the caller's
        // Graphics keeps its transform.
        Graphics2D g2 = (Graphics2D) g.create();
        int width = c.getWidth();
        int height = c.getHeight();
        if (isTurned(c)) {
            // Left: the origin moves to the bottom-left corner and turns a quarter
            // counter-clockwise, so unturned x runs upward. Right: the origin moves to the
            // top-right corner and turns clockwise, so x runs downward.
            if (button.getOrientation() == DockingAnchor.LEFT) {
                g2.translate(0, height);
                g2.rotate(-Math.PI / 2);
            }
            else {
                g2.translate(width, 0);
                g2.rotate(Math.PI / 2);
            }
            // From here on width and height are the unturned ones, so a 20-wide, 60-tall side
            // button is laid out as 60 by 20.
            width = c.getHeight();
            height = c.getWidth();
        }

        if (model.isSelected() || model.isRollover()) {
            paintBackground(g2, button, width, height);
        }

        Insets insets = c.getInsets();
        Rectangle viewRect = new Rectangle(insets.left, insets.top,
                width - insets.left - insets.right, height - insets.top - insets.bottom);
        Rectangle iconRect = new Rectangle();
        Rectangle textRect = new Rectangle();
        FontMetrics metrics = c.getFontMetrics(c.getFont());
        Icon icon = button.getIcon();
        // layoutCompoundLabel fills iconRect and textRect and returns the text, clipped if it does
        // not fit viewRect. The gap is 0 when there is no text, so an icon alone is not shifted.
        String text = SwingUtilities.layoutCompoundLabel(c, metrics, button.getText(), icon,
                button.getVerticalAlignment(), button.getHorizontalAlignment(),
                button.getVerticalTextPosition(), button.getHorizontalTextPosition(),
                viewRect, iconRect, textRect, button.getText() == null ? 0 : button.getIconTextGap());

        if (icon != null) {
            icon.paintIcon(c, g2, iconRect.x, iconRect.y);
        }
        if (text != null && text.length() > 0) {
            g2.setFont(c.getFont());
            g2.setColor(c.getForeground());
            // textRect.y is the top of the text, so the ascent is added to get the baseline. The
            // mnemonic index underlines that character.
            BasicGraphicsUtils.drawString(g2, text, button.getMnemonic2(), textRect.x, textRect.y + metrics.getAscent());
        }
        g2.dispose();
    }

    /**
     * Paints the background of a selected or rolled-over button, in the button's unturned
     * coordinates.
     */
    protected abstract void paintBackground(Graphics g, AbstractButton button, int width, int height);

    /**
     * The component must be a DockingButton, or the cast throws ClassCastException.
     */
    private static boolean isTurned(JComponent c) {
        DockingAnchor anchor = ((DockingButton) c).getOrientation();
        return anchor == DockingAnchor.LEFT || anchor == DockingAnchor.RIGHT;
    }
}
