/*
 * Wraps a content component in a JXTitledPanel whose header carries float and hide buttons, a
 * separator and a small strut on its right side. These header items stay hidden until
 * setDockingBar receives a non-null bar, and the two buttons then call back into that bar's
 * setFloating and setActive. detachContainer and attachContainer move the content out of the
 * titled panel and back, so a DockingBar can place it in a separate window and later return it.
 */
package com.daltevex.docking;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalButtonUI;

import org.jdesktop.swingx.JXTitledPanel;

/**
 * Dockable with additional infrastructure to set and change the header decoration of the docking bar.
 */
public class DecoratedDockable implements Dockable {

    public DecoratedDockable(JComponent container, String shortTitle, ImageIcon icon) {
        // Uses the short title as the header title too and leaves the description null.
        this(container, shortTitle, shortTitle, null, icon);
    }

    public DecoratedDockable(JComponent container, String shortTitle, String title, String description, ImageIcon icon) {
        this.container = container;
        this.shortTitle = shortTitle;
        this.title = title;
        this.description = description;
        this.icon = icon;

        // The title is shown in the panel header and the container becomes its content area.
        titledPanel = new JXTitledPanel(title, container);
        titledPanel.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));

        // right decoration
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.X_AXIS));

        // The image is resolved relative to this class's package on the classpath.
        floatButton = new TitleButton(new ImageIcon(getClass().getResource("floating.png")));
        floatButton.setToolTipText("Float");
        // Hidden until setDockingBar supplies a bar, because the listener below needs dockingBar
        // to be set.
        floatButton.setVisible(false);
        rightPanel.add(floatButton);

        separator = new Separator();
        rightPanel.add(separator);
        separator.setVisible(false);

        floatButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The bar moves this dockable's content into its own window.
                dockingBar.setFloating(getDockable(), true);
            }
        });

        hideButton = new TitleButton(new ImageIcon(getClass().getResource("hideToolWindow.png")));
        hideButton.setToolTipText("Hide");
        hideButton.setVisible(false);
        rightPanel.add(hideButton);
        hideButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Deactivating through the bar removes this dockable's panel and hides the bar's
                // docking container.
                dockingBar.setActive(getDockable(), false);
            }
        });

        // additional spacer
        strut = Box.createHorizontalStrut(2);
        strut.setVisible(false);
        rightPanel.add(strut);

        rightPanel.setOpaque(false);
        titledPanel.setRightDecoration(rightPanel);
    }

    public JComponent getContainer() {
        return container;
    }

    public JComponent detachContainer() {
        // A Swing component has only one parent, so an empty placeholder takes the content's place
        // here and the content can then be added to another window's content pane.
        titledPanel.setContentContainer(new Container());

        return container;
    }

    public void attachContainer() {
        titledPanel.setContentContainer(container);
    }

    private Dockable getDockable() {
        // Inside the anonymous listeners `this` is the listener, so this helper hands them the
        // outer dockable.
        return this;
    }

    public JComponent getComponent() {
        return titledPanel;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ImageIcon getIcon() {
        return icon;
    }

    public void setDockingBar(DockingBar dockingBar) {
        this.dockingBar = dockingBar;

        // A null bar hides all four header items again, for example when the bar detaches this
        // dockable.
        floatButton.setVisible(dockingBar != null);
        hideButton.setVisible(dockingBar != null);
        strut.setVisible(dockingBar != null);
        separator.setVisible(dockingBar != null);
    }

    private static final class Separator extends JLabel {

        private Separator() {
            setIcon(new ImageIcon(getClass().getResource("separator.png")));
        }

        public final void updateUI() {
            super.updateUI();
            // The empty border is set again after super.updateUI so a look-and-feel change does
            // not replace the 3-pixel padding on either side.
            setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
        }
    }

    private static final class TitleButton extends JButton {

        /**
         * super.updateUI is not called, so every look-and-feel change installs TitleButtonUI again
         * and reapplies the flat, unfocusable, rollover settings below.
         */
        public final void updateUI() {
            setUI(new TitleButtonUI());
            setOpaque(false);
            setRolloverEnabled(true);
            setContentAreaFilled(false);
            setMargin(new Insets(0, 0, 0, 0));
            setDefaultCapable(false);
            setFocusable(false);
        }

        public TitleButton(Icon icon) {
            super(icon);
            setBorder(BorderFactory.createEmptyBorder());
        }

        public TitleButton() {
            setBorder(BorderFactory.createEmptyBorder());
        }
    }

    private static final class TitleButtonUI extends MetalButtonUI {
        protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect) {
            TitleButton b = (TitleButton) c;
            // While the button is pressed and armed, the icon is drawn one pixel to the left. For
            // example, an icon at x=4 is painted at x=3.
            if (b.getModel().isArmed() && b.getModel().isPressed()) {
                iconRect = new Rectangle(iconRect.x - 1, iconRect.y, iconRect.width, iconRect.height);
            }
            super.paintIcon(g, c, iconRect);
        }
    }

    public void dispose() {
        // Drops the references to the bar, the titled panel and the content so they are no longer
        // reachable through this dockable.
        dockingBar = null;
        titledPanel = null;
        container = null;
    }

    private JXTitledPanel titledPanel;
    private JComponent container;
    private final String description;
    private final String shortTitle;
    private final String title;
    private final ImageIcon icon;
    private final JButton floatButton;
    private final JButton hideButton;
    private final Component strut;
    private final Separator separator;
    private DockingBar dockingBar;
}
