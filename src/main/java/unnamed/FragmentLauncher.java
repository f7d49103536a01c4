/*
 * Shows a fragment that carries the feedback list and a listener, with the hosting path chosen by
 * the mode byte. Mode 0 builds a DialogBase and adds it through the platform FragmentManager held
 * in target. Any other mode builds a BaseHost and commits it through a FragmentTx wrapped around a
 * FragmentHost target. In both paths scheme 1 picks the compact variant, and nothing is shown when
 * target is null.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

import java.util.List;

public final class FragmentLauncher extends BaseLauncher {
    public final byte mode;

    public FragmentLauncher(Activity activity, Object host, byte mode) {
        super(activity, host);
        this.mode = mode;
    }

    @Override
    public final void show(List feedback, int scheme, ExtractorOutput2 listener) {
        // Default seed for nextUniqueId; only the second path can change it, to 255.
        int code = 65535;
        switch (this.mode) {
            case 0:
                DialogBase dialogBase;
                if (scheme == 1) {
                    dialogBase = new CompactSheet();
                } else {
                    dialogBase = new HelperHolder();
                }
                dialogBase.setArguments(buildArguments(UniqueIdGenerator.nextUniqueId(65535), feedback));
                dialogBase.getOptions().enabled = true;
                dialogBase.getOptions().listener = listener;
                android.app.FragmentManager fragmentManager = (android.app.FragmentManager) this.target;
                if (fragmentManager != null) {
                    // commitAllowingStateLoss lets the add proceed even after the activity has
                    // saved its state.
                    fragmentManager.beginTransaction().add(dialogBase, dialogBase.toString()).commitAllowingStateLoss();
                    return;
                }
                return;
            default:
                BaseHost baseHost;
                if (scheme == 1) {
                    baseHost = new CompactPanel();
                } else {
                    baseHost = new ViewHolderHost();
                }
                if (scheme == 1) {
                    // Only for scheme 1, owner is cast to ActivityHost. An
                    // IllegalArgumentException switches the id seed to 255, and any other
                    // exception is ignored.
                    try {
                        ((ActivityHost) (Activity) owner).getClass();
                    } catch (IllegalArgumentException e) {
                        code = 255;
                    } catch (Exception e) {
                    }
                }
                baseHost.setArguments(buildArguments(UniqueIdGenerator.nextUniqueId(code), feedback));
                baseHost.getOptions().enabled = true;
                baseHost.getOptions().listener = listener;
                FragmentHost fragmentHost = (FragmentHost) this.target;
                if (fragmentHost != null) {
                    FragmentTx transaction = new FragmentTx(fragmentHost);
                    transaction.add(0, baseHost, baseHost.toString());
                    transaction.commit(true);
                    return;
                }
                return;
        }
    }
}
