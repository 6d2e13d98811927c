package core.android.business.feature.floatingwindow.view;

/**
 * Whether the floating view is resting as a circle or being dragged as a rocket.
 */
enum DragState {
    /**
     * Resting on screen, not being moved.
     */
    Normal,
    /**
     * From drag start to drag end.
     */
    Dragging
}
