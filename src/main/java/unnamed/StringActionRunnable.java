/*
 * Deferred action that hands its string to the owner: mode 0 applies it as a value, mode 1 as a
 * title, and any other mode through applyDefault.
 */
package unnamed;

public final class StringActionRunnable implements PendingAction {

    public final ActionTarget owner;
    public final String value;
    public final byte mode;

    public StringActionRunnable(ActionTarget owner, String value, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.applyValue(value);
                break;
            case 1:
                owner.applyTitle(value);
                break;
            default:
                owner.applyDefault(value);
                break;
        }
    }
}
