package unnamed;

import com.minerix.tire.dispark.TpmsSdkManager;

/** Lazy holder of the one TpmsSdkManager. */
public final class SdkHolder {
    public static final TpmsSdkManager INSTANCE = new TpmsSdkManager();

    private SdkHolder() {
    }
}
