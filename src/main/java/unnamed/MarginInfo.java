/*
 * Holds six int values, filled either from a view's margin layout params or by parseFormat.
 * parseFormat reads the column names of a "Format:" line and stores where each known column sits:
 * left holds the layer column, top the start column, right the end column, bottom the style
 * column, marginStart the text column, and marginEnd the total column count.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.media3.common.util.Assertions;

import com.google.common.base.Ascii;

public final class MarginInfo {

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public final int marginStart;

    public final int marginEnd;

    public MarginInfo(int left, int top, int right, int bottom, int marginStart, int marginEnd) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    public MarginInfo(ViewGroup.MarginLayoutParams params) {
        this.left = params.leftMargin;
        this.top = params.topMargin;
        this.right = params.rightMargin;
        this.bottom = params.bottomMargin;
        this.marginStart = params.getMarginStart();
        this.marginEnd = params.getMarginEnd();
    }

    public static MarginInfo parseFormat(String line) {

        // Precondition: the line must begin with "Format:", otherwise checkArgument throws
        // IllegalArgumentException.
        Assertions.checkArgument(line.startsWith("Format:"));


        // 7 is the length of "Format:", so content starts right after the colon.
        int startColumn = 7;
        String content = line.substring(startColumn);
        String[] parts = TextUtils.split(content, ",");


        int layerIndex = -1;
        int startIndex = -1;
        int endIndex = -1;
        int styleIndex = -1;
        int textIndex = -1;


        for (int i = 0; i < parts.length; i++) {
            // Names match case-insensitively after trimming; unknown names are skipped, and a
            // repeated name keeps its last position.
            String normalized = Ascii.toLowerCase(parts[i].trim());
            switch (normalized) {
                case "layer":
                    layerIndex = i;
                    break;
                case "start":
                    startIndex = i;
                    break;
                case "end":
                    endIndex = i;
                    break;
                case "style":
                    styleIndex = i;
                    break;
                case "text":
                    textIndex = i;
                    break;
            }
        }


        // Start, end and text are required, while layer and style may stay -1. For example,
        // "Format: Layer, Start, End, Style, Name, Text" gives 0, 1, 2, 3, 5 and a count of 6.
        if (startIndex == -1 || endIndex == -1 || textIndex == -1) {
            return null;
        }

        return new MarginInfo(layerIndex, startIndex, endIndex, styleIndex, textIndex, parts.length);
    }
}
