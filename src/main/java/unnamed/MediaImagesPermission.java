/*
 * Describes the READ_MEDIA_IMAGES permission, with a minimum SDK of TIRAMISU and the
 * image-and-video media group. When a request is prepared for a lower API level,
 * READ_EXTERNAL_STORAGE is added to the request as well. Grant checks use the checker returned by
 * LauncherPermissions.getOverlayPermission(). On API 34 and up, when no refresh is asked for, the
 * compat check instead uses a checker for user-selected visual media, kept in the shared
 * LauncherPermissions cache. warnConflicts only logs an error when READ_EXTERNAL_STORAGE was
 * requested explicitly alongside this permission.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class MediaImagesPermission extends PermissionSpec {

    public static final Parcelable.Creator<MediaImagesPermission> CREATOR = new ParcelableCreator((byte) 29);

    @Override public final void prepareRequest(Activity sourceActivity, ArrayList requestedPermissions,
                                         PopupViewBinder targetSdkVersion, ArrayList requestCode,
                                         RequestCallback callback) {
        super.prepareRequest(sourceActivity, requestedPermissions, targetSdkVersion, requestCode, callback);
        // The level comes from PermissionGate for the activity and binder; below 33 the older
        // storage permission is added with S_V2 (32) as its level argument.
        if (Build.VERSION_CODES.TIRAMISU > PermissionGate.getApiLevel(sourceActivity, targetSdkVersion)) {
            PermissionGate.addPermission(Build.VERSION_CODES.S_V2, "android.permission.READ_EXTERNAL_STORAGE", requestCode);
        }
    }

    @Override public final List getPermissionChecks() {
        return PermissionLists.listOf(new PermissionChecker[]{LauncherPermissions.getOverlayPermission()});
    }

    @Override public final boolean checkGranted(Context context, boolean refreshCache) {
        return LauncherPermissions.getOverlayPermission().check(context, refreshCache);
    }

    @Override public final boolean checkGrantedCompat(Context context, boolean refreshCache) {
        // The checker is built once, stored under its permission name and reused by later calls; a
        // refresh request, or any API level below 34, falls back to the parent's check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !refreshCache) {
            String key = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
            PermissionChecker checker = (PermissionChecker) LauncherPermissions.cache.get(key);
            if (checker == null) {
                checker = new VisualMediaPermission();
                LauncherPermissions.cache.put(key, checker);
            }
            return checker.check(context, refreshCache);
        }
        return super.checkGrantedCompat(context, refreshCache);
    }

    @Override public final int getMinSdk() {
        return Build.VERSION_CODES.TIRAMISU;
    }

    @Override public final void warnConflicts(Activity context, ArrayList requestedPermissions) {
        // Only logs; the requested list itself is left unchanged.
        if (!PermissionLists.contains("android.permission.READ_EXTERNAL_STORAGE", requestedPermissions)) return;

        ErrorLogger.logError("You have added the \"android.permission.READ_MEDIA_IMAGES\" permission, "
                + "please do not add the \"android.permission.READ_EXTERNAL_STORAGE\" permission, "
                + "this conflicts with the framework's automatic compatibility policy.");
    }

    @Override public final String getPermission() {
        return "android.permission.READ_MEDIA_IMAGES";
    }

    @Override public final String getGroupName() {
        return "image_and_video_media_group";
    }
}
