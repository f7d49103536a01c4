/*
 * Converts Java arrays to and from a sequential stream by handing each element to a wrapped
 * element adapter. Writes go through elementAdapter.write, while reads go through that adapter's
 * secondary reader. A null array is written and read as its own token, not as an empty array.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public final class ArrayTypeAdapter extends ValueAdapter {
    /**
     * A single shared factory instance that other code can use to obtain adapters of this kind.
     */
    public static final ArrayTypeAdapterFactory FACTORY = new ArrayTypeAdapterFactory();
    /**
     * Element class of the array built by read. It may be a primitive class such as int.class,
     * which changes how read fills the result.
     */
    public final Class componentType;
    public final MultiTypeAdapter elementAdapter;

    public ArrayTypeAdapter(n40 context, ValueAdapter adapter, Class cls) {
        this.elementAdapter = new MultiTypeAdapter(context, adapter, cls, (byte) 2);
        this.componentType = cls;
    }

    @Override // unnamed.ValueAdapter
    public final void write(j41 jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.K();
            return;
        }
        jsonWriter.A();
        // Reflection lets one loop serve object arrays and every primitive array type alike,
        // boxing each element that Array.get returns.
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            this.elementAdapter.write(jsonWriter, Array.get(obj, i));
        }
        jsonWriter.F();
    }

    @Override // unnamed.ValueAdapter
    public final Object read(c41 jsonReader) throws MalformedURLException, UnknownHostException, xd1 {
        if (jsonReader.u() == 9) {
            jsonReader.e();
            return null;
        }
        // Elements are gathered in a list first because the count is not known until the reader
        // reports no more elements.
        ArrayList arrayList = new ArrayList();
        jsonReader.P();
        while (jsonReader.Z()) {
            arrayList.add(this.elementAdapter.secondary.read(jsonReader));
        }
        jsonReader.F();
        int size = arrayList.size();
        Class cls = this.componentType;
        // For reference types, toArray fills a new array of exactly componentType and size, so the
        // result has the declared runtime type rather than Object[].
        if (!cls.isPrimitive()) {
            return arrayList.toArray((Object[]) Array.newInstance(cls, size));
        }
        // Primitive arrays cannot be targets of toArray, so each boxed value is unboxed by
        // Array.set. For example, with int.class and read values 1, 2 and 3, the result is
        // int[]{1, 2, 3}. A null or wrongly boxed element makes Array.set throw
        // IllegalArgumentException.
        Object newInstance = Array.newInstance(cls, size);
        for (int i = 0; i < size; i++) {
            Array.set(newInstance, i, arrayList.get(i));
        }
        return newInstance;
    }
}
