package com.daltevex.helper;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthLookAndFeel;

/**
 * Questions about the current look and feel.
 */
public final class LookAndFeelHelper {

    private LookAndFeelHelper() {
    }

    /** Whether the current look and feel is a Synth one, such as Nimbus. */
    public static boolean isSynth() {
        return UIManager.getLookAndFeel() instanceof SynthLookAndFeel;
    }
}
