/*
 * Builds a colour-picker dialog from the dialog_color layout and keeps the colour the picker last
 * reported. The constructor looks up each required view and bundles them into a ConditionPair. It
 * then configures a CustomDialog around the root, wires the title-bar actions, the hex field and
 * the swatch, and attaches the alpha and brightness bars to the picker. From then on the picker
 * reports every change to onColorSelected, which updates pickedColor. showDialog opens the dialog
 * on the Activity context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixveza.R;
import com.ixveza.utils.model.MarginSize;
import com.ixveza.widget.view.LTitleBar;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import com.skydoves.colorpickerview.listeners.ColorListener;
import com.kongzue.dialogx.dialogs.CustomDialog;

public final class ColorPickerDialog implements ColorListener{
    /**
     * Holds the root and the seven looked-up views, in the order the constructor passes them;
     * setTitleRes reaches the title bar through it.
     */
    public final ConditionPair binding;
    public final CustomDialog dialog;
    public final Context context;

    public int defaultColor = Color.WHITE;
    /**
     * Zero until onColorSelected first runs.
     */
    public int pickedColor;
    public boolean pickerVisible;

    /**
     * Resolves the string through the context's resources and sets it on the bound title bar.
     * binding is set on every normal return of the constructor, so this works on any built
     * instance.
     */
    public final void setTitleRes(int resId){
        String text = context.getResources().getString(resId);
        ((LTitleBar) binding.titleBar).setTitle(text);
    }
    /**
     * Shows the picker (its callers set it up and then call this); does nothing if it is already
     * showing or the context is not an Activity.
     */
    public final void showDialog(){
        CustomDialog dialog = this.dialog;
        if (dialog != null && !dialog.isShow()){
            if (context instanceof Activity){
                dialog.show((Activity)context);
            }
        }
    }

    /** Told the confirmed colour. */
    public OnColorSelectedListener pickerState;

    /** The picker's current colour is the one the confirm button hands on. */
    @Override
    public void onColorSelected(int color, boolean fromUser) {
        // fromUser is ignored, so colour changes made in code are stored as well as the user's.
        this.pickedColor = color;
    }
   public ColorPickerDialog(Context context){
        this.context = context;

        // Inflated with no parent; the root is later handed to the dialog as its custom view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_color, null, false);

        // Remember which view is being looked up so a missing one can be reported
        int id = R.id.alpha_slide;
        // Each step sets id before its lookup, so when a view is missing, id names it. For
        // example, if picker_view is absent, id holds R.id.picker_view when control falls through
        // to the error. The wrapping frames are checked for presence but not kept.
        if ((FrameLayout) CarPlateValidator.findChildView(inflate, R.id.alpha_slide) != null){
            id = R.id.alpha_slide_bar;

            AlphaSlideBar alphaSlideBar = (AlphaSlideBar) CarPlateValidator.findChildView(inflate, R.id.alpha_slide_bar);
            if (alphaSlideBar != null){
                id = R.id.brightness_slide;

                if ((FrameLayout) CarPlateValidator.findChildView(inflate, R.id.brightness_slide) != null){
                    id = R.id.brightness_slide_bar;

                    BrightnessSlideBar brightnessSlideBar = (BrightnessSlideBar) CarPlateValidator.findChildView(inflate, R.id.brightness_slide_bar);
                    if (brightnessSlideBar != null){
                        id = R.id.picker_view;

                        ColorPickerView colorPickerView = (ColorPickerView) CarPlateValidator.findChildView(inflate, R.id.picker_view);
                        if (colorPickerView != null){
                            id = R.id.tile_color;

                            RView tileColor = (RView) CarPlateValidator.findChildView(inflate, R.id.tile_color);
                            if (tileColor != null){
                                id = R.id.tile_color_layout;

                                if ((RFrameLayout) CarPlateValidator.findChildView(inflate, R.id.tile_color_layout) != null){
                                    id = R.id.tile_color_set;

                                    RFrameLayout rFrameLayout = (RFrameLayout) CarPlateValidator.findChildView(inflate, R.id.tile_color_set);
                                    if (rFrameLayout != null){
                                        id = R.id.tile_color_text;

                                        REditText rEditText = (REditText) CarPlateValidator.findChildView(inflate, R.id.tile_color_text);
                                        if (rEditText != null){
                                            id = R.id.title_bar;

                                            LTitleBar lTitleBar = (LTitleBar) CarPlateValidator.findChildView(inflate, R.id.title_bar);
                                            if (lTitleBar != null){
                                                RConstraintLayout flipper;
                                                // The cast requires the layout's root to be an
                                                // RConstraintLayout; any other root type fails here
                                                // with a ClassCastException.
                                                this.binding = new ConditionPair(
                                                        flipper = (((RConstraintLayout)inflate)),
                                                        alphaSlideBar,
                                                        brightnessSlideBar,
                                                        colorPickerView,
                                                        tileColor,
                                                        rFrameLayout,
                                                        rEditText,
                                                        lTitleBar
                                                );

                                                // The dialog root is padded on each side by the
                                                // matching margin that BaseActivity reports.
                                                MarginSize margins = BaseActivity.getPageMargins();

                                                CustomDialog builder = CustomDialog.build();
                                                builder.setRootPadding(margins.left(), margins.top(), margins.right(), margins.bottom());
                                                builder.setDialogLifecycleCallback(new DialogCallback(this, (byte) 3));

                                                // A semi-transparent dark mask covers the page
                                                // behind the dialog.
                                                builder.setMaskColor(Color.parseColor("#90101010"));

                                                builder.refreshUI();

                                                builder.setCustomView(new CustomDialogContent(flipper, (byte) 0 ));

                                                builder.refreshUI();

                                                // dialog is assigned only on this path, so every
                                                // instance that finishes construction has one.
                                                this.dialog = builder;

                                                // The back action is given the dialog itself, while
                                                // the confirm action is given this instance.
                                                lTitleBar.setOnBackClickListener(
                                                        new MultiListener(builder, (byte) 16)
                                                );
                                                lTitleBar.setRightAction(R.drawable.baseline_done_50, new MultiListener(this, (byte) 17));
                                                rEditText.setOnFocusChangeListener(
                                                        new FocusHandler(this, (byte) 1)
                                                );

                                                rFrameLayout.setOnClickListener(new ClickHandler2
                                                        (this, context, (byte) 0));

                                                // The picker and the brightness bar refer to each
                                                // other from here on.
                                                colorPickerView.attachBrightnessSlider(brightnessSlideBar);

                                                // Each slider takes the picker's preference name
                                                // only when the picker has one, so all three save
                                                // their state under the same name.
                                                if (colorPickerView.getPreferenceName() != null){
                                                    brightnessSlideBar.setPreferenceName(colorPickerView.getPreferenceName());
                                                }

                                                colorPickerView.attachAlphaSlider(alphaSlideBar);

                                                if (colorPickerView.getPreferenceName() != null){
                                                    alphaSlideBar.setPreferenceName(colorPickerView.getPreferenceName());
                                                }

                                                // Registering this routes each colour change to
                                                // onColorSelected.
                                                colorPickerView.setColorListener(this);
                                                // RefreshTask is queued on the picker view to run
                                                // after 100 ms rather than during construction.
                                                colorPickerView.postDelayed(new RefreshTask(this, (byte)29), 100L);

                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // the missing view's id.
        ThrowUtils.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        // throw null ends this path abruptly, so the compiler accepts that binding and dialog stay
        // unassigned here. It raises a NullPointerException if the call above returns.
        throw null;
    }

}
