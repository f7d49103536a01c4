/*
 * Value-type metadata entry holding the start positions and sizes of a motion photo's still image
 * and its video, plus the photo presentation timestamp in microseconds. equals, hashCode and
 * toString all cover all five fields.
 */
package unnamed;

import androidx.media3.common.Metadata;

public final class MotionPhotoMetadata implements Metadata.Entry {
    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    @Override // androidx.media3.common.Metadata.Entry
    public final void Q(MetadataSink sink) {
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares getClass rather than using instanceof, so only exact MotionPhotoMetadata
        // instances can be equal.
        if (obj == null || MotionPhotoMetadata.class != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
        return this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fields are folded in equals order. The total starts as 527 plus the first hash; for each
        // later field, the total is multiplied by 31 and that field's hash is added. With hashes
        // 1, 2, 3, 4, 5 the steps give 16368, 16370, 507470, 507473, 15731663, 15731667, 487681677
        // and finally 487681682.
        int y = CompatHelpers.hashLong(this.photoStartPosition);
        int y2 = CompatHelpers.hashLong(this.photoSize);
        int y3 = CompatHelpers.hashLong(this.photoPresentationTimestampUs);
        return CompatHelpers.hashLong(this.videoSize) + ((CompatHelpers.hashLong(this.videoStartPosition) + ((y3 + ((y2 + ((y + 527) * 31)) * 31)) * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        long j = this.photoStartPosition;
        long j2 = this.photoSize;
        long j3 = this.photoPresentationTimestampUs;
        long j4 = this.videoStartPosition;
        long j5 = this.videoSize;
        // Lists all five fields in declaration order after a fixed prefix.
        return "Motion photo metadata: photoStartPosition=" + j + ", photoSize=" + j2
                + ", photoPresentationTimestampUs=" + j3 + ", videoStartPosition=" + j4 + ", videoSize=" + j5;
    }
}
