/*
 * Creates one HostHelperImpl bound to itself and returns it from getHelper.
 */
package unnamed;

public final class HelperHolder extends DialogBase {
    public final HostHelperImpl helper = new HostHelperImpl(this);

    @Override
    public final HostHelper getHelper() {
        return this.helper;
    }
}
