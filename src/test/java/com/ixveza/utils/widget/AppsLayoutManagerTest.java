/*
 * Lays out a RecyclerView at exactly 600x400 with AppsLayoutManager(2, 3) and an adapter of eight
 * items. It checks that only one page of cells is placed, each cell the view's size divided by
 * rows and columns, filled row by row. The fifth child is then located by its tag and its bounds.
 */
package com.ixveza.utils.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsLayoutManagerTest {

    @Test
    public void onePageHoldsRowsTimesColumnsCellsInRowMajorOrder() {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView page = new RecyclerView(app);
        page.setLayoutManager(new AppsLayoutManager(2, 3));
        page.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Tagging each view with its adapter position lets the test tell which item ended
                // up in which child.
                holder.itemView.setTag(position);
            }

            @Override
            public int getItemCount() {
                return 8;
            }
        });
        // Exact specs make the cell size fixed: 600 / 3 columns = 200 wide and 400 / 2 rows = 200
        // high.
        page.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 600, 400);

        // Eight apps on a 2 x 3 page: only six cells are placed, 200 x 200 each.
        assertEquals(6, page.getChildCount());
        // Child 4 is item 4. In row-major order with 3 columns, that is row 1, column 1, so its
        // box runs from 200 to 400 on both axes.
        View fifth = page.getChildAt(4);
        assertEquals(4, fifth.getTag());
        assertEquals(200, fifth.getLeft());
        assertEquals(200, fifth.getTop());
        assertEquals(400, fifth.getRight());
        assertEquals(400, fifth.getBottom());
    }
}
