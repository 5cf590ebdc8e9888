package com.daltevex.docking;

/**
 * Where the content of a Dockable stands.
 */
enum DockingType {
    DOCKED, FLOATING, SLIDING
}
