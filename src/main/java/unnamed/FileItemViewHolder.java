/*
 * Looks up a file row's icon, name, date and child-indicator views once by id so the row can be
 * rebound without searching again; an id missing from the layout leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixveza.R;

public final class FileItemViewHolder {
    public final TextView dateView;
    public final TextView fileNameView;
    public final ImageView haveChildView;
    public final ImageView icon;

    public FileItemViewHolder(View view) {
        this.icon = (ImageView) view.findViewById(R.id.img_icon);
        this.fileNameView = (TextView) view.findViewById(R.id.txt_fileName);
        this.dateView = (TextView) view.findViewById(R.id.txt_date);
        this.haveChildView = (ImageView) view.findViewById(R.id.btn_have_child);
    }
}
