package unnamed;

import android.media.MediaMetadata;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.ixveza.fragment.IndexHome;
import com.ixveza.widget.lview.LTextView;
import com.ixveza.widget3.base.SizeHandleView;
import com.ixveza.widget3.base.WidgetEditBar;
import com.ixveza.widget3.view.TrafficLightCard;

/**
 * Single adapter for many callback interfaces. Each callback casts target to the type its kind
 * expects, so a kind paired with the wrong target fails with ClassCastException when the callback
 * fires.
 */
public final class ListenerAdapter implements ClickListener3, ItemClickListener, DialogButtonListener {

    // Selects which of the callback behaviours this instance provides.
    public final byte kind;
    public final Object target;

    /**
     * Kind 19 selects the skip-this-update action in onActionClicked. The DeviceUtils argument is
     * not stored.
     */
    public ListenerAdapter(DeviceUtils deviceUtils, String version) {
        this.kind = 19;
        this.target = version;
    }

    public ListenerAdapter(Object obj, byte b10) {
        this.kind = b10;
        this.target = obj;
    }

    private final void skipValues(int[] iArr) {
    }

    private final void skipIndices(int[] iArr) {
    }

    private final void skipOffsets(int[] iArr) {
    }

    @Override
    public void onItemClick(BaseListAdapter recyclerListAdapter, View view, int i10) {
        SetupActivity setupActivity = (SetupActivity) this.target;
        SetupActivity setupActivity2 = SetupActivity.instance;
        // Clicks that arrive before the setup adapter exists are ignored. The pager is optional,
        // but the adapter selection always follows.
        if (setupActivity.adapter == null) {
            return;
        }
        ViewPager2 viewPager2 = setupActivity.viewPager;
        if (viewPager2 != null) {
            viewPager2.setCurrentItem(i10, false);
        }
        setupActivity.adapter.select(i10);
    }

    @Override
    public boolean onItemSelected(DialogView dialogView, CharSequence charSequence, int i10) {
        // Kind 0 drives IndexHome and kind 2 drives LTextView. Every other kind drives
        // TrafficLightCard. Each branch returns false.
        switch (this.kind) {
            case 0:
                IndexHome indexHome = (IndexHome) this.target;
                int i11 = IndexHome.DEFAULT_INDEX;
                indexHome.selectOption(i10);
                return false;
            default:
                TrafficLightCard trafficLightCard = (TrafficLightCard) this.target;
                int i12 = TrafficLightCard.DEFAULT_STYLE;
                trafficLightCard.setAudioMode(i10);
                return false;
            case 2:
                LTextView lTextView = (LTextView) this.target;
                lTextView.showMenuOption(dialogView, i10);
                return false;
        }
    }

    @Override
    public void onItemsSelected(int[] iArr) {
        byte b = this.kind;
    }

    @Override
    public boolean onClick(BaseDialogBuilder baseDialogBuilder) {
        // Kind 19 stores a per-version flag, so version "2.1" sets key "ver_2.1" in
        // "ixveza_setting". Every other kind reloads the widget list. Both return false.
        switch (this.kind) {
            case 19: {
                String str = (String) this.target;
                SettingStore.writeBoolean("ixveza_setting", "ver_" + str, true);
                ToastUtils.show(DeviceUtils.getAppContext(), R.string.update_skip, 1);
                return false;
            }
            default: {
                WidgetEditBar widgetEditBar = (WidgetEditBar) this.target;
                int i10 = WidgetEditBar.DEFAULT_MODE;
                widgetEditBar.reloadWidgetList();
                return false;
            }
        }
    }

    public boolean onQueryChanged(CharSequence charSequence, Object obj, int i10) {
        SizeHandleView sizeHandleView = (SizeHandleView) this.target;
        int i11 = SizeHandleView.DEFAULT_STATE;
        sizeHandleView.onMenuAction(charSequence);
        return false;
    }

    public void onMetadataChanged(Object obj) {
        ((MediaControllerCallback) this.target).updateState((MediaMetadata) obj, null);
    }

    /*
     * Waiting for their classes (ExtractorOutput2, ValueDispatchTask, FilterOptions, FilterEntry,
     * EntryChecks and the interfaces ElementTransformer and Filter2); each joins as written here.
     * Left out for good (bodies of library copies): media3 FixedFrameRateEstimator.Listener (T),
     * ReorderingBufferQueue.OutputConsumer (Y), ProgressiveMediaExtractor.Factory, material's end
     * icon delegate (updateDescription), androidx.core commit-content and insets dispatch
     * (performCommit, onApplyWindowInsets), DialogX DialogController (onCancel) and kotlin's
     * MatchGroupList (transform kind 3).

         @Override
         public Object transform(Object obj) {
             // Kind 3 looks up a group by Integer index. Other kinds post the Double to the target's
             // handler and return ConfigFlag.INSTANCE at once, so the value is delivered later on that
             // handler's thread.
             switch (this.kind) {
                 case 3:
                     return ((MatchGroupList) this.target).getGroup((Integer) obj);
                 default:
                     ExtractorOutput2 extractorOutput2 = (ExtractorOutput2) this.target;
                     double doubleValue = ((Double) obj).doubleValue();
                     ((Handler) extractorOutput2.handler).post(new ValueDispatchTask(extractorOutput2, doubleValue));
                     return ConfigFlag.INSTANCE;
             }
         }

         @Override
         public Object apply(Object obj) {
             FilterOptions filterOptions = (FilterOptions) this.target;
             FilterEntry filterEntry = (FilterEntry) obj;
             // Null entries are dropped. When flag bit 1024 is set, restricted entries are dropped too.
             // Everything else passes through unchanged.
             if (filterEntry == null) {
                 return null;
             }
             if ((filterOptions.flags & 1024) != 0 && EntryChecks.isRestricted(filterEntry.value)) {
                 return null;
             }
             return filterEntry;
         }
     */
}
