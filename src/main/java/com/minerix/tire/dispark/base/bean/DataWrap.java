/*
 * Parcelable wrapper that carries one value and an int valueType across a Binder call. Values
 * given to the constructor or setValue go through prepareValue, which leaves strings, boxed
 * primitives and the listed arrays alone, copies a Parcelable by writing and re-reading it when
 * its class does not name Parcelable directly, and walks Maps, SparseArrays and Lists to treat
 * their elements the same way in place. writeToParcel and readFromParcel share one order: value
 * through writeValue, then valueType.
 */
package com.minerix.tire.dispark.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ParcelableCreator;

public class DataWrap implements Parcelable {
    public static final Creator<DataWrap> CREATOR = new ParcelableCreator((byte) 8);
    public Object value;
    /**
     * No constructor sets valueType; it stays 0 until setValueType or readFromParcel.
     */
    public int valueType;

    /**
     * The parcel must be positioned at data written by writeToParcel, since value is read before
     * valueType.
     */
    public DataWrap(Parcel in) {
        readFromParcel(in);
    }

    public DataWrap() {

    }

    /**
     * Goes through prepareValue, so a Parcelable may be swapped for a copy and a container may be
     * changed in place.
     */
    public DataWrap(Object value) {
        this.value = prepareValue(value);
    }

    /**
     * 通过parcel复制对象
     *
     * @param src
     * @return
     */
    public static Parcelable copyParcelable(Parcelable src) {
        // Reads the public static CREATOR by reflection, writes src into a fresh Parcel, rewinds
        // to position 0 and rebuilds an instance from it. On any failure, such as a class without
        // a public CREATOR, the exception is logged and the original src is returned.
        Parcel parcel = null;
        try {
            Field field = src.getClass().getField("CREATOR");
            Parcelable.Creator creator = (Parcelable.Creator) field.get(null);
            parcel = Parcel.obtain();
            //将对象中的数据写入到parcel中
            src.writeToParcel(parcel, 0);
            //设置position为首地址
            parcel.setDataPosition(0);
            //重建对象
            src = (Parcelable) creator.createFromParcel(parcel);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The parcel is recycled whether or not the copy succeeded.
            try {
                if (parcel != null) {
                    //回收parcel
                    parcel.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return src;
    }

    /**
     * Returns the same object for null, the listed scalar and array types, and any type not
     * handled below. getInterfaces lists only interfaces the class itself declares, so a subclass
     * of a Parcelable class that adds none is copied, while DataWrap, which names Parcelable
     * directly, is kept as is.
     */
    public static Object prepareValue(Object o) {
        if (o == null) {
            return null;
        }

        int i;
        if (o instanceof String
                || o instanceof Integer
                || o instanceof Short
                || o instanceof Float
                || o instanceof Long
                || o instanceof Double
                || o instanceof Boolean
                || o instanceof Byte
                || o instanceof String[]
                || o instanceof byte[]
                || o instanceof boolean[]
                || o instanceof int[]
                || o instanceof long[]
                || o instanceof double[]) {
            //基本数据类型
        } else if (o instanceof Parcelable) {
            try {
                boolean direct = false;
                Class<?>[] cls = o.getClass().getInterfaces();
                for (i = 0; i < cls.length; i++) {
                    if (Parcelable.class.equals(cls[i])) {
                        direct = true;
                        break;
                    }
                }

                if (!direct) {
                    o = copyParcelable((Parcelable) o);
                }
            } catch (Exception e) {
                e.printStackTrace();

                //强制复制
                o = copyParcelable((Parcelable) o);
            }
        } else if (o instanceof Map) {
            // Values are prepared recursively and put back through Entry.setValue, so the caller's
            // map changes in place; keys are left as they are.
            Map m = (Map) o;
            if (m.size() == 0) {
                return o;
            }

            Set<Map.Entry> sets = m.entrySet();
            Iterator<Map.Entry> is = sets.iterator();
            while (is.hasNext()) {
                Map.Entry e = is.next();
                if (e == null) {
                    continue;
                }

                Object src = e.getValue();
                Object dst = prepareValue(src);
                if (src != dst) {
                    e.setValue(dst);
                }
            }
        } else if (o instanceof SparseArray) {
            // Each changed value is replaced at its index; an exception stops the walk and is only
            // logged, keeping earlier replacements.
            SparseArray sa = (SparseArray) o;
            if (sa.size() == 0) {
                return o;
            }

            try {
                for (i = 0; i < sa.size(); i++) {
                    Object src = sa.valueAt(i);
                    Object dst = prepareValue(src);
                    if (src != dst) {
                        sa.setValueAt(i, dst);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (o instanceof List) {
            // A changed element is replaced by remove then add at the same index, which keeps size
            // and order; an exception ends the walk and is logged.
            List l = (List) o;
            if (l.size() == 0) {
                return o;
            }
            try {
                for (i = 0; i < l.size(); i++) {
                    Object src = l.get(i);
                    Object dst = prepareValue(src);
                    if (src != dst) {
                        l.remove(i);
                        l.add(i, dst);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Object getValue() {
        return value;
    }

    /**
     * 设置要发送的数据
     *
     * @param value
     */
    public void setValue(Object value) {
        this.value = prepareValue(value);
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }


    /**
     * 从parcel重建对象
     *
     * @param src 数据源
     */
    public void readFromParcel(Parcel src) {
        // This class's loader is used so value types from this package can be unmarshalled; the
        // order must match writeToParcel.
        this.value = src.readValue(this.getClass().getClassLoader());
        this.valueType = src.readInt();
    }

    @Override
    public String toString() {
        return "DataWrap{" +
                "value=" + value +
                ", valueType=" + valueType +
                '}';
    }

    /**
     * 写入parcel中
     *
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value so readValue can rebuild it, and throws
        // for types Parcel cannot marshal.
        dest.writeValue(value);
        dest.writeInt(valueType);
    }
}
