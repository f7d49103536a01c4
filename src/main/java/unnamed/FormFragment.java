/*
 * Declares a view-binding fragment that also listens for editor actions, focus changes and setup
 * responses, with every method body implemented natively. The static initializer calls
 * Dex2cBridge.ensureLoaded() when the class is first initialized, which happens before any of
 * these methods can be invoked.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leco.dex2c.Dex2cBridge;

import org.json.JSONObject;
import androidx.viewbinding.ViewBinding;

public class FormFragment extends BindingFragment<FormBinding> implements SetupActionListener, TextView.OnEditorActionListener, View.OnFocusChangeListener {
    public GoogleSignInHost adapter;
    public ApiClient presenter;
    /**
     * Static, so one value is shared by every instance of the fragment.
     */
    public static long lastId;
    public int pageIndex;

    static {
        Dex2cBridge.ensureLoaded();
    }

    @Override
    public final native ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Override
    public final native boolean onEditorAction(TextView textView, int actionId, KeyEvent event);

    @Override
    public final native void onFocusChange(View view, boolean hasFocus);

    @Override
    public final native void onViewCreated(Context context);

    public final native void s0();

    @Override
    public final native void onResponse(int code, String message, JSONObject data, TaggedValue taggedValue);

    public final native void t0();

    public final native void u0(String name, String value);

    @Override
    public final native void onDestroyView();

    public final native void v0(int index);

    public final native void w0();

    public final native void x0();
}
