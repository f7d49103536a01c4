/*
 * Validates one line of numeric text typed into a setup dialog and applies it according to kind:
 * kind 0 sets a DPI on a DpiAware, kind 1 stores a minimum width and refreshes the SetupActivity
 * design width, and every other kind stores a speed compensation. Both constructors fill target
 * and owner so that matches can cast them back per kind. currentValue is the current DPI for kind
 * 0 but an item position in the ItemList for the other kinds. Invalid input is reported with a
 * toast from the Context held in target, or from the ViewContext's context for kind 1.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixveza.R;
import com.ixveza.activity.SetupActivity;

public final class DpiInputValidator implements InputButtonListener {
    public final byte kind;
    public final Object target;
    public final int currentValue;
    public final Object owner;

    public DpiInputValidator(Context context, int currentValue, DpiAware dpiAware) {
        // Fixed to 0, so matches treats target as a Context and owner as the DpiAware.
        this.kind = 0;

        this.target = context;
        this.currentValue = currentValue;
        this.owner = dpiAware;
    }

    /**
     * Kind 1 expects owner to be a ViewContext page, and other kinds expect a Context. The ItemList
     * is stored in the owner field.
     */
    public DpiInputValidator(Object owner, ItemList target, int currentValue, byte kind) {
        this.kind = kind;
        this.target = owner;
        this.owner = target;
        this.currentValue = currentValue;
    }

    @Override
    public final boolean onClick(BaseDialogBuilder dialog) {
        // Every kind runs matches with an empty string, so each branch takes its empty-input path:
        // an input_empty toast and a result of true.
        switch (this.kind) {
            default -> {
                return matches((RequestBuilderHelper) dialog, "");
            }
        }
    }

    @Override
    public final boolean matches(RequestBuilderHelper helper, String text) {
        switch (this.kind) {
            case 0 -> {

                Context context = (Context) this.target;
                DpiAware dpiAware = (DpiAware) this.owner;

                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToastRes(context, R.string.input_empty, 1);
                } else {
                    try {

                        // Non-numeric text such as "12a" is caught below and returns false after
                        // an input_number_error toast, while out-of-range numbers return true
                        // instead.
                        int i = Integer.parseInt(text);

                        // Bounds are inclusive: 100 and 1000 pass, while 99 or 1001 fall to the
                        // else branch, which shows setup_widgets_embed_dpi_small and returns true.
                        if (i >= 100 && i <= 1000) {

                            // Entering the DPI already in use returns false with no toast and no
                            // setDpi call.
                            if (i == this.currentValue) {
                                return false;
                            }

                            dpiAware.setDpi(i);

                            ToastUtils.showToastRes(context, R.string.setup_widgets_embed_dpi_succeed, 3);
                            return false;

                        } else {

                            ToastUtils.showToastRes(context, R.string.setup_widgets_embed_dpi_small, 1);
                        }
                    } catch (Exception e) {
                        ToastUtils.showToastRes(context, R.string.input_number_error, 1);
                        return false;
                    }
                }
                return true;

            }
            case 1 -> {

                ViewContext holder1 = (ViewContext) this.target;
                ItemList itemList1 = (ItemList) this.owner;

                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showToastRes(holder1.context, R.string.input_empty, 1);
                } else {
                    try {
                        int i = Integer.parseInt(text);
                        // There is no range check here. A parsed 0 clears the item text, and other
                        // values are shown as parsed, so "007" displays as 7 and 7 is stored.
                        itemList1.setItemText(this.currentValue, (i == 0) ? "" : String.valueOf(i));

                        SettingStore.setIntItem(SettingStore.minimumWidth, i);


                        // The activity is refreshed only when the ViewContext has a context, and
                        // that context is cast to SetupActivity.
                        if (holder1.context != null) {
                            ((SetupActivity) holder1.context).updateDesignWidth();
                        }
                        return false;


                    } catch (Exception e) {
                        // A failed parse shows input_number_error and then falls through to return
                        // true, whereas kind 0 returns false on the same failure.
                        ToastUtils.showToastRes(holder1.context, R.string.input_number_error, 1);
                    }
                }
                return true;

            }
            default -> {

                ItemList itemList = (ItemList) this.owner;
                Context context1 = (Context) this.target;

                try {
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showToastRes(context1, R.string.input_empty, 2);
                    } else {
                        int i = Integer.parseInt(text);
                        // Accepts -30 through 30 inclusive. For example, 31 shows
                        // setup_widgets_speed_comp_30 and returns true.
                        if (i < -30 || i > 30) {
                            ToastUtils.showToastRes(context1, R.string.setup_widgets_speed_comp_30, 1);
                        } else {
                            SettingStore.setIntItem(SettingStore.speedCompensation, i);

                            if (itemList != null) {
                                // The raw text is shown rather than the parsed number, so "+5"
                                // stays "+5", while any text parsing to 0, such as "-0", clears
                                // the item.
                                itemList.setItemText(this.currentValue, (i == 0) ? "" : text);
                            } else {
                                // Without an ItemList there is no item to update, so success is
                                // confirmed with a toast instead.
                                ToastUtils.showToastRes(context1, R.string.setup_widgets_speed_comp_succeed, 1);
                            }

                            return false;
                        }
                    }
                    return true;
                } catch (Exception e) {
                    // A parse failure lands here and then reaches the final return false.
                    ToastUtils.showToastRes(context1, R.string.input_only_number, 1);
                }

            }
        }
        return false;

    }
}
