/*
 * A Runnable whose mode selects one of two RecyclerView jobs: mode 0 handles a pending layout, and
 * any other mode starts the item animator's queued removals, moves, changes and additions. Each
 * pending list is copied into a batch, the batch is recorded in the animator's running lists, and
 * the pending list is cleared, so a later run does not start the same items again. Moves and
 * changes wait for the removal fades to finish, and additions wait for the removals plus the
 * longer of the move and change delays.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class RecyclerViewRunner implements Runnable {
    public final byte mode;
    public final RecyclerView recyclerView;

    public RecyclerViewRunner(RecyclerView recyclerView, byte mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        byte currentMode = mode;
        RecyclerView view = recyclerView;
        switch (currentMode) {
            case 0:
                // Acts only when i is set and no layout is already requested; the branches exclude
                // each other, so exactly one of requestLayout(), setting p, or calling H()
                // happens.
                if (view.i && !view.isLayoutRequested()) {
                    if (!view.y) {
                        view.requestLayout();
                        return;
                    } else if (view.a) {
                        view.p = true;
                        return;
                    } else {
                        view.H();
                        return;
                    }
                } else {
                    return;
                }
            default:
                RecyclerViewAnimatorBase itemAnimator = view.m;
                if (itemAnimator != null) {
                    RecyclerAnimator recyclerAnimator = (RecyclerAnimator) itemAnimator;
                    long duration = recyclerAnimator.duration;
                    ArrayList removals = recyclerAnimator.pendingRemovals;
                    boolean removalsEmpty = removals.isEmpty();
                    AbstractCollection moves = recyclerAnimator.pendingMoves;
                    boolean movesEmpty = moves.isEmpty();
                    AbstractCollection changes = recyclerAnimator.pendingChanges;
                    boolean changesEmpty = changes.isEmpty();
                    AbstractCollection additions = recyclerAnimator.pendingAdditions;
                    boolean additionsEmpty = additions.isEmpty();
                    // When all four pending lists are empty, nothing starts, but x0 is still
                    // cleared below.
                    if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
                        int size = removals.size();
                        int position = 0;
                        while (position < size) {
                            Object item = removals.get(position);
                            position++;
                            ViewHolder viewHolder = (ViewHolder) item;
                            View itemView = viewHolder.itemView;
                            ViewPropertyAnimator animate = itemView.animate();
                            recyclerAnimator.removeAnimations.add(viewHolder);
                            // Each removed holder is recorded in removeAnimations and its view
                            // fades to alpha 0 over duration, with an AnimationCleanupListener
                            // attached.
                            animate.setDuration(duration).alpha(0.0f).setListener(new AnimationCleanupListener(recyclerAnimator, viewHolder, animate, itemView)).start();
                        }
                        // size was read before the loop, so the loop covers exactly the items
                        // present when it began.
                        removals.clear();
                        if (!movesEmpty) {
                            // The runner works on this copy, so clearing moves afterwards does not
                            // empty what it animates.
                            ArrayList moveBatch = new ArrayList();
                            moveBatch.addAll(moves);
                            recyclerAnimator.moveAnimations.add(moveBatch);
                            moves.clear();
                            BatchRunnable moveRunner = new BatchRunnable(recyclerAnimator, moveBatch, (byte) 0);
                            // While removals are fading, the runner is posted on the first moved
                            // view to run after duration ms; with no removals it runs at once.
                            if (!removalsEmpty) {
                                View itemView = ((SlotInfo) moveBatch.get(0)).holder.itemView;
                                WeakHashMap map = ViewCompatUtils.viewMap;
                                itemView.postOnAnimationDelayed(moveRunner, duration);
                            } else {
                                moveRunner.run();
                            }
                        }
                        if (!changesEmpty) {
                            ArrayList changeBatch = new ArrayList();
                            changeBatch.addAll(changes);
                            recyclerAnimator.changeAnimations.add(changeBatch);
                            changes.clear();
                            BatchRunnable changeRunner = new BatchRunnable(recyclerAnimator, changeBatch, (byte) 1);
                            if (!removalsEmpty) {
                                View itemView = ((ChangeInfo) changeBatch.get(0)).holder.itemView;
                                WeakHashMap map = ViewCompatUtils.viewMap;
                                itemView.postOnAnimationDelayed(changeRunner, duration);
                            } else {
                                changeRunner.run();
                            }
                        }
                        if (!additionsEmpty) {
                            ArrayList additionBatch = new ArrayList();
                            additionBatch.addAll(additions);
                            recyclerAnimator.addAnimations.add(additionBatch);
                            additions.clear();
                            BatchRunnable additionRunner = new BatchRunnable(recyclerAnimator, additionBatch, (byte) 2);
                            // Additions start immediately only when no removal, move or change is
                            // pending.
                            if (removalsEmpty && movesEmpty && changesEmpty) {
                                additionRunner.run();
                            } else {
                                long removeDuration = 0;
                                // The delay is the removal duration if removals exist, plus the
                                // larger of moveDelay and changeDelay over the non-empty kinds;
                                // e.g. duration 120 with removals, moveDelay 250 and no changes
                                // gives 120 + 250 = 370 ms.
                                long max = Math.max(movesEmpty ? 0 : recyclerAnimator.moveDelay, changesEmpty ? 0 : recyclerAnimator.changeDelay);
                                if (!removalsEmpty) {
                                    removeDuration = duration;
                                }
                                View itemView = ((ViewHolder) additionBatch.get(0)).itemView;
                                WeakHashMap map = ViewCompatUtils.viewMap;
                                itemView.postOnAnimationDelayed(additionRunner, removeDuration + max);
                            }
                        }
                    }
                }
                // Cleared on every non-zero mode, whether or not an animator exists or anything
                // was pending.
                view.x0 = false;
                return;
        }
    }
}
