/*
 * Converts a java.util.BitSet to and from a Gson stream as a sequence of 0/1 values, one per bit
 * index starting at 0. Writing emits bitSet.length() values, so trailing clear bits are not
 * written and an empty set writes no values. Reading sets bit i for each true element at position
 * i.
 */
package unnamed;

import java.io.IOException;
import java.util.BitSet;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class BitSetTypeAdapter extends TypeAdapter {
    @Override
    public final void E(final JsonWriter jsonWriter, final Object value) throws IOException {
        final BitSet bitSet = (BitSet)value;
        jsonWriter.A();
        // Example: bits 0 and 2 set give length 3 and the written values 1, 0, 1.
        for (int length = bitSet.length(), i = 0; i < length; ++i) {
            final int value2 = bitSet.get(i) ? 1 : 0;
            jsonWriter.V((long)value2);
        }
        jsonWriter.F();
    }

    @Override
    public final Object W(final JsonReader jsonReader) throws xd1 {
        final BitSet set = new BitSet();
        jsonReader.P();
        int peek = jsonReader.u();
        int index = 0;
        // token 2 closes the array
        while (peek != 2) {
            // Kinds 5 and 6 are read with N() as an int that must be 0 or 1. Kind 7 is read with
            // V() as a boolean. Any other kind fails, and the message names the token and the
            // path.
            final int kind = ListUtils.ordinalOf(peek);
            final boolean value;
            if (kind != 5 && kind != 6) {
                if (kind != 7) {
                    throw new JsonSyntaxException("Invalid bitset value type: " + CommonUtils.tokenTypeToString(peek) + "; at path " + jsonReader.J());
                }
                value = jsonReader.V();
            }
            else {
                final int n = jsonReader.N();
                if (n == 0) {
                    value = false;
                }
                else {
                    if (n != 1) {
                        throw new JsonSyntaxException(CommonUtils.joinWithInt(n, "Invalid bitset value ", ", expected 0 or 1; at path ").append(jsonReader.L()).toString());
                    }
                    value = true;
                }
            }
            if (value) {
                set.set(index);
            }
            // The index also advances for false values, so an element's position in the input is
            // its bit index.
            ++index;
            peek = jsonReader.u();
        }
        jsonReader.F();
        return set;
    }
}
