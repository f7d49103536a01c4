/*
 * Holds sample bytes in a forward-linked chain of fixed-size segments backed by allocations from a
 * media3 Allocator, and reads samples back out of that chain. head is the oldest retained segment,
 * writeTail the one being filled, and lastReadBuffer the segment reading has reached. trimTo
 * releases segments from the head, and allocateWriteSpace extends the chain at the tail. The
 * static readers walk from a given segment and return where they stopped, so threading that return
 * value through successive reads avoids rescanning from the head.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;

import androidx.media3.exoplayer.upstream.Allocator;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SampleDataQueue {
    public final int allocationSize;
    public final Allocator allocator;
    public long readPosition;
    public DataSegment head;
    public DataSegment writeTail;
    public DataSegment lastReadBuffer;
    public final ByteBuf scratch;

    public SampleDataQueue(Allocator allocator) {
        this.allocator = allocator;
        allocationSize = allocator.T();
        scratch = new ByteBuf(32);
        // The allocator's T() value sizes every segment. The chain starts as one segment at
        // position 0 that is head, write tail and read segment at once.
        DataSegment initial = new DataSegment(0L, allocationSize);
        head = initial;
        lastReadBuffer = initial;
        writeTail = initial;
    }

    public static DataSegment readIntoBuffer(DataSegment segment, long offset, ByteBuffer buffer, int length) {
        DataSegment current = segment;
        long pos = offset;

        // Skips whole segments lying before offset; the chain must reach past offset, because
        // stepping onto a null next would throw.
        while (pos >= current.end) {
            current = current.next;
        }

        int remaining = length;
        while (remaining > 0) {
            // Each pass copies at most up to the current segment's end, then steps to the next
            // segment, so a read that spans segments is split. For example, with a segment ending
            // at 100, offset 90 and length 30 copy 10 bytes, then 20 bytes from the following
            // segment.
            int toCopy = Math.min(remaining, (int) (current.end - pos));
            byte[] source = current.allocation.data;
            int srcStart = current.allocation.offset + (int) (pos - current.start);
            buffer.put(source, srcStart, toCopy);
            remaining -= toCopy;
            pos += toCopy;
            if (pos == current.end) {
                current = current.next;
            }
        }

        return current;
    }

    public static DataSegment readIntoArray(DataSegment segment, long offset, byte[] array, int length) {
        DataSegment current = segment;
        long pos = offset;

        while (pos >= current.end) {
            current = current.next;
        }

        int remaining = length;
        while (remaining > 0) {
            int toCopy = Math.min(remaining, (int) (current.end - pos));
            byte[] source = current.allocation.data;
            int srcStart = current.allocation.offset + (int) (pos - current.start);
            System.arraycopy(source, srcStart, array, length - remaining, toCopy);
            remaining -= toCopy;
            pos += toCopy;
            if (pos == current.end) {
                current = current.next;
            }
        }

        return current;
    }

    public static DataSegment readSampleData(DataSegment segment, InputBuffer target, SampleReadState state, ByteBuf scratch) {
        DataSegment writing = segment;

        // Encrypted sample: the IV and the subsample layout precede the sample data.
        if (target.hasFlag(1073741824)) {
            long offset = state.position;
            scratch.reserve(1);
            writing = readIntoArray(writing, offset, scratch.data, 1);
            offset++;
            byte data = scratch.data[0];
            // The first header byte packs a subsample flag in its top bit and the IV length in its
            // low seven bits; for example, 0x88 means a subsample table follows and the IV is 8
            // bytes.
            boolean subsample = (data & 128) != 0;
            int vectorSize = data & 127;

            CryptoState cryptoInfo = target.cryptoState;
            if (cryptoInfo.iv == null) {
                cryptoInfo.iv = new byte[16];
            } else {
                // A reused IV is zeroed first, so an IV shorter than 16 bytes leaves zeros in the
                // tail rather than stale bytes from an earlier sample.
                Arrays.fill(cryptoInfo.iv, (byte) 0);
            }
            writing = readIntoArray(writing, offset, cryptoInfo.iv, vectorSize);
            offset += vectorSize;

            int subCount;
            if (subsample) {
                scratch.reserve(2);
                writing = readIntoArray(writing, offset, scratch.data, 2);
                offset += 2;
                subCount = scratch.readUnsignedShort();
            } else {
                subCount = 1;
            }

            int[] clearBytes = cryptoInfo.clearSizes;
            // The size arrays are reused when long enough and replaced only when shorter than the
            // subsample count.
            if (clearBytes == null || clearBytes.length < subCount) {
                clearBytes = new int[subCount];
            }
            int[] encryptedBytes = cryptoInfo.encryptedSizes;
            if (encryptedBytes == null || encryptedBytes.length < subCount) {
                encryptedBytes = new int[subCount];
            }

            if (subsample) {
                // Each subsample entry is 6 bytes, an unsigned 16-bit clear count followed by a
                // 32-bit encrypted count, so 3 subsamples read 18 bytes.
                int size = 6 * subCount;
                scratch.reserve(size);
                writing = readIntoArray(writing, offset, scratch.data, size);
                offset += size;
                scratch.setPosition(0);
                for (int i = 0; i < subCount; i++) {
                    clearBytes[i] = scratch.readUnsignedShort();
                    encryptedBytes[i] = scratch.readInt();
                }
            } else {
                clearBytes[0] = 0;
                // Without a subsample table, the whole remainder after the header is encrypted.
                // For example, with 100 bytes remaining and a 1-byte signal plus an 8-byte IV
                // consumed, 91 bytes are encrypted.
                encryptedBytes[0] = state.remaining - (int) (offset - state.position);
            }

            CryptoParams params = state.crypto;
            String deviceInfo = PlatformInfo.DEVICE_INFO;
            byte[] key = params.key;
            byte[] iv = cryptoInfo.iv;
            int mode = params.mode;
            int encryptBlocks = params.encryptBlocks;
            int skipBlocks = params.skipBlocks;
            cryptoInfo.numSubSamples = subCount;
            cryptoInfo.clearSizes = clearBytes;
            cryptoInfo.encryptedSizes = encryptedBytes;
            cryptoInfo.key = key;
            cryptoInfo.iv = iv;
            cryptoInfo.mode = mode;
            cryptoInfo.encryptBlocks = encryptBlocks;
            cryptoInfo.skipBlocks = skipBlocks;
            MediaCodec.CryptoInfo frameworkInfo = cryptoInfo.frameworkInfo;
            frameworkInfo.numSubSamples = subCount;
            frameworkInfo.numBytesOfClearData = clearBytes;
            frameworkInfo.numBytesOfEncryptedData = encryptedBytes;
            frameworkInfo.key = key;
            frameworkInfo.iv = iv;
            frameworkInfo.mode = mode;
            if (Build.VERSION.SDK_INT >= 24) {
                CryptoPatternHolder patternHolder = cryptoInfo.patternHolder;
                patternHolder.setPattern(encryptBlocks, skipBlocks);
            }

            long current = state.position;
            // The header bytes read above are removed from the sample's position and remaining
            // count, so the later steps see only the payload.
            int consumed = (int) (offset - current);
            state.position += consumed;
            state.remaining -= consumed;
        }

        // The sample is preceded by its size and followed by supplemental data.
        if (target.hasFlag(268435456)) {
            scratch.reserve(4);
            writing = readIntoArray(writing, state.position, scratch.data, 4);
            // A 4-byte length gives the main sample size. Those bytes go to target.data, and
            // everything still left in the sample goes to auxBuffer, which is replaced when
            // missing or too small and otherwise cleared.
            int sampleSize = scratch.readInt();
            state.position += 4;
            state.remaining -= 4;
            target.ensureCapacity(sampleSize);
            writing = readIntoBuffer(writing, state.position, target.data, sampleSize);
            state.position += sampleSize;
            state.remaining -= sampleSize;

            Buffer aux = target.auxBuffer;
            if (aux == null || aux.capacity() < state.remaining) {
                target.auxBuffer = ByteBuffer.allocate(state.remaining);
            } else {
                target.auxBuffer.clear();
            }

            writing = readIntoBuffer(writing, state.position, target.auxBuffer, state.remaining);
        } else {
            target.ensureCapacity(state.remaining);
            writing = readIntoBuffer(writing, state.position, target.data, state.remaining);
        }

        return writing;
    }

    public final int allocateWriteSpace(int length) {
        // A tail with no allocation gets one from the allocator, and a new empty segment starting
        // at the tail's end is linked after it.
        if (writeTail.allocation == null) {
            AllocationNode allocation = allocator.W();
            DataSegment tail = new DataSegment(writeTail.end, allocationSize);
            writeTail.allocation = allocation;
            writeTail.next = tail;
        }
        // Returns how many of the requested bytes fit before the tail segment's end, measured from
        // readPosition. For example, a tail ending at 65536 with readPosition 65000 and length
        // 1000 gives 536.
        return Math.min(length, (int) (writeTail.end - readPosition));
    }

    public final void trimTo(long position) {
        // A position of -1 means nothing is discarded.
        if (position != -1) {
            for (;;) {
                DataSegment head = this.head;
                // Each head segment that ends at or before position is released to the allocator
                // and unlinked. For example, with segments [0,100) and [100,200), position 150
                // releases only the first.
                if (position < head.end) break;
                allocator.E(head.allocation);
                this.head.allocation = null;
                DataSegment next = this.head.next;
                this.head.next = null;
                this.head = next;
            }
            // If the read segment was among those released, it moves to the new head so reading
            // does not start from a released segment.
            if (lastReadBuffer.start < head.start) {
                lastReadBuffer = head;
            }
        }
    }
}
