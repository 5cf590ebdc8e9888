/*
 * Strips a component tree before it is dropped. cleanComponent removes the listeners of the common
 * AWT kinds from each component, plus the action, item and change listeners of buttons, and clears
 * any Swing popup menu. It then recurses into each child before it takes all the children out of
 * the container, so nested components are visited while they can still be reached.
 */
package com.daltevex.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

/**
 * Lets go of a component tree that is thrown away: its listeners, popup menus and children.
 */
public final class ComponentCleaner {

    /**
     * The class holds only a static method.
     */
    private ComponentCleaner() {
    }

    /**
     * This also removes listeners that the UI delegate installed, so a component left in use
     * afterwards no longer reacts to input.
     */
    public static void cleanComponent(Component component) {
        // Each loop runs over an array fetched before any removal, so removing inside the loop
        // does not disturb it.
        for (MouseListener listener : component.getMouseListeners()) {
            component.removeMouseListener(listener);
        }
        for (MouseMotionListener listener : component.getMouseMotionListeners()) {
            component.removeMouseMotionListener(listener);
        }
        for (MouseWheelListener listener : component.getMouseWheelListeners()) {
            component.removeMouseWheelListener(listener);
        }
        for (KeyListener listener : component.getKeyListeners()) {
            component.removeKeyListener(listener);
        }
        for (FocusListener listener : component.getFocusListeners()) {
            component.removeFocusListener(listener);
        }
        for (ComponentListener listener : component.getComponentListeners()) {
            component.removeComponentListener(listener);
        }
        for (PropertyChangeListener listener : component.getPropertyChangeListeners()) {
            component.removePropertyChangeListener(listener);
        }

        // Buttons register action, item and change listeners apart from the Component ones, so
        // these need their own removal.
        if (component instanceof AbstractButton) {
            AbstractButton button = (AbstractButton) component;
            for (ActionListener listener : button.getActionListeners()) {
                button.removeActionListener(listener);
            }
            for (ItemListener listener : button.getItemListeners()) {
                button.removeItemListener(listener);
            }
            for (ChangeListener listener : button.getChangeListeners()) {
                button.removeChangeListener(listener);
            }
        }

        if (component instanceof JComponent) {
            ((JComponent) component).setComponentPopupMenu(null);
        }

        // The children are cleaned before removeAll, because getComponents returns nothing once
        // they are removed. An empty container goes through both steps without effect.
        if (component instanceof Container) {
            Container container = (Container) component;
            for (Component child : container.getComponents()) {
                cleanComponent(child);
            }
            container.removeAll();
        }
    }
}
