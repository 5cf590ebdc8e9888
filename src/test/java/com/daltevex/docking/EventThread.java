package com.daltevex.docking;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Test rule that runs each test, with its set-up, on the event dispatch thread and disposes the
 * windows it leaves; with helpers to find components.
 */
public class EventThread implements TestRule {

    public Statement apply(final Statement base, Description description) {
        return new Statement() {
            public void evaluate() throws Throwable {
                final Throwable[] failure = new Throwable[1];
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        try {
                            base.evaluate();
                        }
                        catch (Throwable t) {
                            failure[0] = t;
                        }
                        for (Window window : Window.getWindows()) {
                            window.dispose();
                        }
                    }
                });
                if (failure[0] != null) {
                    throw failure[0];
                }
            }
        };
    }

    /** Dispatches the events queued so far, such as component shown and hidden events. */
    static void flush() {
        final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                loop.exit();
            }
        });
        loop.enter();
    }

    /** The showing frame with the title, or null. */
    static Frame frame(String title) {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isShowing() && title.equals(frame.getTitle())) {
                return frame;
            }
        }
        return null;
    }

    /** The first button inside the component with the tooltip, or null. */
    static AbstractButton button(Component component, String toolTip) {
        if (component instanceof AbstractButton && toolTip.equals(((AbstractButton) component).getToolTipText())) {
            return (AbstractButton) component;
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                AbstractButton button = button(child, toolTip);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
