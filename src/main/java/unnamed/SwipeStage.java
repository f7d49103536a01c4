/*
 * Lists four swipe stages: UNDEFINED, SETUP, MOVING and FINISHED.
 */
package unnamed;

public enum SwipeStage {
    UNDEFINED,
    SETUP,
    MOVING,
    FINISHED
}
