package com.daltevex.docking;

/**
 * Edge of a DockingPanel along which a DockingBar lies.
 */
public enum DockingAnchor {
    TOP, BOTTOM, LEFT, RIGHT
}
