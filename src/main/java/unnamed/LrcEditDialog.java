/*
 * Builds an editor dialog for lyric style. It inflates the layout, checks for and collects every
 * required view, wraps the root in a CustomDialog and fills the controls from the LrcInfo taken
 * from the host. Each listener callback writes its change straight into that LrcInfo and then
 * calls refreshPreview. The colour rows open a ColorPickerDialog through showColorPicker. Whether
 * the screen is in landscape when the constructor runs decides the orientation of the layout.
 */
package unnamed;

import com.kongzue.dialogx.dialogs.CustomDialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixveza.R;
import com.ixveza.utils.model.MarginSize;
import com.ixveza.widget.view.LTitleBar;
import com.ixveza.widget.view.LrcView;
import com.ixveza.widget3.model.LrcInfo;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

import java.util.Objects;

/**
 * One object listens to all three seek bars, the four colour rows, the bold checkbox and the
 * gravity group. Each callback tells its source apart by comparing the view with the fields of
 * views.
 */
public final class LrcEditDialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
   public final LrcStyleHost host;
   public final Context context;
   /**
    * Obtained from host.getLrcInfo().copy(). Every edit in this dialog is written to this returned
    * object.
    */
   public final LrcInfo info;
   public final LrcEditViews views;
   public final CustomDialog colorPicker;

   public LrcEditDialog(LrcStyleHost host) {
      this.host = host;
      this.info = host.getLrcInfo().copy();
      this.context = host.getContext();
      View root = LayoutInflater.from(this.context).inflate(R.layout.dialog_lrc_edit, null, false);
      int id;
      // Each step records its id before the lookup. If a view is missing, the break leaves id
      // naming that view for the error after the block. Views that are not kept are only checked
      // for presence.
      bind: {
         id = R.id.cur_bold;
         CheckBox curBold = (CheckBox)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.cur_bold);
         if (curBold == null) break bind;
         id = R.id.cur_dark;
         RLinearLayout curDark = (RLinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.cur_dark);
         if (curDark == null) break bind;
         id = R.id.cur_dark_color;
         RView curDarkColor = (RView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.cur_dark_color);
         if (curDarkColor == null) break bind;
         id = R.id.cur_light;
         RLinearLayout curLight = (RLinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.cur_light);
         if (curLight == null) break bind;
         id = R.id.cur_light_color;
         RView curLightColor = (RView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.cur_light_color);
         if (curLightColor == null) break bind;
         id = R.id.cur_size_bar;
         SeekBar curSizeBar = (SeekBar)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.cur_size_bar);
         if (curSizeBar == null) break bind;
         id = R.id.cur_size_title;
         if ((TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.cur_size_title) == null) break bind;
         id = R.id.cur_size_value;
         TextView curSizeValue = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.cur_size_value);
         if (curSizeValue == null) break bind;
         id = R.id.cur_title;
         if ((TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.cur_title) == null) break bind;
         id = R.id.lrc_center;
         if ((RadioButton)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.lrc_center) == null) break bind;
         id = R.id.lrc_gravity;
         RadioGroup lrcGravity = (RadioGroup)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.lrc_gravity);
         if (lrcGravity == null) break bind;
         id = R.id.lrc_gravity_title;
         if ((TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.lrc_gravity_title) == null) break bind;
         id = R.id.lrc_left;
         if ((RadioButton)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.lrc_left) == null) break bind;
         id = R.id.lrc_right;
         if ((RadioButton)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.lrc_right) == null) break bind;
         id = R.id.lrc_view;
         LrcView lrcView = (LrcView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.lrc_view);
         if (lrcView == null) break bind;
         id = R.id.main;
         LinearLayout main = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.main);
         if (main == null) break bind;
         id = R.id.nor_dark;
         RLinearLayout norDark = (RLinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.nor_dark);
         if (norDark == null) break bind;
         id = R.id.nor_dark_color;
         RView norDarkColor = (RView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.nor_dark_color);
         if (norDarkColor == null) break bind;
         id = R.id.nor_light;
         RLinearLayout norLight = (RLinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.nor_light);
         if (norLight == null) break bind;
         id = R.id.nor_light_color;
         RView norLightColor = (RView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.nor_light_color);
         if (norLightColor == null) break bind;
         id = R.id.nor_size_bar;
         SeekBar norSizeBar = (SeekBar)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.nor_size_bar);
         if (norSizeBar == null) break bind;
         id = R.id.nor_size_title;
         if ((TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.nor_size_title) == null) break bind;
         id = R.id.nor_size_value;
         TextView norSizeValue = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.nor_size_value);
         if (norSizeValue == null) break bind;
         id = R.id.nor_title;
         if ((TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.nor_title) == null) break bind;
         id = R.id.padding_bar;
         SeekBar paddingBar = (SeekBar)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.padding_bar);
         if (paddingBar == null) break bind;
         id = R.id.padding_title;
         if ((TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.padding_title) == null) break bind;
         id = R.id.padding_value;
         TextView paddingValue = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.padding_value);
         if (paddingValue == null) break bind;
         id = R.id.scroll_view;
         NestedScrollView scrollView = (NestedScrollView)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.scroll_view);
         if (scrollView == null) break bind;
         id = R.id.title_bar;
         LTitleBar titleBar = (LTitleBar)androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.title_bar);
         if (titleBar == null) break bind;

         RLinearLayout rootLayout = (RLinearLayout)root;
         this.views = new LrcEditViews(rootLayout, curBold, curDark, curDarkColor, curLight, curLightColor, curSizeBar,
               curSizeValue, lrcGravity, lrcView, main, norDark, norDarkColor, norLight, norLightColor, norSizeBar,
               norSizeValue, paddingBar, paddingValue, scrollView, titleBar);

         int[] screenSize = AppUtils.getScreenSize(this.context);
         // The dialog takes a fraction of the screen: 80% of width and height in landscape, and
         // 90% of width by 70% of height in portrait. For example, a 1080 x 2400 portrait screen
         // gives 972 x 1680 px, with the int cast truncating any fraction.
         int width = (int)(screenSize[0] * (AppUtils.isLandscape(this.context) ? 0.8 : 0.9));
         int height = (int)(screenSize[1] * (!AppUtils.isLandscape(this.context) ? 0.7 : 0.8));
         MarginSize margin = BaseActivity.getPageMargins();
         CustomDialog builder = CustomDialog.build();
         builder.setHeight(height);
         builder.setWidth(width);
         builder.setRootPadding(margin.left(), margin.top(), margin.right(), margin.bottom());
         builder.setMaskColor(Color.parseColor("#90101010"));
         builder.setDialogLifecycleCallback(new DialogCallback((byte)1));
         builder.setCustomView(new CustomDialogContent(rootLayout, (byte)2));
         builder.refreshUI();
         this.colorPicker = builder;

         LrcInfo info = this.info;
         Objects.requireNonNull(info);
         lrcView.setEditMode(true);
         // Color.parseColor throws IllegalArgumentException on an empty or malformed string, so
         // the colours stored in info must be valid here. showColorPicker, by contrast, tolerates
         // an empty colour.
         curLightColor.getHelper().setBackgroundColorNormal(Color.parseColor(info.getCurTextLightColor()));
         curDarkColor.getHelper().setBackgroundColorNormal(Color.parseColor(info.getCurTextDarkColor()));
         curSizeValue.setText(String.valueOf(info.getCurTextSize()));
         // The size bars are filled before their listeners are attached, and onProgressChanged
         // ignores changes that do not come from the user. These initial values therefore never
         // write back into info.
         curSizeBar.setProgress(info.getCurTextSize());
         curSizeBar.setOnSeekBarChangeListener(this);
         curLight.setOnClickListener(this);
         curDark.setOnClickListener(this);
         norLightColor.getHelper().setBackgroundColorNormal(Color.parseColor(info.getNorTextLightColor()));
         norDarkColor.getHelper().setBackgroundColorNormal(Color.parseColor(info.getNorTextDarkColor()));
         norSizeBar.setProgress(info.getNorTextSize());
         norSizeValue.setText(String.valueOf(info.getNorTextSize()));
         norSizeBar.setOnSeekBarChangeListener(this);
         norLight.setOnClickListener(this);
         norDark.setOnClickListener(this);
         curBold.setChecked(info.isBold());
         curBold.setOnCheckedChangeListener(this);
         // The listener is attached before check runs, so checking the stored gravity fires
         // onCheckedChanged. That writes the same value back and schedules a refresh. A stored
         // gravity other than 0, 1 or 2 leaves no button checked.
         lrcGravity.setOnCheckedChangeListener(this);
         int gravity = info.getGravity();
         if (gravity == 0) {
            lrcGravity.check(R.id.lrc_center);
         } else if (gravity == 1) {
            lrcGravity.check(R.id.lrc_left);
         } else if (gravity == 2) {
            lrcGravity.check(R.id.lrc_right);
         }

         paddingValue.setText(String.valueOf(info.getDividerHeight()));
         paddingBar.setOnSeekBarChangeListener(this);
         // Here the listener is attached before setProgress, but the fromUser guard still keeps
         // this programmatic value out of info.
         paddingBar.setProgress(info.getDividerHeight());
         // Back, done and refresh each get a StyleResetAction holding this dialog, told apart by
         // the tags 0, 1 and 2.
         titleBar.setOnBackClickListener(new StyleResetAction(this, (byte)0));
         titleBar.setRightAction(R.drawable.baseline_done_50, new StyleResetAction(this, (byte)1));
         titleBar.setRight2Action(R.drawable.baseline_refresh_50, new StyleResetAction(this, (byte)2));
         this.refreshPreview();
         // Both panes get 10 dp margins. A size of -1 is MATCH_PARENT, and a size of 0 combined
         // with a weight lets the weights split the free space.
         int spacing = AppUtils.dp2px(this.context, 10.0F);
         // Landscape: preview and settings side by side; portrait: stacked
         if (AppUtils.isLandscape(this.context)) {
            // In landscape the split is weighted 1.5 to 2, so the preview takes 1.5/3.5 of the
            // width (about 43%) and the settings take the rest.
            main.setOrientation(0);
            LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(0, -1);
            previewParams.weight = 1.5F;
            previewParams.setMargins(spacing, spacing, spacing, spacing);
            lrcView.setLayoutParams(previewParams);
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(0, -1);
            scrollParams.weight = 2.0F;
            scrollParams.setMargins(spacing, spacing, spacing, spacing);
            scrollView.setLayoutParams(scrollParams);
            return;
         }

         // In portrait the stack is weighted 1 to 2, so the preview gets one third of the height.
         // For example, 400 px of 1200 px of free space goes to the preview and the rest to the
         // scroll view.
         main.setOrientation(1);
         LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(-1, 0);
         previewParams.weight = 1.0F;
         previewParams.setMargins(spacing, spacing, spacing, spacing);
         lrcView.setLayoutParams(previewParams);
         LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, 0);
         scrollParams.weight = 2.0F;
         scrollParams.setMargins(spacing, spacing, spacing, spacing);
         scrollView.setLayoutParams(scrollParams);
         return;
      }

      // Reached only when a lookup broke out of the block. The throw after the helper call ends
      // the constructor on every path, so the final fields are never left unassigned.
      ThrowUtils.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      throw null;
   }

   /**
    * dark chooses between the dark and light colour, and normal chooses between the normal and
    * current text set. For example, (true, false) edits the current dark colour and the
    * curDarkColor swatch. The stored string becomes the picker's start colour, or -1 (opaque
    * white) if it is empty. The ColorSetter and the swatch are handed to the picker in a
    * ClickCallback tagged 10.
    */
   public final void showColorPicker(boolean dark, boolean normal) {
      String lightColor;
      if (normal) {
         if (dark) {
            lightColor = this.info.getNorTextDarkColor();
         } else {
            lightColor = this.info.getNorTextLightColor();
         }
      } else if (dark) {
         lightColor = this.info.getCurTextDarkColor();
      } else {
         lightColor = this.info.getCurTextLightColor();
      }

      RView hostView;
      if (normal) {
         if (dark) {
            hostView = (RView)this.views.norDarkColor;
         } else {
            hostView = (RView)this.views.norLightColor;
         }
      } else {
         if (dark) {
            hostView = (RView)this.views.curDarkColor;
         } else {
            hostView = (RView)this.views.curLightColor;
         }
      }

      // The title resource depends only on normal, not on dark.
      String title = normal ? this.context.getString(R.string.dialog_lrc_edit_normal) : this.context.getString(R.string.dialog_lrc_edit_current);

      ColorSetter colorPicker = new ColorSetter(this, normal, dark);
      ColorPickerDialog colorDialog = new ColorPickerDialog(this.context);
      colorDialog.defaultColor = TextUtils.isEmpty(lightColor) ? -1 : Color.parseColor(lightColor);
      ((LTitleBar)colorDialog.binding.titleBar).setTitle(title);
      colorDialog.pickerVisible = true;
      colorDialog.pickerState = new ClickCallback(colorPicker, hostView, (byte)10);
      colorDialog.showDialog();
   }

   /**
    * Does not redraw synchronously. It posts a task tagged 5 to the LrcView's queue, so the task
    * runs on the UI thread after the current callback, and each change queues its own task.
    */
   public final void refreshPreview() {
      ((LrcView)this.views.lrcView).post(new TaggedRunnable2(this, (byte)5));
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      // Radio ids map to gravity 0, 1 and 2, the same codes the constructor reads. An unknown id
      // leaves gravity unchanged but still refreshes the preview.
      if (checkedId == R.id.lrc_center) {
         this.info.setGravity(0);
      } else if (checkedId == R.id.lrc_left) {
         this.info.setGravity(1);
      } else if (checkedId == R.id.lrc_right) {
         this.info.setGravity(2);
      }

      this.refreshPreview();
   }

   @Override
   public final void onClick(View view) {
      // The checks are independent ifs, but a view can equal at most one row, so a click opens at
      // most one picker. The arguments are given in the order (dark, normal).
      if (view == (RLinearLayout)this.views.curLight) {
         this.showColorPicker(false, false);
      }

      if (view == (RLinearLayout)this.views.curDark) {
         this.showColorPicker(true, false);
      }

      if (view == (RLinearLayout)this.views.norLight) {
         this.showColorPicker(false, true);
      }

      if (view == (RLinearLayout)this.views.norDark) {
         this.showColorPicker(true, true);
      }

   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      // Only user drags are handled. The setProgress calls below report fromUser as false, so
      // snapping a bar back does not re-enter this branch.
      if (fromUser) {
         // Both text sizes have a floor of 10. For example, dragging to 7 snaps the bar back to 10
         // and stores 10, while dragging to 24 stores 24.
         int size = 10;
         if (bar == (SeekBar)this.views.curSizeBar) {
            if (progress < 10) {
               bar.setProgress(10);
            } else {
               size = progress;
            }

            this.info.setCurTextSize(size);
            ((TextView)this.views.curSizeValue).setText(String.valueOf(size));
            this.refreshPreview();
         }

         if (bar == (SeekBar)this.views.norSizeBar) {
            if (progress < 10) {
               bar.setProgress(10);
               progress = 10;
            }

            this.info.setNorTextSize(progress);
            ((TextView)this.views.norSizeValue).setText(String.valueOf(progress));
            this.refreshPreview();
         }

         // Divider height has no floor, so any progress down to 0 is stored as it is.
         if (bar == (SeekBar)this.views.paddingBar) {
            this.info.setDividerHeight(progress);
            ((TextView)this.views.paddingValue).setText(String.valueOf(progress));
            this.refreshPreview();
         }
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar bar) {
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      // Only the bold checkbox changes info, and every change to it refreshes the preview.
      if (button == (CheckBox)this.views.curBold) {
         this.info.setBold(checked);
         this.refreshPreview();
      }

   }
}
