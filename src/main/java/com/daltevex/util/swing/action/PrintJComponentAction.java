/*
 * Prints a frame's content pane. actionPerformed shows the print dialog with this object as the
 * job's Printable, and the job then calls print for each page index. print renders the pane once,
 * scaled evenly to fit the imageable area, and a PrinterException is shown in an error dialog over
 * the frame.
 */
package com.daltevex.util.swing.action;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Menu action that prints the content pane of a frame on one page, scaled to fit.
 */
public class PrintJComponentAction extends AbstractAction implements Printable {

    public PrintJComponentAction(JFrame frame) {
        super("Print...");
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        // printDialog returns false when the user cancels, and then nothing is printed.
        if (job.printDialog()) {
            try {
                job.print();
            }
            catch (PrinterException ex) {
                // A spooling failure has no message of its own, only its cause.
                String message = ex.getCause() != null ? ex.getCause().getMessage() : ex.getMessage();
                JOptionPane.showMessageDialog(frame, message, "Print", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
        // Only page 0 exists, so NO_SUCH_PAGE for index 1 ends the job after a single page.
        if (pageIndex > 0) {
            return NO_SUCH_PAGE;
        }
        Container component = frame.getContentPane();
        Graphics2D g = (Graphics2D) graphics;
        g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        // The smaller ratio fits the whole pane while keeping its aspect. For example, an
        // imageable area of 468 by 648 and a pane of 1000 by 650 give min(0.468, 0.997) = 0.468.
        double scale = Math.min(pageFormat.getImageableWidth() / component.getWidth(),
                pageFormat.getImageableHeight() / component.getHeight());
        g.scale(scale, scale);
        // printAll draws the pane and its children into the translated and scaled graphics.
        component.printAll(g);
        return PAGE_EXISTS;
    }

    private final JFrame frame;
}
