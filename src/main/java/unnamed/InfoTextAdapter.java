package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public final class InfoTextAdapter extends BaseListAdapter {
    public InfoTextAdapter(CodecCallback selectCallback) {
        super(selectCallback);
    }

    @Override
    public final void bindViewHolder(ViewHolderBase holder, int position, Object item) {
        InfoTextHolder thisHolder = (InfoTextHolder) holder;
        MeasureKey data = (MeasureKey) item;
        if (data == null) {
            return;
        }

        String text = data.third + data.fourth;
        thisHolder.primaryText.setText(text);
        String mini = data.first + " " + data.second + " " + data.width + "-" + data.height;
        thisHolder.secondaryText.setText(mini);
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new InfoTextHolder(parent);
    }

}
