/*
 * Drives the demo window as a user would. Each test builds a DockingDemo, finds its frame by the
 * title "Docking Demo", and takes the DockingPanel as the content pane's first child, the west bar
 * with its first two dockables, and the inner "Zero" panel. The tests click docking buttons, the
 * Float and Hide buttons, popup and menu items, then check which content is shown, the container
 * sizes, the floating frames, the switch of arrangement and the printed page. The sizes 250, 300,
 * 100 and 300 are the container sizes the demo starts with.
 */
package com.daltevex.docking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The demo's jobs, clicked through as a user does.
 */
public class DockingDemoTest {

    @Rule
    public final EventThread eventThread = new EventThread();

    @Before
    public void start() {
        new DockingDemo();
        frame = (JFrame) EventThread.frame("Docking Demo");
        panel = (DockingPanel) frame.getContentPane().getComponent(0);
        // The frame is laid out before sizes are read and before any split pane is painted.
        frame.validate();
        // The window is painted before a user clicks in it; split panes lay out otherwise before.
        panel.paintImmediately(panel.getVisibleRect());
        west = panel.getWestDockingBar();
        one = west.getDockables().get(0);
        two = west.getDockables().get(1);
        // Under the starting nesting, the south split holds the inner component as its top
        // component. Shown content's parent is the south DockingContainer and that container's
        // parent is the south split, so its top component is Zero.
        zero = (JComponent) ((JSplitPane) shown(panel.getSouthDockingBar()).getParent().getParent()).getTopComponent();
    }

    @Test
    public void startShowsTheFirstDockableOfEachBarAtTheDemoSizes() {
        assertEquals(new Dimension(1000, 700), frame.getSize());
        assertEquals(Arrays.asList("One", "Two", "Three", "Four"), titles(west));
        assertEquals(Arrays.asList("Five", "Six"), titles(panel.getEastDockingBar()));
        assertEquals(Arrays.asList("Seven", "Eight"), titles(panel.getSouthDockingBar()));
        assertEquals(Arrays.asList("Nine", "Ten"), titles(panel.getNorthDockingBar()));

        // A container's size is read through the parent of the content it shows.
        assertEquals(250, shown(west).getParent().getWidth());
        assertEquals(300, shown(panel.getEastDockingBar()).getParent().getWidth());
        assertEquals(100, shown(panel.getNorthDockingBar()).getParent().getHeight());
        assertEquals(300, shown(panel.getSouthDockingBar()).getParent().getHeight());

        DockingButton button = (DockingButton) west.getComponent(0);
        assertSame(one.getIcon(), button.getIcon());
        // The west button is turned, so it is taller than wide. Zero is not a dockable in a bar,
        // and it shows neither Float nor Hide.
        assertTrue(button.getHeight() > button.getWidth());
        assertTrue(EventThread.button(one.getComponent(), "Float").isVisible());
        assertEquals("Zero", title(zero));
        assertFalse(EventThread.button(zero, "Float").isVisible());
        assertFalse(EventThread.button(zero, "Hide").isVisible());
    }

    @Test
    public void buttonShowsSwitchesAndHidesAndTheContainerComesBackAtItsSize() {
        DockingButton oneButton = (DockingButton) west.getComponent(0);
        DockingButton twoButton = (DockingButton) west.getComponent(1);
        JComponent container = (JComponent) one.getComponent().getParent();
        // The first click on the second button switches to Two. The second click hides it, and the
        // split hands the container's room to the inner component, so Zero widens by at least 250.
        // The third click brings the container back at 250.
        twoButton.doClick();
        assertSame(two.getComponent(), shown(west));
        assertFalse(oneButton.isSelected());

        int width = zero.getWidth();
        twoButton.doClick();
        EventThread.flush();
        // The sizes are measured only after validate, once the split panes have laid out again.
        frame.validate();
        assertNull(shown(west));
        assertFalse(container.isVisible());
        assertTrue(zero.getWidth() - width >= 250);

        twoButton.doClick();
        EventThread.flush();
        frame.validate();
        assertEquals(250, container.getWidth());
    }

    @Test
    public void hideButtonHidesTheDockable() {
        EventThread.button(one.getComponent(), "Hide").doClick();
        assertNull(shown(west));
        assertFalse(((DockingButton) west.getComponent(0)).isSelected());
    }

    @Test
    public void floatButtonMovesTheContentIntoAFrameThatDocksBackOnClose() {
        // The floating frame must open where the content was on screen, at the same size, and the
        // west bar then shows nothing.
        Point position = one.getComponent().getLocationOnScreen();
        Dimension size = one.getComponent().getSize();
        EventThread.button(one.getComponent(), "Float").doClick();

        Frame floating = EventThread.frame("One");
        assertSame(floating, SwingUtilities.windowForComponent(one.getContainer()));
        assertEquals(position, floating.getLocation());
        assertEquals(size, floating.getSize());
        assertNull(shown(west));

        // A click on the docking button of a floating dockable only brings its frame to the front.
        DockingButton button = (DockingButton) west.getComponent(0);
        // A click on the button of a floating dockable leaves the button unselected and shows
        // nothing in the bar. Closing the frame puts the content back, shown and selected.
        button.doClick();
        assertFalse(button.isSelected());
        assertNull(shown(west));

        floating.dispatchEvent(new WindowEvent(floating, WindowEvent.WINDOW_CLOSING));
        assertSame(one.getComponent(), shown(west));
        assertTrue(SwingUtilities.isDescendingFrom(one.getContainer(), one.getComponent()));
        assertTrue(button.isSelected());
    }

    @Test
    public void menuFloatsADockableWhetherOrNotItIsShown() {
        // The first item of the second button's popup floats Two even though Two is not shown. Its
        // frame takes the west container's width of 250.
        JMenuItem item = (JMenuItem) ((DockingButton) west.getComponent(1)).getComponentPopupMenu().getComponent(0);
        item.doClick();
        Frame floating = EventThread.frame("Two");
        assertNotNull(floating);
        assertEquals(250, floating.getWidth());
        assertSame(floating, SwingUtilities.windowForComponent(two.getContainer()));

        item = (JMenuItem) ((DockingButton) west.getComponent(0)).getComponentPopupMenu().getComponent(0);
        item.doClick();
        assertNotNull(EventThread.frame("One"));

        // Detaching a floating dockable closes its frame and puts its content back.
        west.detach(two);
        // Detaching Two closes its frame and puts its content back.
        assertNull(EventThread.frame("Two"));
        assertTrue(SwingUtilities.isDescendingFrom(two.getContainer(), two.getComponent()));
    }

    @Test
    public void verticalItemSwitchesTheArrangementAndKeepsTheSizes() {
        // The centre is the panel less the bars on each side. At the start, the west container
        // runs the full centre height.
        JComponent north = (JComponent) shown(panel.getNorthDockingBar()).getParent();
        JComponent westContainer = (JComponent) one.getComponent().getParent();
        int centreWidth = panel.getWidth() - west.getWidth() - panel.getEastDockingBar().getWidth();
        int centreHeight = panel.getHeight() - panel.getNorthDockingBar().getHeight() - panel.getSouthDockingBar().getHeight();
        assertEquals(centreHeight, westContainer.getHeight());

        JMenuItem vertical = frame.getJMenuBar().getMenu(1).getItem(0);
        // The first click switches to north and south at full centre width, which shortens the
        // west container. setOrientation keeps the heights and widths of 100 and 250. The second
        // click restores full height.
        vertical.doClick();
        frame.validate();
        assertEquals(centreWidth, north.getWidth());
        assertTrue(westContainer.getHeight() < centreHeight);
        assertEquals(100, north.getHeight());
        assertEquals(250, westContainer.getWidth());

        vertical.doClick();
        frame.validate();
        assertEquals(centreHeight, westContainer.getHeight());
        assertEquals(100, north.getHeight());
    }

    @Test
    public void printRendersTheContentOnOnePageOnly() throws Exception {
        // The first item of the first menu carries a Printable action. Only page 0 exists.
        Printable printable = (Printable) frame.getJMenuBar().getMenu(0).getItem(0).getAction();
        PageFormat format = new PageFormat();
        BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        assertEquals(Printable.PAGE_EXISTS, printable.print(g, format, 0));
        assertEquals(Printable.NO_SUCH_PAGE, printable.print(g, format, 1));
        g.dispose();

        // One's red content lies in the left part of the page, scaled to fit it.
        double scale = format.getImageableWidth() / frame.getContentPane().getWidth();
        assertEquals(Color.red.getRGB(), page.getRGB((int) (format.getImageableX() + 100 * scale), (int) (format.getImageableY() + 300 * scale)));
    }

    /**
     * The short titles are listed in the bar's order.
     */
    private static List<String> titles(DockingBar bar) {
        List<String> titles = new ArrayList<String>();
        for (Dockable dockable : bar.getDockables()) {
            titles.add(dockable.getShortTitle());
        }
        return titles;
    }

    /** The dockable component shown in the bar's container, or null. */
    private static JComponent shown(DockingBar bar) {
        // isShowing is true only when the component and all its ancestors are visible in a
        // displayed window, so a hidden container or floating content yields null.
        for (Dockable dockable : bar.getDockables()) {
            if (dockable.getComponent().isShowing()) {
                return dockable.getComponent();
            }
        }
        return null;
    }

    private static String title(JComponent titledPanel) {
        // The component passed must be a SwingX JXTitledPanel, or the cast throws.
        return ((org.jdesktop.swingx.JXTitledPanel) titledPanel).getTitle();
    }

    private JFrame frame;
    private DockingPanel panel;
    private DockingBar west;
    private Dockable one;
    private Dockable two;
    private JComponent zero;
}
