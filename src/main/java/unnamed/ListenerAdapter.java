package unnamed;

import android.content.ClipData;
import android.media.MediaMetadata;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.video.FixedFrameRateEstimator;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.internal.CheckableImageButton;
import com.ixveza.R;
import com.ixveza.activity.SetupActivity;
import com.ixveza.fragment.IndexHome;
import com.ixveza.widget.lview.LTextView;
import com.ixveza.widget3.base.SizeHandleView;
import com.ixveza.widget3.base.WidgetEditBar;
import com.ixveza.widget3.view.TrafficLightCard;

import java.util.ArrayList;
import androidx.media3.extractor.ts.SeiReader;

/**
 * Single adapter for many callback interfaces. Each callback casts target to the type its kind
 * expects, so a kind paired with the wrong target fails with ClassCastException when the callback
 * fires.
 */
public final class ListenerAdapter implements ClickListener3, ResultResolver, FixedFrameRateEstimator.Listener, ElementTransformer, OptionSelectListener, ProgressiveMediaExtractor.Factory, ReorderingBufferQueue.OutputConsumer, IconStateCallback, StreamLoader, QuerySelectListener, CancelListener, MetadataCallback, InsetsCallback, DialogButtonListener {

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
    public void onItemClick(RecyclerListAdapter recyclerListAdapter, View view, int i10) {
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
    public void updateDescription() {
        CompoundIconLayout iconLayout = (CompoundIconLayout) this.target;
        CheckableImageButton checkableImageButton = iconLayout.iconView;
        ReceiverCompatApi33.setIconDescription(checkableImageButton, iconLayout.textLayout, checkableImageButton.getContentDescription());
    }

    @Override
    public boolean onOptionSelected(DialogView dialogView, CharSequence charSequence, int i10) {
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
                int i13 = LTextView.DEFAULT_FLAG;
                lTextView.showMenuOption(dialogView, i10);
                return false;
        }
    }

    @Override
    public boolean onClick(BaseDialogBuilder baseDialogBuilder) {
        // Kind 19 stores a per-version flag, so version "2.1" sets key "ver_2.1" in
        // "ixveza_setting". Every other kind reloads the widget list. Both return false.
        switch (this.kind) {
            case 19: {
                String str = (String) this.target;
                MessageDialogBuilder dialogBuilder = (MessageDialogBuilder) baseDialogBuilder;
                SettingStore.writeBoolean("ixveza_setting", "ver_" + str, true);
                ToastUtils.show(DeviceUtils.getAppContext(), R.string.update_skip, 1);
                return false;
            }
            default: {
                WidgetEditBar widgetEditBar = (WidgetEditBar) this.target;
                MessageDialogBuilder dialogBuilder = (MessageDialogBuilder) baseDialogBuilder;
                int i10 = WidgetEditBar.DEFAULT_MODE;
                widgetEditBar.reloadWidgetList();
                return false;
            }
        }
    }

    @Override
    public boolean onQueryChanged(CharSequence charSequence, Object obj, int i10) {
        SizeHandleView sizeHandleView = (SizeHandleView) this.target;
        PopupMenuDialog popMenu = (PopupMenuDialog) obj;
        int i11 = SizeHandleView.DEFAULT_STATE;
        sizeHandleView.onSizeSelected(charSequence);
        return false;
    }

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
    public void resetValues(int[] iArr) {
        byte b = this.kind;
    }

    @Override
    public void T(float f10) {
        androidx.media3.exoplayer.video.Y y10 = (androidx.media3.exoplayer.video.Y) this.target;
        FrameRateController j10 = y10.X0.W;
        // The stored rate is written and applied only when it differs. The final call runs on
        // every notification.
        if (j10.requestedFrameRate != f10) {
            j10.requestedFrameRate = f10;
            j10.setFrameRate(false);
        }
        y10.L0(y10.v);
    }

    /**
     * Returns true only when receiveContent returns null. With flag bit 1 on API 25+, a failed
     * permission request aborts with false and nothing is delivered.
     */
    public boolean performCommit(ContentInfoHolder contentInfo, int i10, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.target;
        int i11 = Build.VERSION.SDK_INT;
        if (i11 >= 25 && (i10 & 1) != 0) {
            try {
                ((ContentInfoImpl) contentInfo.impl).requestPermission();
            } catch (Exception unused) {
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoImpl) contentInfo.impl).getInfo();
            // Copies the caller's bundle rather than adding the extra to it.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = bundle2;
        }
        ClipData clipData = new ClipData(((ContentInfoImpl) contentInfo.impl).getDescription(), new ClipData.Item(((ContentInfoImpl) contentInfo.impl).getContentUri()));
        MediaItemBuilder builder;
        // API 31+ uses the platform builder. Both paths set source 2 on the same clip.
        if (i11 >= 31) {
            builder = new PlatformContentBuilder(clipData, 2);
        } else {
            CompatContentBuilder compatBuilder = new CompatContentBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setUri(((ContentInfoImpl) contentInfo.impl).getLinkUri());
        builder.setExtras(bundle);
        return ViewCompatUtils.receiveContent(appCompatEditText, builder.build()) == null;
    }

    @Override
    public void onMetadataChanged(Object obj) {
        ((MediaControllerCallback) this.target).updateState((MediaMetadata) obj, null);
    }

    @Override
    public void Y(long j10, ParsableBytes data) {
        // Kind 9 uses consume and every other kind uses consumeCcData. Both write to the target's
        // outputs.
        switch (this.kind) {
            case 9:
                NativeBridge.consume(j10, data, ((SeiReader) this.target).outputs);
                return;
            default:
                NativeBridge.consumeCcData(j10, data, ((SeiReader) this.target).outputs);
                return;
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

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsets) {
        InsetsDispatcher dispatcher = (InsetsDispatcher) this.target;
        ArrayList arrayList = dispatcher.listeners;
        InsetsState insetsState = windowInsets.impl;
        // Each side takes the larger value of the 519 and 64 type masks.
        InsetValues insets = InsetValues.max(insetsState.getInsets(519), insetsState.getInsets(64));
        InsetValues ignoringInsets = InsetValues.max(insetsState.getInsetsIgnoringVisibility(519), insetsState.getInsetsIgnoringVisibility(64));
        // The cached insets are replaced, and listeners walked, only when either set actually
        // changed.
        if (!insets.equals(dispatcher.insets) || !ignoringInsets.equals(dispatcher.insetsIgnoringVisibility)) {
            dispatcher.insets = insets;
            dispatcher.insetsIgnoringVisibility = ignoringInsets;
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                InsetsListenerEntry entry = (InsetsListenerEntry) arrayList.get(size);
                ArrayList arrayList2 = entry.children;
                int last = arrayList2.size() - 1;
                if (last >= 0) {
                    throw Gravity2.outOfRange(last, arrayList2);
                }
            }
        }
        return windowInsets;
    }

    @Override
    public void onCancel() {
        ((DialogController) this.target).cancel();
    }
}
