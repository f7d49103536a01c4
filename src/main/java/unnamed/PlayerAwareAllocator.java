/*
 * Wraps an AllocatorPool's shared allocator for one PlayerId and records which player owns each
 * allocation it hands out. W records this playerId as the owner and retains that player's
 * AllocatorSlot. E and Q look up the recorded owner and decrement that owner's slot. The
 * overridden methods synchronize on this instance, while slot counts change under the slot's own
 * lock.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.PlayerIdAwareAllocator;

import java.util.HashMap;

public final class PlayerAwareAllocator implements PlayerIdAwareAllocator {
    public final AllocatorPool delegate;
    /**
     * Maps each allocation to its owner; an entry is removed when the allocation comes back.
     */
    public final HashMap<Allocation, PlayerId> allocationOwners;
    public final PlayerId playerId;

    @Override
    public final synchronized void E(final Allocation allocation) {
        this.delegate.allocator.E(allocation);
        this.releaseFromPlayer(allocation);
    }

    @Override
    public final synchronized Allocation W() {
        final Allocation allocation = this.delegate.allocator.W();
        this.allocationOwners.put(allocation, this.playerId);
        final AllocatorSlot allocatorSlot = (AllocatorSlot) this.delegate.slots.get(this.playerId);
        // If no slot is registered for this player, the count is untouched but the owner is still
        // recorded.
        if (allocatorSlot != null) {
            allocatorSlot.retain();
        }
        return allocation;
    }

    @Override
    public final synchronized void R() {
        this.delegate.allocator.R();
    }

    @Override
    public final synchronized void Q(Allocator.AllocationNode next) {
        delegate.allocator.Q(next);
        // After the delegate call, walks every node of the chain and releases each node's Q()
        // result from its owner.
        while (next != null) {
            releaseFromPlayer(next.Q());
            next = next.next();
        }
    }

    public final void releaseFromPlayer(final Allocation allocation) {
        final PlayerId playerId = allocationOwners.remove(allocation);
        final AllocatorSlot referenceCounter = (AllocatorSlot) delegate.slots.get(playerId);
        // With no slot for the recorded owner, no count is changed.
        if (referenceCounter != null) {
            synchronized (referenceCounter) {
                referenceCounter.referenceCount--;
            }
        }
    }

    @Override
    public final synchronized int T() {
        // Fixed at 65536; the delegate is not consulted.
        return 65536;
    }

    public PlayerAwareAllocator(final AllocatorPool allocatorPool, final PlayerId playerId) {
        this.delegate = allocatorPool;
        this.allocationOwners = new HashMap<Allocation, PlayerId>();
        this.playerId = playerId;
    }
}
