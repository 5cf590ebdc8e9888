/*
 * Keeps an ordered list of dockables, and maps each one to its DockingButton and DockingState. The
 * buttons are laid out along the anchor edge with GridBagLayout. setActive keeps at most one
 * dockable's component in the shared DockingContainer. setFloating and setSliding move a
 * dockable's content into its own JFrame, and dockContainer brings it back. Every public operation
 * looks up the dockable's state, so attach must come first: for a dockable that is not attached,
 * states.get returns null and the call throws NullPointerException.
 */
package com.daltevex.docking;

import com.daltevex.util.swing.ComponentCleaner;
import com.daltevex.util.swing.Disposable;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Bar of docking buttons along one edge, showing one active Dockable at a time in its DockingContainer.
 */
public class DockingBar extends JPanel implements Disposable {

    public DockingBar(final DockingContainer dockingContainer, DockingAnchor anchor) {
        this.dockingContainer = dockingContainer;
        this.anchor = anchor;

        dockables = new ArrayList<Dockable>();
        buttons = new HashMap<Dockable, DockingButton>();
        states = new HashMap<Dockable, DockingState>();
        insideTimer = new InsideTimerAction();
        // Non-repeating 750 ms timer that is started when the pointer enters a button and stopped
        // when it leaves, so it fires only after the pointer rests on a button that long.
        timer = new Timer(750, insideTimer);
        timer.setRepeats(false);

        setLayout(new GridBagLayout());
        setOpaque(false);
    }

    public void attach(final Dockable dockable) {
        // Makes the dockable's header float and hide buttons visible and points them at this bar.
        dockable.setDockingBar(this);

        // Checked before the add, so the first dockable attached to an empty bar is shown at once.
        boolean noButtonInUse = dockables.isEmpty();
        dockables.add(dockable);

        final DockingButton button = new DockingButton(anchor);
        button.setText(dockable.getShortTitle());
        button.setIcon(dockable.getIcon());
        button.setToolTipText(dockable.getDescription());

        final JPopupMenu popupMenu = new JPopupMenu();
        popupMenu.add(new JMenuItem(new AbstractAction("Float") {
            public void actionPerformed(ActionEvent e) {
                setFloating(dockable, true);
            }
        }));
        // The popup menu is a second way to float the dockable, besides its header button.
        button.setComponentPopupMenu(popupMenu);

        buttons.put(dockable, button);
        final DockingState state = new DockingState();
        states.put(dockable, state);

        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A toggle button has already flipped its selection when the action fires, so
                // isSelected is the state the user asked for.
                setActive(dockable, button.isSelected());
            }
        });
        button.addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent e) {
                insideTimer.setDockable(dockable);
                timer.start();
            }

            public void mouseExited(MouseEvent e) {
                timer.stop();
            }
        });
        // OverlayLayout stacks the children on top of each other, and setActive keeps only one
        // child there at a time, so that child fills the container.
        dockingContainer.setLayout(new OverlayLayout(dockingContainer));

        if (noButtonInUse) {
            setActive(dockable, true);
        }

        updateLayout();
    }

    public void detach(Dockable dockable) {
        // Deactivating first needs this dockable's state and button entries, so it runs before
        // they are removed. setActive(..., false) also hides whichever dockable is shown, so it
        // runs only when this one is shown. A floating or sliding dockable gets its content back
        // and its window is disposed, since no state is left to do that later.
        final DockingState state = states.get(dockable);
        if (state.isFloating()) {
            dockContainer(dockable);
        }
        setSliding(dockable, false);
        if (state.isActive()) {
            setActive(dockable, false);
        }
        dockable.setDockingBar(null);

        dockables.remove(dockable);
        buttons.remove(dockable);
        states.remove(dockable);

        updateLayout();
    }

    public void removeAll() {
        // deactivate everything before dropping states, since setActive looks up every dockable's state
        for (Dockable dockable : dockables) {
            // Re-docking a floating dockable activates it, so setActive(false) follows and every
            // dockable ends up hidden before the second loop drops its state.
            setFloating(dockable, false);
            setSliding(dockable, false);
            setActive(dockable, false);
        }
        for (Dockable dockable : dockables) {
            dockable.setDockingBar(null);
            buttons.remove(dockable);
            states.remove(dockable);
        }
        dockables.clear();

        updateLayout();
    }

    public void setActive(Dockable activeDockable, boolean active) {
        final DockingState dockingState = states.get(activeDockable);
        // While the dockable floats, only the window holding the container is brought to the front
        // and the button is deselected; the docking container is left untouched.
        if (dockingState.isFloating()) {
            SwingUtilities.windowForComponent(activeDockable.getContainer()).toFront();
            buttons.get(activeDockable).setSelected(false);
            return;
        }

        // Removes every currently active component, not just the target's. This keeps at most one
        // dockable shown in the shared container.
        for (Dockable dockable : dockables) {
            final DockingState state = states.get(dockable);
            if (state.isActive()) {
                state.setActive(false);
                buttons.get(dockable).setSelected(false);
                dockingContainer.remove(dockable.getComponent());
            }
        }

        if (active) {
            dockingState.setActive(true);

            dockingContainer.add(activeDockable.getComponent());
            // The new child is laid out before the container becomes visible and is repainted.
            dockingContainer.validate();
            dockingContainer.setVisible(true);
            buttons.get(activeDockable).setSelected(true);
            dockingContainer.repaint();
        }
        else {
            dockingContainer.setVisible(false);
            // revalidate lets the surrounding layout take back the space of the now hidden
            // container.
            dockingContainer.revalidate();
            dockingContainer.repaint();
        }
    }

    public void setFloating(final Dockable dockable, boolean floating) {
        final DockingState state = states.get(dockable);
        if (floating) {
            if (!state.isFloating()) {
                final Container component = dockable.getComponent();
                // Position and size are read before setActive removes the component. A dockable
                // that is not showing is shown first, since getLocationOnScreen throws for a
                // component that is not showing.
                if (!component.isShowing()) {
                    setActive(dockable, true);
                }
                // For example, a component docked at (100, 200) with size 300x400 gives a frame at
                // (100, 200) sized 300x400.
                final Point position = component.getLocationOnScreen();
                final Dimension size = component.getSize();
                setActive(dockable, false);

                final JFrame window = new JFrame();
                window.setLocation(position);
                window.setSize(size);

                ImageIcon icon = dockable.getIcon();
                window.setTitle(dockable.getTitle());
                if (icon != null) {
                    window.setIconImage(icon.getImage());
                }

                // After this call the titled panel holds an empty placeholder and the content
                // itself goes into the new frame.
                final Container container = dockable.detachContainer();
                window.getContentPane().add(container);
                window.validate();
                window.setVisible(true);

                window.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        // Closing the frame re-docks the content, and dockContainer disposes the
                        // frame.
                        setFloating(dockable, false);
                    }
                });
                state.setType(DockingType.FLOATING);
            }
        }
        else {
            if (state.isFloating()) {
                dockContainer(dockable);
                state.setType(DockingType.DOCKED);
                // Once re-docked, the dockable is shown again in the docking container.
                setActive(dockable, true);
            }
        }
    }

    public void setSliding(final Dockable dockable, boolean sliding) {
        final DockingState state = states.get(dockable);
        if (sliding) {
            if (!state.isSliding()) {
                final JFrame window = new JFrame();
                // The sliding frame has a fixed 50x50 size, no decorations and no location set.
                window.setSize(50, 50);
                window.setUndecorated(true);

                ImageIcon icon = dockable.getIcon();
                window.setTitle(dockable.getTitle());
                if (icon != null) {
                    window.setIconImage(icon.getImage());
                }

                Container container = dockable.detachContainer();
                window.getContentPane().add(container);
                window.validate();
                window.setVisible(true);

                state.setType(DockingType.SLIDING);
            }
        }
        else {
            if (state.isSliding()) {
                dockContainer(dockable);
                state.setType(DockingType.DOCKED);
            }
        }
    }

    /**
     * Disposes the window holding the dockable's content and takes the content out of its content
     * pane before attachContainer puts it back in the titled panel.
     */
    private void dockContainer(Dockable dockable) {
        final Container container = dockable.getContainer();
        // The frame currently holding the content is found from the content and released.
        SwingUtilities.windowForComponent(container).dispose();
        container.getParent().remove(container);
        dockable.attachContainer();
    }

    public List<Dockable> getDockables() {
        // Returns the bar's own list, so changes made by attach, detach and removeAll show up in
        // it.
        return dockables;
    }

    private void updateLayout() {
        // super is needed here because this class's own removeAll detaches the dockables, while
        // only the child components should be cleared.
        super.removeAll();

        if (anchor == DockingAnchor.TOP || anchor == DockingAnchor.BOTTOM) {
            // Horizontal bars place the buttons in row 0 from column 1, with no horizontal weight.
            // The glue in the next column takes all spare width, which packs the buttons to the
            // left. For example, three dockables go in columns 1 to 3 and the glue in column 4.
            int index = 1;
            for (Dockable dockable : dockables) {
                add(buttons.get(dockable),
                        new GridBagConstraints(index, 0, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
                index++;
            }
            // add dummy component
            add(Box.createGlue(),
                    new GridBagConstraints(index, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        }
        else if (anchor == DockingAnchor.LEFT || anchor == DockingAnchor.RIGHT) {
            // Vertical bars stack the buttons in column 0 from row 0, stretched to the bar's
            // width. The glue at row dockables.size() with weighty 1 pushes them to the top. For
            // example, three dockables use rows 0 to 2 and the glue row 3.
            int index = 0;
            for (Dockable dockable : dockables) {
                add(buttons.get(dockable),
                        new GridBagConstraints(0, index, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                index++;
            }
            // add dummy component
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = dockables.size();
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.NORTH;
            add(Box.createGlue(), c);
        }
        else {
            // Any anchor other than these four is rejected here.
            throw new UnknownError();
        }
    }

    public void dispose() {
        // The null check lets a second dispose call skip stopping the timer.
        if (timer != null) {
            timer.stop();
            timer = null;
        }

        insideTimer = null;

        dockables.clear();
        for (DockingButton button : buttons.values()) {
            ComponentCleaner.cleanComponent(button);
        }
        buttons.clear();
        states.clear();

        // The docking container is cleaned as well, since this bar placed the dockable components
        // in it.
        ComponentCleaner.cleanComponent(dockingContainer);
    }

    private class InsideTimerAction implements ActionListener {

        public void setDockable(Dockable dockable) {

        }

        public void actionPerformed(ActionEvent e) {

        }
    }

    private final List<Dockable> dockables;
    private final Map<Dockable, DockingButton> buttons;
    private final Map<Dockable, DockingState> states;
    private final DockingAnchor anchor;
    private final DockingContainer dockingContainer;
    private Timer timer;
    private InsideTimerAction insideTimer;
}
