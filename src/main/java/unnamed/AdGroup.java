/*
 * Holds one ad group's data in parallel arrays indexed by ad: states, media items, durations,
 * languages and formats, plus uris taken from each media item's source. The constructor derives
 * uris once, so uris always has the same length as mediaItems. findNextAdIndex walks states to
 * find the next ad whose state is 0 or 1. equals and hashCode cover count and every array except
 * the derived uris.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;

public final class AdGroup {
  static {
    Gravity2.verifyIndices(0, 1, 2, 3, 4);
    Gravity2.verifyIndices(5, 6, 7, 8, 9);
    BitConstants.verifyBit(10);
    BitConstants.verifyBit(11);
  }

  public final int count;
  public final long[] durationsUs;
  public final int[] states;
  public final Uri[] uris;
  public final AdFormat[] formats;
  public final MediaConfig[] mediaItems;
  public final String[] languages;

  public AdGroup(
      int count, int[] states, MediaConfig[] mediaItems, long[] durationsUs, String[] languages, AdFormat[] formats) {
    int length = states.length;
    int mediaLength = mediaItems.length;
    int index = 0;
    // states, mediaItems and formats must all have the same length; all arrays are kept by
    // reference, not copied.
    Checks.checkArgument(length == mediaLength);
    Checks.checkArgument(states.length == formats.length);
    this.count = count;
    this.states = states;
    this.mediaItems = mediaItems;
    this.durationsUs = durationsUs;
    this.uris = new Uri[mediaItems.length];
    while (true) {
      Uri[] uriArray = this.uris;
      if (index < uriArray.length) {
        MediaConfig mediaItem = mediaItems[index];
        // A null media item gives a null uri at the same index.
        uriArray[index] = mediaItem == null ? null : mediaItem.source.uri;
        index++;
      } else {
        this.languages = languages;
        this.formats = formats;
        return;
      }
    }
  }

  /**
   * Starts after fromIndex and returns the first index whose state is 0 or 1, or states.length
   * when none is left. Example: states {2, 3, 0} with fromIndex -1 checks index 0 and 1, skips
   * both, and returns 2.
   */
  public final int findNextAdIndex(int fromIndex) {
    int nextIndex = fromIndex + 1;
    while (true) {
      int[] stateArray = this.states;
      if (nextIndex >= stateArray.length) {
        return nextIndex;
      }
      int state = stateArray[nextIndex];
      if (state == 0 || state == 1) {
        return nextIndex;
      }
      nextIndex++;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj != null && AdGroup.class == obj.getClass()) {
      AdGroup adGroup = (AdGroup) obj;
      return this.count == adGroup.count
          && Arrays.equals(this.mediaItems, adGroup.mediaItems)
          && Arrays.equals(this.states, adGroup.states)
          && Arrays.equals(this.durationsUs, adGroup.durationsUs)
          && Arrays.equals(this.languages, adGroup.languages)
          && Arrays.equals(this.formats, adGroup.formats);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // 29791 is 31 cubed, so one multiply stands for three 31-steps of the chain; the -1 is a fixed
    // term added right after count.
    return ((((((((((((((this.count * 31) - 1) * 31) * 31) + Arrays.hashCode(this.mediaItems)) * 31)
                + Arrays.hashCode(this.states))
            * 31)
        + Arrays.hashCode(this.durationsUs))
        * 29791)
        + Arrays.hashCode(this.languages))
        * 31)
        + Arrays.hashCode(this.formats))
        * 31);
  }
}
