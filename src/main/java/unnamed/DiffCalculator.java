/*
 * Builds per-position match tables for an old and a new list from runs of matching items, each an
 * IntTriple of old start, new start and length. The constructor adds boundary runs, marks every
 * pair inside a run, then pairs leftover old and new positions as moves using the holder's
 * itemsMatch and contentsMatch checks. dequeueMatching separately pulls one ItemState from a queue
 * and shifts the offsets of the entries behind it.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DiffCalculator {

   /**
    * Modified in place: the constructor adds boundary runs to this list.
    */
   public final ArrayList snakes;
   // Each entry holds the matched position shifted left by 4, combined with a flag in the low bits.
   public final int[] oldMatches;
   public final int[] newMatches;
   public final ArrowHolder holder;
   public final int oldSize;
   public final int newSize;
   public final boolean checkMoves;

    /**
     * Both arrays are zeroed first, so zero means unmatched; they need at least oldSize and
     * newSize slots respectively.
     */
    public DiffCalculator(ArrowHolder holder, ArrayList arrayList, int[] oldMatches, int[] newMatches) {
        this.snakes = arrayList;
        this.oldMatches = oldMatches;
        this.newMatches = newMatches;
        Arrays.fill(oldMatches, 0);
        Arrays.fill(newMatches, 0);
        this.holder = holder;
        DiffLists diffData = (DiffLists) holder.lists;
        this.oldSize = diffData.oldItems.size();
        this.newSize = diffData.newItems.size();
        this.checkMoves = true;
        IntTriple firstSnake = null;
        if (!arrayList.isEmpty()) {
            firstSnake = (IntTriple) arrayList.get(0);
        }
        // A (0,0,0) run is prepended unless the first run already starts at 0,0, and an empty run
        // at (oldSize,newSize) is appended, so every gap lies between two runs.
        if (firstSnake == null || firstSnake.first != 0 || firstSnake.second != 0) {
            arrayList.add(0, new IntTriple(0, 0, 0));
        }
        arrayList.add(new IntTriple(this.oldSize, this.newSize, 0));
        int count = arrayList.size();
        int index = 0;
        while (index < count) {
            IntTriple snake = (IntTriple) arrayList.get(index);
            index++;
            for (int offset = 0; offset < snake.third; offset++) {
                int oldPos = snake.first + offset;
                int newPos = snake.second + offset;
                // Example: old 3 paired with new 5 whose contents differ stores (5<<4)|2 = 82 in
                // oldMatches[3] and (3<<4)|2 = 50 in newMatches[5].
                int flag = holder.contentsMatch(oldPos, newPos) ? 1 : 2;
                oldMatches[oldPos] = (newPos << 4) | flag;
                newMatches[newPos] = (oldPos << 4) | flag;
            }
        }
        if (this.checkMoves) {
            // Look for moved items among the positions that lie between the snakes.
            int size = arrayList.size();
            int oldPos = 0;
            int snakeIndex = 0;
            while (snakeIndex < size) {
                IntTriple snake = (IntTriple) arrayList.get(snakeIndex);
                snakeIndex++;
                int snakeStart;
                while (true) {
                    snakeStart = snake.first;
                    if (oldPos >= snakeStart) {
                        break;
                    }
                    if (oldMatches[oldPos] == 0) {
                        int size2 = arrayList.size();
                        int searchIndex = 0;
                        int newPos = 0;
                        search:
                        while (searchIndex < size2) {
                            IntTriple candidate = (IntTriple) arrayList.get(searchIndex);
                            while (true) {
                                int candidateStart = candidate.second;
                                // Reaching a run's start jumps newPos past that run, so only new
                                // positions in gaps are tried; the appended boundary run stops the
                                // search at newSize.
                                if (newPos >= candidateStart) {
                                    newPos = candidate.third + candidateStart;
                                    searchIndex++;
                                    break;
                                }
                                if (newMatches[newPos] == 0 && holder.itemsMatch(oldPos, newPos)) {
                                    // Moves use flags 8 and 4 instead of 1 and 2; the first
                                    // unmatched new position that itemsMatch accepts is taken.
                                    int flag = holder.contentsMatch(oldPos, newPos) ? 8 : 4;
                                    oldMatches[oldPos] = (newPos << 4) | flag;
                                    newMatches[newPos] = flag | (oldPos << 4);
                                    break search;
                                }
                                newPos++;
                            }
                        }
                    }
                    oldPos++;
                }
                oldPos = snake.third + snakeStart;
            }
        }
    }

  /**
   * Takes the first entry whose position equals pos and whose selected equals removal, then
   * decrements the offsets of all later entries if removal is true, else increments them; with no
   * match it changes nothing and returns null.
   */
  public static ItemState dequeueMatching(ArrayDeque queue, int pos, boolean removal) {
    ItemState toDequeue = null;
    Iterator iterator = queue.iterator();
    while (iterator.hasNext()) {
      ItemState cur = (ItemState) iterator.next();
      if (cur.position == pos && cur.selected == removal) {
        toDequeue = cur;
        iterator.remove();
        break;
      }
    }

    while (iterator.hasNext()) {
      ItemState next = (ItemState) iterator.next();
      if (removal) {
        next.offset--;
      } else {
        next.offset++;
      }
    }

    return toDequeue;
  }
}
