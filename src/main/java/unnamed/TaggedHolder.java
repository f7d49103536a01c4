/*
 * Multi-purpose holder in which the type byte, fixed by the constructor, decides what data holds
 * and what size means. Uses include a scratch buffer for variable-length integer reads, a ten-slot
 * int array with size as a bit mask, a growable long array with size as a count, a RecyclableEntry
 * min-heap ordered by startTime in slots 1 to size, and a brand list with size as the major brand.
 * It also backs callbacks that use a preference key or item list. Methods cast data to the type
 * they expect, so a call that doesn't match the stored data throws ClassCastException.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SniffFailure;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class TaggedHolder implements DpiAware, FileSelectListener, SniffFailure {
    public final byte type;
    public int size;
    public Object data;

    public TaggedHolder(byte typeValue) {
        type = typeValue;
        // Type 9 gets an 8-byte scratch buffer and type 7 a ten-slot int array. Type 5 leaves data
        // null and size 0, and any other byte sets size to 255.
        switch (typeValue) {
            case 9:
                this.data = new ScratchBuffer(8);
                return;
            case 7:
                this.data = new int[10];
                return;
            case 5:
                return;
            default:
                size = 255;
                data = null;
                return;
        }
    }

    /**
     * The check is against size, not the array length, so only appended slots can be read.
     */
    public long getLongAt(int index) {
        int length = size;
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(new StringBuilder("Invalid index ").append(index).append(", size is ").append(length).toString());
        }
        return ((long[]) data)[index];
    }

    @Override
    public void onFilesSelected(File[] files, String[] strings) {
    }

    // Removes the entry from the binary heap ordered by start time.
    public void removeNode(RecyclableEntry entry) {
        // An index of -1 marks an entry that is not in the heap.
        int index = entry.index;
        if (index == -1) {
            Checks.failRequirement("Failed requirement.");
            return;
        }
        int sizeValue = size;
        RecyclableEntry[] heap = (RecyclableEntry[]) data;
        // The last element sits at heap[size] because slots run from 1 to size.
        RecyclableEntry lastNode = heap[sizeValue];
        Objects.requireNonNull(lastNode);
        entry.index = -1;
        heap[sizeValue] = null;
        size = sizeValue - 1;
        if (entry == lastNode) {
            return;
        }
        long startTime = entry.startTime;
        long lastStartTime = lastNode.startTime;
        // The result is negative when the last node starts later than the removed entry, so it
        // sifts down, and positive when it starts earlier, so it sifts up. Equal start times
        // simply reuse the slot. For example, removing start 10 and moving in start 30 gives -1.
        int compareWithEntry = (0 < lastStartTime - startTime ? -1 : (0 == lastStartTime - startTime ? 0 : 1));
        if (compareWithEntry == 0) {
            heap[index] = lastNode;
            lastNode.index = index;
        } else if (compareWithEntry < 0) {
            while (true) {
                // The children of slot i are at 2i and 2i+1.
                int leftChildIndex = index << 1;
                int rightChildIndex = leftChildIndex + 1;
                RecyclableEntry nextNode;
                int size2 = size;

                RecyclableEntry leftChild;
                if (rightChildIndex <= size2) {
                    leftChild = ((RecyclableEntry[]) data)[leftChildIndex];
                    Objects.requireNonNull(leftChild);
                    nextNode = leftChild;

                    RecyclableEntry rightChild = ((RecyclableEntry[]) data)[rightChildIndex];
                    Objects.requireNonNull(rightChild);
                    leftChild = rightChild;

                    long nextStartTime = nextNode.startTime;
                    // Picks the child with the smaller startTime; on a tie the right child wins.
                    if (0 >= leftChild.startTime - nextStartTime) {
                        nextNode = leftChild;
                    }
                } else if (leftChildIndex <= size2) {
                    leftChild = ((RecyclableEntry[]) data)[leftChildIndex];
                    Objects.requireNonNull(leftChild);
                    nextNode = leftChild;

                } else {
                    break;
                }

                long lastStart = lastNode.startTime;
                long childStartTime = nextNode.startTime;
                long delta = childStartTime - lastStart;
                int compareNext = (0 < delta) ? 1 : ((0 == delta) ? 0 : -1);
                // Stops once the smaller child does not start before the moved node; otherwise
                // that child moves up into the hole.
                if (compareNext >= 0) {
                    break;
                }

                int nextNodeIndex = nextNode.index;
                nextNode.index = index;
                ((RecyclableEntry[]) data)[index] = nextNode;

                index = nextNodeIndex;
            }
            ((RecyclableEntry[]) data)[index] = lastNode;
            lastNode.index = index;
        } else {
            siftUp(index, lastNode);
        }
    }

    @Override
    public void onFileChosen(File file, String str) {
        ItemList stateList = (ItemList) this.data;
        int position = size;
        stateList.getClass();
        // size is used as the item position. The chosen path is stored under lrcFilePath and
        // lrcUseLocal is set to true.
        stateList.modifyItem(position, new StateSetter(true));
        SettingStore.setBooleanItem(SettingStore.lrcUseLocal, true);
        SettingStore.setStringItem(SettingStore.lrcFilePath, str);
    }

    public void setIntAt(int index, int value) {
        if (index >= 0) {
            int[] values = (int[]) data;
            if (index < values.length) {
                // size doubles as a bit mask of written slots; for example, writing slot 4 sets
                // bit 16, which R checks. Out-of-range indexes are ignored.
                size = (1 << index) | size;
                values[index] = value;
            }
        }
    }

    public void addLong(long value) {
        int length = ((long[]) data).length;
        int sizeValue = size;
        Object dataArray = this.data;
        if (length == sizeValue) {
            // Doubles the capacity, or grows to 1 when the capacity is 0; for example, a full
            // 4-slot array becomes 8.
            dataArray = Arrays.copyOf((long[]) dataArray, Math.max(sizeValue * 2, sizeValue + 1));
            this.data = dataArray;
        }
        int i = size;
        size = i + 1;
        ((long[]) dataArray)[i] = value;
    }

    /**
     * Returns slot 4 only if setIntAt has set its bit (16); otherwise it returns 65535.
     */
    public int R() {
        int sizeValue = size;
        if ((16 & sizeValue) != 0) {
            int[] dataArray = (int[]) data;
            return dataArray[4];
        } else {
            return 65535;
        }
    }

    public boolean hasData() {
        return (AttachedData) data != null;
    }

    // The number of leading zero bits in the first byte gives the count of bytes that follow.
    public long readVarInt(ExtractorInput reader) throws IOException {
        ScratchBuffer scratch = (ScratchBuffer) data;
        byte[] byteArray = scratch.bytes;
        reader.readFully(byteArray, 0, 1, false);
        byte b = scratch.bytes[0];
        int firstByte = b & 255;
        int j = 0;
        // A zero first byte has no marker bit, so Long.MIN_VALUE is returned and nothing more is
        // read.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        } else {
            int mask = 128;
            int extraBytes = 0;
            // Each leading zero adds one following byte, and the marker bit is cleared from the
            // value. For example, 0x41 then 0x02 gives 1, then (1 << 8) + 2 = 258.
            for (; (firstByte & mask) == 0; extraBytes++) {
                mask >>= 1;
            }
            long value = firstByte & (~mask);
            byte[] byteArray2 = scratch.bytes;
            reader.readFully(byteArray2, 1, extraBytes, false);


            while (j < extraBytes) {
                value = (value << 8) + (scratch.bytes[j + 1] & 255);
                j++;
            }
            // size accumulates the total number of bytes consumed, including the first byte.
            size += extraBytes + 1;

            return value;

        }
    }

    @Override
    public void setDpi(int i) {
        SettingStore.setIntItem((PreferenceKey) data, i);
        // Posts an event carrying size + 1 along with the new value.
        AppUtils.postEvent(new EmbedDpiEvent(size + 1, i));
    }

    public void addAll(long[] input) {
        long[] target = (long[]) data;
        int newSize = size + input.length;

        // Check if resize is needed
        if (newSize > target.length) {
            // Grow to max(capacity * 2, newSize)
            int newCapacity = Math.max(target.length * 2, newSize);
            target = Arrays.copyOf(target, newCapacity);
            data = target;
        }

        // Copy input values into the target starting at 'size'
        System.arraycopy(input, 0, target, size, input.length);
        size = newSize;
    }

    public void siftUp(int index, RecyclableEntry node) {
        while (true) {
            // Moves node toward the root while it starts strictly before its parent; slot 1 is the
            // root, so a parent of 0 ends the loop.
            int parent = index >> 1;
            if (parent == 0) {
                break;
            }
            RecyclableEntry parentNode = ((RecyclableEntry[]) data)[parent];
            Objects.requireNonNull(parentNode);
            long nodeStart = node.startTime;
            long parentStart = parentNode.startTime;
            long delta = nodeStart - parentStart;
            int compare = (0 < delta) ? 1 : ((0 == delta) ? 0 : -1);
            if (compare >= 0) {
                break;
            }
            parentNode.index = index;
            ((RecyclableEntry[]) data)[index] = parentNode;
            index = parent;
        }
        ((RecyclableEntry[]) data)[index] = node;
        node.index = index;
    }


    @Override
    public int getDpi() {
        return SettingStore.getIntItem((PreferenceKey) data);
    }


    @Override
    public String toString() {
        switch (type) {
            case 10:
                BrandList brandList = (BrandList) data;
                int sizeValue = brandList.size;
                ArrayList arrayList = new ArrayList(sizeValue);
                for (int i = 0; i < sizeValue; i++) {
                    int intBrand = brandList.brandAt(i);
                    arrayList.add(BitConstants.toFourCc(intBrand));
                }
                // size holds the major brand as an int and is shown in four-character form.
                return "UnsupportedBrands{major=" + BitConstants.toFourCc(size) + ", compatible=" + arrayList + "}";
            default:
                return super.toString();
        }

    }

    /**
     * Type 3 holds a long array with capacity i and a count of 0, used by addLong, addAll and
     * getLongAt.
     */
    public TaggedHolder(int i) {
        this.type = 3;
        this.data = new long[i];
    }

    public TaggedHolder(int[] brands, int sizeValue) {
        this.type = 10;
        this.size = sizeValue;

        BrandList brandList = BrandList.EMPTY;

        // Null or empty input keeps the shared BrandList.EMPTY. Otherwise the brands are copied,
        // so later changes to the caller's array don't show here.
        if (brands != null && brands.length != 0) {
            int[] copy = Arrays.copyOf(brands, brands.length);
            brandList = new BrandList(copy, copy.length);
        }

        data = brandList;
    }

    public TaggedHolder(Object obj, int iValue, byte b) {
        this.type = b;
        this.data = obj;
        this.size = iValue;
    }

    /**
     * Type 6 wraps the list and leaves size at 0.
     */
    public TaggedHolder(ArrayList arrayList) {
        this.type = (byte) 6;
        this.data = arrayList;
    }
}
