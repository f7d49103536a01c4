/*
 * Wraps one string; equality and hash come from that string, and toString passes the
 * StringHeaderFactory{value=' prefix, the value and '} to StringBuilders.finish.
 */
package unnamed;

public final class StringHeader {
    public final                    String value;

    public StringHeader(String value) {
        this.value = value;
    }

    public boolean equals(Object obj) {
        return (obj instanceof StringHeader) && this.value.equals(((StringHeader) obj).value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return StringBuilders.finish(new StringBuilder("StringHeaderFactory{value='"), this.value, "'}");
    }
}
