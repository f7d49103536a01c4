/*
 * Builds a settings dialog for a BaseVisualizer that edits the VisualizeInfo returned by its
 * copy(). The constructor inflates the layout, checks every required child view in a fixed order
 * and throws if one is missing, then wraps the root in a CustomDialog, colors the six swatches,
 * sets up the counts seek bar and, for line styles only, the gradient direction group. Clicks on
 * the three dark and three light color rows reach onClick, which opens showColorPicker for that
 * row; user drags on the seek bar reach onProgressChanged, which clamps and stores the count.
 * Title bar actions go to StyleResetListener instances.
 */
package unnamed;

import com.kongzue.dialogx.dialogs.CustomDialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixveza.R;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.ixveza.utils.model.MarginSize;
import com.ixveza.widget.view.LTitleBar;
import com.ixveza.widget.visualizer.BaseVisualizer;
import com.ixveza.widget3.model.VisualizeInfo;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

import java.util.Objects;

/**
 * Acts as both the seek bar listener and the click listener for its own layout, so it registers
 * itself on those views in the constructor.
 */
public final class VisualizeEditDialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * The dialog that hosts the inflated layout, built once in the constructor.
     */
    public final CustomDialog colorDialog;
    public final Context context;
    /**
     * Settings being edited; onProgressChanged writes counts here and showColorPicker reads the
     * current colors from it.
     */
    public final VisualizeInfo info;
    /**
     * Holds the looked-up views; onClick, showColorPicker and onProgressChanged find the rows,
     * swatches, seek bar and label through it.
     */
    public final SettingsViewHolder views;
    public final BaseVisualizer visualizer;

    /**
     * Throws NullPointerException when any required child view is absent from
     * dialog_visualize_edit; otherwise leaves colorDialog fully built but does not show it.
     */
    public VisualizeEditDialog(BaseVisualizer visualizer) {
        this.visualizer = visualizer;
        // Every later read and write goes to this returned object, not back through
        // visualizer.getVisualizeInfo().
        this.info = visualizer.getVisualizeInfo().copy();
        this.context = visualizer.getContext();

        // Inflated with a null parent, so the root's layout_* attributes are not applied here.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_visualize_edit, null, false);

        // id always names the view being looked up, so if any lookup below returns null, control
        // falls out of the nesting to the throw at the end with id still naming the missing view.
        int id = R.id.counts_bar;
        SeekBar countsBar = (SeekBar) CarPlateValidator.findChildViewById(rootView, R.id.counts_bar);
        if (countsBar != null) {
            id = R.id.counts_title;
            // Some views, such as this title, are only checked for presence and are not kept.
            if ((TextView) CarPlateValidator.findChildViewById(rootView, R.id.counts_title) != null) {
                id = R.id.counts_value;
                TextView countsValue = (TextView) CarPlateValidator.findChildViewById(rootView, R.id.counts_value);
                if (countsValue != null) {
                    id = R.id.dark_color_1;
                    RLinearLayout darkColorLayout1 = (RLinearLayout) CarPlateValidator.findChildViewById(rootView, R.id.dark_color_1);
                    if (darkColorLayout1 != null) {
                        id = R.id.dark_color_2;
                        RLinearLayout darkColorLayout2 = (RLinearLayout) CarPlateValidator.findChildViewById(rootView, R.id.dark_color_2);
                        if (darkColorLayout2 != null) {
                            id = R.id.dark_color_3;
                            RLinearLayout darkColorLayout3 = (RLinearLayout) CarPlateValidator.findChildViewById(rootView, R.id.dark_color_3);
                            if (darkColorLayout3 != null) {
                                id = R.id.dark_color_view_1;
                                RView darkColorView1 = (RView) CarPlateValidator.findChildViewById(rootView, R.id.dark_color_view_1);
                                if (darkColorView1 != null) {
                                    id = R.id.dark_color_view_2;
                                    RView darkColorView2 = (RView) CarPlateValidator.findChildViewById(rootView, R.id.dark_color_view_2);
                                    if (darkColorView2 != null) {
                                        id = R.id.dark_color_view_3;
                                        RView darkColorView3 = (RView) CarPlateValidator.findChildViewById(rootView, R.id.dark_color_view_3);
                                        if (darkColorView3 != null) {
                                            id = R.id.dark_title;
                                            if ((TextView) CarPlateValidator.findChildViewById(rootView, R.id.dark_title) != null) {
                                                id = R.id.gradient_direction;
                                                RadioGroup gradientDirection = (RadioGroup) CarPlateValidator.findChildViewById(rootView, R.id.gradient_direction);
                                                if (gradientDirection != null) {
                                                    id = R.id.gradient_direction_horizontal;
                                                    if ((RadioButton) CarPlateValidator.findChildViewById(rootView, R.id.gradient_direction_horizontal) != null) {
                                                        // These two lookups set id only in their else
                                                        // branches, which gives the same result: a missing
                                                        // title leaves id as gradient_direction_title, a
                                                        // missing vertical button as
                                                        // gradient_direction_vertical.
                                                        TextView gradientDirectionTitle = (TextView) CarPlateValidator.findChildViewById(rootView, R.id.gradient_direction_title);
                                                        if (gradientDirectionTitle != null) {
                                                            if ((RadioButton) CarPlateValidator.findChildViewById(rootView, R.id.gradient_direction_vertical) != null) {
                                                                id = R.id.light_color_1;
                                                                RLinearLayout lightColorLayout1 = (RLinearLayout) CarPlateValidator.findChildViewById(rootView, R.id.light_color_1);
                                                                if (lightColorLayout1 != null) {
                                                                    id = R.id.light_color_2;
                                                                    RLinearLayout lightColorLayout2 = (RLinearLayout) CarPlateValidator.findChildViewById(rootView, R.id.light_color_2);
                                                                    if (lightColorLayout2 != null) {
                                                                        id = R.id.light_color_3;
                                                                        RLinearLayout lightColorLayout3 = (RLinearLayout) CarPlateValidator.findChildViewById(rootView, R.id.light_color_3);
                                                                        if (lightColorLayout3 != null) {
                                                                            id = R.id.light_color_view_1;
                                                                            RView lightColorView1 = (RView) CarPlateValidator.findChildViewById(rootView, R.id.light_color_view_1);
                                                                            if (lightColorView1 != null) {
                                                                                id = R.id.light_color_view_2;
                                                                                RView lightColorView2 = (RView) CarPlateValidator.findChildViewById(rootView, R.id.light_color_view_2);
                                                                                if (lightColorView2 != null) {
                                                                                    id = R.id.light_color_view_3;
                                                                                    RView lightColorView3 = (RView) CarPlateValidator.findChildViewById(rootView, R.id.light_color_view_3);
                                                                                    if (lightColorView3 != null) {
                                                                                        id = R.id.light_title;
                                                                                        if ((TextView) CarPlateValidator.findChildViewById(rootView, R.id.light_title) != null) {
                                                                                            id = R.id.scroll_view;
                                                                                            if ((NestedScrollView) CarPlateValidator.findChildViewById(rootView, R.id.scroll_view) != null) {
                                                                                                id = R.id.title_bar;
                                                                                                LTitleBar titleBar = (LTitleBar) CarPlateValidator.findChildViewById(rootView, R.id.title_bar);
                                                                                                if (titleBar != null) {
                                                                                                    // The layout root must be an RLinearLayout,
                                                                                                    // otherwise this cast throws ClassCastException.
                                                                                                    RLinearLayout rootLayout = (RLinearLayout) rootView;
                                                                                                    // The argument order fixes which holder field each
                                                                                                    // view lands in; onClick and showColorPicker depend
                                                                                                    // on the dark rows and swatches being layout1 to
                                                                                                    // layout3 and firstView to thirdView, and the light
                                                                                                    // ones layout4 to layout6 and fifthView to
                                                                                                    // seventhView.
                                                                                                    this.views = new SettingsViewHolder(rootLayout, countsBar, countsValue, darkColorLayout1, darkColorLayout2, darkColorLayout3, darkColorView1, darkColorView2, darkColorView3, gradientDirection, gradientDirectionTitle, lightColorLayout1, lightColorLayout2, lightColorLayout3, lightColorView1, lightColorView2, lightColorView3, titleBar);
                                                                                                    MarginSize margins = BaseActivity.getPageMargins();
                                                                                                    // The builder is configured step by step and only
                                                                                                    // then stored in colorDialog, which is final and
                                                                                                    // assigned nowhere else.
                                                                                                    CustomDialog colorDialogBuilder = CustomDialog.build();

                                                                                                    // Root padding is taken side by side from the
                                                                                                    // margins returned by BaseActivity.getPageMargins().
                                                                                                    colorDialogBuilder.setRootPadding(margins.left(), margins.top(), margins.right(), margins.bottom());
                                                                                                    // The mask color is in #AARRGGBB form, so its first
                                                                                                    // byte, 0x90 or 144 of 255, is the mask's alpha,
                                                                                                    // about 56 percent opaque.
                                                                                                    colorDialogBuilder.setMaskColor(Color.parseColor("#90101010"));
                                                                                                    colorDialogBuilder.refreshUI();
                                                                                                    colorDialogBuilder.setDialogLifecycleCallback((DialogLifecycleCallback) new ToggleFlagCallback((byte) 3));
                                                                                                    // The inflated root becomes the dialog's content
                                                                                                    // through CustomDialogContent.
                                                                                                    colorDialogBuilder.setCustomView(new CustomDialogContent(rootLayout, (byte) 4));
                                                                                                    colorDialogBuilder.refreshUI();
                                                                                                    colorDialogBuilder.refreshUI();
                                                                                                    this.colorDialog = colorDialogBuilder;
                                                                                                    VisualizeInfo n = this.info;
                                                                                                    // Fails with NullPointerException here if copy()
                                                                                                    // returned null, before any listener or swatch is
                                                                                                    // set up.
                                                                                                    Objects.requireNonNull(n);
                                                                                                    // The three title bar listeners are the same class,
                                                                                                    // told apart only by the byte 0, 1 or 2 they are
                                                                                                    // built with.
                                                                                                    titleBar.setOnBackClickListener(new StyleResetListener(this, (byte) 0));
                                                                                                    titleBar.setRightAction(R.drawable.baseline_done_50, new StyleResetListener(this, (byte) 1));
                                                                                                    titleBar.setRight2Action(R.drawable.baseline_refresh_50, new StyleResetListener(this, (byte) 2));
                                                                                                    // Swatch k shows the color at index k, 0 to 2, of
                                                                                                    // the dark set; the light swatches below do the same
                                                                                                    // with the light set.
                                                                                                    darkColorView1.getHelper().setBackgroundColorNormal(this.info.getDarkColor(0));
                                                                                                    darkColorView2.getHelper().setBackgroundColorNormal(this.info.getDarkColor(1));
                                                                                                    darkColorView3.getHelper().setBackgroundColorNormal(this.info.getDarkColor(2));
                                                                                                    // All six rows share this object as click listener,
                                                                                                    // and onClick tells them apart by identity.
                                                                                                    darkColorLayout1.setOnClickListener(this);
                                                                                                    darkColorLayout2.setOnClickListener(this);
                                                                                                    darkColorLayout3.setOnClickListener(this);
                                                                                                    lightColorView1.getHelper().setBackgroundColorNormal(this.info.getLightColor(0));
                                                                                                    lightColorView2.getHelper().setBackgroundColorNormal(this.info.getLightColor(1));
                                                                                                    lightColorView3.getHelper().setBackgroundColorNormal(this.info.getLightColor(2));
                                                                                                    lightColorLayout1.setOnClickListener(this);
                                                                                                    lightColorLayout2.setOnClickListener(this);
                                                                                                    lightColorLayout3.setOnClickListener(this);
                                                                                                    // The maximum comes from the visualizer, while the
                                                                                                    // minimum is enforced by hand in onProgressChanged.
                                                                                                    countsBar.setMax(visualizer.getMaxCounts());
                                                                                                    // The progress is set before the listener is
                                                                                                    // attached, so this initial value raises no
                                                                                                    // onProgressChanged call.
                                                                                                    countsBar.setProgress(this.info.getCounts());
                                                                                                    countsBar.setOnSeekBarChangeListener(this);
                                                                                                    // The label starts in step with the bar; afterwards
                                                                                                    // only user drags update it.
                                                                                                    countsValue.setText(String.valueOf(this.info.getCounts()));

                                                                                                    // For non-line styles the gradient controls are
                                                                                                    // hidden and the constructor ends here, leaving the
                                                                                                    // radio group without a listener.
                                                                                                    if (!visualizer.isLineStyle()) {
                                                                                                        gradientDirection.setVisibility(View.GONE);
                                                                                                        gradientDirectionTitle.setVisibility(View.GONE);
                                                                                                        return;
                                                                                                    } else {
                                                                                                        gradientDirection.setVisibility(View.VISIBLE);
                                                                                                        gradientDirectionTitle.setVisibility(View.VISIBLE);
                                                                                                        // The listener is attached before check() is called
                                                                                                        // below, so the initial selection is also reported
                                                                                                        // to GradientDirectionListener.
                                                                                                        gradientDirection.setOnCheckedChangeListener(new GradientDirectionListener(this));
                                                                                                        VisualizeInfo.GradientDirection direction = this.info.getGradientDirection();
                                                                                                        // With no direction stored in the info, the
                                                                                                        // visualizer's own direction decides the initial
                                                                                                        // button; the switch needs a non-null value.
                                                                                                        if (direction == null) {
                                                                                                            direction = this.visualizer.getGradientDirection();
                                                                                                        }
                                                                                                        int check;
                                                                                                        switch (direction) {
                                                                                                            // Each known direction checks its radio button and
                                                                                                            // ends the constructor.
                                                                                                            case VERTICAL: {
                                                                                                                check = R.id.gradient_direction_vertical;
                                                                                                                gradientDirection.check(check);
                                                                                                                return;
                                                                                                            }
                                                                                                            case HORIZONTAL: {
                                                                                                                check = R.id.gradient_direction_horizontal;
                                                                                                                gradientDirection.check(check);
                                                                                                                return;
                                                                                                            }
                                                                                                            // Any other direction checks no button here.
                                                                                                            default:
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
                                                                }
                                                            } else {
                                                                id = R.id.gradient_direction_vertical;
                                                            }
                                                        } else {
                                                            id = R.id.gradient_direction_title;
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
                }
            }
        }

        // Reached only when a lookup failed; getResourceName turns id into its full resource name
        // for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        ThrowUtils.throwNullPointer("Missing required view with ID: ".concat(resourceName));
        // If throwNullPointer returns, throw null still raises NullPointerException, so the
        // constructor never finishes with a missing view.
        throw null;
    }

    /**
     * Opens a color picker for one of the three dark (dark true) or light colors at index 0 to 2,
     * preloaded with the stored color string and titled for that set. The matching swatch and a
     * VisualizeColorSetter for this dialog, set and index are handed to the picker's pickerState
     * callback.
     */
    public final void showColorPicker(final int index, final boolean dark) {
        VisualizeInfo visualizeInfo = this.info;
        String color;
        if (dark) {
            color = visualizeInfo.getDarkColors()[index];
        } else {
            color = visualizeInfo.getLightColors()[index];
        }
        RView parent;
        // Index 0, 1 and 2 pick the first, second or third swatch of the chosen set, with the
        // light swatches being fifthView to seventhView; any other index throws an
        // IllegalStateException built from it.
        switch (index) {
            case 1:
                if (dark) {
                    parent = (RView) this.views.secondView;
                } else {
                    parent = (RView) this.views.sixthView;
                }
                break;
            case 0:
                if (dark) {
                    parent = (RView) this.views.firstView;
                } else {
                    parent = (RView) this.views.fifthView;
                }
                break;
            case 2:
                if (dark) {
                    parent = (RView) this.views.thirdView;
                } else {
                    parent = (RView) this.views.seventhView;
                }
                break;
            default:
                throw new IllegalStateException(UiUtils.concatIntString(index, "Unexpected value: "));
        }
        String hint;
        // The picker title tells the dark color set apart from the light one.
        if (dark) {
            hint = "夜晚渐变颜色";
        } else {
            hint = "白天渐变颜色";
        }
        VisualizeColorSetter style = new VisualizeColorSetter(this, dark, index);

        ColorPickerDialog picker = new ColorPickerDialog(this.context);
        // A null or empty stored color falls back to -1, which as an ARGB int is opaque white; a
        // non-empty string must be one Color.parseColor accepts or it throws
        // IllegalArgumentException.
        picker.defaultColor = TextUtils.isEmpty(color) ? -1 : Color.parseColor(color);
        ((LTitleBar) picker.binding.titleBar).setTitle(hint);
        picker.pickerVisible = true;
        picker.pickerState = new ClickCallback(style, parent, (byte) 15);
        picker.showDialog();
    }

    @Override
    public final void onClick(View v) {
        // Each check compares references, so only the row that was clicked matches. Example: a
        // click on layout5 opens showColorPicker(1, false), the second light color.
        if (v == (RLinearLayout) this.views.layout1) {
            this.showColorPicker(0, true);
        }

        if (v == (RLinearLayout) this.views.layout2) {
            this.showColorPicker(1, true);
        }

        if (v == (RLinearLayout) this.views.layout3) {
            this.showColorPicker(2, true);
        }

        if (v == (RLinearLayout) this.views.layout4) {
            this.showColorPicker(0, false);
        }

        if (v == (RLinearLayout) this.views.layout5) {
            this.showColorPicker(1, false);
        }

        if (v == (RLinearLayout) this.views.layout6) {
            this.showColorPicker(2, false);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags on the counts bar are handled; changes made in code, including the clamp
        // below, arrive with fromUser false and are ignored.
        if (fromUser) {
            if (seekBar == (SeekBar) this.views.seekBar) {
                // Values under the visualizer's minimum are pushed back up: with a minimum of 8,
                // dragging to 3 resets the bar to 8, stores 8 in info and shows "8".
                if (progress < this.visualizer.getMinCounts()) {
                    progress = this.visualizer.getMinCounts();
                    seekBar.setProgress(progress);
                }

                // Counts go straight into info, and the label shows the same, possibly clamped,
                // value.
                this.info.setCounts(progress);
                ((TextView) this.views.textView).setText(String.valueOf(progress));
            }
        }
    }

    /**
     * Nothing to do when a drag starts or stops, since counts are stored as the progress changes.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
