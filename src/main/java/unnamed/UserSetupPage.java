/*
 * Builds the signed-in user's settings step and ties each row to its action. loadSetupItems fills
 * the ItemList with the nick row followed by five image rows. A chosen avatar file is wrapped as a
 * LauncherItem and run at once as UiTaskRunnable kind 10, with a ClickTarget that carries an
 * ApiClient, and that client's listener ends the loading state. Signing out clears LoginState and,
 * inside SetupActivity, puts the login step back in the first slot.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.ixveza.utils.model.SetupInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Settings page of the SETUP_USER step: the signed-in user's nick over the rows that upload a new
 * avatar (METHOD_UPLOAD_AVATAR), open VIP,
 * share the settings, import settings by share code and sign out (the login page comes back).
 */
public class UserSetupPage extends BaseListPage<SetupInfo> {

    @Override
    public final void loadSetupItems(ItemList itemList) {
        ArrayList list = new ArrayList<>();
        // getUser() is read with no null check, so loading this page relies on a signed-in user.
        list.add(SetupInfo.build(LoginState.getInstance().getUser().nick));
        SetupInfo.SetupType imageType = SetupInfo.SetupType.IMAGE;
        list.add(SetupInfo.build(imageType, R.string.setup_user_avatar).setIcon(R.drawable.icon_setup_user)
                .setOnClick((items, position) -> chooseAvatar()));
        list.add(SetupInfo.build(imageType, R.string.setup_user_open_vip).setIcon(R.drawable.icon_setup_user)
                .setOnClick((items, position) -> new VipDialog(context).show()));
        list.add(SetupInfo.build(imageType, R.string.setup_user_share_message).setIcon(R.drawable.baseline_backup_50)
                .setOnClick((items, position) -> new ShareSettingTask(new SharePresenter(context)).reload()));
        list.add(SetupInfo.build(imageType, R.string.setup_user_code_import_title)
                .setTips(R.string.setup_user_code_import_tips).setIcon(R.drawable.baseline_storage_50)
                .setOnClick((items, position) -> new RecoveryHelper(context, null).showShareCodeDialog()));
        list.add(SetupInfo.build(imageType, R.string.setup_user_logout).setIcon(R.drawable.baseline_close_50)
                .setOnClick((items, position) -> logout()));
        itemList.setItems(list);
    }

    /** Picks an image and hands it to the avatar upload (2 MiB at most); the server's answer ends the wait. */
    private void chooseAvatar() {
        ClickTarget target = new ClickTarget(context);
        target.apiClient = new ApiClient();
        // The listener hides the loading state and toasts restData without looking at result, so
        // any answer from the server ends the wait.
        target.apiClient.setListener((result, restData, json, attach) -> {
            DrawableUtils.hideLoading();
            ToastUtils.showToast(context, restData, 1);
        });
        FileSelectDialog dialog = new FileSelectDialog(context);
        // The file dialog offers only JPEG and PNG files.
        dialog.allowedSuffixes = new String[]{".jpg", ".jpeg", ".png"};
        dialog.titleText = context.getString(R.string.setup_user_avatar);
        dialog.open(new FileSelectListener() {
            @Override
            public void onFileChosen(File file, String action) {
                LauncherItem item = new LauncherItem();
                // The path travels in appName because the kind-10 task takes a list of
                // LauncherItem. Since run() is called directly, the upload starts on the thread of
                // the dialog's callback.
                item.appName = file.getAbsolutePath();
                ArrayList<LauncherItem> picked = new ArrayList<>();
                picked.add(item);
                new UiTaskRunnable(target, picked, (byte) 10).run();
            }

            @Override
            public void onFilesSelected(File[] files, String[] sources) {
            }
        });
    }

    private void logout() {
        LoginState.getInstance().setLoggedIn(false);
        // Outside SetupActivity there is no step manager, so only the login state changes.
        PagerPageAdapter steps = context instanceof SetupActivity ? ((SetupActivity) context).stepManager : null;
        if (steps != null && !steps.steps.isEmpty()) {
            // Slot 0 becomes the login step and refreshStep redraws it. An empty list is skipped,
            // so set(0) cannot throw.
            steps.steps.set(0, SetupStep.SETUP_LOGIN);
            steps.refreshStep(0);
        }
    }
}
