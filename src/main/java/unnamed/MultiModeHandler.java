package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.ixveza.R;
import com.ixveza.utils.model.ImageConfig;
import com.ixveza.widget.lview.LImageView;
import com.ixveza.widget3.model.WidgetInfo;

import java.io.File;
import java.util.Collections;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * One object serving several roles chosen by kind. The type of target and the meaning of
 * inProgress depend on kind, and each method casts target for its own role. (The first commit
 * also merged in roles of library internals that only the libraries' own code reached: a bottom
 * sheet's window insets, a sign-in activity result, a bitmap recycler, a text-direction check and
 * a flag-set builder; they read the libraries' private fields and are not kept.)
 */
public final class MultiModeHandler implements FileSelectListener {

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
     * Kinds 3 and 4 build their own target. Any other kind leaves target null and inProgress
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
    public void onFilesSelected(File[] files, String[] strings) {
        byte kind = this.kind;
        switch (kind) {}
    }

    /**
     * Kind 2 targets a WidgetEditDialog; every other kind targets an LImageView. In both,
     * inProgress picks the dark image over the light one.
     */
    @Override
    public void onFileChosen(File file, String path) {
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

                            dialog.widget.setCardInfo(widgetInfo.getCardInfo());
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

    public byte kind;
    public boolean inProgress;
    public Object target;
}
