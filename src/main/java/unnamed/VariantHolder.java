/*
 * One holder whose untyped fields mean different things depending on which constructor built it,
 * as recorded in kind. Kind 0 hosts an app widget: primary is the Context, secondary the
 * AppWidgetCallback, host and manager the AppWidgetHost and AppWidgetManager, and handle is the
 * slot number used in setting keys. Kind 1 compiles and links a GLES20 program and tables its
 * attributes and uniforms by position and by name. Kind 2 holds sorted positions and periods for
 * insertPoint, interpolate and waveValue, and kind 3 pairs renderer configurations with track
 * selections. Each method casts the fields to one kind's types, so it must only be called on a
 * holder of that kind.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLES20;
import android.os.UserHandle;
import android.text.TextUtils;

import androidx.media3.common.Tracks;
import androidx.media3.common.util.GlUtil;
import androidx.media3.exoplayer.RendererConfiguration;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.ixveza.App;
import com.ixveza.R;

import java.util.Objects;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

public final class VariantHolder {

    public final byte kind; // which constructor built this holder
    /**
     * Per kind: the widget slot number, the GL program id or the renderer count; waveValue reads
     * it as the shape selector.
     */
    public int handle;
    public Object primary;
    public Object secondary;
    public Object host;
    public Object manager;

    public VariantHolder() {
        kind = 2;
    }

    public VariantHolder(RendererConfiguration[] codes, ExoTrackSelection[] selections, Tracks holder, Object data) {
        kind = 3;
        // Configurations and selections must line up one per renderer; the selections array is
        // cloned, while codes is stored as given.
        Checks.checkArgument(codes.length == selections.length);
        primary = codes;
        secondary = selections.clone();
        host = holder;
        manager = data;
        handle = codes.length;
    }

    public VariantHolder(Context context, AppWidgetCallback callback, int mWidgetID) {
        this.kind = 0;
        handle = mWidgetID;
        primary = context;
        secondary = callback;
        try {
            // Any failure here leaves host and manager null, and the widget methods check for that
            // before using them.
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(App.instance);
            manager = mAppWidgetManager;
            AppWidgetHost host = new AppWidgetHost(App.instance, mWidgetID);
            this.host = host;
            // startListening lets the host receive updates for the widget views it creates.
            host.startListening();
        } catch (Exception e) {
        }
        // Queued only after host and manager are assigned, so DelayedTask2 with selector 0 sees
        // them.
        ThreadPools.executeIo(new DelayedTask2(this, (byte) 0));
    }

    public VariantHolder(String vertexSource, String fragmentSource) throws GlUtil.GlException {
        this.kind = 1;
        int program = GLES20.glCreateProgram();
        handle = program;
        // checkGlError after each GL stage turns a pending GL error into GlException before the
        // next step runs.
        GlUtil.checkGlError();
        compileShader(program, GLES20.GL_VERTEX_SHADER, vertexSource);
        compileShader(program, GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // A link status of 1 is GL_TRUE; on failure the exception message carries the program info
        // log.
        boolean status = linkStatus[0] == 1;
        GlUtil.checkGlException(status, "Unable to link shader program: \n" + GLES20.glGetProgramInfoLog(program));
        GLES20.glUseProgram(program);

        // get all attributes location
        host = new HashMap();
        int[] activeCount = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_ACTIVE_ATTRIBUTES, activeCount, 0);
        // Attributes are kept both by index in primary and by name in host; uniforms below go the
        // same way into secondary and manager.
        primary = new NetworkImageHelper[activeCount[0]];
        for (int i = 0; i < activeCount[0]; i++) {
            int maxNameLength = GLES20.GL_ACTIVE_ATTRIBUTE_MAX_LENGTH;

            // 获取attribute名称
            int[] maxLengthArray = new int[1];
            // The maximum length counts the terminating NUL, so the buffer fits the longest name.
            GLES20.glGetProgramiv(program, maxNameLength, maxLengthArray, 0);
            int maxLength = maxLengthArray[0];
            Object sizeArray = new int[1];
            Object typeArray = new int[1];
            Object lengthArray = new int[1];
            byte[] byteArray = new byte[maxLength];
            GLES20.glGetActiveAttrib(program, i, maxLength, (int[]) lengthArray, 0, (int[]) sizeArray, 0, (int[]) typeArray, 0, byteArray, 0);
            int actualLength;
            // The name ends at the first zero byte, or fills the whole buffer if there is none.
            for (actualLength = 0; actualLength < byteArray.length; ++actualLength) {
                if (byteArray[actualLength] == 0) {
                    break;
                }
            }
            String name = new String(byteArray, 0, actualLength);

            GLES20.glGetAttribLocation(program, name);
            NetworkImageHelper attribute = new NetworkImageHelper((byte) 0x1a);
            ((NetworkImageHelper[]) primary)[i] = attribute;
            ((HashMap<String, Object>) host).put(name, attribute);
        }

        // get all uniform location
        manager = new HashMap();
        int[] activeCount2 = new int[1];
        // handle holds the program id set above, so these queries read the same program.
        GLES20.glGetProgramiv(handle, GLES20.GL_ACTIVE_UNIFORMS, activeCount2, 0);
        secondary = new ConfigFlag[activeCount2[0]];
        for (int i = 0; i < activeCount2[0]; ++i) {
            int maxNameLength = GLES20.GL_ACTIVE_UNIFORM_MAX_LENGTH;

            // 获取uniform名称
            int[] maxLengthArray = new int[1];
            GLES20.glGetProgramiv(handle, maxNameLength, maxLengthArray, 0);
            int maxLength = maxLengthArray[0];
            int[] sizeArray = new int[1];
            int[] typeArray = new int[1];
            int[] lengthArray = new int[1];
            byte[] byteArray = new byte[maxLength];
            GLES20.glGetActiveUniform(handle, i, maxLength, lengthArray, 0, sizeArray, 0, typeArray, 0, byteArray, 0);
            int actualLength;
            for (actualLength = 0; actualLength < byteArray.length; ++actualLength) {
                if (byteArray[actualLength] == 0) {
                    break;
                }
            }
            String name = new String(byteArray, 0, actualLength);

            GLES20.glGetUniformLocation(handle, name);
            ConfigFlag uniform = new ConfigFlag((byte) 0x1a);
            ((ConfigFlag[]) secondary)[i] = uniform;
            ((HashMap<String, Object>) manager).put(name, uniform);
        }

        GlUtil.checkGlError();
    }

    /**
     * Compiles one stage and throws GlException with the info log and source if that fails, then
     * attaches the stage; deleting right after attaching only flags the shader, and GL frees it
     * together with the program.
     */
    public static void compileShader(int program, int shaderType, String source) throws GlUtil.GlException {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        status[0] = 0;
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        boolean compileStatusComplete = status[0] == 1;
        GlUtil.checkGlException(compileStatusComplete, GLES20.glGetShaderInfoLog(shader) + ", source: \n" + source);
        GLES20.glAttachShader(program, shader);
        GLES20.glDeleteShader(shader);
        GlUtil.checkGlError();
    }

    public void bindWidget(AppWidgetProviderInfo mAppWidgetProviderInfo) {
        Context mContext = (Context) primary;
        AppWidgetHost mAppWidgetHost = (AppWidgetHost) host;
        AppWidgetManager mAppWidgetManager = (AppWidgetManager) manager;
        // Nothing happens when construction failed to create the host or the manager.
        if (mAppWidgetHost == null || mAppWidgetManager == null) {
            return;
        }
        // A fresh id is allocated on each call; when binding is allowed, it is saved under
        // app_widget_id_ plus handle and the view is built at once.
        int mAppWidgetId = mAppWidgetHost.allocateAppWidgetId();
        if (mAppWidgetManager.bindAppWidgetIdIfAllowed(mAppWidgetId, mAppWidgetProviderInfo.provider)) {
            SettingStore.writeInt(mAppWidgetId, "ixveza_setting", "app_widget_id_" + handle);
            createWidgetView(mAppWidgetId, mAppWidgetProviderInfo);
        } else {
            try {
                // Otherwise the system bind dialog is requested with request code 1, which
                // handleBindResult checks.
                Intent mIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
                mIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                mIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, mAppWidgetProviderInfo.provider);
                // Only an Activity can receive the bind result; the card asks, so the answer
                // comes back to its onActivityResult. The ID is saved before the answer
                // arrives so deleteWidgetId can release it later. Any other context just gets the
                // failure toast.
                if (mContext instanceof Activity) {
                    ((android.view.View) secondary).startActivityForResult(mIntent, 1);
                    SettingStore.writeInt(mAppWidgetId, "ixveza_setting", "app_widget_id_" + handle);
                } else {
                    ToastUtils.showToast(mContext, R.string.widget_view_get_fail, 2);
                }
            } catch (Exception e) {
                ToastUtils.showToast(mContext, R.string.widget_view_get_fail, 2);
            }
        }
    }

    public void createWidgetView(int mWidgetID, AppWidgetProviderInfo mAppWidgetProviderInfo) {
        AppWidgetCallback mCallback = (AppWidgetCallback) secondary;
        try {
            AppWidgetHost mAppWidgetHost = (AppWidgetHost) host;
            if (mAppWidgetHost != null) {
                AppWidgetHostView mAppWidgetHostView = mAppWidgetHost.createView(App.instance, mWidgetID, mAppWidgetProviderInfo);
                // The callback gets onVisibilityChanged(false) before the new view; clearWidget
                // sends true after onDismiss.
                mCallback.onVisibilityChanged(false);
                mCallback.onHostView(mAppWidgetHostView);
            }
        } catch (Exception e) {
            ToastUtils.showToast((Context) primary, R.string.widget_view_get_fail, 2);
        }
    }

    public void clearWidget() {
        // Clearing the stored provider name sends the next loadWidget down its empty-name branch.
        SettingStore.writeString("ixveza_setting", "app_widget_" + handle, "");
        deleteWidgetId();
        AppWidgetCallback mAppWidgetCallback = (AppWidgetCallback) secondary;
        mAppWidgetCallback.onDismiss();
        mAppWidgetCallback.onVisibilityChanged(true);
    }

    public void loadWidget() {
        if ((AppWidgetManager) manager == null) {
            return;
        }
        UserHandle mMyUserHandle = android.os.Process.myUserHandle();
        // Only providers installed for the current user profile are searched.
        Collection<AppWidgetProviderInfo> mAppWidgets = ((AppWidgetManager) manager).getInstalledProvidersForProfile(mMyUserHandle);
        String selfName = SettingStore.readString("ixveza_setting", "app_widget_" + handle, "");
        if (TextUtils.isEmpty(selfName)) {
            // With no provider saved, DelayedTask2 runs on the main thread with selector 1.
            MainThreads.runOnMain(new DelayedTask2(this, (byte) 1));
            return;
        }
        for (AppWidgetProviderInfo mAppWidgetProviderInfo : mAppWidgets) {
            // The saved value is passed through ArgumentChecks.decodeValue before it is compared
            // with the flattened component name.
            if (mAppWidgetProviderInfo.provider.flattenToString().equals(ArgumentChecks.decodeValue(selfName))) {
                MainThreads.runOnMain(new DispatchRunnable2(this, mAppWidgetProviderInfo, (byte) 0x06));
                return;
            }
        }
        // A saved provider missing from the installed list posts selector 2 instead.
        MainThreads.runOnMain(new DelayedTask2(this, (byte) 0x02));
    }

    public boolean equalsAt(VariantHolder holder, int position) {
        RendererConfiguration[] codeFlags = (RendererConfiguration[]) primary;
        RendererConfiguration[] holderCodeFlags = ((RendererConfiguration[]) holder.primary);
        ExoTrackSelection[] exoTrackSelections = (ExoTrackSelection[]) secondary;
        ExoTrackSelection[] holderExoTrackSelections = (ExoTrackSelection[]) holder.secondary;
        // A position matches only when both the configuration and the selection there are equal;
        // Objects.equals counts two nulls as equal.
        return (Objects.equals(codeFlags[position], holderCodeFlags[position]) && Objects.equals(exoTrackSelections[position], holderExoTrackSelections[position]));
    }

    public boolean hasSelectionAt(int index) {
        return ((RendererConfiguration[]) primary)[index] != null;
    }

    /**
     * Keeps positions sorted: binarySearch gives the insertion point, both arrays grow by one, and
     * the entries from there shift right. E.g. positions {0, 0.5, 1} with 0.25 inserted:
     * binarySearch returns -2, index 1, giving {0, 0.25, 0.5, 1}.
     */
    public void insertPoint(double position, float period) {
        int newsize = ((float[]) primary).length + 1;

        int index = Arrays.binarySearch((double[]) secondary, position);
        if (index < 0) {
            index = -index - 1;
        }

        secondary = Arrays.copyOf((double[]) secondary, newsize);
        primary = Arrays.copyOf((float[]) primary, newsize);
        // host becomes a new zero-filled array of the new size; interpolate adds its entry at the
        // left point of each segment.
        host = new double[newsize];

        // Moves newsize-index-1 entries one place right; e.g. newsize 4 and index 1 moves entries
        // 1..2 to 2..3, freeing slot 1.
        System.arraycopy((double[]) secondary, index, (double[]) secondary, index + 1, newsize - index - 1);
        System.arraycopy((float[]) primary, index, (float[]) primary, index + 1, newsize - index - 1);
        ((double[]) secondary)[index] = position;
        ((float[]) primary)[index] = period;
    }

    public void deleteWidgetId() {
        int mWidgetID = SettingStore.readInt(-1, "ixveza_setting", "app_widget_id_" + handle);
        // -1 means no id is bound; after deleting, the key is reset to -1, so a second call does
        // nothing.
        if (mWidgetID == -1) {
            return;
        }
        AppWidgetHost mAppWidgetHost = (AppWidgetHost) host;
        if (mAppWidgetHost != null) {
            try {
                mAppWidgetHost.deleteAppWidgetId(mWidgetID);
            } catch (Exception e) {
            }
        }
        SettingStore.writeInt(-1, "ixveza_setting", "app_widget_id_" + handle);
    }

    public boolean handleBindResult(int requestCode, int resultCode, Intent data) {
        // Takes only request code 1 from bindWidget; returns true when the result was consumed,
        // and false for other requests, cancellations or a missing id.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int mWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                if (mWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    // The granted id replaces the one saved before the dialog.
                    SettingStore.writeInt(mWidgetId, "ixveza_setting", "app_widget_id_" + handle);
                    AppWidgetManager mAppWidgetManager = (AppWidgetManager) manager;
                    if (mAppWidgetManager != null) {
                        AppWidgetProviderInfo mAppWidgetInfo = mAppWidgetManager.getAppWidgetInfo(mWidgetId);
                        if (mAppWidgetInfo != null) {
                            createWidgetView(mWidgetId, mAppWidgetInfo);
                            return true;
                        }
                    }
                    // Without provider info the bind still counts as handled, and a toast is shown
                    // instead of a view.
                    ToastUtils.showToast((Context) primary, R.string.widget_view_succeed, 3);
                    return true;
                }
            }
        }
        return false;
    }

    public int enableAttribute(String name) throws GlUtil.GlException {
        // The location is looked up by name on each call; a name that is not active gives -1,
        // which GL rejects, and checkGlError then throws GlException.
        int mLocation = GLES20.glGetAttribLocation(handle, name);
        GLES20.glEnableVertexAttribArray(mLocation);
        GlUtil.checkGlError();
        return mLocation;
    }

    public double waveValue(double x, double a) {
        // arg is the warped phase, the integral of the period curve up to x plus the offset a;
        // handle picks the shape, and sine is the default.
        double arg = interpolate(x) + a;
        switch (handle) {
            case 0x01:
                // square
                return Math.signum(0.5 - arg % 1);
            case 0x02:
                // triangle
                return 1 - Math.abs((4 * arg + 1) % 4 - 2);
            case 0x03:
                // saw()
                return (2 * arg + 1) % 2 - 1;
            case 0x04:
                // inverseSaw()
                return 1 - (2 * arg + 1) % 2;
            case 0x05:
                // cosine()
                return Math.cos(arg * 2 * Math.PI);
            case 0x06:
                // Squares the centred triangle and flips it: arg 0 and 0.5 give 0 and arg 0.25
                // gives 1, so it peaks twice per cycle.
                double tempQuadratic = 1 - Math.abs((4 * arg) % 4 - 2);
                return 1 - tempQuadratic * tempQuadratic;
            case 0x07:
                // A custom shape reads the CurveFit in manager at the fractional phase.
                return ((androidx.constraintlayout.core.motion.utils.CurveFit) manager).getPos(arg % 1, 0);
            default:
                // sine()
                return Math.sin(2 * Math.PI * arg);
        }
    }

    public double interpolate(double value) {
        // Values of 0 or less give 0 and values of 1 or more give 1; for values in between,
        // positions must start at 0 and end at 1, so that index-1 and index stay in range.
        if (value <= 0.00) {
            return 0;
        }
        if (value >= 1.00) {
            return 1;
        }
        int index = Arrays.binarySearch((double[]) secondary, value);
        // An exact hit gives that point's index, otherwise the insertion point, the first position
        // above value.
        if (index < 0) {
            index = -index-1;
        }
        float q1 = ((float[]) primary)[index];
        float q0 = ((float[]) primary)[index - 1];
        double x1 = ((double[]) secondary)[index];
        double x0 = ((double[]) secondary)[index - 1];
        // slope is the change in period per unit of position across the segment, and the return
        // adds the area under that line from x0 to value; e.g. x0=0, x1=1, q0=q1=2 and host 0 give
        // 0.25×2 = 0.5 at value 0.25.
        double slope = (q1 - q0) / (x1 - x0);
        return ((double[]) host)[index - 1] + (value - x0) * (q0 - slope * x0) + slope * (value * value - x0 * x0) / 2;
    }

    @Override
    public String toString() {
        String result;
        // Only kind 2 has a readable form, listing positions and then periods; other kinds fall
        // back to Object.toString.
        switch (kind) {
            case 0x02:
                result = "pos =" + Arrays.toString((double[]) secondary) + " period=" + Arrays.toString((float[]) primary);
                break;
            default:
                result = super.toString();
        }
        return result;
    }


}
