/*
 * Plain holder for a media item's duration, size and orientation; toString always prints
 * videoThumbnail as null because no such field exists.
 */
package unnamed;

public final class MediaExtraInfo {

    public long duration;
    public int width;
    public int height;
    public String orientation;

    @Override
    public String toString() {
        return "MediaExtraInfo{" +
                "videoThumbnail='null'" +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", orientation='" + orientation + '\'' +
                '}';
    }
}
