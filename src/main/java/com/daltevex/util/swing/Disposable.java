package com.daltevex.util.swing;

/**
 * Object that holds resources which are let go by dispose.
 */
public interface Disposable {

    /** Lets go of the resources held. */
    void dispose();
}
