/*
 * Three action rows drive sign-in. The password row and the Google row each end in onResponse,
 * which signs the user in and switches SetupActivity to its user page. loadSetupItems creates the
 * ApiClient that login() sends through, so items must load before the login row can work. The
 * Google row hands off to the sign-in screen through form. Its result arrives as an EventBus
 * ActivityResultEvent, which this page receives only while registered, from onViewCreated until
 * onDestroyView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.ixveza.utils.model.SetupInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Settings page of the SETUP_LOGIN step: account and password fields over the login row, which
 * asks the API server (METHOD_LOGIN), the Google sign-in row (its id token registers through
 * METHOD_GOOGLE_REGIS, whose answer comes back here as the login's does) and the reset-password link.
 * A sign-in replaces this page with the user page.
 */
public class LoginSetupPage extends BaseListPage<SetupInfo> implements SetupActionListener {

    public ApiClient controller;
    /** Holds the Google sign-in host between the sign-in screen and its result. */
    public final FormFragment form = new FormFragment();

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.page_setup_login, parent, false);
        // The binding is a lambda over the inflated root, so every field and list lookup goes
        // through getRoot() by id.
        return () -> root;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.getRoot().findViewById(R.id.login_list);
    }

    @Override
    public final void onResponse(int result, String restData, JSONObject json, TaggedValue attach) {
        // The same listener may hear other methods' replies; those, and replies without an attach
        // tag, are left alone.
        if (attach == null || (attach.method != ApiMethod.METHOD_LOGIN && attach.method != ApiMethod.METHOD_GOOGLE_REGIS)) {
            return;
        }
        // The loading view is hidden before the result is checked, so a failed reply also ends the
        // wait.
        DrawableUtils.hideLoading();
        if (result != 0 || json == null) {
            // On a non-zero result or a missing body, restData is shown as the toast text.
            ToastUtils.showToast(context, restData, 1);
            return;
        }
        // signIn stores the token and user in the settings and posts EventType.LOGIN before the
        // page switches.
        LoginState.getInstance().signIn(json);
        if (context instanceof SetupActivity) {
            ((SetupActivity) context).selectUserPage();
        }
    }

    @Override
    public final void loadSetupItems(ItemList itemList) {
        (controller = new ApiClient()).setListener(this);
        ArrayList list = new ArrayList<>();
        list.add(SetupInfo.build(SetupInfo.SetupType.IMAGE, R.string.setup_login_login_btn)
                .setIcon(R.drawable.icon_setup_user).setOnClick((items, position) -> login()));
        list.add(SetupInfo.build(SetupInfo.SetupType.IMAGE, R.string.setup_login_google)
                .setIcon(R.drawable.icon_setup_user)
                .setOnClick((items, position) -> new ClickHandler2(form, context, (byte) 7).onClick(null)));
        list.add(SetupInfo.build(SetupInfo.SetupType.IMAGE, R.string.setup_login_reset_password)
                .setIcon(R.drawable.icon_setup_user)
                .setOnClick((items, position) -> new SettingsActionListener(context, (byte) 4).refresh()));
        itemList.setItems(list);
    }

    private void login() {
        View root = binding.getRoot();
        try {
            controller.request(ApiMethod.METHOD_LOGIN, new JSONObject()
                    .put("account", ((EditText) root.findViewById(R.id.login_account)).getText().toString())
                    .put("password", ((EditText) root.findViewById(R.id.login_password)).getText().toString()),
                    null, false);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(android.content.Context context) {
        super.onViewCreated(context);
        AppUtils.registerEventBus(this);
    }

    @Override
    public void onDestroyView() {
        AppUtils.unregisterEventBus(this);
        super.onDestroyView();
    }

    /** The sign-in screen's answer: an account's id token registers; anything else ends the wait. */
    @Subscribe
    public void onSignInResult(ActivityResultEvent event) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(event.data);
        // Both a successful task and a live form.adapter are needed; otherwise the wait ends with
        // the not-signed-in tip.
        if (task.isSuccessful() && form.adapter != null) {
            // Pointing the adapter's ApiClient at this page makes the registration reply arrive in
            // onResponse.
            form.adapter.api.setListener(this);
            new ActionRunner(form.adapter, task.getResult().getIdToken(), (byte) 3).matches(null, "");
            return;
        }
        DrawableUtils.hideLoading();
        ToastUtils.showToastRes(context, R.string.user_not_login, 2);
    }
}
