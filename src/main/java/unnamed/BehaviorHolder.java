package unnamed;

/**
 * BehaviorHolder interface. Implemented by classes that provide a behavior.
 */
public interface BehaviorHolder {
    /**
     * Returns the behavior object.
     * @return The CoordinatorBehavior instance.
     */
    CoordinatorBehavior getBehavior();
}
