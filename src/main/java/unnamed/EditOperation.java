/*
 * Describes one list edit by a type code, a start and end position and an optional payload, with
 * equality, hashing and a short debug text; toString names codes 1, 2, 4 and 8 as add, up, rm and
 * mv.
 */
package unnamed;

public final class EditOperation {
    public int end;
    public Object payload;
    public byte type;
    public int start;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditOperation)) {
            return false;
        }
        EditOperation editOperation = (EditOperation) obj;
        // A type-8 edit spanning one step also equals the same move with start and end swapped,
        // payload ignored: start 3, end 4 equals start 4, end 3. Otherwise both positions and
        // payloads must match, and two null payloads count as equal.
        if (this.type == editOperation.type) {
            if (type == 8) {
                int i6 = end;
                int i10 = start;
                if (Math.abs(i6 - i10) == 1 && end == editOperation.start && start == editOperation.end) {
                    return true;
                }
            }
            if (end == editOperation.end && start == editOperation.start) {
                Object obj2 = payload;
                if (obj2 != null) {
                    return obj2.equals(editOperation.payload);
                }
                if (editOperation.payload == null) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // Min and max of the positions make the swapped moves that equals accepts hash the same.
        return (((type * 31) + Math.min(start, end)) * 31) + Math.max(start, end);
    }

    public final String toString() {
        String str;
        StringBuilder builder = new StringBuilder().append(Integer.toHexString(System.identityHashCode(this))).append("[");
        int i6 = this.type;
        if (i6 == 1) {
            str = "add";
        } else if (i6 == 2) {
            str = "up";
        } else if (i6 == 4) {
            str = "rm";
        } else if (i6 != 8) {
            str = "??";
        } else {
            str = "mv";
        }
        builder.append(str);
        builder.append(",s:");
        builder.append(this.start);
        builder.append("c:");
        builder.append(this.end);
        builder.append(",p:");
        builder.append(this.payload);
        builder.append("]");
        return builder.toString();
    }
}
