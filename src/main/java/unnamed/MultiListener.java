/*
 * Bundles small callbacks whose target is cast according to mode: a theme-sort picker, reflective
 * object creation, and dialog buttons for permissions, widget edit mode, floating-app margins and
 * view refresh. It also holds a FLAC time-to-sample conversion, tab labels, and dialog dismiss or
 * page-size handlers. Each constructor only stores target and mode. The type of target must match
 * what the called method casts it to for that mode, or a ClassCastException follows. Methods that
 * do not switch on mode assume a single target type.
 */
package unnamed;

import com.kongzue.dialogx.dialogs.CustomDialog;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.ixveza.R;
import com.ixveza.activity.MainActivity;
import com.ixveza.utils.enums.HomeWidget;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.ThemeSortInfo;
import com.ixveza.widget.view.EmbedView;
import com.ixveza.widget3.view.WidgetContainer;
import com.ruffian.library.widget.REditText;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import com.google.android.material.tabs.TabLayout;

// Several small callbacks merged into one class; mode selects which behaviour runs.
public final class MultiListener implements
		Reloadable,
		DialogButtonListener,
		ClickListener3,
		TabSelectionListener,
		AppInfoCallback {
	public final Object target; // unified receiver/source/owner reference
	public final byte mode;


	/**
	 * Target must be the Runnable handed to HomeWidget.runForPickedApp together with the picked
	 * app.
	 */
	@Override
	public void onAppInfo(AppInfo aInfo) {
		HomeWidget.runForPickedApp((Runnable) this.target, aInfo);
	}

	/**
	 * Picking the current sort again flips its direction instead of replacing it;
	 * FocusHost.currentSort is shared static state. Pages 0–1 jump to page 0 and reload themes,
	 * and pages 2–3 jump to page 2 and reload widgets; any other page gets no reload. Always
	 * returns false.
	 */
	@Override
	public boolean onItemSelected(DialogView info, CharSequence name, int position) {
		FocusHost host = (FocusHost) this.target;
		if(host.sortInfos == null || host.binding == null) {
			return false;
		}

		ThemeSortInfo selected = host.sortInfos.get(position);
		if(selected.equals(FocusHost.currentSort)) {
			ThemeSortInfo current = FocusHost.currentSort;
			current.setReverse(!current.isReverse());
		}
		else {
			FocusHost.currentSort = selected;
		}

		int currentItem = host.binding.viewPager2.getCurrentItem();
		switch (currentItem) {
			case 0:
			case 1: {
				host.binding.viewPager2.setCurrentItem(0);
				FocusHost.reload(ReloadType.RELOAD_THEME);
				break;
			}
			case 2:
			case 3: {
				host.binding.viewPager2.setCurrentItem(2);
				FocusHost.reload(ReloadType.RELOAD_WIDGET);
				break;
			}
		}

		return false;
	}

	/**
	 * Mode 7 calls a no-argument Constructor; any other mode allocates the Class through Gson's
	 * UnsafeAllocator, which bypasses constructors. Failures are rethrown as RuntimeException
	 * naming the constructor or the type.
	 */
	public Object createInstance() {
		switch(this.mode) {
			case 7: {
				Constructor constructor = (Constructor) this.target;
				Object instance = null;
				try {
					instance = constructor.newInstance((Object[]) null);
				}
				catch(InstantiationException e) {
					throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
				}
				catch(InvocationTargetException e) {
					// Reports the constructor's own exception as the cause rather than the
					// reflective wrapper.
					throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
				}
				catch(IllegalAccessException e) {
					throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e);
				}
				return instance;
			}
			default: {
				Class type = (Class) this.target;
				try {
					return UnsafeAllocator.INSTANCE.newInstance(type);
				}
				catch(Exception e) {
					String message = "Unable to create instance of " + type + ". Registering an InstanceCreator" + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.";
					throw new RuntimeException(message, e);
				}
			}
		}
	}

	/**
	 * Always returns false. Mode 15 turns on widget edit mode, mode 21 saves margins, and modes
	 * not listed refresh an EmbedView.
	 */
	@Override
	public boolean onClick(BaseDialogBuilder aDialog) {
		switch(this.mode) {
			// Runs only when the main activity exists and the permission items (`secondary`) are non-null. The battery
			// optimization request goes out before the permission request.
			case 6: {
				TaggedHolder3 holder = (TaggedHolder3) this.target;
				MainActivity activity = MainActivity.getInstance();
				if(activity != null && (PermissionItem[]) holder.secondary != null) {
					TaggedHolder3.requestIgnoreBatteryOptimization();
					SubtitleCues requester = new SubtitleCues(activity, (byte) 12);
					// Each permission item goes to moveToEnd in array order before the single
					// requestPermissions call.
					ArrayList items = new ArrayList<>(Arrays.asList((PermissionItem[]) holder.secondary));
					if(!items.isEmpty()) {
						for(int i = 0; i < items.size(); ++i) {
							requester.moveToEnd((PermissionItem) items.get(i));
						}
					}

					requester.requestPermissions(holder);
				}

				break;
			}
			case 15: {
				WidgetContainer container = (WidgetContainer) this.target;
				container.setEditMode(true);
				break;
			}
			case 21: {
				MarginInputs inputs = (MarginInputs) this.target;
				AppCompatEditText topInput = inputs.topInput;
				int topMargin;
				// Empty, null or non-numeric text saves 0: "12" gives 12, while "abc" and "" throw
				// NumberFormatException and fall back to 0.
				try {
					Editable text = topInput.getText();
					if(text != null) {
						topMargin = Integer.parseInt(text.toString());
					}
					else {
						topMargin = 0;
					}
				}
				catch(Exception e) {
					topMargin = 0;
				}

				AppCompatEditText leftInput = inputs.leftInput;
				int leftMargin;
				try {
					Editable text = leftInput.getText();
					if(text != null) {
						leftMargin = Integer.parseInt(text.toString());
					}
					else {
						leftMargin = 0;
					}
				}
				catch(Exception e) {
					leftMargin = 0;
				}

				SettingStore.setIntItem(SettingStore.floatAppTopMargin, topMargin);
				SettingStore.setIntItem(SettingStore.floatAppLeftMargin, leftMargin);
				ToastUtils.show(inputs.context, R.string.dialog_margin_float_succeed, 3);
				break;
			}
			default: {
				EmbedView view = (EmbedView) this.target;
				PreferenceKey[] keys = EmbedView.PREF_KEYS;
				view.refresh();
				break;
			}
		}

		return false;
	}

	/**
	 * Converts microseconds to a sample index, multiplying before dividing to keep precision, then
	 * clamps the result to [0, totalSamples - 1]. At 44100 Hz, 500000 µs gives 500000 * 44100 /
	 * 1000000 = 22050.
	 */
	public long timeUsToTargetTime(long aTimeUs) {
		Object globalReceiver = this.target;
		return BitConstants.clamp(aTimeUs * ((FlacStreamMetadata) globalReceiver).sampleRate / 1000000L, 0L, ((FlacStreamMetadata) globalReceiver).totalSamples - 1L);
	}


	public void invoke(Object aContext) {
		switch(this.mode) {
			case 10: {
				break;
			}
			case 9: {
				break;
			}
			case 12: {
				((AnalyticsListener) aContext).getClass();
				break;
			}
			case 11: {
				AnalyticsListener listener = (AnalyticsListener) aContext;
				break;
			}
			case 25: {
				Player.Listener listener = (Player.Listener) aContext;
				break;
			}
			default: {
				Player.Listener listener = (Player.Listener) aContext;
				break;
			}
		}
	}

	@Override
	public void onItemsSelected(int[] values) {
	}


	/**
	 * Target is an array of tab titles indexed by tab position.
	 */
	@Override
	public void onTabSelected(TabLayout.Tab aTab, int aPosition) {
		aTab.setText(((String[]) this.target)[aPosition]);
	}

	@Override
	public void reload() {
		// The listed modes return early. Any other mode treats target as a CardListDialog.
		switch(this.mode) {
			case 22: {
				AutoTaskPage page = (AutoTaskPage) this.target;
				page.showEventPicker(new CallbackConsumer(page, (byte) 3), false);
				return;
			}
			case 20: {
				FileSelectDialog fileDialog = (FileSelectDialog) ((DialogViewBinder) this.target).data;
				ThreadPools.executeIo(new FileLoadTask(fileDialog, (byte) 1));
				return;
			}
			case 17: {
				ColorPickerDialog picker = (ColorPickerDialog) this.target;
				OnColorSelectedListener state = picker.pickerState;
				if(state != null) {
					int color = picker.pickedColor;
					// A color of 0 is taken to mean nothing was picked and is not reported; the
					// dialog is dismissed either way.
					if(color != 0) {
						state.onColorSelected(color);
					}
				}

				picker.dialog.dismiss();
				return;
			}
			case 16: {
				CustomDialog builder = (CustomDialog) this.target;
				builder.dismiss();
				return;
			}
			case 4: {
				// The picker's dialog may be null, so the dismiss call is guarded.
				CustomDialog builder = ((ListPickerDialog) this.target).dialog;
				if(builder != null) {
					builder.dismiss();
				}

				return;
			}
		}

		CardListDialog holder = (CardListDialog) this.target;
		// The refresh flag and notifyChanged apply even without a context; only the page-size
		// dialog needs one.
		holder.refreshNeeded = true;
		if(holder.context != null) {
			int pageSize = WidgetGroups.getPageSize(holder.widgetGroup);
			// Choices are page sizes 1 to 7, so size n sits at index n - 1: a stored size of 3
			// preselects "3" at index 2. EventHandler3 receives the current size.
			String[] choices = new String[]{"1", "2", "3", "4", "5", "6", "7"};
			Context context = holder.context;
			DialogView dialog = new DialogView(context);
			String title = holder.context.getString(R.string.widget_dialog_page_size);
			dialog.setTitle(title);
			dialog.setMessage(holder.context.getString(R.string.widget_dialog_page_size_tips));
			dialog.setItems(choices);
			dialog.setSelection(pageSize - 1);
			dialog.setItemClickListener(new EventHandler3(holder, pageSize, (byte) 4));
			dialog.show();
		}

		holder.notifyChanged();
	}



	/**
	 * Only requestContext is kept, as target, with mode 11; the event time, load info, error and
	 * flag are dropped.
	 */
	public MultiListener(AnalyticsListener.EventTime eventTime, LoadEventInfo request, MediaLoadData requestContext, IOException error, boolean flag) {
		this.mode = 11;
		this.target = requestContext;
	}

	public MultiListener(AnalyticsListener.EventTime eventTime, Object target, byte mode) {
		this.mode = mode;
		this.target = target;
	}

	/**
	 * Sets mode 12; the event time and value are not stored.
	 */
	public MultiListener(AnalyticsListener.EventTime eventTime, Object target, long value) {
		this.mode = 12;
		this.target = target;
	}

	public MultiListener(Object target, byte mode) {
		this.mode = mode;
		this.target = target;
	}

	/**
	 * Prints the target itself as "(this Collection)" so that a collection containing itself is
	 * not expanded recursively.
	 */
	public Object formatElement(Object element) {
		String text = element == this.target ? "(this Collection)" : String.valueOf(element);
		return text;
	}
}
