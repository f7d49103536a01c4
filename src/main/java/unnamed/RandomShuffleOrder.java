package unnamed;

import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.Arrays;
import java.util.Random;

/**
 * A {@link ShuffleOrder} implementation that creates a fixed random shuffle order when creating
 * instances.
 */
public final class RandomShuffleOrder implements ShuffleOrder {

  public final int[] shuffledIndices;
  /**
   * indexInShuffled[v] holds the position of v in shuffledIndices.
   */
  public final int[] indexInShuffled;
  public final Random random;

  /**
   * Creates a {@link RandomShuffleOrder} with the specified {@code shuffledIndices} and {@code
   * random} source.
   *
   * @param shuffledIndices The shuffled indices to use.
   * @param random The random source to use for generating insertion indices.
   */
  public RandomShuffleOrder(int[] shuffledIndices, Random random) {
    this.shuffledIndices = shuffledIndices;
    this.random = random;
    indexInShuffled = new int[shuffledIndices.length];
    // shuffledIndices must be a permutation of 0..length-1, or this loop indexes out of bounds.
    // For example, [2,0,1] gives the inverse [1,2,0].
    for (int i = 0; i < shuffledIndices.length; i++) {
      indexInShuffled[shuffledIndices[i]] = i;
    }
  }

  public RandomShuffleOrder() {
    this(new Random());
  }

  public RandomShuffleOrder(Random random) {
    this(new int[0], random);
  }

  @Override
  public int getLength() {
    return shuffledIndices.length;
  }

  @Override
  public int getNextIndex(int index) {
    int shuffledIndex = indexInShuffled[index];
    // With [2,0,1], next(2) finds position 0, steps to 1 and returns 0. next(1) finds position 2,
    // steps to 3, which is past the end, and returns -1.
    return ++shuffledIndex < shuffledIndices.length ? shuffledIndices[shuffledIndex] : -1;
  }

  @Override
  public int getPreviousIndex(int index) {
    int shuffledIndex = indexInShuffled[index];
    // With [2,0,1], previous(2) finds position 0, steps to -1 and returns -1.
    return --shuffledIndex >= 0 ? shuffledIndices[shuffledIndex] : -1;
  }

  @Override
  public int getLastIndex() {
    return shuffledIndices.length > 0
        ? shuffledIndices[shuffledIndices.length - 1]
        : -1;
  }

  @Override
  public int getFirstIndex() {
    return shuffledIndices.length > 0 ? shuffledIndices[0] : -1;
  }

  @Override
  public ShuffleOrder I(int insertionCount) {
    return cloneAndClear().cloneAndInsertRandomly(insertionCount);
  }

  @Override
  public RandomShuffleOrder W(int numberOfElementsToRemove) {
    int newRemoveIndex = 0;
    int[] newShuffledIndices = new int[shuffledIndices.length - numberOfElementsToRemove];
    for (int i = 0; i < shuffledIndices.length; i++) {
      int shuffledIndex = shuffledIndices[i];
      if (shuffledIndex >= 0 && shuffledIndex < numberOfElementsToRemove) {
        // Skip this index if we remove it.
        newRemoveIndex++;
      } else {
        int newIndex = i - newRemoveIndex;
        newShuffledIndices[newIndex] =
            shuffledIndex >= 0 ? shuffledIndex - numberOfElementsToRemove : shuffledIndex;
      }
    }
    return new RandomShuffleOrder(newShuffledIndices, new Random(random.nextLong()));
  }

  @Override
  public RandomShuffleOrder cloneAndClear() {
    return new RandomShuffleOrder(new Random(random.nextLong()));
  }

  /**
   * Inserts the new indices {@code 0..insertionCount-1} in random order at random positions and
   * shifts the existing indices up by {@code insertionCount}.
   */
  public RandomShuffleOrder cloneAndInsertRandomly(int insertionCount) {
    int[] insertionPoints = new int[insertionCount];
    int[] insertionValues = new int[insertionCount];
    // insertionValues is built inside-out, so it ends as a random permutation of 0..count-1. Gap
    // positions in 0..length are drawn independently and may repeat, so several new entries can
    // land in the same gap.
    for (int i = 0; i < insertionCount; i++) {
      insertionPoints[i] = random.nextInt(shuffledIndices.length + 1);
      int swapIndex = random.nextInt(i + 1);
      insertionValues[i] = insertionValues[swapIndex];
      insertionValues[swapIndex] = i;
    }
    Arrays.sort(insertionPoints);
    int[] newShuffledIndices = new int[shuffledIndices.length + insertionCount];
    int insertionIndex = 0;
    int oldIndex = 0;
    for (int i = 0; i < shuffledIndices.length + insertionCount; i++) {
      // Merge step: a new value goes in whenever the next sorted insertion point equals the number
      // of old entries already copied. Otherwise the next old entry is copied and shifted up by
      // insertionCount. For example, old [1,0] with count 1, point 1 and value 0 becomes [2,0,1].
      if (insertionIndex < insertionCount && oldIndex == insertionPoints[insertionIndex]) {
        newShuffledIndices[i] = insertionValues[insertionIndex];
        insertionIndex++;
      } else {
        int shuffledIndex = shuffledIndices[oldIndex];
        newShuffledIndices[i] = shuffledIndex;
        if (shuffledIndex >= 0) {
          newShuffledIndices[i] = shuffledIndex + insertionCount;
        }
        oldIndex++;
      }
    }
    return new RandomShuffleOrder(newShuffledIndices, new Random(random.nextLong()));
  }
}
