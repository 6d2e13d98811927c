package core.android.library.recycleview.base.scroll;

/**
 * Which way the list moved between the touch going down and coming up: UP means the content
 * moved up (the user scrolled towards the end), DOWN towards the start, STOP not at all.
 */
public enum ScrollState {
    /**
     * No movement between the touch going down and coming up, as in a plain tap.
     */
    STOP,
    UP,
    DOWN
}
