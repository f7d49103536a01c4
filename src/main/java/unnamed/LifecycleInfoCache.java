/*
 * Works out, once per class, how lifecycle callbacks reach an observer class, and caches the
 * answer in infoCache. An adapter class named from the class, with a constructor that takes the
 * observer, gives 2 and puts its constructor list in callbackCache. Otherwise annotated methods
 * handed to ObserverInfoStore give 1. Failing both, the results of the q71 supertypes are
 * combined. Recursion on the superclass and interfaces fills both maps for them before the class
 * itself is stored.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class LifecycleInfoCache {
    public static final HashMap infoCache = new HashMap();
    public static final HashMap callbackCache = new HashMap();

    /**
     * Never returns normally: a successful newInstance is followed by a ClassCastException, and
     * reflective failures are rethrown wrapped in a RuntimeException.
     */
    public static void checkConstructor(Constructor constructor, Object obj) {
        try {
            constructor.newInstance(obj).getClass();
            throw new ClassCastException();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException(e3);
        }
    }

    // Caches 1 or 2 per class; 2 means adapter constructors are stored in callbackCache.
    public static int resolveInfo(Class klass) {
        Map map = infoCache;
        Integer num = (Integer) map.get(klass);
        if (num != null) {
            return num.intValue();
        }
        // Classes without a canonical name, such as anonymous or local ones, are stored as 1 at
        // once.
        String canonicalName = klass.getCanonicalName();
        int i = 0;
        if (canonicalName == null) {
            map.put(klass, 1);
            return 1;
        }
        Collection obj = null;
        Constructor constructor = null;
        try {
            Package packageR = klass.getPackage();
            String canonicalName2 = klass.getCanonicalName();
            // The adapter name is the canonical name minus its package, with dots turned to
            // underscores. For example, a.b.Outer.Inner gives a.b.Outer_Inner_LifecycleAdapter,
            // and with an empty package name the result is just Outer_Inner_LifecycleAdapter.
            String name = packageR != null ? packageR.getName() : "";
            name.getClass();
            String strConcat = name.length() != 0 ? canonicalName2.substring(name.length() + 1) : canonicalName2;
            strConcat.getClass();
            String strConcat2 = StringUtils.replace(strConcat, ".", "_").concat("_LifecycleAdapter");
            Class<?> cls = Class.forName(name.length() != 0 ? name + "." + strConcat2 : strConcat2);
            // The adapter must declare a constructor taking exactly the observer class;
            // setAccessible lets a non-public constructor be used.
            constructor = cls.getDeclaredConstructor(klass);
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
        } catch (ClassNotFoundException e) {
            // A missing adapter class is not an error; it leads to the annotation scan.
            constructor = null;
        } catch (NoSuchMethodException e2) {
            // An adapter without the expected constructor is logged and 0 is returned without
            // caching, so the lookup repeats on the next call.
            ErrorLogger.log(e2);
            return 0;
        }
        HashMap map2 = callbackCache;
        if (constructor != null) {
            map2.put(klass, InternalUtils.listOf(constructor));
            map.put(klass, 2);
            return 2;
        }
        ObserverInfoStore observerInfoStore = ObserverInfoStore.instance;
        // hasLifecycleMethods caches the scan result; a cached FALSE skips getDeclaredMethods.
        Boolean boolValueOf = (Boolean) observerInfoStore.hasLifecycleMethods.get(klass);
        if (boolValueOf == null) {
            Method[] declaredMethods;
            try {
                declaredMethods = klass.getDeclaredMethods();
            } catch (NoClassDefFoundError e3) {
                throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e3);
            }
            int length = declaredMethods.length;
            while (true) {
                if (i >= length) {
                    boolValueOf = Boolean.FALSE;
                    observerInfoStore.hasLifecycleMethods.put(klass, boolValueOf);
                    break;
                }
                // The first method carrying LifecycleEventAnnotation ends the scan, and createInfo
                // then receives all declared methods.
                if (((LifecycleEventAnnotation) declaredMethods[i].getAnnotation(LifecycleEventAnnotation.class)) != null) {
                    observerInfoStore.createInfo(klass, declaredMethods);
                    boolValueOf = Boolean.TRUE;
                    break;
                }
                i++;
            }
        }
        if (boolValueOf.booleanValue()) {
            map.put(klass, 1);
            return 1;
        }
        // A q71 superclass that resolves to 1 makes this class 1; otherwise its adapter
        // constructors are copied as the starting list.
        Class superclass = klass.getSuperclass();
        if (superclass != null && q71.class.isAssignableFrom(superclass)) {
            superclass.getClass();
            if (resolveInfo(superclass) == 1) {
                map.put(klass, 1);
                return 1;
            }
            Object obj2 = map2.get(superclass);
            obj2.getClass();
            obj = new ArrayList((Collection) obj2);
        }
        // Each q71 interface is handled the same way, and its constructors are appended to the
        // list.
        for (Class cls2 : klass.getInterfaces()) {
            if (cls2 != null && q71.class.isAssignableFrom(cls2)) {
                cls2.getClass();
                if (resolveInfo(cls2) == 1) {
                    map.put(klass, 1);
                    return 1;
                }
                if (obj == null) {
                    obj = new ArrayList();
                }
                Object obj3 = map2.get(cls2);
                obj3.getClass();
                obj.addAll((Collection) obj3);
            }
        }
        // Constructors from any supertype make this class 2 with the merged list; with none, the
        // class falls back to 1.
        if (obj != null) {
            map2.put(klass, obj);
            map.put(klass, 2);
            return 2;
        }
        map.put(klass, 1);
        return 1;
    }
}
