/*
 * BaseHost whose getHelper always returns the same HostHelperImpl, created with this host as soon
 * as the object is constructed.
 */
package unnamed;

public final class ViewHolderHost extends BaseHost
{

    public final HostHelperImpl helper = new HostHelperImpl(this);

    @Override
    public final HostHelper getHelper()
    {
        return helper;
    }
}
