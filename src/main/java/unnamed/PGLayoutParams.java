/*
 * Layout params for PGLayoutManager's cells. Each constructor only forwards to the matching
 * RecyclerView.LayoutParams constructor and adds no fields.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout params of PGLayoutManager's cells; every cell must fill its slot (match_parent).
 */
public class PGLayoutParams extends RecyclerView.LayoutParams {

    /**
     * Used when cells are inflated from XML, reading the layout size and margin attributes.
     */
    public PGLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PGLayoutParams(int width, int height) {
        super(width, height);
    }

    public PGLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public PGLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public PGLayoutParams(RecyclerView.LayoutParams source) {
        super(source);
    }
}
