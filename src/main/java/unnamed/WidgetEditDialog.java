/*
 * Builds an editing dialog for one widget's card appearance and lets the user preview changes live
 * before choosing an action. The constructor inflates the layout, fills every control from a copy
 * of the widget's info, registers this object as the listener for seek bars, check boxes and
 * clickable rows, and assembles a MessageDialog-backed dialog with three buttons. Each seek bar or
 * check box change writes into that copy, and card changes are pushed back to the widget through
 * setCardInfo. Color and image rows open pickers whose callbacks receive the copy's CardInfo and
 * the preview view to update.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.widget3.base.BaseWidgetChild;
import com.ixveza.widget3.model.CardInfo;
import com.ixveza.widget3.model.WidgetInfo;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.kongzue.dialogx.dialogs.MessageDialog;

public final class WidgetEditDialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Dialog assembled at the end of the constructor; its buttons carry WidgetEditAction handlers
     * that receive this object.
     */
    public final ItemFactory dialog;
    public final Context context;
    public final BaseWidgetChild widget;
    /**
     * Widget info as it was when the dialog opened; the wallpaper and fullscreen check boxes are
     * initialised from it, not from the copy.
     */
    public final WidgetInfo info;
    /**
     * Working copy that every listener edits, so the values in info stay as they were while the
     * user experiments.
     */
    public final WidgetInfo editedInfo;

    /**
     * Binding over the inflated layout; listeners identify their source by comparing the incoming
     * view against its fields.
     */
    public final PreferenceRowBinding views;

    public boolean changed = false;

    public WidgetEditDialog(BaseWidgetChild widget) {
        this.widget = widget;
        this.context = widget.getContext();
        this.info = widget.getWidgetInfo();
        this.editedInfo = info.copy();

        // Inflated without a parent because the root is later handed to the dialog as its custom
        // view.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_widget_edit, null, false);
        RLinearLayout backDark = (RLinearLayout) requireView(root, R.id.back_dark);
        RView backDarkColor = (RView) requireView(root, R.id.back_dark_color);
        RLinearLayout backLight = (RLinearLayout) requireView(root, R.id.back_light);
        RView backLightColor = (RView) requireView(root, R.id.back_light_color);
        CheckBox backShow = (CheckBox) requireView(root, R.id.back_show);
        // The result is discarded; the lookup only makes a layout lacking this title fail
        // immediately through requireView.
        requireView(root, R.id.back_title);
        SeekBar blurBar = (SeekBar) requireView(root, R.id.blur_bar);
        requireView(root, R.id.blur_title);
        TextView blurValue = (TextView) requireView(root, R.id.blur_value);
        RLinearLayout borderDark = (RLinearLayout) requireView(root, R.id.border_dark);
        RView borderDarkColor = (RView) requireView(root, R.id.border_dark_color);
        RLinearLayout borderLight = (RLinearLayout) requireView(root, R.id.border_light);
        RView borderLightColor = (RView) requireView(root, R.id.border_light_color);
        requireView(root, R.id.border_title);
        SeekBar borderWidthBar = (SeekBar) requireView(root, R.id.border_width_bar);
        requireView(root, R.id.border_width_title);
        TextView borderWidthValue = (TextView) requireView(root, R.id.border_width_value);
        CheckBox fullscreenModeHide = (CheckBox) requireView(root, R.id.fullscreen_mode_hide);
        FrameLayout fullscreenModeTips = (FrameLayout) requireView(root, R.id.fullscreen_mode_tips);
        requireView(root, R.id.fullscreen_mode_title);
        RLinearLayout imageDark = (RLinearLayout) requireView(root, R.id.image_dark);
        ImageView imageDarkImage = (ImageView) requireView(root, R.id.image_dark_image);
        RLinearLayout imageLight = (RLinearLayout) requireView(root, R.id.image_light);
        ImageView imageLightImage = (ImageView) requireView(root, R.id.image_light_image);
        CheckBox imageShow = (CheckBox) requireView(root, R.id.image_show);
        requireView(root, R.id.image_title);
        SeekBar radiusBar = (SeekBar) requireView(root, R.id.radius_bar);
        requireView(root, R.id.radius_title);
        TextView radiusValue = (TextView) requireView(root, R.id.radius_value);
        CheckBox wallpaperModeEnable = (CheckBox) requireView(root, R.id.wallpaper_mode_enable);
        FrameLayout wallpaperModeTips = (FrameLayout) requireView(root, R.id.wallpaper_mode_tips);
        requireView(root, R.id.wallpaper_mode_title);

        views = new PreferenceRowBinding((LinearLayout) root, backDark, backDarkColor, backLight, backLightColor,
                backShow, blurBar, blurValue, borderDark, borderDarkColor, borderLight, borderLightColor,
                borderWidthBar, borderWidthValue, fullscreenModeHide, fullscreenModeTips, imageDark,
                imageDarkImage, imageLight, imageLightImage, imageShow, radiusBar, radiusValue,
                wallpaperModeEnable, wallpaperModeTips);
        // Listeners are registered before setChecked runs, so a stored value that differs from the
        // box's current state fires onCheckedChanged and writes the same value back into
        // editedInfo.
        backDark.setOnClickListener(this);
        backLight.setOnClickListener(this);
        backShow.setOnCheckedChangeListener(this);
        backShow.setChecked(editedInfo.getCardInfo().isShowBack());
        // Empty color strings leave the swatch at its layout default; a non-empty value must be a
        // format Color.parseColor accepts, since no exception is caught here.
        if (!TextUtils.isEmpty(editedInfo.getCardInfo().getBgColor())) {
            backLightColor.getHelper().setBackgroundColorNormal(Color.parseColor(editedInfo.getCardInfo().getBgColor()));
        }
        if (!TextUtils.isEmpty(editedInfo.getCardInfo().getBgDarkColor())) {
            backDarkColor.getHelper().setBackgroundColorNormal(Color.parseColor(editedInfo.getCardInfo().getBgDarkColor()));
        }
        imageDark.setOnClickListener(this);
        imageLight.setOnClickListener(this);
        imageShow.setOnCheckedChangeListener(this);
        imageShow.setChecked(editedInfo.getCardInfo().isShowImage());
        // Image loading is skipped for a destroyed activity, and any exception from the loads is
        // swallowed so a bad path cannot stop the dialog from opening.
        try {
            if (!AppUtils.isActivityDestroyed(context)) {
                final String bgImage = editedInfo.getCardInfo().getBgImage();
                final String bgDarkImage = editedInfo.getCardInfo().getBgDarkImage();
                // The preview thumbnail is decoded at 55 by 25 dp converted to pixels, not at the
                // image's full size.
                if (!TextUtils.isEmpty(bgImage)) {
                    ((RequestBuilder) Glide.with(imageLightImage)
                            .asDrawable()
                            .load(bgImage)
                            .override(AppUtils.dp2px(context, 55.0F), AppUtils.dp2px(context, 25.0F)))
                            .into(imageLightImage);
                }
                if (!TextUtils.isEmpty(bgDarkImage)) {
                    ((RequestBuilder) Glide.with(imageDarkImage)
                            .asDrawable()
                            .load(bgDarkImage)
                            .override(AppUtils.dp2px(context, 55.0F), AppUtils.dp2px(context, 25.0F)))
                            .into(imageDarkImage);
                }
            }
        } catch (Exception ignored) {}

        // Programmatic setProgress calls never write back, because onProgressChanged ignores
        // changes that do not come from the user.
        final int corner = editedInfo.getCardInfo().getCornerRadius();
        views.detailSeekBar.setProgress(corner);
        views.detailLabel.setText(String.valueOf(corner));
        views.detailSeekBar.setOnSeekBarChangeListener(this);

        views.thirdRow.setOnClickListener(this);
        views.switchRow.setOnClickListener(this);
        final int border = editedInfo.getCardInfo().getBorderWidth();
        views.thirdSeekBar.setProgress(border);
        views.thirdLabel.setText(String.valueOf(border));
        views.thirdSeekBar.setOnSeekBarChangeListener(this);
        if (!TextUtils.isEmpty(editedInfo.getCardInfo().getBorderColor())) {
            views.thirdIndicator.getHelper().setBackgroundColorNormal(Color.parseColor(editedInfo.getCardInfo().getBorderColor()));
        }
        if (!TextUtils.isEmpty(editedInfo.getCardInfo().getBorderDarkColor())) {
            views.switchIndicator.getHelper().setBackgroundColorNormal(Color.parseColor(editedInfo.getCardInfo().getBorderDarkColor()));
        }

        // A disabled blur shows as 0 on the bar even when a radius is stored; with blur off and
        // radius 12 the bar starts at 0.
        final int blur = editedInfo.getCardInfo().isBlurEnabled() ? editedInfo.getCardInfo().getBlurRadius() : 0;
        views.sliderSeekBar.setProgress(blur);
        views.sliderSeekBar.setOnSeekBarChangeListener(this);
        views.sliderLabel.setText(String.valueOf(blur));

        views.footerCheckBox.setOnCheckedChangeListener(this);
        // Wallpaper mode is read from the original info while edits go to editedInfo, which starts
        // as a copy of it.
        views.footerCheckBox.setChecked(info.isWallpaperMode());
        views.footerFrame.setOnClickListener(new TipsClickListener(this, (byte) 6));
        views.switchCheckBox.setOnCheckedChangeListener(this);
        // The box starts checked only when fullscreen mode and fullscreen hide are both set;
        // either flag false leaves it unchecked.
        views.switchCheckBox.setChecked(info.isFullscreenMode() && info.isFullscreenModeHide());
        views.expandFrame.setOnClickListener(new TipsClickListener(this, (byte) 6));

        // Button labels and handlers are crossed: the other button is labelled save, ok is
        // labelled cancel and cancel is labelled apply to all, each with its own WidgetEditAction
        // tag.
        ItemFactory factory = new ItemFactory(context);
        factory.setTitle(R.string.dialog_widget_edit_title);
        factory.bindLifecycle(new DialogCallback(this, (byte) 8));
        ItemFactory dialog = (ItemFactory) ((ItemFactory) ((ItemFactory) factory
                .setOtherButton(R.string.msg_save, new WidgetEditAction(this, (byte) 0)))
                .setOkButton(R.string.msg_cancel, new WidgetEditAction(this, (byte) 1)))
                .setCancelButton(R.string.msg_all_use, new WidgetEditAction(this, (byte) 2));

        // The inflated root is wrapped in a DialogListener before becoming the MessageDialog's
        // custom view.
        DialogListener listener = new DialogListener(views.rootLayout, (byte) 1);
        ((MessageDialog) dialog.dialog).setCustomView(listener);
        this.dialog = dialog;
    }

    // Looks up a view of the inflated layout and fails with its resource name when it is missing.
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            ErrorUtils.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            // If fail returns instead of throwing, throw null still ends the method with a
            // NullPointerException, so callers never receive a null view.
            throw null;
        }
        return view;
    }

    /**
     * Picks one of four stored color strings and the matching preview swatch from the two flags;
     * for example clicking switchRow calls (true, true), which reads the border dark color and
     * updates switchIndicator.
     */
    private void showColorPicker(final boolean isDarkMode, final boolean isBorderColor) {
        final CardInfo info = editedInfo.getCardInfo();
        String colorValue;
        if (isBorderColor) {
            if (isDarkMode) {
                colorValue = info.getBorderDarkColor();
            } else {
                colorValue = info.getBorderColor();
            }
        } else {
            if (isDarkMode) {
                colorValue = info.getBgDarkColor();
            } else {
                colorValue = info.getBgColor();
            }
        }
        final RView button;
        if (isBorderColor) {
            button = isDarkMode ? views.switchIndicator : views.thirdIndicator;
        } else {
            button = isDarkMode ? views.headerIndicator : views.sliderIndicator;
        }
        final int titleId = isBorderColor ? R.string.dialog_widget_edit_border_color : R.string.dialog_widget_edit_background;
        ColorTarget target = new ColorTarget(isBorderColor, isDarkMode, info);
        ColorPickerDialog dialog = new ColorPickerDialog(context);
        // With no stored color the picker starts at white, which keeps parseColor away from an
        // empty string.
        dialog.defaultColor = TextUtils.isEmpty(colorValue) ?
                Color.WHITE :
                Color.parseColor(colorValue);
        dialog.setTitleRes(titleId);
        // The callback gets the CardInfo of the working copy and the swatch, so a chosen color can
        // be applied to both without going through the dialog fields again.
        dialog.pickerState = new ColorPickedCallback(this, target, button, (byte) 5);
        dialog.showDialog();
    }

    /**
     * Opens a file picker for the light or dark background image. The selection is handled by
     * MultiModeHandler.
     */
    private void showImagePicker(final boolean isDarkMode) {
        // Only files with one of the listed suffixes can be picked; the flag decides whether the
        // result fills the light or dark image.
        FileSelectDialog dialog = new FileSelectDialog(context);
        dialog.mode = 1;
        dialog.titleText = AppUtils.getStringSafe(R.string.dialog_widget_edit_image);
        dialog.allowedSuffixes = new String[]{".png", ".jpg", "webp", "jpeg"};
        dialog.open(new MultiModeHandler(this, isDarkMode, (byte) 2));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Returning on programmatic changes stops initial setProgress calls from rewriting the
        // card and refreshing the widget.
        if (!fromUser) return;
        if (seekBar == views.sliderSeekBar) {
            views.sliderLabel.setText(String.valueOf(progress));
            // Progress 0 turns blur off and keeps the previous radius; dragging from 0 to 5 turns
            // it on and stores radius 5.
            if (progress == 0) {
                editedInfo.getCardInfo().setBlurEnabled(false);
            } else {
                editedInfo.getCardInfo().setBlurEnabled(true);
                editedInfo.getCardInfo().setBlurRadius(progress);
            }
            widget.setCardInfo(editedInfo.getCardInfo());
        }
        if (seekBar == views.detailSeekBar) {
            views.detailLabel.setText(String.valueOf(progress));
            editedInfo.getCardInfo().setCornerRadius(progress);
            widget.setCardInfo(editedInfo.getCardInfo());
        }
        if (seekBar == views.thirdSeekBar) {
            views.thirdLabel.setText(String.valueOf(progress));
            editedInfo.getCardInfo().setBorderWidth(progress);
            widget.setCardInfo(editedInfo.getCardInfo());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each card-related change is pushed to the widget immediately, so the user sees the
        // preview while the dialog is still open.
        if (buttonView == views.headerCheckBox) {
            editedInfo.getCardInfo().setShowBack(isChecked);
            widget.setCardInfo(editedInfo.getCardInfo());
        }
        if (buttonView == views.detailCheckBox) {
            editedInfo.getCardInfo().setShowImage(isChecked);
            widget.setCardInfo(editedInfo.getCardInfo());
        }
        // Wallpaper and fullscreen changes only touch editedInfo and are not sent to the widget
        // until a button action handles them.
        if (buttonView == views.footerCheckBox) {
            editedInfo.setWallpaperMode(isChecked);
        }
        if (buttonView == views.switchCheckBox) {
            // Fullscreen mode is switched on for either state of the box; only the hide flag
            // follows isChecked, so unchecking still leaves fullscreen enabled.
            editedInfo.setFullscreenMode(true);
            editedInfo.setFullscreenModeHide(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // headerRow and sliderRow open the dark and light background color pickers, switchRow and
        // thirdRow the dark and light border color pickers, detailRow the light image picker and
        // iconRow the dark one.
        if (v == views.headerRow) showColorPicker(true, false);
        if (v == views.sliderRow) showColorPicker(false, false);
        if (v == views.switchRow) showColorPicker(true, true);
        if (v == views.thirdRow) showColorPicker(false, true);
        if (v == views.detailRow) showImagePicker(false);
        if (v == views.iconRow) showImagePicker(true);
    }
}
