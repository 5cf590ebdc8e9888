/*
 * Exercises a top DockingBar as a library caller would, with two DecoratedDockables attached
 * before each test on a fresh bar and container. The tests check what a caller can see: one button
 * per dockable plus one other component, which dockable's content sits in the shared
 * DockingContainer and whether that container is visible, each dockable's Float and Hide buttons,
 * sliding into an undecorated window, and what dispose leaves behind.
 */
package com.daltevex.docking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * DockingBar and DecoratedDockable as a caller of the library uses them.
 */
public class DockingBarTest {

    @Rule
    public final EventThread eventThread = new EventThread();

    @Before
    public void attach() {
        container = new DockingContainer();
        bar = new DockingBar(container, DockingAnchor.TOP);
        first = dockable("First");
        second = dockable("Second");
        bar.attach(first);
        bar.attach(second);
    }

    @Test
    public void attachAddsAButtonPerDockableAndShowsTheFirst() {
        // The count is 3 for two buttons plus one more component, which is also the one left after
        // removeAll. The first dockable attached is shown: its component sits in the container and
        // its button is selected.
        assertEquals(Arrays.asList(first, second), bar.getDockables());
        assertEquals(3, bar.getComponentCount());
        assertTrue(container.isVisible());
        assertSame(container, first.getComponent().getParent());
        assertTrue(((DockingButton) bar.getComponent(0)).isSelected());
        // The second dockable's Hide button is already visible, even though that dockable is not
        // shown.
        assertTrue(EventThread.button(second.getComponent(), "Hide").isVisible());

        // The bar has no window, so its size is set and laid out by hand. An equal y and a growing
        // x mean a row for a top bar, and the left bar below must give a column with an equal x
        // and a growing y.
        bar.setSize(bar.getPreferredSize());
        bar.doLayout();
        assertEquals(bar.getComponent(0).getY(), bar.getComponent(1).getY());
        assertTrue(bar.getComponent(1).getX() > bar.getComponent(0).getX());

        DockingBar side = new DockingBar(new DockingContainer(), DockingAnchor.LEFT);
        side.attach(dockable("Third"));
        side.attach(dockable("Fourth"));
        side.setSize(side.getPreferredSize());
        side.doLayout();
        assertEquals(side.getComponent(0).getX(), side.getComponent(1).getX());
        assertTrue(side.getComponent(1).getY() > side.getComponent(0).getY());
    }

    @Test
    public void atMostOneDockableIsShown() {
        // Showing the second dockable replaces the first in the container and deselects the first
        // button, so the container holds one dockable at most.
        bar.setActive(second, true);
        assertEquals(1, container.getComponentCount());
        assertSame(second.getComponent(), container.getComponent(0));
        assertFalse(((DockingButton) bar.getComponent(0)).isSelected());

        // Hiding the only shown dockable empties the container and hides it.
        bar.setActive(second, false);
        assertEquals(0, container.getComponentCount());
        assertFalse(container.isVisible());
    }

    @Test
    public void detachAndRemoveAllDropButtonsAndStates() {
        // Detaching the shown dockable removes its button, hides its Float button and hides the
        // container, and the remaining dockable is not shown in its place.
        bar.detach(first);
        assertEquals(Arrays.asList(second), bar.getDockables());
        assertEquals(2, bar.getComponentCount());
        assertFalse(EventThread.button(first.getComponent(), "Float").isVisible());
        assertFalse(container.isVisible());
        // The test relies on setActive throwing NullPointerException for a dockable that is no
        // longer attached. Another exception fails the test, and no exception at all reaches the
        // AssertionError.
        try {
            bar.setActive(first, true);
            throw new AssertionError("a detached dockable was shown");
        }
        catch (NullPointerException expected) {
            // not attached
        }

        // removeAll clears the dockables and their buttons, leaving only the one other component.
        bar.removeAll();
        assertTrue(bar.getDockables().isEmpty());
        assertEquals(1, bar.getComponentCount());
        assertFalse(EventThread.button(second.getComponent(), "Hide").isVisible());
    }

    @Test
    public void slidingMovesTheContentIntoAnUndecoratedWindowAndBack() {
        // The content is held before sliding so it can be followed: it leaves the dockable's
        // component for an undecorated JFrame, then comes back, and that frame is no longer
        // displayable.
        Component content = first.getContainer();
        bar.setSliding(first, true);
        JFrame window = (JFrame) SwingUtilities.windowForComponent(content);
        assertTrue(window.isUndecorated());
        assertFalse(SwingUtilities.isDescendingFrom(content, first.getComponent()));

        bar.setSliding(first, false);
        assertTrue(SwingUtilities.isDescendingFrom(content, first.getComponent()));
        assertFalse(window.isDisplayable());
    }

    @Test
    public void disposeLetsGoOfButtonsContainerAndDockable() {
        // The button is kept before dispose so it can be checked afterwards. The second dispose
        // must not throw, and the button ends with no action listeners or popup menu while the
        // container is empty.
        DockingButton button = (DockingButton) bar.getComponent(0);
        bar.dispose();
        bar.dispose();
        assertEquals(0, button.getActionListeners().length);
        assertNull(button.getComponentPopupMenu());
        assertEquals(0, container.getComponentCount());

        first.dispose();
        assertNull(first.getComponent());
        assertNull(first.getContainer());
    }

    private static DecoratedDockable dockable(String title) {
        return new DecoratedDockable(new JPanel(), title, null);
    }

    private DockingContainer container;
    private DockingBar bar;
    private DecoratedDockable first;
    private DecoratedDockable second;
}
