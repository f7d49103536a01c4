/*
 * Holds the data of one parsed animation: bounds, layers, images, fonts, markers, frame rate and
 * the warnings gathered while loading. rescaleImages keeps the image sizes matched to the current
 * display scale, and it must run before the images are drawn at a new scale. getMarker looks
 * markers up by name, and toString prints each layer in turn.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import com.airbnb.lottie.model.Marker;
import com.airbnb.lottie.PerformanceTracker;

public final class LottieComposition2 {
    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    public final HashSet warnings = new HashSet();
    public Rect bounds;
    public LayerCollection layers;
    public HashMap images;

    public float scale;

    public int bitmapCount = 0;
    public HashMap fonts;
    public ArrayList markers;
    public FontMap fontMap;
    public HashMap assetMap;
    public ArrayList layerList;
    public float frameRate;
    public boolean hasFonts;

    /**
     * Rescales images only when Utils.getScale() differs from the stored scale. With a stored
     * scale of 2 and a new scale of 3, the factor is 2/3, so a 300×150 entry becomes 200×100.
     */
    public final Map rescaleImages() {
        float scale = Utils.getScale();
        if (scale != this.scale) {
            for (Map.Entry entry : (Set<Map.Entry>) this.images.entrySet()) {
                ImageEntry value = (ImageEntry) entry.getValue();
                // The factor uses the old scale, which is why this.scale is overwritten only after
                // the loop.
                float factor = this.scale / scale;
                int width = (int) (value.sortOrder * factor);
                int height = (int) (value.badgeCount * factor);
                ImageEntry scaled = new ImageEntry(width, value.label, height, value.caption, value.tooltip);
                Bitmap bitmap = value.bitmap;
                if (bitmap != null) {
                    scaled.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                // Replaces the value under each existing key with a scaled copy. A bitmap is
                // scaled only when the old entry has one.
                images.put((String) entry.getKey(), scaled);
            }
        }
        this.scale = scale;
        return this.images;
    }

    public final void addWarning(String warning) {
        // Warnings live in a HashSet, so a repeated warning is stored once.
        KeywordRegistry.registerKeyOnce(warning);
        this.warnings.add(warning);
    }

    public final Marker getMarker(String markerName) {
        int lengthMinus1 = this.markers.size();
        for (int i = 0; i < lengthMinus1; i++) {
            Marker marker = (Marker) this.markers.get(i);
            String name = marker.name;
            // Matching ignores case and also accepts a name that ends in a carriage return. The
            // first match in list order wins, and null is returned when no marker matches.
            if (name.equalsIgnoreCase(markerName) || (name.endsWith("\r") && name.substring(0, name.length() - 1).equalsIgnoreCase(markerName))) {
                return marker;
            }
        }
        return null;
    }

    public final float getFrameForProgress() {
        // Divides the frames past startFrame by frameRate and multiplies by 1000, then truncates
        // to a whole number. Progress 45, start 15 and rate 30 give 1000.0.
        return (float) ((long) ((((progress - startFrame) / frameRate) * 1000.0f)));
    }

    public String toString() {
        // Appends each layer's description with a tab prefix under one header line. layerList must
        // be set before this is called.
        StringBuilder sb = new StringBuilder();
        sb.append("LottieComposition:\n");
        ArrayList list = this.layerList;
        Iterator entry = list.iterator();
        while (entry.hasNext()) {
            sb.append(((Layer) entry.next()).describe("\t"));
        }
        return sb.toString();
    }

    public float progress;
    public float startFrame;
}
