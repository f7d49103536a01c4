/*
 * Static wrappers around newer Android APIs: font weight adjustment, telephony callback
 * registration, notification action and media format settings, and turning audio descriptors into
 * a list of channel-count entries. Only the font and audio helpers check the SDK level themselves;
 * the other methods call newer APIs directly.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioDescriptor;
import android.media.MediaFormat;
import android.media.metrics.LogSessionId;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Executor;

public abstract class AndroidApiCompat {

    /**
     * Returns a new typeface with the configuration's font weight adjustment added. It returns
     * null below API 31, for a null typeface, or when the adjustment is undefined
     * (Integer.MAX_VALUE) or 0. E.g. weight 400 plus 300 gives 700; the sum is clamped to 1..1000,
     * so 900 plus 300 yields 1000.
     */
    public static Typeface applyFontWeightAdjustment(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 31) {
            int fontWeightAdjustment = CompatHelper.getFontWeightAdjustment(configuration);
            if (fontWeightAdjustment != Integer.MAX_VALUE && fontWeightAdjustment != 0 && typeface != null) {
                return Typeface.create(typeface, MathUtils.clamp(typeface.getWeight() + CompatHelper.getFontWeightAdjustment(configuration), 1, 1000), typeface.isItalic());
            }
        }
        return null;
    }

    /**
     * Registers a telephony callback on the controller's executor and unregisters it right away.
     * If either call throws a RuntimeException, such as a SecurityException, the controller is
     * told state 5 instead.
     */
    public static void registerPhoneStateCallback(Context context, DialogController dialogController) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            PhoneStateCallback phoneStateCallback = new PhoneStateCallback(dialogController);
            telephonyManager.registerTelephonyCallback((Executor) dialogController.rootLayer, phoneStateCallback);
            telephonyManager.unregisterTelephonyCallback(phoneStateCallback);
        } catch (RuntimeException unused) {
            dialogController.notifyState(5);
        }
    }

    public static void disableAuthenticationRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }

    /**
     * Tags the media format with the player's log session id, skipping the call when the id equals
     * the default one.
     */
    public static void setLogSessionId(ConditionPair conditionPair, PlayerIdentity playerId) {
        LogSessionId logSessionId = playerId.getLogSessionId();
        if (!logSessionId.equals(SessionIdProvider.getDefault())) {
            ((MediaFormat) conditionPair.format).setString("log-session-id", logSessionId.getStringId());
        }
    }

    /**
     * Keeps only descriptors of standard 1 that are exactly 3 bytes long; other lengths are logged
     * and skipped. The TreeSet sorts entries in descending order of the comparing key and drops
     * duplicates. Below API 31 or with a null list, the empty list is returned.
     */
    public static FrozenList collectAudioDescriptorFormats(List list) {
        if (Build.VERSION.SDK_INT < 31 || list == null) {
            return RegularFrozenList.EMPTY;
        }
        TreeSet treeSet = new TreeSet(Comparator.comparing(new AudioDescriptorKey((byte) 2)).reversed());
        for (Object obj : list) {
            AudioDescriptor audioDescriptor = CompatHelper.toAudioDescriptor(obj);
            if (audioDescriptor.getStandard() == 1) {
                byte[] descriptor = audioDescriptor.getDescriptor();
                if (descriptor.length != 3) {
                    LogUtil.warn("Invalid SAD length: " + descriptor.length);
                } else {
                    // Bits 0-2 of the first byte hold the channel count minus one and bits 3-6
                    // hold a format code; only code 1 is kept. E.g. byte 0x0F gives (0x0F & 7) + 1
                    // = 8 channels and (0x0F >> 3) & 15 = 1.
                    int i = descriptor[0];
                    int i2 = (i & 7) + 1;
                    if (((i >> 3) & 15) == 1) {
                        treeSet.add(BitConstants.forChannelCount(i2));
                    }
                }
            }
        }
        return FrozenList.copyOf(treeSet);
    }
}
