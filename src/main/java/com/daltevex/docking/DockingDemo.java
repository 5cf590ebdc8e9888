/*
 * Builds a demo window that holds a DockingPanel. A titled white panel is the centre content, and
 * ten coloured panels are spread over the four docking bars as DecoratedDockables. A File menu
 * offers printing of the frame, and an Options checkbox switches the panel's orientation. Divider
 * sizes are applied last, after the frame has been validated.
 */
package com.daltevex.docking;

import com.daltevex.util.swing.action.PrintJComponentAction;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Demo frame with dockables attached to all four docking bars.
 */
public class DockingDemo {

    public DockingDemo() {

        final JFrame frame = new JFrame();
        frame.setTitle("Docking Demo");
        frame.setSize(1000, 700);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // The frame is shown before its content is added, so the frame.validate() call further
        // down lays out everything added in between.
        frame.setVisible(true);

        final DockingPanel dockingPanel = new DockingPanel();
        frame.getContentPane().add(dockingPanel);

        JPanel content = new JPanel();
        content.setBackground(Color.white);

        JPanel evenBackground = new JPanel();
        evenBackground.setBackground(Color.red);

        JPanel oddBackground = new JPanel();
        oddBackground.setBackground(Color.green);

        JPanel highlightedOddBackground = new JPanel();
        highlightedOddBackground.setBackground(Color.blue);

        JPanel selectedBackground = new JPanel();
        selectedBackground.setBackground(Color.pink);

        JPanel focusedBackground = new JPanel();
        focusedBackground.setBackground(Color.cyan);

        JPanel selectedOddBackground = new JPanel();
        selectedOddBackground.setBackground(Color.magenta);

        JPanel selectedEvenBackground = new JPanel();
        selectedEvenBackground.setBackground(Color.yellow);

        JPanel controlButtonsPanel = new JPanel();
        controlButtonsPanel.setBackground(Color.orange);

        JPanel selectedControlButtonsPanel = new JPanel();
        selectedControlButtonsPanel.setBackground(Color.lightGray);

        JPanel currentRowBackground = new JPanel();
        currentRowBackground.setBackground(Color.darkGray);


        // One icon is shared by all dockables for their headers, buttons and floating windows.
        ImageIcon icon = new ImageIcon(getClass().getResource("daltevex.png"));

        // This dockable is never attached to a bar, so its float and hide buttons stay hidden and
        // only its titled panel is used as the centre component.
        DecoratedDockable decoratedContent = new DecoratedDockable(content, "Zero", icon);
        dockingPanel.setInnerComponent(decoratedContent.getComponent());

        // The first dockable attached to each bar is activated immediately, so "One", "Five",
        // "Seven" and "Nine" start out shown.
        dockingPanel.getWestDockingBar().attach(new DecoratedDockable(evenBackground, "One", icon));
        dockingPanel.getWestDockingBar().attach(new DecoratedDockable(oddBackground, "Two", icon));
        dockingPanel.getWestDockingBar().attach(new DecoratedDockable(highlightedOddBackground, "Three", icon));
        dockingPanel.getWestDockingBar().attach(new DecoratedDockable(selectedBackground, "Four", icon));
        dockingPanel.getEastDockingBar().attach(new DecoratedDockable(focusedBackground, "Five", icon));
        dockingPanel.getEastDockingBar().attach(new DecoratedDockable(selectedOddBackground, "Six", icon));
        dockingPanel.getSouthDockingBar().attach(new DecoratedDockable(selectedEvenBackground, "Seven", icon));
        dockingPanel.getSouthDockingBar().attach(new DecoratedDockable(controlButtonsPanel, "Eight", icon));
        dockingPanel.getNorthDockingBar().attach(new DecoratedDockable(selectedControlButtonsPanel, "Nine", icon));
        dockingPanel.getNorthDockingBar().attach(new DecoratedDockable(currentRowBackground, "Ten", icon));

        // menu
        JMenuBar menuBar = new JMenuBar();
        JMenu menu = new JMenu("File");
        menu.add(new PrintJComponentAction(frame));
        menuBar.add(menu);

        JMenu optionsMenu = new JMenu("Options");
        final JCheckBoxMenuItem verticalItem = new JCheckBoxMenuItem("Vertical", true);
        optionsMenu.add(verticalItem);
        // The listener is added after the item was created as selected, so the initial true is
        // never sent to the panel. Only later toggles call setOrientation.
        verticalItem.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                dockingPanel.setOrientation(verticalItem.isSelected());
            }
        });
        menuBar.add(optionsMenu);

        frame.setJMenuBar(menuBar);

        // Lays out the menu bar and the docking content added after the frame became visible.
        frame.validate();

        // The four divider sizes are set only after the frame has been validated above.
        dockingPanel.setHorizontalFirstDividerSize(250);
        dockingPanel.setHorizontalLastDividerSize(300);
        dockingPanel.setVerticalFirstDividerSize(100);
        dockingPanel.setVerticalLastDividerSize(300);
    }

    public static void main(String[] args) {
        // Swing components are built on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Builds the whole window inside the event dispatch thread task.
                new DockingDemo();
            }
        });
    }
}
