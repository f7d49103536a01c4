/*
 * A metadata frame with id PRIV that pairs an owner string with raw private bytes. Two frames are
 * equal only when both are exactly PrivateFrame, with equal owners and byte-for-byte equal data.
 * hashCode adds the data's array hash to a value combined from the owner, so equal frames hash
 * alike.
 */
package unnamed;

import java.util.Arrays;

public final class PrivateFrame extends MetadataFrame {
    public final String owner;

    public final byte[] privateData;

    public PrivateFrame(String str, byte[] bArr) {
        super("PRIV");
        this.owner = str;
        this.privateData = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && PrivateFrame.class == obj.getClass()) {
            PrivateFrame privateFrame = (PrivateFrame) obj;
            if (!this.owner.equals(privateFrame.owner) || !Arrays.equals(this.privateData, privateFrame.privateData)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.privateData) + Gravity2.hashCombine(527, 31, this.owner);
    }

    @Override
    public final String toString() {
        // Only the frame id and owner are printed, not the data.
        return this.frameId + ": owner=" + this.owner;
    }
}
