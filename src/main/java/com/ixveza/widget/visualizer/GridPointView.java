/*
 * Draws a grid of square outlines and, on each audio frame, fills a random set of cells whose
 * number grows with loudness. updateGradient derives the gradient, the outline color and the cell
 * rectangles from the view size and the current theme. onFftData sums sample magnitudes and hands
 * the total to setWaveData, which picks random cell indices and schedules a frame. onDraw paints
 * the outlines, then the picked cells. Cells, indices and count are shared between the audio path
 * and drawing under lock, and the grid is rebuilt whenever the stored theme flag no longer
 * matches.
 */
package com.ixveza.widget.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.ixveza.widget3.model.VisualizeInfo;

import java.util.Random;

public class GridPointView extends BaseVisualizer {
    /**
     * Guards activeIndices, activeCount, the cell array and the gradient while they are rebuilt or
     * drawn.
     */
    public final Object lock = new Object();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    public int baseColor;
    /**
     * Holds the picked cell indices. Only the first activeCount entries are meaningful, and an
     * index may appear more than once because each pick is independent.
     */
    public int[] activeIndices;
    public int activeCount = 0;
    public Rect[] cells;
    public LinearGradient gradient;
    public boolean darkMode ;

    @Override
    public final boolean isLineStyle() {
        return true;
    }

    public GridPointView(Context context) throws Exception {
        this(context, null);
    }

    public GridPointView(Context context, AttributeSet attrs) throws Exception {
        this(context, attrs, 0);
    }

    public GridPointView(Context context, AttributeSet attrs, int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public GridPointView(Context context, VisualizeInfo sharedPrefInfo, VisualizeInfo widgetModelInfo) {
        super(context, sharedPrefInfo, widgetModelInfo);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public int getDefaultCounts() {
        return 100;
    }

    @Override
    public String[] getDefaultDarkColors() {
        return new String[]{"#FF7EF2A9", "#FF93FFDE", "#FFB5B2FF"};

    }

    @Override
    public String[] getDefaultLightColors() {
        return new String[]{"#FFFF6DE7", "#FFFFB6BA", "#FFFFECC8"};
    }

    @Override
    public String getDefaultTag() {
        return "gridPoint_view";
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cells == null || cells.length == 0) {
            return;
        }
        boolean currentDarkMode = unnamed.ThemeUtils.isDarkMode();
        // A theme change rebuilds the gradient, base color and grid before drawing, so the colors
        // follow the new mode on this frame.
        if (darkMode != currentDarkMode) {
            updateGradient();
        }
        // 绘制背景网格
        paint.setShader(null);
        // Outlines use stroke style and no shader, so every cell border is drawn in the plain
        // first theme color.
        paint.setColor(baseColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        for (Rect cell : cells) {
            if (cell != null)
                canvas.drawRect(cell, paint);
        }
        // 绘制激活的高亮点
        synchronized (lock) {
            if (activeCount > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setShader(gradient);
                paint.setAlpha(255);
                for (int i = 0; i < activeCount; i++) {
                    int index = activeIndices[i];
                    // Skips any index that falls outside the current cell array.
                    if (index >= 0 && index < cells.length)
                        canvas.drawRect(cells[index], paint);
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
    }

    @Override
    public final void onFftData(byte[] waveform) {
        if (!isShown() || waveform.length == 0)
            return;
        // Only the first counts samples are summed. Math.abs promotes each byte to int, so a
        // sample of -128 adds 128, and with 100 samples the sum peaks at 12800.
        int length = Math.min(waveform.length, currentInfo.getCounts());
        float sum = 0;
        for (int i = 0; i < length; i++) {
            sum += Math.abs(waveform[i]);
        }
        setWaveData(sum);
    }

    @Override
    public final void updateGradient() {
        int width = getWidth();
        int heights = getHeight();
        if (width <= 0 || heights <= 0) return;
        synchronized (lock) {
            darkMode = unnamed.ThemeUtils.isDarkMode();
            int[] colors = parseColors(darkMode ? currentInfo.getDarkColors() : currentInfo.getLightColors());
            if (colors.length > 0) {
                boolean vertical = getGradientDirection() == VisualizeInfo.GradientDirection.VERTICAL;
                // In vertical mode the gradient runs from (0, h) up to (0, 0); otherwise it runs
                // from (0, 0) across to (w, 0), because the constructor receives endX first.
                int startX = vertical ? 0 : width;
                int startY = vertical ? heights : 0;
                int endX = 0;
                int endY = 0;
                gradient = new LinearGradient(endX, startY, startX, endY, colors, null, Shader.TileMode.CLAMP);
            }
            baseColor = darkMode ? currentInfo.getDarkColor(0) : currentInfo.getLightColor(0);
            // Cells are 5% of the width: 400x100 gives 20px cells, 20 columns by 5 rows, 100
            // cells. A width under 20 yields zero and falls back to 20, which leaves no full
            // column and an empty array, so onDraw returns early.
            int gridSize = (int) (width * 0.05f);
            if (gridSize <= 0) gridSize = 20;
            int cols = width / gridSize;
            int rows = heights / gridSize;
            int totalCells = cols * rows;
            cells = new Rect[totalCells];
            // Reallocating the indices and zeroing the count drops any picks made for the old
            // grid.
            activeIndices = new int[totalCells];
            activeCount = 0;
            int index = 0;
            // Cells are stored column by column, so index c * rows + r holds column c, row r.
            for (int c = 0; c < cols; c++) {
                int left = c * gridSize;
                for (int r = 0; r < rows; r++) {
                    Rect cell = new Rect();
                    cell.left = left;
                    cell.top = r * gridSize;
                    cell.right = cell.left + gridSize;
                    cell.bottom = cell.top + gridSize;
                    cells[index++] = cell;
                }
            }
        }
    }

    public void setWaveData(float waveform) {
        // Returns until updateGradient has built more than one cell.
        if (cells == null || cells.length <= 1)
            return;
        final int totalCells = cells.length;
        // One cell lights per 120 of summed magnitude, capped at the cell count. A sum of 6000
        // lights 50 cells, and anything under 120 lights none.
        int targetCount = Math.min((int) (waveform / 120f), totalCells);
        synchronized (lock) {
            activeCount = targetCount;
            // Regrows the index array if it is missing or shorter than the new count.
            if (activeIndices == null || activeIndices.length < activeCount) {
                activeIndices = new int[totalCells];
            }
            for (int i = 0; i < activeCount; i++) {
                activeIndices[i] = random.nextInt(totalCells);
            }
        }
        scheduleFrame();
    }
}
