/*
 * Shows text whose content, light and dark colors and size come from a config saved under the
 * view's tag; when the view is editable, a long-click opens a menu to change them. The constructor
 * loads the saved TextConfig, or builds one from the XML values, and applyStyle pushes it onto the
 * view. Each edit changes the config in place, writes it with saveToPrefs and passes it to
 * AppUtils.postEvent. onMessageEvent takes any TextConfig whose tag matches, copies its values and
 * reapplies the style. Registration is tied to the window: attach registers the view and detach
 * unregisters it.
 */
package com.ixveza.widget.lview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixveza.R;
import com.ixveza.utils.enums.MemoryLevel;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.ArgumentChecks;
import unnamed.ColorPickerDialog;
import unnamed.DialogCallback;
import unnamed.DialogView;
import unnamed.ListenerAdapter;
import unnamed.MenuCloseListener;
import unnamed.DayNightEvent;
import unnamed.RequestBuilderHelper;
import unnamed.SettingStore;
import unnamed.StyleableAttrs2;
import unnamed.TaggedRunnable2;
import unnamed.TextConfig;
import unnamed.TextEditListener;
import unnamed.ThemeUtils;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文本内容、颜色和字号可从保存的配置读取, 长按可编辑
 */
public class LTextView extends AppCompatTextView implements View.OnLongClickListener {
	public static final int DEFAULT_VALUE = 0;
	public final boolean editable;
	/**
	 * This view's own config object; edits change its fields in place, and it is what gets saved
	 * and posted.
	 */
	public final TextConfig textConfig;
	/**
	 * lightColor, darkColor, textSizeSp and originalText keep the XML values captured at
	 * construction, and menu entry 4 restores the config to them.
	 */
	public final int lightColor;
	public final int darkColor;
	public final int textSizeSp;
	public final String originalText;

	public LTextView(Context context) throws Exception {
		this(context, null);
	}

	public LTextView(Context context, AttributeSet attrs) throws Exception {
		this(context, attrs, 0);
	}

	public LTextView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
		super(context, attrs, defStyleAttr);
		TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs2.S, defStyleAttr, 0);
		try {
			this.editable = ta.getBoolean(0, false);
			// Attribute 1 is the tag; the storage key is built from it, so views with the same tag
			// read and write the same saved config.
			String tag = ta.getString(1);
			this.originalText = this.getText().toString();
			// getTextSize is in pixels, so it is converted to sp and rounded before being kept as
			// the default size.
			this.textSizeSp = Math.round(AppUtils.pxToSpSafe(context, this.getTextSize()));
			this.lightColor = ta.getColor(2, Color.BLACK);
			this.darkColor = ta.getColor(3, Color.WHITE);
			// An empty or missing tag becomes "LTextView", so all such views share one config.
			String objTag = TextUtils.isEmpty(tag) ? "LTextView" : tag;
			// 加载参数
			String textConfigStr = SettingStore.getString("ixveza_setting",
					"custom_text_config_".concat(ArgumentChecks.toKey(objTag)), "");
			// A non-empty saved string is parsed by TextConfig; otherwise the config starts from
			// the XML colors, the size and the current text.
			if (!TextUtils.isEmpty(textConfigStr)) {
				this.textConfig = new TextConfig(objTag, textConfigStr);
			} else {
				this.textConfig = new TextConfig(
						this.lightColor, this.darkColor,
						this.textSizeSp, this.getText().toString(), objTag);
			}
			this.setOnLongClickListener(this);
		} finally {
			ta.recycle();
		}

		// Runs after the config is built, so a saved config overrides the XML text, colors and
		// size straight away.
		this.applyStyle();
	}

	@Override public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration follows attachment, so a detached view gets no events, and the sticky
		// day/night event arrives again on each attach.
		AppUtils.registerEventBus(this);
	}

	@Override public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AppUtils.unregisterEventBus(this);
	}

	@Override
	public final boolean onLongClick(View v) {
		// Returns true without a menu, so the long-click is still consumed when the view is not
		// editable.
		if (!this.editable) {
			return true;
		}
		// Order matters: showMenuOption's cases 0 to 4 correspond to these five entries.
		final String[] itemsAll = new String[]{
				this.mContext.getString(R.string.ltext_view_text_content),
				this.mContext.getString(R.string.ltext_view_text_color),
				this.mContext.getString(R.string.ltext_view_text_color_dark),
				this.mContext.getString(R.string.ltext_view_text_size),
				this.mContext.getString(R.string.ltext_view_text_default)
		};
		DialogView dialogView = new DialogView(this.mContext);
		dialogView.menu.setTitle(this.mContext.getString(R.string.ltext_view_text_title));
		dialogView.menu.setMenuList(itemsAll);
		dialogView.setDismissListener(new MenuCloseListener((byte) 5));
		dialogView.setItemClickListener(new ListenerAdapter(this, (byte) 2));
		dialogView.show();
		return true;
	}

	/**
	 * Cases 0 and 3 open an input prefilled from the config, cases 1 and 2 open the light or dark
	 * color picker, and case 4 resets to the XML values; only cases 0 to 3 set dialog.handled.
	 */
	public final void showMenuOption(DialogView dialog, int index) {
		TextConfig config = this.textConfig;
		switch (index) {
		case 0: {
			RequestBuilderHelper builder = new RequestBuilderHelper(this.mContext);
			builder.setMessage(R.string.ltext_view_text_content);
			builder.setLabel(config.text);
			((RequestBuilderHelper) ((RequestBuilderHelper) builder.setOkButton(R.string.msg_cancel, null))
					.setOtherButton(R.string.msg_sure, new TextEditListener(this, (byte) 0))).show();
			dialog.handled = true;
			return;
		}
		case 1:
			this.setTextColor(false);
			dialog.handled = true;
			return;
		case 2:
			this.setTextColor(true);
			dialog.handled = true;
			return;
		case 3: {
			RequestBuilderHelper builder = new RequestBuilderHelper(this.mContext);
			builder.setMessage(R.string.ltext_view_text_size);
			builder.setLabel("" + config.textSize);
			RequestBuilderHelper sizeBuilder = (RequestBuilderHelper) builder.setOkButton(R.string.msg_cancel, null);
			// Number input with a decimal point (TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL).
			sizeBuilder.setConfig(RequestBuilderHelper.createDefaultConfig());
			((RequestBuilderHelper) sizeBuilder.setOtherButton(R.string.msg_sure,
					new TextEditListener(this, (byte) 1))).show();
			dialog.handled = true;
			return;
		}
		case 4:
			config.textSize = this.textSizeSp;
			config.text = this.originalText;
			config.darkColor = this.darkColor;
			config.textColor = this.lightColor;

			config.saveToPrefs();
			// 发出消息
			AppUtils.postEvent(config);
			ToastUtils.showResourceToast(this.mContext,
					R.string.ltext_view_text_default_succeed, 3);
		}
	}

	public final boolean saveTextContent(String text) {
		// Empty input is refused with a toast and returns true; a saved edit returns false.
		if (TextUtils.isEmpty(text)) {
			ToastUtils.showResourceToast(this.mContext,
					R.string.ltext_view_text_content_empty, 2);
			return true;
		}
		TextConfig config = this.textConfig;

		config.text = text;
		config.saveToPrefs();
		AppUtils.postEvent(config);
		ToastUtils.showResourceToast(this.mContext,
				R.string.ltext_view_text_content_succeed, 3);
		return false;
	}

	public final boolean saveTextSize(String value) {
		TextConfig config = this.textConfig;
		// Accepts whole numbers from 5 to 50 inclusive, so 50 is saved and 51 is refused; input
		// such as "12.5" makes parseInt throw and lands in the catch.
		final int min = 5;
		final int max = 50;
		try {
			if (TextUtils.isEmpty(value)) {
				ToastUtils.showResourceToast(this.mContext, R.string.input_empty, 2);
				return true;
			}
			// 数值解析
			int size = Integer.parseInt(value);
			// 范围判断
			if (size < min || size > max) {
				ToastUtils.showMessageToast(this.mContext,
						String.format(this.mContext.getString(
								R.string.input_number_limit),
								min, max),
						2);
				return true;
			}
			config.textSize = size;
			config.saveToPrefs();
			AppUtils.postEvent(config);
			ToastUtils.showResourceToast(this.mContext,
					R.string.ltext_view_text_size_succeed,
					3);
			return false;
		} catch (Exception e) {
			ToastUtils.showResourceToast(this.mContext,
					R.string.input_only_number,
					2);
			return false;
		}
	}

	private void setTextColor(boolean isDark) {
		int idUse = !isDark ? R.string.ltext_view_text_color : R.string.ltext_view_text_color_dark;

		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this.mContext);
		colorPickerDialog.defaultColor =
				isDark ? this.textConfig.darkColor : this.textConfig.textColor;
		colorPickerDialog.setTitleRes(idUse);
		colorPickerDialog.pickerState = new DialogCallback(this, isDark);
		colorPickerDialog.showDialog();
	}

	public final void saveTextColor(int color, boolean isDark) {
		final TextConfig config = this.textConfig;

		// Only the color for the chosen mode changes, and the other one is kept.
		if (isDark) {
			config.darkColor = color;
		} else {
			config.textColor = color;
		}
		config.saveToPrefs();
		AppUtils.postEvent(config);
		ToastUtils.showResourceToast(this.mContext,
				R.string.ltext_view_text_color_succeed,
				3);
	}

	// --EventBus 调用方法--
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(TextConfig replyEvent) {
		// Values are copied into this view's own config instead of replacing it, so textConfig
		// keeps pointing at the same object.
		if (!replyEvent.tag.equals(this.textConfig.tag)) { // 不是同一个
			return;
		}
		this.textConfig.text = replyEvent.text;
		this.textConfig.textSize = replyEvent.textSize;
		this.textConfig.textColor = replyEvent.textColor;
		this.textConfig.darkColor = replyEvent.darkColor;
		this.applyStyle();
	}

	public final void applyStyle() {
		if (ThemeUtils.isDarkMode()) {
			super.setTextColor(this.textConfig.darkColor);
		} else {
			super.setTextColor(this.textConfig.textColor);
		}
		String text = this.textConfig.text;
		// Empty config text keeps the text the view already has; the placeholder and the warning
		// toast appear only if that text is also empty.
		if (!TextUtils.isEmpty(text)) {
			this.setText(text);
		}
		if (this.getText().toString().isEmpty()) {
			this.setText("LTextView");
			ToastUtils.showResourceToast(this.mContext,
					R.string.ltext_view_text_empty,
					2);
		}
		// getTextSize is in pixels and the config in sp.
		final int textSize = Math.round(AppUtils.pxToSpSafe(this.mContext, this.getTextSize()));
		// Sizes are compared as rounded sp, so a difference of less than one sp causes no change.
		if (textSize != this.textConfig.textSize) {
			if (MemoryLevel.getDeviceLevel() == MemoryLevel.LOW) { // 低端设备直接设置, 不做动画
				// setTextSize(float) takes sp, the same unit as the config.
				this.setTextSize(this.textConfig.textSize);
				return;
			}
			// The animator drives setTextSize with sp values, from the current size to the config
			// size over 300 ms, for example 14 to 20.
			ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
					this, "textSize",
					AppUtils.pxToSpSafe(this.mContext, this.getTextSize()),
					this.textConfig.textSize);
			objectAnimator.setDuration(300);
			objectAnimator.start();
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onMessageEvent(DayNightEvent event) {
		// Sticky: the last DayNightEvent posted is delivered right after registration on attach, as
		// well as any later posts.
		this.postDelayed(new TaggedRunnable2(this, (byte) 25), 150);
	}
}
