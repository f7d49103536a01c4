/*
 * Immutable pair of a decoder input chunk and a reader id, treated as a value with equality and
 * hashing over both fields.
 */
package unnamed;

public final class ReaderData {
    public final DecoderInputSample chunk;
    public final int readerId;

    public String toString() {
        return "ReaderData(chunk=" + this.chunk + ", id=" + this.readerId + ")";
    }

    /**
     * Combines the fields as chunk hash times 31 plus id; for example, chunk hash 2 with id 5
     * gives 67.
     */
    public int hashCode() {
        return this.chunk.hashCode() * 31 + this.readerId;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReaderData) {
                ReaderData data = (ReaderData) other;
                // The chunk is compared by identity, not equals(), so two distinct chunks with
                // equal hashes still make the pairs unequal.
                if (this.chunk == data.chunk && this.readerId == data.readerId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public ReaderData(DecoderInputSample chunk, int id) {
        this.chunk = chunk;
        this.readerId = id;
    }
}
