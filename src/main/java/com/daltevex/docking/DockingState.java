package com.daltevex.docking;

/**
 * State of one Dockable in its DockingBar: whether it is shown, and whether it is docked, floating
 * or sliding. It starts docked and not shown.
 */
class DockingState {

    /** Whether the dockable is shown in the docking container. */
    boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
    }

    void setType(DockingType type) {
        this.type = type;
    }

    /** Whether the dockable is floating. */
    boolean isFloating() {
        return type == DockingType.FLOATING;
    }

    /** Whether the dockable is sliding. */
    boolean isSliding() {
        return type == DockingType.SLIDING;
    }

    private boolean active;
    private DockingType type = DockingType.DOCKED;
}
