package com.daltevex.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Panel with a DockingBar along each edge and their DockingContainers in split panes around the
 * inner component.
 */
public class DockingPanel extends JPanel {

    public DockingPanel() {
        super(new BorderLayout());

        northDockingBar = new DockingBar(northContainer, DockingAnchor.TOP);
        southDockingBar = new DockingBar(southContainer, DockingAnchor.BOTTOM);
        westDockingBar = new DockingBar(westContainer, DockingAnchor.LEFT);
        eastDockingBar = new DockingBar(eastContainer, DockingAnchor.RIGHT);
        add(northDockingBar, BorderLayout.NORTH);
        add(southDockingBar, BorderLayout.SOUTH);
        add(westDockingBar, BorderLayout.WEST);
        add(eastDockingBar, BorderLayout.EAST);

        // The first splits give their spare room to the right or bottom, the last ones to the
        // left or top, so that it always goes to the inner component.
        westSplit = createSplitPane(JSplitPane.HORIZONTAL_SPLIT, 0);
        westSplit.setLeftComponent(westContainer);
        eastSplit = createSplitPane(JSplitPane.HORIZONTAL_SPLIT, 1);
        eastSplit.setRightComponent(eastContainer);
        northSplit = createSplitPane(JSplitPane.VERTICAL_SPLIT, 0);
        northSplit.setTopComponent(northContainer);
        southSplit = createSplitPane(JSplitPane.VERTICAL_SPLIT, 1);
        southSplit.setBottomComponent(southContainer);
        keepSize(westSplit, westContainer, false);
        keepSize(eastSplit, eastContainer, true);
        keepSize(northSplit, northContainer, false);
        keepSize(southSplit, southContainer, true);

        nest(westSplit, eastSplit, northSplit, southSplit);
    }

    public DockingBar getNorthDockingBar() {
        return northDockingBar;
    }

    public DockingBar getSouthDockingBar() {
        return southDockingBar;
    }

    public DockingBar getWestDockingBar() {
        return westDockingBar;
    }

    public DockingBar getEastDockingBar() {
        return eastDockingBar;
    }

    public void setInnerComponent(JComponent innerComponent) {
        this.innerComponent = innerComponent;
        (vertical ? southSplit : eastSplit).setLeftComponent(innerComponent);
    }

    /**
     * Vertical puts the west and east containers at full height with north and south between
     * them; otherwise north and south take the full width with west and east between them.
     */
    public void setOrientation(boolean vertical) {
        // The containers keep their sizes, which the new nesting would otherwise reset to the
        // preferred ones.
        int westSize = westContainer.getWidth();
        int eastSize = eastContainer.getWidth();
        int northSize = northContainer.getHeight();
        int southSize = southContainer.getHeight();
        this.vertical = vertical;

        westSplit.setRightComponent(null);
        eastSplit.setLeftComponent(null);
        northSplit.setBottomComponent(null);
        southSplit.setTopComponent(null);

        if (vertical) {
            nest(westSplit, eastSplit, northSplit, southSplit);
        }
        else {
            nest(northSplit, southSplit, westSplit, eastSplit);
        }
        setHorizontalFirstDividerSize(westSize);
        setVerticalFirstDividerSize(northSize);
        setHorizontalLastDividerSize(eastSize);
        setVerticalLastDividerSize(southSize);
        repaint();
    }

    public void setHorizontalFirstDividerSize(int size) {
        setContainerSize(westSplit, size, false);
    }

    public void setHorizontalLastDividerSize(int size) {
        setContainerSize(eastSplit, size, true);
    }

    public void setVerticalFirstDividerSize(int size) {
        setContainerSize(northSplit, size, false);
    }

    public void setVerticalLastDividerSize(int size) {
        setContainerSize(southSplit, size, true);
    }

    /**
     * Sets the divider so that the container gets the size. The divider of a last split is
     * counted from its far end, once the panel is laid out with the sizes set on the others.
     */
    private void setContainerSize(JSplitPane splitPane, int size, boolean last) {
        int location = size;
        if (last) {
            validate();
            location = extent(splitPane, splitPane) - splitPane.getDividerSize() - size;
        }
        splitPane.setDividerLocation(location);
    }

    /**
     * A container that is shown again takes back the size it had when it was hidden, which its
     * split gave to the inner component meanwhile.
     */
    private void keepSize(final JSplitPane splitPane, final DockingContainer container, final boolean last) {
        container.addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent e) {
                size = extent(splitPane, container);
            }

            public void componentShown(ComponentEvent e) {
                if (size > 0) {
                    setContainerSize(splitPane, size, last);
                }
            }

            private int size;
        });
    }

    private static int extent(JSplitPane splitPane, Component component) {
        return splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT ? component.getWidth() : component.getHeight();
    }

    private void nest(JSplitPane first, JSplitPane last, JSplitPane innerFirst, JSplitPane innerLast) {
        first.setRightComponent(last);
        last.setLeftComponent(innerFirst);
        innerFirst.setRightComponent(innerLast);
        innerLast.setLeftComponent(innerComponent);
        add(first, BorderLayout.CENTER);
    }

    private static JSplitPane createSplitPane(int orientation, double resizeWeight) {
        JSplitPane splitPane = new JSplitPane(orientation);
        splitPane.setResizeWeight(resizeWeight);
        splitPane.setBorder(null);
        return splitPane;
    }

    private final DockingContainer northContainer = new DockingContainer();
    private final DockingContainer southContainer = new DockingContainer();
    private final DockingContainer westContainer = new DockingContainer();
    private final DockingContainer eastContainer = new DockingContainer();
    private final DockingBar northDockingBar;
    private final DockingBar southDockingBar;
    private final DockingBar westDockingBar;
    private final DockingBar eastDockingBar;
    private final JSplitPane westSplit;
    private final JSplitPane eastSplit;
    private final JSplitPane northSplit;
    private final JSplitPane southSplit;
    private JComponent innerComponent;
    private boolean vertical = true;
}
