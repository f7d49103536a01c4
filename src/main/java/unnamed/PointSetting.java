/*
 * Holds a point and its anchor in final fields; the one-argument constructor falls back to
 * AnchorPosition.DEFAULT.
 */
package unnamed;

import android.graphics.PointF;

public final class PointSetting {
	public final PointF point;
	public final AnchorPosition anchor;
	
	public PointSetting(PointF paramPointF, AnchorPosition paramAnchorPosition) {
		this.point = paramPointF;
		this.anchor = paramAnchorPosition;
	}
	
	public PointSetting(PointF paramPointF) {
		this(paramPointF, AnchorPosition.DEFAULT);
	}
}
