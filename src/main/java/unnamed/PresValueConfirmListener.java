package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixveza.R;
import com.ixveza.utils.model.TirePresInfo;

/**
 * Confirm button of the warn/danger pressure dialog: the value typed in the saved unit is stored in
 * kPa (presWarn or presDanger), the settings row (if any) shows it, and the tyre views recolour.
 * An empty or non-numeric value keeps the dialog open.
 */
public final class PresValueConfirmListener implements InputButtonListener {
    public final int viewIndex;
    public final ItemList callback;
    public final Context context;
    public final boolean isDanger;

    public PresValueConfirmListener(int viewIndex, ItemList callback, Context context, boolean isDanger) {
        this.viewIndex = viewIndex;
        this.callback = callback;
        this.context = context;
        this.isDanger = isDanger;
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        return matches((RequestBuilderHelper) dialog, "");
    }

    @Override
    public boolean matches(RequestBuilderHelper helper, String text) {
        if (TextUtils.isEmpty(text)) {
            ToastHelper.show(context, R.string.input_empty, 1);
            return true;
        }
        double value;
        try {
            value = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            ToastHelper.show(context, R.string.input_only_number, 1);
            return true;
        }
        TirePresInfo.TirePresUnit unit = TirePresHelper.getPresUnit();
        double kpa = unit == TirePresInfo.TirePresUnit.Psi ? value / 0.145037738
                : unit == TirePresInfo.TirePresUnit.Bar ? value * 100.0 : value;
        SettingStore.setIntItem(isDanger ? SettingStore.dangerPres : SettingStore.warnPres, (int) Math.round(kpa));
        if (callback != null) {
            callback.updateByTitle(isDanger ? R.string.tire_pres_helper_danger_value_title
                    : R.string.tire_pres_helper_warn_value_title, TirePresHelper.formatPres(isDanger));
        }
        AppUtils.postEvent(TireCommand.REFRESH_INFO);
        ToastHelper.show(context, R.string.msg_save_success, 3);
        return false;
    }
}
