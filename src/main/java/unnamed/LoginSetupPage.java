package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.ixveza.utils.model.SetupInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Settings page of the SETUP_LOGIN step: account and password fields over the login row, which
 * asks the API server (METHOD_LOGIN). A sign-in replaces this page with the user page.
 */
public class LoginSetupPage extends BaseListPage<SetupInfo> implements SetupActionListener {

    public ApiClient controller;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.page_setup_login, parent, false);
        return () -> root;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.getRoot().findViewById(R.id.login_list);
    }

    @Override
    public final void onResponse(int result, String restData, JSONObject json, TaggedValue attach) {
        if (attach == null || attach.method != ApiMethod.METHOD_LOGIN) {
            return;
        }
        if (result != 0 || json == null) {
            ToastUtils.showToast(context, restData, 1);
            return;
        }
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
}
