/*
 * Gson TypeAdapter with three behaviours chosen by kind; the meaning of primary, secondary and
 * constructors changes with kind. Kind 0 handles ZonedDateTime as an object with dateTime, offset
 * and zone fields, each through its own sub-adapter. Kind 1 handles a Map: it writes a JSON object
 * with stringified keys, reads either an object or an array of [key, value] arrays, and rejects
 * duplicate keys. Any other kind wraps a declared adapter, reads through it, and on write may
 * switch to the adapter Gson gives for the value's runtime class.
 */
package unnamed;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.Gson;

public final class MultiTypeAdapter extends TypeAdapter {

    public final byte kind;
    public final Object primary;
    public final Object constructors;
    public final TypeAdapter secondary;

    /**
     * Map form: factory is not stored; keys and values go through the two MultiTypeAdapter
     * wrappers, and constructor creates the result map.
     */
    public MultiTypeAdapter(FactoryMarker factory, MultiTypeAdapter  keyTypeAdapter, MultiTypeAdapter valueTypeAdapter, ConstructorProvider constructor) {
        kind = 1;
        primary = keyTypeAdapter;
        secondary = valueTypeAdapter;
        constructors = constructor;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        byte b = this.kind;
        Object obj = this.primary;
        Object obj2 = this.constructors;
        TypeAdapter adapter = this.secondary;
        switch (b) {
            case 0:
                ZonedDateTime actual = (ZonedDateTime) value;
                if (actual == null) {
                    out.nullValue();
                    return;
                }
                out.beginObject();
                out.name("dateTime");
                ((DateTimeAdapter) obj).write(out, actual.k());
                out.name("offset");
                adapter.write(out, actual.getOffset());
                out.name("zone");
                ((TypeAdapter) obj2).write(out, actual.getZone());
                out.endObject();
                return;
            case 1:
                Map<?, ?> map = (Map) value;
                if (map == null) {
                    out.nullValue();
                    return;
                }

                out.beginObject();
                for (Map.Entry<?, ?> entry2 : map.entrySet()) {
                    // Keys are written with String.valueOf, so a null key becomes the name "null";
                    // values go through the value wrapper's write, which may pick a runtime
                    // adapter.
                    out.name(String.valueOf(entry2.getKey()));
                    ((MultiTypeAdapter) adapter).write(out, entry2.getValue());
                }
                out.endObject();
                return;
            default:
                // Here primary is the Gson instance and constructors is the declared type. Only a
                // non-null value with a declared Class or TypeVariable switches to its runtime
                // class; if that is the same Class object as the declared one, no lookup happens.
                Type type = (Type) obj2;
                if (value != null && (type instanceof Class || (type instanceof TypeVariable))) {
                    type = value.getClass();
                }
                if (type != ((Type) obj2)) {
                    TypeAdapter runtimeAdapter = ((Gson) obj).getAdapter(new TypeToken<>(type));
                    // A non-reflective runtime adapter always wins. A reflective one is used only
                    // when the declared adapter, once unwrapped, is reflective too. For example, a
                    // declared type with a custom adapter and a subclass value with none keeps the
                    // custom adapter.
                    if (!(runtimeAdapter instanceof ReflectiveTypeAdapter)) {
                        adapter = runtimeAdapter;
                    } else {
                        // Unwrap delegating adapters to see whether the declared adapter is reflective too
                        TypeAdapter delegate = adapter;
                        while (delegate instanceof DelegatingTypeAdapter) {
                            TypeAdapter next = ((DelegatingTypeAdapter) delegate).getDelegate();
                            // Stops when a delegate returns itself, which would otherwise loop
                            // forever.
                            if (next == delegate) {
                                break;
                            }
                            delegate = next;
                        }
                        if (delegate instanceof ReflectiveTypeAdapter) {
                            adapter = runtimeAdapter;
                        }
                    }
                }
                adapter.write(out, value);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws MalformedURLException, UnknownHostException, MalformedJsonInputException {
        byte b;
        b = this.kind;

        switch (b) {
            case 0:
                jsonReader.beginObject();
                LocalDateTime parsedDateTime = null;
                ZoneOffset parsedOffset = null;
                ZoneId parsedZone = null;
                // 4 is the end-of-object token
                while (jsonReader.peek() != 4) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "dateTime":
                            parsedDateTime = (LocalDateTime) ((DateTimeAdapter) this.primary).read(jsonReader);
                            continue;
                        case "offset":
                            parsedOffset = (ZoneOffset) this.secondary.read(jsonReader);
                            continue;
                        case "zone":
                            parsedZone = (ZoneId) ((TypeAdapter) this.constructors).read(jsonReader);
                            continue;
                        default:
                            jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Each of the three parts is passed to FieldValidator.require with its name before
                // the value is built.
                FieldValidator.require(parsedDateTime, "dateTime", jsonReader);
                FieldValidator.require(parsedOffset, "offset", jsonReader);
                FieldValidator.require(parsedZone, "zone", jsonReader);
                // The date-time and offset fix an instant, which is then expressed in the zone.
                return ZonedDateTime.ofInstant(parsedDateTime, parsedOffset, parsedZone);
            case 1:
                int peekedToken = jsonReader.peek();
                // When peek gives 9, the null is consumed and null returned, so no map is
                // constructed.
                if (peekedToken == 9) {
                    jsonReader.nextNull();
                    return null;
                }

                Map<Object, Object> construct = (Map<Object, Object>) ((ConstructorProvider) this.constructors).construct();
                // Peek 1 takes the array form, where each entry is itself a two-element array read
                // key first, then value.
                if (peekedToken == 1) {
                    jsonReader.beginArray();

                    while (jsonReader.hasNext()) {
                        jsonReader.beginArray();
                        // Reads go to the inner adapter (secondary) of each wrapper, not through
                        // the wrapper itself.
                        Object key = ((MultiTypeAdapter) primary).secondary.read(jsonReader);
                        Object value = ((MultiTypeAdapter) secondary).secondary.read(jsonReader);

                        // A key already present, by the map's own equality, throws
                        // JsonFormatException instead of being overwritten.
                        if (construct.containsKey(key)) {
                            throw new JsonFormatException("duplicate key: " + key);
                        }
                        construct.put(key, value);
                        jsonReader.endArray();
                    }
                    jsonReader.endArray();
                } else {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        // Turn the next name into a value so the key adapter can read it
                        if (jsonReader instanceof TreeJsonReader) {
                            TreeJsonReader treeReader = (TreeJsonReader) jsonReader;

                            // The value is pushed before the key node, so the key is read first as
                            // a string and the value right after.
                            treeReader.expect(5);
                            Map.Entry entry = (Map.Entry) ((Iterator) treeReader.peekStack()).next();
                            treeReader.push(entry.getValue());
                            treeReader.push(new StringNode((String) entry.getKey()));
                        } else {
                            int peekedToken2 = jsonReader.peeked;
                            // When peeked is 0, doPeek runs first. Only 13, 12 and 14 are
                            // accepted, rewritten to 9, 8 and 10 in turn; any other state raises
                            // syntaxError for 'a name'.
                            if (peekedToken2 == 0) {
                                peekedToken2 = jsonReader.doPeek();
                            }
                            if (peekedToken2 == 13) {
                                jsonReader.peeked = 9;
                            } else if (peekedToken2 == 12) {
                                jsonReader.peeked = 8;
                            } else if (peekedToken2 == 14) {
                                jsonReader.peeked = 10;
                            } else {
                                throw jsonReader.syntaxError("a name");
                            }
                        }
                        Object key = ((MultiTypeAdapter) primary).secondary.read(jsonReader);
                        Object value = ((MultiTypeAdapter) secondary).secondary.read(jsonReader);

                        if (construct.containsKey(key)) {
                            throw new JsonFormatException("duplicate key: " + key);
                        }
                        construct.put(key, value);
                    }
                    jsonReader.endObject();
                }
                return construct;
            default:
                // The default kind reads straight through the declared adapter; runtime-type
                // switching applies only to writing.
                return secondary.read(jsonReader);
        }
    }

    /**
     * General form: the caller supplies the kind and the per-kind meanings of primary, secondary
     * and constructors used by write and read.
     */
    public MultiTypeAdapter(Object primary, TypeAdapter secondary, Object constructors, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.constructors = constructors;
    }
}
