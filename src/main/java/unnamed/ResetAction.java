package unnamed;

import com.ixveza.widget.base.BaseApps;

/**
 * Posted reset step. Kind 13: an app page re-reads its list under the changed rules. Kind 15:
 * task views are reset once the settle transition ends.
 */
public final class ResetAction implements Runnable {
    public final Object owner;
    public final byte kind;

    public ResetAction(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                ((BaseApps) owner).getAppList();
                break;
            case 15:
                ((TaskViewController) owner).resetTaskViews();
                break;
            default:
                break;
        }
    }
}
