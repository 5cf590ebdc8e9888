/*
 * Checks which UI a DockingButton takes under Metal, under Nimbus, and when one is registered in
 * UIManager. It also checks that the chosen UI turns side buttons and fills a background when
 * selected. After each test the registration is removed and Metal is set again, so neither leaks
 * into later tests.
 */
package com.daltevex.docking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltevex.docking.plaf.metal.MetalDockingButtonUI;
import com.daltevex.docking.plaf.synth.SynthDockingButtonUI;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/**
 * The UI that a DockingButton takes, and how it lays out and paints along its anchor.
 */
public class DockingButtonTest {

    @Rule
    public final EventThread eventThread = new EventThread();

    @After
    public void restore() throws Exception {
        // Putting null removes the entry registered under the button's UI class ID.
        UIManager.put(DockingButton.uiClassID, null);
        UIManager.setLookAndFeel(new MetalLookAndFeel());
    }

    @Test
    public void metalUiTurnsSideButtonsAndPaintsTheSelectedBackground() {
        assertPaintsAlongTheAnchor(MetalDockingButtonUI.class);
    }

    @Test
    public void synthUiUnderNimbus() throws Exception {
        UIManager.setLookAndFeel(new NimbusLookAndFeel());
        assertPaintsAlongTheAnchor(SynthDockingButtonUI.class);
    }

    @Test
    public void registeredUiWins() {
        UIManager.put(DockingButton.uiClassID, RegisteredUI.class.getName());
        // UIManager creates the registered class through its static createUI, which is why
        // RegisteredUI is a public static class with that method.
        assertEquals(RegisteredUI.class, new DockingButton(DockingAnchor.TOP).getUI().getClass());
    }

    private static void assertPaintsAlongTheAnchor(Class<?> uiClass) {
        DockingButton top = button(DockingAnchor.TOP);
        assertEquals(uiClass, top.getUI().getClass());
        Dimension size = top.getPreferredSize();
        // With the text "Docking", a top button is wider than tall, and each side button must have
        // exactly the swapped size.
        assertTrue(size.width > size.height);
        for (DockingAnchor anchor : new DockingAnchor[] {DockingAnchor.LEFT, DockingAnchor.RIGHT}) {
            DockingButton side = button(anchor);
            assertEquals(new Dimension(size.height, size.width), side.getPreferredSize());
            // Selecting must add painted pixels over more than half the button's area, which only
            // a background fill can do. A 20 by 60 button, for example, needs over 600 more
            // pixels.
            int unselected = paintedPixels(side);
            side.setSelected(true);
            assertTrue(paintedPixels(side) > unselected + side.getWidth() * side.getHeight() / 2);
        }
    }

    private static DockingButton button(DockingAnchor anchor) {
        DockingButton button = new DockingButton(anchor);
        button.setText("Docking");
        // Without a layout the button has no size, so it takes its preferred size to be painted
        // into an image of that size.
        button.setSize(button.getPreferredSize());
        return button;
    }

    private static int paintedPixels(JComponent component) {
        BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_ARGB);
        component.paint(image.getGraphics());
        int painted = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // The image starts fully transparent, so a non-zero alpha in the top byte marks a
                // pixel the button painted. The unsigned shift keeps the result from being
                // negative.
                if (image.getRGB(x, y) >>> 24 != 0) {
                    painted++;
                }
            }
        }
        return painted;
    }

    /** A UI registered in UIManager under "DockingButtonUI". */
    public static class RegisteredUI extends MetalDockingButtonUI {
        public static ComponentUI createUI(JComponent c) {
            return new RegisteredUI();
        }
    }
}
