package unnamed;

import android.view.View;

import com.ixveza.utils.model.LrcRuleInfo;

/**
 * Kind 4: the user confirmed a lyric rule in the rule list. It becomes the saved rule (the default
 * rule saves none, so lyrics come from the lyrics server again) and its row takes the check mark.
 */
public final class ConfirmAction implements DialogButtonListener {
    public final Object target;
    public final Object value;
    public final View view;
    public final byte kind;

    public ConfirmAction(Object target, Object value, View view, byte kind) {
        this.target = target;
        this.value = value;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onClick(BaseDialogBuilder dialog) {
        LrcRuleDialog fragment = (LrcRuleDialog) target;
        LrcRuleInfo rule = (LrcRuleInfo) value;
        SettingStore.setStringItem(SettingStore.lrcRule,
                rule.equals(LrcRuleDialog.DEFAULT_RULE) ? "" : JsonUtils.toJson(rule));
        if (fragment.rootView != null) {
            fragment.rootView.setSelected(false);
        }
        view.setSelected(true);
        fragment.rootView = view;
        fragment.rule = rule;
        return false;
    }
}
