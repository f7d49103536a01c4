package unnamed;

import com.kongzue.dialogx.dialogs.CustomDialog;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.video.FixedFrameRateEstimator;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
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
import com.google.android.material.tabs.TabLayout;

// Several small callbacks merged into one class; mode selects which behaviour runs.
public final class MultiListener implements
		ResultResolver,
		AudioCapabilitiesReceiver.Listener,
		EventCallback,
		Reloadable,
		ViewFilter,
		DialogButtonListener,
		InstanceSupplier,
		ListenerSet.Event,
		DefaultTrackSelector.TrackInfo.Factory,
		FixedFrameRateEstimator.Listener,
		ClickListener3,
		TabSelectionListener,
		BinarySearchSeeker.SeekTimestampConverter,
		ValueProvider2,
		AppInfoCallback {
	/**
	 * The type of target depends on mode, and each method casts it to the type that mode expects,
	 * so a mismatched pair throws ClassCastException.
	 */
	public final Object target; // unified receiver/source/owner reference
	public final byte mode;

	/**
	 * Builds one candidate per track in the group. formatSupports needs at least trackGroup.Q
	 * entries, one per track index.
	 */
	@Override
	public ObjectList create(int rendererIndex, my2 trackGroup, int[] formatSupports) {
		TrackSelectorParams params = (TrackSelectorParams) this.target;
		e11 builder = ListFactory.newBuilder();
		int trackIndex = 0;
		while(trackIndex < trackGroup.Q) {
			builder.W(new VideoFormatCandidate(rendererIndex, trackGroup, trackIndex, params, formatSupports[trackIndex]));
			trackIndex = trackIndex + 1;
		}

		return builder.Y();
	}

	@Override
	public void onAppInfo(AppInfo aInfo) {
		HomeWidget.runWithAppInfo((Runnable) this.target, aInfo);
	}

	/**
	 * position indexes sortInfos. Picking the sort that is already current flips its direction
	 * instead of replacing it.
	 */
	@Override
	public boolean onItemSelected(DialogView info, CharSequence name, int position) {
		FocusHost host = (FocusHost) this.target;
		if(host.sortInfos == null || host.binding == null) {
			return false;
		}

		ThemeSortInfo selected = (ThemeSortInfo) host.sortInfos.get(position);
		if(selected.equals(FocusHost.currentSort)) {
			ThemeSortInfo current = FocusHost.currentSort;
			current.setReverse(!current.isReverse());
		}
		else {
			FocusHost.currentSort = selected;
		}

		int currentItem = ((ViewPager2) host.binding.viewPager).getCurrentItem();
		// Pages 0 and 1 move to page 0 and reload themes. Pages 2 and 3 move to page 2 and reload
		// widgets. Any other page only keeps the new sort.
		switch (currentItem) {
			case 0:
			case 1: {
				((ViewPager2) host.binding.viewPager).setCurrentItem(0);
				FocusHost.reload(ReloadType.RELOAD_THEME);
				break;
			}
			case 2:
			case 3: {
				((ViewPager2) host.binding.viewPager).setCurrentItem(2);
				FocusHost.reload(ReloadType.RELOAD_WIDGET);
				break;
			}
		}

		// Always returns false, whatever was selected.
		return false;
	}

	@Override
	public Object createInstance() {
		// Mode 7 calls a no-argument constructor. Every other mode allocates the Class held in
		// target.
		switch(this.mode) {
			case 7: {
				Constructor constructor = (Constructor) this.target;
				Object instance = null;
				try {
					instance = constructor.newInstance((Object[]) null);
				}
				catch(InstantiationException e) {
					throw new RuntimeException("Failed to invoke constructor '" + ConstructorReflection.describe(constructor) + "' with no args", e);
				}
				catch(InvocationTargetException e) {
					Failures.raise("Failed to invoke constructor '" + ConstructorReflection.describe(constructor) + "' with no args", e.getCause());
				}
				catch(IllegalAccessException e) {
					AccessFilterConfig filter = ConstructorReflection.FILTER;
					Failures.raise("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
				}
				return instance;
			}
			default: {
				Class type = (Class) this.target;
				try {
					return Allocator2.INSTANCE.newInstance(type);
				}
				catch(Exception e) {
					// Every allocation failure is rethrown unchecked, with the type named in the
					// message.
					String message = "Unable to create instance of " + type + ". Registering an InstanceCreator" + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.";
					throw new RuntimeException(message, e);
				}
			}
		}
	}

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
					ArrayList items = ArrayUtils.toList((PermissionItem[]) holder.secondary);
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
				AppCompatEditText topInput = (REditText) inputs.topInput;
				int topMargin;
				// Null text, empty text or non-numeric text all save a margin of 0 instead of
				// failing the confirm.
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

				AppCompatEditText leftInput = (REditText) inputs.leftInput;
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
				ToastUtils.show((Context) inputs.context, R.string.dialog_margin_float_succeed, 3);
				break;
			}
			default: {
				EmbedView view = (EmbedView) this.target;
				PreferenceKey[] keys = EmbedView.preferenceKeys;
				view.refresh();
				break;
			}
		}

		// Always returns false, in every mode.
		return false;
	}

	/**
	 * Converts microseconds to a sample index, clamped to [0, totalSamples - 1]. For example,
	 * 500000 µs at 44100 Hz gives 22050.
	 */
	@Override
	public long timeUsToTargetTime(long aTimeUs) {
		Object globalReceiver = this.target;
		return BitConstants.clamp(aTimeUs * ((FlacStreamInfo) globalReceiver).sampleRate / 1000000L, 0L, ((FlacStreamInfo) globalReceiver).totalSamples - 1L);
	}

	@Override
	public void invoke(Object aContext) {
		// aContext is the listener, and mode picks which callback receives target.
		switch(this.mode) {
			case 10: {
				((AnalyticsListener) aContext).W(
						(AnalyticsEventState) this.target);
				break;
			}
			case 9: {
				((AnalyticsListener) aContext).P(
						(AnalyticsEventData) this.target);
				break;
			}
			// Mode 12 calls no callback. It only dereferences the listener.
			case 12: {
				((AnalyticsListener) aContext).getClass();
				break;
			}
			case 11: {
				RequestContext requestContext = (RequestContext) this.target;
				AnalyticsListener listener = (AnalyticsListener) aContext;
				listener.E(
						requestContext);
				break;
			}
			case 25: {
				PlayerEventData data = (PlayerEventData) this.target;
				Player.Listener listener = (Player.Listener) aContext;
				listener.z(
						data);
				break;
			}
			default: {
				PlayerEventState state = (PlayerEventState) this.target;
				Player.Listener listener = (Player.Listener) aContext;
				listener.a(
						state);
				break;
			}
		}
	}

	@Override
	public void onItemsSelected(int[] values) {
	}

	@Override
	public void setSpeed(float aSpeed) {
		FrameRateController controller = ((FrameRateHolder) this.target).controller;
		// Updates the controller only when the rate actually changes.
		if(controller.frameRate != aSpeed) {
			controller.frameRate = aSpeed;
			controller.setFrameRate(false);
		}
	}

	@Override
	public void onTabSelected(TabLayout.Tab aTab, int aPosition) {
		// aPosition must be a valid index into the String[] held in target.
		aTab.setText(((String[]) this.target)[aPosition]);
	}

	@Override
	public void runAction() {
		// The listed modes return early. Any other mode treats target as a WidgetGroupHolder.
		switch(this.mode) {
			case 22: {
				AutoTaskPage page = (AutoTaskPage) this.target;
				page.showEventPicker(new CallbackConsumer(page, (byte) 3), false);
				return;
			}
			case 20: {
				FileSelectDialog fileDialog = (FileSelectDialog) ((DialogViewBinder) this.target).data;
				ThreadPools.executeIo(new FileDialogTask(fileDialog, (byte) 1));
				return;
			}
			case 17: {
				ColorPickerDialog picker = (ColorPickerDialog) this.target;
				PickerState state = picker.pickerState;
				if(state != null) {
					int color = picker.pickedColor;
					// A color of 0 counts as nothing picked. The dialog is dismissed either way.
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
				CustomDialog builder = ((mi) this.target).K;
				if(builder != null) {
					builder.dismiss();
				}

				return;
			}
		}

		WidgetGroupHolder holder = (WidgetGroupHolder) this.target;
		holder.refreshNeeded = true;
		if(holder.context != null) {
			int pageSize = WidgetGroups.getPageSize(holder.widgetGroup);
			// Offers page sizes 1 to 7. The checked item is pageSize - 1, so a page size of 3
			// checks "3".
			String[] choices = new String[]{"1", "2", "3", "4", "5", "6", "7"};
			Context context = holder.context;
			DialogView dialog = new DialogView(context);
			String title = holder.context.getString(R.string.widget_dialog_page_size);
			DialogParams params = dialog.params;
			params.setTitle(title);
			params.setMessage(holder.context.getString(R.string.widget_dialog_page_size_tips));
			dialog.setItems(choices);
			dialog.setSelection(pageSize - 1);
			dialog.setItemClickListener(new EventHandler3(holder, pageSize, (byte) 4));
			dialog.show();
		}

		// Runs even without a context, so the refresh flag set above is still announced.
		holder.notifyChanged();
	}

	@Override
	public boolean matchesView(View aView) {
		BottomSheetDragHandleView handleView = (BottomSheetDragHandleView) this.target;
		int unused = BottomSheetDragHandleView.B;
		return handleView.T();
	}

	@Override
	public Object get() {
		return new DefaultInstance();
	}

	/**
	 * The mode is fixed at 11. Only requestContext is kept; the other arguments are ignored.
	 */
	public MultiListener(PlaybackEventTime eventTime, Request request, RequestContext requestContext, IOException error, boolean flag) {
		this.mode = 11;
		this.target = requestContext;
	}

	public MultiListener(PlaybackEventTime eventTime, Object target, byte mode) {
		this.mode = mode;
		this.target = target;
	}

	/**
	 * The mode is fixed at 12, and value is ignored.
	 */
	public MultiListener(PlaybackEventTime eventTime, Object target, long value) {
		this.mode = 12;
		this.target = target;
	}

	public MultiListener(Object target, byte mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public Object formatElement(Object element) {
		// A collection that contains itself prints a placeholder instead of recursing into its own
		// toString.
		String text = element == ((BaseCollection) this.target) ? "(this Collection)" : String.valueOf(element);
		return text;
	}
}
