/*
 * Page that launches the camera on first creation and closes once capture ends or permission is
 * refused. A cancelled activity result (code 0) or a non-empty processed result finishes it, while
 * zero processed items go to handleEmptyResult.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixveza.R;

public class PictureEmptyFragment extends ViewPagerTarget {
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A saved state means the fragment is being recreated, so the camera is not launched a
        // second time.
        if (bundle == null) {
            openCamera();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) {
            finishPage();
        }
    }

    @Override
    public final void onResultCallback(LauncherItem result) {
        int size = processItems(result, false);
        if (size == 0) {
            handleEmptyResult();
        } else {
            finishPage();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ps_empty;
    }

    @Override
    public final void onRequestPermissionsResult(String[] permissionArray) {
        onPermissionExplainEvent(false, null);
        boolean isCamera = PermissionUtils.hasPermissions(this.getContext(), new String[]{Manifest.permission.CAMERA});
        // From Android Q only the camera permission is checked; below Q only the write-storage
        // permission decides.
        boolean isHasPermission = CompatHelpers.isAtLeastQ()
                ? isCamera
                : PermissionUtils.hasPermissions(getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if (isHasPermission) {
            openCamera();
        } else {
            // The toast names the camera first; the storage message shows only when camera is
            // granted and storage is not.
            if (!PermissionUtils.hasPermissions(getContext(), new String[]{Manifest.permission.CAMERA})) {
                MathUtils.showToast(getContext(), getString(R.string.ps_camera));
            } else if (!PermissionUtils.hasPermissions(getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                MathUtils.showToast(getContext(), getString(R.string.ps_jurisdiction));
            }
            finishPage();
        }
        // Cleared on both the granted and the refused path.
        NativeBridge.stringCache = new String[0];
    }
}
