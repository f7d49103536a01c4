/*
 * One listener serves several unrelated screens. The byte kind chosen at construction picks a
 * branch, and target and data are cast to the types that branch expects, so all three constructor
 * arguments must agree. The branches apply a typed colour, open a zip chooser, sync a checkbox,
 * copy a share code, count taps toward developer mode, toggle a settings switch, and, for any
 * other kind, start Google sign-in. The listener's fields are final, so all changing state lives
 * in the objects passed in.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.activity.SetupActivity;
import com.ixveza.utils.model.KeyExtInfo;
import com.ixveza.utils.model.SetupInfo;
import com.ruffian.library.widget.REditText;
import com.skydoves.colorpickerview.ColorPickerView;

import java.util.Locale;

/**
 * 处理各种点击事务的。
 */
public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Kinds 0 to 6 have their own branches, and every other value falls through to the sign-in
     * branch.
     */
    public final byte kind;
    /**
     * The types of target and data depend on kind, so a mismatch surfaces as a ClassCastException
     * on click, not at construction.
     */
    public final Object target;
    public final Object data;

    public ClickHandler2(Object target, Object data, byte kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Text that passes the colour check is parsed, stored as pickedColor and set as the
            // picker's initial colour. Invalid text, or any exception while parsing, shows the
            // same input-error toast, and null text does nothing.
            case 0: {
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) target;
                Context context = (Context) data;
                ConditionPair viewHolder = colorPickerDialog.binding;

                try {
                    Editable editText = ((REditText) viewHolder.colorText).getText();
                    if (editText != null) {
                        String color = editText.toString();
                        if (AppUtils.isColorString(color)) {
                            ((REditText) viewHolder.colorText).clearFocus();
                            colorPickerDialog.pickedColor = Color.parseColor(color);
                            ((ColorPickerView) viewHolder.colorPickerView).setInitialColor(colorPickerDialog.pickedColor);
                        } else {
                            ToastUtils.showToastRes(context, R.string.dialog_color_input_error, 2);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showToastRes(context, R.string.dialog_color_input_error, 2);
                }
                break;
            }

            // The chooser starts at the last stored import path, or at an empty path if that one
            // fails validation, and hands its result to a tagged holder of kind 27.
            case 1: {
                FocusHost indexFragment = (FocusHost) target;
                MainActivity activity = (MainActivity) data;
                String defaultPath = SettingStore.readString("ixveza_setting", "last_import_res_path", "");
                if (!FileNames.isValidPath(defaultPath)) {
                    defaultPath = "";
                }
                FileSelectDialog dialog = new FileSelectDialog(activity);
                dialog.allowedSuffixes = new String[]{".zip"};
                dialog.titleText = activity.getString(R.string.index_down_choice_theme);
                dialog.currentPath = defaultPath;
                dialog.open(new TaggedHolder3((byte) 27, indexFragment, activity, false));
                break;
            }


            case 2: {
                // The local named data shadows the field, so the holder has to be read through
                // this.data.
                KeyExtInfo data = (KeyExtInfo) target;
                KeyViewHolder keyViewHolder = (KeyViewHolder) this.data;
                data.setCheck(keyViewHolder.checkBox.isChecked());
                break;
            }

            // Kinds 3 and 4 copy the same code and differ only in reporting success: the owner's
            // showMessage here, a toast on the owner's context in kind 4.
            case 3: {
                ShareCodeDialog dialog = (ShareCodeDialog) target;
                String shareCode = (String) data;
                AppUtils.copyToClipboard(shareCode);
                ((MessageHost) dialog.owner).showMessage(R.string.msg_copy_succeed, 3);
                break;
            }
            case 4: {
                ShareCodeDialog dialog = (ShareCodeDialog) target;
                String shareCode = (String) data;
                AppUtils.copyToClipboard(shareCode);
                ToastUtils.showToastRes(((ContextHost) dialog.owner).context, R.string.msg_copy_succeed, 3);
                break;
            }

            case 5: {
                NativeListFragment fragment = (NativeListFragment) target;

                Context context = (Context) data;
                //显示开发者模式
                if (fragment.position < 4 && !SettingStore.getBooleanItem(SettingStore.developerMode)) {
                    ToastUtils.showToastText(context,
                            String.format(Locale.getDefault(), context.getString(R.string.setup_about_num), (4 - fragment.position)),
                            1);
                    fragment.position++;
                } else {
                    if (!SettingStore.getBooleanItem(SettingStore.developerMode)) {
                        SettingStore.setBooleanItem(SettingStore.developerMode, true);
                        SetupActivity activity = (SetupActivity) context;
                        activity.updateDeveloperItem();
                    }
                    ToastUtils.showToastRes(context, R.string.setup_about_dev, 1);
                }

                break;
            }

            case 6:
                final ItemList fragment = (ItemList) target;
                final SetupItemHolder wrapper = (SetupItemHolder) data;
                final int pos = wrapper.getBindingAdapterPosition();

                SwitchCompat switchCompat = wrapper.switchView;

                // A position of -1 means the holder is not bound, and the click is ignored.
                if (pos != -1) {
                    SetupInfo info = (SetupInfo) fragment.getItem(pos);
                    boolean newState = !info.getState();

                    // An item with a checked action may veto or change the inverted state. Only a
                    // changed result is saved; otherwise the switch is reset so a rejected toggle
                    // does not stay visible.
                    if (info.hasCheckedAction()) {
                        newState = ((SetupInfo) fragment.getItem(pos))
                                .performChecked(fragment, pos, newState);
                    }

                    if (newState != info.getState()) {
                        info.setState(newState);
                        switchCompat.setChecked(newState);
                    } else {
                        switchCompat.setChecked(info.getState());//恢复原状态
                    }
                }
                break;

            default: {
                final FormFragment p = (FormFragment) target;
                Context c = (Context) data;
                GoogleSignInHost host = p.adapter;
                // The sign-in host is created once per form fragment and then reused. Its context
                // must be an Activity, because the intent is started from it with request code
                // 9001 so that the result can be recognised.
                if (host == null) {
                    host = new GoogleSignInHost(c);
                    p.adapter = host;
                }
                Context hostContext = host.context;
                DrawableUtils.showLoading(hostContext, R.string.data_loading);

                GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        .build();
                Activity activity = (Activity) hostContext;
                activity.startActivityForResult(GoogleSignIn.getClient(activity, signInOptions).getSignInIntent(), 9001);
                break;
            }
        }
    }
}
