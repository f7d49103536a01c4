package com.ixveza.widget3.base;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The edit-mode grid: 128 columns by 72 rows over the container, nothing before its size is known. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridBackgroundViewTest {

    @Test
    public void gridLinesFallOnTheCellEdges() {
        GridBackgroundView grid = new GridBackgroundView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(bitmap));
        // No size set yet: nothing drawn.
        assertEquals(0, bitmap.getPixel(10, 5));

        grid.width = 1280;
        grid.height = 720;
        grid.draw(new Canvas(bitmap));
        // Cells are 10 px: lines at x = 10 and y = 10, none inside a cell.
        assertEquals(255, Color.red(bitmap.getPixel(10, 5)));
        assertEquals(255, Color.red(bitmap.getPixel(5, 10)));
        assertEquals(0, Color.alpha(bitmap.getPixel(15, 15)));
    }
}
