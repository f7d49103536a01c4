package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixveza.R;
import com.ixveza.utils.model.ImageConfig;
import com.ixveza.widget.lview.LImageView;
import com.ixveza.widget3.model.WidgetInfo;

import java.io.File;
import java.util.Collections;
import androidx.core.view.WindowInsetsCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * One object serving several roles chosen by kind. The type of target and the meaning of
 * inProgress depend on kind, and each method casts target for its own role.
 */
public final class MultiModeHandler implements WindowInsetsListener,
        DpiProvider,
        FileCallback {

    /**
     * Kind 7: target is the sign-in request, and toString delegates to it.
     */
    public MultiModeHandler(SignInSource signInSource, SignInRequest signInRequest) {
        this.kind = 7;
        this.inProgress = false;
        this.target = signInRequest;
    }

    public MultiModeHandler(Object target, byte kind) {
        this.kind = kind;
        this.inProgress = false;
        this.target = target;
    }

    public MultiModeHandler(Object target, boolean progress, byte kind) {
        this.kind = kind;
        this.target = target;
        this.inProgress = progress;
    }

    /**
     * Kind 10: target is the AppCore checked by checkBidiPrefix. progress is the answer when
     * direction can't be decided.
     */
    public MultiModeHandler(AppCore appCore, boolean progress) {
        this.kind = 10;
        this.kind = 10;
        this.target = appCore;
        inProgress = progress;
    }

    /**
     * Kinds 3, 4 and 9 build their own target. Any other kind leaves target null and inProgress
     * false.
     */
    public MultiModeHandler(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                // Kind 3: keys collect here through markKey until snapshot.
                target = new SparseBooleanArray();
                return;
            case 4:
                inProgress = true;
                target = Collections.singletonList(null);
                return;
            case 9:
                // Kind 9: releaseOrPost sends message 1 to this main-looper handler.
                Handler.Callback handlerCallback = new HandlerCallback((byte) 1);
                Handler handler = new Handler(Looper.getMainLooper(), handlerCallback);
                target = handler;
                return;
            default:
                return;
        }
    }

    private final void stageFiles(File[] files, String[] names) {
    }

    private final void stageFilesAlt(File[] files, String[] names) {
    }

    public boolean isFlagSet() {
        return inProgress;
    }

    @Override
    public void onFilesReady(File[] files, String[] strings) {
        byte kind = this.kind;
        switch (kind) {}
    }

    /**
     * inProgress is set only around the recycle call. A nested release from the same thread sees
     * it, since the monitor is reentrant, and is posted instead of recycled inside another
     * recycle.
     */
    public synchronized void releaseOrPost(DecodeResult2 resource, boolean postToMain) {
        if (inProgress || postToMain) {
            ((Handler) target).obtainMessage(1, resource).sendToTarget();
            return;
        }
        inProgress = true;
        resource.recycle();
        inProgress = false;
    }

    /**
     * Kind 2 targets a WidgetEditDialog; every other kind targets an LImageView. In both,
     * inProgress picks the dark image over the light one.
     */
    @Override
    public void onImageSelected(File file, String path) {
        switch (kind)  {
            case 2:
                WidgetEditDialog dialog = (WidgetEditDialog) target;
                WidgetInfo widgetInfo = dialog.editedInfo;
                PreferenceRowBinding binding = dialog.views;
                Context context = dialog.context;
                // Any exception ends the update silently, with no toast.
                try {
                    String imagePath = FileNames.normalizePath(path);
                    // An empty normalized path, or a destroyed activity, leaves everything
                    // unchanged.
                    if (!TextUtils.isEmpty(imagePath)) {
                        if (!AppUtils.isActivityDestroyed(context)) {
                            // The dark preview loads into iconImage and the light preview into
                            // detailImage, both at 55 by 25 dp.
                            if (inProgress) {
                                widgetInfo.getCardInfo().setBgDarkImage(imagePath);
                                ((RequestBuilder) Glide.with(binding.iconImage).asDrawable().load(imagePath).override(AppUtils.dpToPx(context, 55.0F), AppUtils.dpToPx(context, 25.0F))).into(binding.iconImage);
                            } else {
                                widgetInfo.getCardInfo().setBgImage(imagePath);
                                ((RequestBuilder) Glide.with(binding.detailImage).asDrawable().load(imagePath).override(AppUtils.dpToPx(context, 55.0F), AppUtils.dpToPx(context, 25.0F))).into(binding.detailImage);
                            }

                            dialog.widget.updateCardInfo(widgetInfo.getCardInfo());
                            ToastUtils.show(context, R.string.dialog_widget_edit_image_success, 3);
                        }
                    }
                } catch (Exception ignored) {}
                return;
            default:
                LImageView imageView = (LImageView) target;
                ImageConfig config = imageView.imageConfig;
                // Without an imageConfig the selection is dropped.
                if (config != null) {
                    path = FileNames.normalizePath(path);
                    boolean dark = inProgress;
                    config = imageView.imageConfig;
                    if (dark) {
                        config.setImagePathDark(path).save();
                    } else {
                        config.setImagePath(path).save();
                    }

                    AppUtils.postEvent(imageView.imageConfig);
                    AppUtils.showToastResource(R.string.limage_view_image_succeed);
                }
                return;
        }
    }

    /**
     * Allowed only before snapshot, since inProgress ^ true is !inProgress.
     */
    public void markKey(int key) {
        Checks.checkState(inProgress ^ true);
        ((SparseBooleanArray) target).append(key, true);
    }

    /**
     * Target is a BottomSheetBehavior. Padding adds insets to the stored PaddingState values, not
     * the current padding, so repeated dispatches don't stack.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat, PaddingState padding) {
        InsetsState state = insetsCompat.state;
        InsetValues insets = state.getInsets(519);
        InsetValues insets2 = state.getInsets(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) target;
        int top = insets.top;
        int right = insets.right;
        int left = insets.left;
        behavior.i = top;
        boolean rtl = DrawableUtils.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean bottomPaddingEnabled = behavior.M;
        if (bottomPaddingEnabled) {
            paddingBottom = (behavior.u = insetsCompat.getBottom()) + padding.bottom;
        }

        if (behavior.q) {
            // In RTL the stored right padding goes to the left edge, and the stored left padding
            // to the right edge.
            paddingLeft = (rtl ? padding.right : padding.left) + left;
        }

        if (behavior.w) {
            paddingRight = (rtl ? padding.left : padding.right) + right;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        if (behavior.r && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginsChanged = true;
        }

        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginsChanged = true;
        }

        if (behavior.y && layoutParams.topMargin != insets.top) {
            layoutParams.topMargin = insets.top;
            marginsChanged = true;
        }

        // Layout params are reset only when a margin changed, so a repeated inset pass triggers no
        // extra layout.
        if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }

        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        // For this role, inProgress enables recording the second inset set's bottom in behavior.B.
        boolean gestureInsets = inProgress;
        if (gestureInsets) {
            behavior.B = insets2.bottom;
        }

        // The insets are never consumed. behavior.x() runs only when bottom padding or gesture
        // insets were applied.
        if (!bottomPaddingEnabled && !gestureInsets) {
            return insetsCompat;
        } else {
            behavior.x();
            return insetsCompat;
        }
    }

    @Override
    public void onSignInResult(Object result) {
        SignInRequest request = (SignInRequest) target;
        Void unused = (Void) result;
        SignInHubActivity activity = (SignInHubActivity) request.activity;
        activity.setResult(activity.p, activity.a);
        activity.finish();
        // Set only after the activity is finished with its stored result.
        inProgress = true;
    }

    /**
     * Returns true when the first strong character within length is right-to-left and false when
     * it is left-to-right. With no strong character, or a null target, it returns inProgress. Null
     * text, a negative length or a length past the text's end reports an error and returns false.
     */
    public boolean checkBidiPrefix(int length, CharSequence text) {
        if (text != null && length >= 0 && text.length() - length >= 0) {
            if ((AppCore) this.target == null) {
                return this.isFlagSet();
            } else {
                // 0 = right-to-left, 1 = left-to-right, 2 = not yet known
                int state = 2;

                for (int index = 0; index < length && state == 2; ++index) {
                    byte directionality = Character.getDirectionality(text.charAt(index));
                    MultiModeHandler defaultHeuristic = BidiState.instance;
                    // Java directionality 0 is left-to-right, 1 and 2 are right-to-left, 14 and 15
                    // are LRE and LRO, and 16 and 17 are RLE and RLO. Other values keep the scan
                    // going.
                    if (directionality != 0) {
                        if (directionality == 1 || directionality == 2) {
                            state = 0;
                            continue;
                        }
                        switch (directionality) {
                            case 14:
                            case 15:
                                break;
                            case 16:
                            case 17:
                                state = 0;
                                continue;
                            default:
                                state = 2;
                                continue;
                        }
                    }
                    state = 1;
                }

                if (state != 0 && state != 1) {
                    return this.isFlagSet();
                } else {
                    return state == 0;
                }
            }
        } else {
            SetupCheckListener.reportError();
            return false;
        }
    }

    public BooleanSnapshot snapshot() {
        // One shot: once inProgress is set, snapshot and markKey fail their state check.
        Checks.checkState(inProgress ^ true);
        inProgress = true;
        return new BooleanSnapshot((SparseBooleanArray) target);
    }

    @Override
    public String toString() {
        byte currentKind = this.kind;
        switch (currentKind) {
            case 7:
                return ((SignInRequest) target).toString();
        }

        return super.toString();
    }

    public byte kind;
    public boolean inProgress;
    public Object target;
}
