/*
 * Gathers static helpers for generic reflection, OkHttp headers and TLS handshakes, Android
 * up-navigation, color state lists, media codec formats, MIME and number parsing, tracing and a
 * three-slot task-view bit mask, alongside abstract per-instance hooks that subclasses fill in.
 * The reflection helpers form a chain: getSupertypeArgument checks assignability,
 * getGenericSupertype finds the generic form of a supertype along the class and interface graph,
 * and resolveType substitutes type variables using a visited map that both breaks cycles and
 * remembers results. The navigation helpers share getParentActivityName, which reads the
 * manifest's parent attribute before a meta-data fallback. The only mutable shared state is the
 * pair of static fields that isTraceEnabled fills on first use below API 29. The task-view helpers
 * map three view ids to bits 1, 2 and 4 and back.
 */
package unnamed;

import com.otaliastudios.transcoder.common.TrackType;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.util.StateSet;
import android.widget.EditText;

import java.util.Objects;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import okhttp3.TlsVersion;

public abstract class CompatHelpers {
    /**
     * Framework attribute ids for a vector root element; when such an array is passed to an
     * attribute lookup, each returned value sits at the index its id has here, so reordering
     * entries changes which value each index yields.
     */
    public static final int[] vectorDrawableAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] groupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    public static final int[] pathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] clipPathAttrs = {android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
    public static final int[] animatedVectorAttrs = {android.R.attr.drawable};
    public static final int[] animatedVectorTargetAttrs = {android.R.attr.name, android.R.attr.animation};
    public static final int[] animatorAttrs = {android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startOffset,
            android.R.attr.repeatCount, android.R.attr.repeatMode, android.R.attr.valueFrom, android.R.attr.valueTo,
            android.R.attr.valueType};
    public static final int[] orderingAttrs = {android.R.attr.ordering};
    public static final int[] propertyValuesHolderAttrs = {android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType,
            android.R.attr.propertyName};
    public static final int[] keyframeAttrs = {android.R.attr.value, android.R.attr.interpolator, android.R.attr.valueType,
            android.R.attr.fraction};
    public static final int[] pathMotionAttrs = {android.R.attr.propertyName, android.R.attr.pathData, android.R.attr.propertyXName,
            android.R.attr.propertyYName};
    /**
     * Shared zero-length Type array, so callers that need an empty result do not allocate a new
     * one each time.
     */
    public static final Type[] emptyTypeArray = new Type[0];
    /**
     * Reflective handle to the hidden Trace.isTagEnabled, filled by isTraceEnabled on its first
     * successful call below API 29 and null until then.
     */
    public static Method isTagEnabledMethod;

    /**
     * Tag value read from Trace.TRACE_TAG_APP together with the handle above and passed to it on
     * every later call.
     */
    public static long traceTagApp;
    /**
     * Base implementation reports no tag; subclasses override it to supply their own.
     */
    public String getTag() {
        // The base names no charset; each prober gives its own.
        return null;
    }

    /**
     * Looks up the parent of componentName, then builds an intent for that parent within
     * componentName's package. If the parent declares no parent of its own it gets a main-launcher
     * intent, otherwise a plain explicit intent. A missing parent name yields null; an unknown
     * component in either lookup propagates NameNotFoundException to the caller.
     */
    public static Intent getParentActivityIntent(AppCompatBaseActivity context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentName = getParentActivityName(context, componentName);
        if (parentName == null) {
            return null;
        } else {
            ComponentName parent = new ComponentName(componentName.getPackageName(), parentName);
            return getParentActivityName(context, parent) == null ? Intent.makeMainActivity(parent) : (new Intent()).setComponent(parent);
        }
    }

    /**
     * Returns the generic form of supertype as seen from rawType, for example List<E> when rawType
     * is ArrayList and supertype is List. Interfaces are searched first, and only when supertype
     * is an interface; superclasses are walked up to Object only when rawType is a class. The
     * first interface or superclass that leads to supertype is followed recursively, with its own
     * generic form as the new context. If nothing matches, the raw supertype class comes back.
     */
    public static Type getGenericSupertype(Type context, Class<?> rawType, Class<?> supertype) {
        if (supertype == rawType) {
            return context;
        }
        if (supertype.isInterface()) {
            Class<?>[] interfaces = rawType.getInterfaces();
            int length = interfaces.length;

            for (int i = 0; i < length; ++i) {
                Class<?> candidate = interfaces[i];
                if (candidate == supertype) {
                    // getInterfaces and getGenericInterfaces list interfaces in the same
                    // declaration order, so index i names the same interface in both.
                    return rawType.getGenericInterfaces()[i];
                }

                // An indirect match: this interface extends supertype, so the search continues
                // inside it, carrying its generic form as the new context.
                if (supertype.isAssignableFrom(candidate)) {
                    return getGenericSupertype(rawType.getGenericInterfaces()[i], interfaces[i], supertype);
                }
            }
        }

        if (!rawType.isInterface()) {
            while (rawType != Object.class) {
                Class<?> superclass = rawType.getSuperclass();
                if (superclass == supertype) {
                    return rawType.getGenericSuperclass();
                }

                // The superclass is below supertype, so recursing into it finds the generic form
                // further up; otherwise the loop climbs one level and tries again.
                if (supertype.isAssignableFrom(superclass)) {
                    return getGenericSupertype(rawType.getGenericSuperclass(), superclass, supertype);
                }

                rawType = superclass;
            }
        }

        // No generic path was found, so the raw supertype is the best available answer.
        return supertype;
    }

    /**
     * Maps one hex character to its value using ASCII offsets: ':' is the character after '9' and
     * 'g' the one after 'f'. For example 'b' (98) minus 87 gives 11 and 'F' (70) minus 55 gives
     * 15. Any other character throws IllegalArgumentException.
     */
    public static final int hexDigitValue(char c) {
        if ('0' <= c && c < ':') {
            return c - 48;
        } else if ('a' <= c && c < 'g') {
            return c - 87;
        } else if ('A' <= c && c < 'G') {
            return c - 55;
        } else {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
    }

    public abstract int getLength();

    public abstract int readBytes(byte[] buffer, int offset);

    public abstract void onReset();

    /** Only the float-property kinds have a value; the charset probers that extend this don't. */
    public float getValue(Object target) {
        throw new UnsupportedOperationException();
    }

    /**
     * Counterpart of getValue; subclasses without a writable float value inherit the
     * UnsupportedOperationException.
     */
    public void setValue(Object target, float value) {
        throw new UnsupportedOperationException();
    }

    /**
     * Only a Class can be primitive, so parameterized, array, wildcard and variable types always
     * pass. A primitive class such as int.class hands the message to
     * Preconditions.illegalArgument.
     */
    public static void checkNotPrimitive(Type type) {
        if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
            Preconditions.illegalArgument("Primitive type is not allowed");
        }

    }

    /**
     * A non-null list is returned as the same instance; a null list becomes a single-color fully
     * transparent list, so callers never receive null.
     */
    public static ColorStateList nonNullColorStateList(ColorStateList colors) {
        if (colors != null) {
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colors.getDefaultColor()) == 0) {
                Color.alpha(colors.getColorForState(stateEnabledPressed, 0));
            }

            return colors;
        } else {
           return ColorStateList.valueOf(Color.TRANSPARENT);
        }
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Resolves the color resource, then wraps it in a SRC_ATOP filter, using BlendModeColorFilter
     * on API 29 and later and PorterDuffColorFilter below. The final null return is reached only
     * if neither branch builds a filter.
     */
    public static ColorFilter createColorFilter(Context context, int colorRes) {
        int color = context.getColor(colorRes);
        if (Build.VERSION.SDK_INT >= 29) {
            // Blend mode 10 is SRC_ATOP on both paths.
            android.graphics.BlendMode blendMode = android.graphics.BlendMode.SRC_ATOP;
            if (blendMode != null) {
                return new android.graphics.BlendModeColorFilter(color, blendMode);
            }
        } else {
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
            if (mode != null) {
                return new PorterDuffColorFilter(color, mode);
            }
        }
        return null;
    }

    /**
     * State specs shared by withSelectionStates and getStateColor; each array is matched as a set
     * of states a view must all have.
     */
    public static final int[] statePressed = {android.R.attr.state_pressed};
    public static final int[] stateFocused = {android.R.attr.state_focused};
    public static final int[] stateSelectedPressed = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] stateSelected = {android.R.attr.state_selected};
    public static final int[] stateEnabledPressed = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    /**
     * Builds a three-entry list whose order matters, because a ColorStateList uses the first spec
     * that matches: selected first, then focused, then StateSet.NOTHING as the catch-all. Their
     * colors come from the source's selected+pressed, focused and pressed entries, each with its
     * alpha doubled by getStateColor.
     */
    public static ColorStateList withSelectionStates(ColorStateList colors) {
        return new ColorStateList(new int[][]{stateSelected, stateFocused, StateSet.NOTHING}, new int[]{getStateColor(colors, stateSelectedPressed), getStateColor(colors, stateFocused), getStateColor(colors, statePressed)});
    }

    /**
     * Picks the color for the given states, falling back to the list's default; a null list gives
     * 0. The alpha is doubled and capped at 255, so alpha 80 becomes 160 and alpha 200 becomes
     * 255, while the RGB part is unchanged.
     */
    public static int getStateColor(ColorStateList colors, int[] states) {
        int color = colors != null ? colors.getColorForState(states, colors.getDefaultColor()) : 0;
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    /**
     * Polls the codec without waiting (timeout 0) and returns a format only when the codec reports
     * a format change. A buffers-changed status retries at once. A real buffer index is released
     * without rendering and yields null, so its data is dropped. Try-again also yields null, so
     * callers must call repeatedly until a format appears.
     */
    public static MediaFormat dequeueOutputFormat(MediaCodec mediaCodec, MediaCodec.BufferInfo bufferInfo) {
        int status = mediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
        if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            return mediaCodec.getOutputFormat();
        } else {
            if (status == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                return dequeueOutputFormat(mediaCodec, bufferInfo);
            } else {
                if (status != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    mediaCodec.releaseOutputBuffer(status, false);
                }
                return null;
            }
        }
    }


    /**
     * Structural equality for reflective types. Identical references match at once; a Class
     * compares by equals, so it never equals a non-Class. Parameterized types need equal owners
     * (null-safe), raw types and argument arrays, the arrays compared element by element with
     * equals. Generic arrays recurse on component types, wildcards compare both bound arrays, and
     * type variables match on declaring element and name. Any other kind of first type gives
     * false.
     */
    public static boolean typesEqual(Type first, Type second) {
        if (first == second) {
            return true;
        } else if (first instanceof Class) {
        return first.equals(second);
        } else if (first instanceof ParameterizedType) {
            if (!(second instanceof ParameterizedType)) {
                return false;
            } else {
                ParameterizedType firstParameterized = (ParameterizedType) first;
                ParameterizedType secondParameterized = (ParameterizedType) second;
                return Objects.equals(firstParameterized.getOwnerType(), secondParameterized.getOwnerType()) && firstParameterized.getRawType().equals(secondParameterized.getRawType()) && Arrays.equals(firstParameterized.getActualTypeArguments(), secondParameterized.getActualTypeArguments());
            }
        } else if (first instanceof GenericArrayType) {
            if (!(second instanceof GenericArrayType)) {
                return false;
            } else {
                GenericArrayType firstArray = (GenericArrayType) first;
                GenericArrayType secondArray = (GenericArrayType) second;
                return typesEqual(firstArray.getGenericComponentType(), secondArray.getGenericComponentType());
            }
        } else if (first instanceof WildcardType) {
            if (!(second instanceof WildcardType)) {
                return false;
            } else {
                WildcardType firstWildcard = (WildcardType) first;
                WildcardType secondWildcard = (WildcardType) second;
                return Arrays.equals(firstWildcard.getUpperBounds(), secondWildcard.getUpperBounds()) && Arrays.equals(firstWildcard.getLowerBounds(), secondWildcard.getLowerBounds());
            }
        } else if (!(first instanceof TypeVariable)) {
            return false;
        } else if (!(second instanceof TypeVariable)) {
            return false;
        } else {
            TypeVariable<?> firstVariable = (TypeVariable<?>) first;
            TypeVariable<?> secondVariable = (TypeVariable<?>) second;
            return Objects.equals(firstVariable.getGenericDeclaration(), secondVariable.getGenericDeclaration()) && firstVariable.getName().equals(secondVariable.getName());
        }
    }

    /**
     * Turns a finished SSLSession into an OkHttp Handshake. A null cipher suite or protocol goes
     * to Preconditions.illegalState, while the null-cipher suite names and the protocol "NONE" go
     * to ThrowUtils.throwIOException; each return null after these calls is reached only if that
     * helper returns.
     */
    public static okhttp3.Handshake fromSession(SSLSession session) {
        String cipherSuite;
        if ((cipherSuite = session.getCipherSuite()) != null) {
            if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") || cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
                ThrowUtils.throwIOException("cipherSuite == ".concat(cipherSuite));
                return null;
            }

            okhttp3.CipherSuite suite = okhttp3.CipherSuite.forJavaName(cipherSuite);
            String protocol;
            if ((protocol = session.getProtocol()) != null) {
                if ("NONE".equals(protocol)) {
                    ThrowUtils.throwIOException("tlsVersion == NONE");
                    return null;
                }

                TlsVersion tlsVersion = TlsVersion.forJavaName(protocol);
                List peerCertificates;
                try {
                    // An unverified peer is not an error here: the handshake is still built, with
                    // an empty peer certificate list.
                    peerCertificates = Lists.fromArray(session.getPeerCertificates());
                } catch (SSLPeerUnverifiedException e) {
                    peerCertificates = java.util.Collections.emptyList();
                }

                // The lambda may only capture an effectively final variable, and peerCertificates
                // is assigned in two places, so its value is copied into this final local first.
                final List peers = peerCertificates;
                return new okhttp3.Handshake(tlsVersion, suite, Lists.fromArray(session.getLocalCertificates()), () -> peers);
            } else {
                Preconditions.illegalState("tlsVersion == null");
                return null;
            }
        } else {
            Preconditions.illegalState("cipherSuite == null");
            return null;
        }
    }

    /**
     * Folds the high 32 bits into the low 32, the same mix Long.hashCode uses. For 0x100000001 the
     * shift gives 1, the XOR gives 0x100000000, and the cast keeps the low half, giving 0.
     */
    public static int longHash(long value) {
        return (int) (value ^ value >>> 32);
    }

    /**
     * Case-sensitive prefix test on the scheme; null and empty strings give false.
     */
    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return url.startsWith("http") || url.startsWith("https");
        }
    }

    /**
     * Case-sensitive test for the content scheme prefix; null and empty strings give false.
     */
    public static boolean isContentUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        } else {
            return uri.startsWith("content://");
        }
    }

    /**
     * An input type of 0 is InputType.TYPE_NULL, which the platform uses for fields that take no
     * typed text.
     */
    public static boolean isEditable(EditText text) {
        return text.getInputType() != 0;
    }

    /**
     * The MIME checks here are case-sensitive prefix tests on the top-level type; null gives
     * false.
     */
    public static boolean isImageMime(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isGifMime(String mimeType) {
        // Only the two exact spellings match; parameters such as "image/gif; charset" or other
        // casings do not.
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }

    public static boolean isVideoMime(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isAudioMime(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio");
    }

    /**
     * Trace.beginSection rejects names longer than 127 characters, so longer names are cut to
     * their first 127 before the call.
     */
    public static void beginTrace(String section) {
        if (section.length() > 127) {
            section = section.substring(0, 127);
        }

        android.os.Trace.beginSection(section);
    }


    /**
     * Copies every name/value pair of source into a new builder, so later edits to the builder do
     * not touch source.
     */
    public static final okhttp3.Headers.Builder toHeadersBuilder(okhttp3.Headers source) {
        okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();
        builder.addAll(source);
        return builder;
    }

    /**
     * Lengths are summed as a long so an overflowing total is detected rather than wrapped; the
     * cast result is compared back to the long inside the Checks.checkArgument condition. For [1,
     * 2] and [3] the result is [1, 2, 3]; with no arrays it is empty.
     */
    public static long[] concatLongArrays(long[]... arrays) {
        long totalLength = 0;
        for (long[] array : arrays) {
            totalLength += array.length;
        }
        int result = (int)totalLength;
        Checks.checkArgument(totalLength, "the total number of elements (%s) in the arrays must fit in an int", totalLength == (long)result);
        long[] concatenatedArray = new long[result];
        int currentIndex = 0;
        for (long[] array : arrays) {
            System.arraycopy(array, 0, concatenatedArray, currentIndex, array.length);
            currentIndex += array.length;
        }
        return concatenatedArray;
    }

    /**
     * Default scale factor; the method is public and not final, so subclasses can override it.
     */
    public float getScaleFactor() {
        return 0.99F;
    }

    public static boolean isTextPresent() {
        return !TextUtils.isEmpty(null);
    }

    /**
     * Reads the parent activity name from the manifest. The package-manager flags depend on the
     * API level. The parentActivityName attribute wins; otherwise the
     * "android.support.PARENT_ACTIVITY" meta-data key is used, and null comes back when neither
     * exists.
     */
    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        int flags = (Build.VERSION.SDK_INT >= 29) ? 269222528 :
                (Build.VERSION.SDK_INT >= 24) ? 787072 : 640;
        ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, flags);

        if (activityInfo.parentActivityName != null) {
            return activityInfo.parentActivityName;
        }

        BaseBundle bundle = activityInfo.metaData;
        if (bundle == null) {
            return null;
        }

        String parentActivityName = bundle.getString("android.support.PARENT_ACTIVITY");
        if (parentActivityName == null) {
            return null;
        }

        // A name starting with '.' is relative: ".Main" in package com.example.app becomes
        // com.example.app.Main. The prefix is the context's package, not the package of
        // componentName.
        if (parentActivityName.charAt(0) == '.') {
            parentActivityName = context.getPackageName() + parentActivityName;
        }

        return parentActivityName;
    }

    /**
     * Finds a content provider that answers the emoji-font action and builds an EmojiCompat config
     * that loads the font from it. The provider's signing certificates go into the request so the
     * font is only accepted from that signer. No matching provider, or its package not being
     * found, gives null.
     */
    public static androidx.emoji2.text.FontRequestEmojiCompatConfig createEmojiConfig(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Requirements.requireNonNull("Package manager required to locate emoji font provider", packageManager);
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        Iterator<ResolveInfo> iterator = packageManager.queryIntentContentProviders(intent, 0).iterator();

        // Pick the first provider that belongs to a system app.
        ProviderInfo providerInfo = null;
        while (iterator.hasNext()) {
            ProviderInfo candidate = iterator.next().providerInfo;
            if (candidate == null) {
                continue;
            }
            ApplicationInfo applicationInfo = candidate.applicationInfo;
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                providerInfo = candidate;
                break;
            }
        }

        androidx.core.provider.FontRequest request = null;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                // GET_SIGNATURES returns every signature of the package; each one is added as raw
                // bytes.
                Signature[] signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
                List<byte[]> certificates = new ArrayList<>();
                for (Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
                // FontRequest takes a list of certificate sets; the single set gathered above is
                // wrapped in a one-element list.
                request = new androidx.core.provider.FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates));
            } catch (PackageManager.NameNotFoundException e) {
                request = null;
            }
        }
        return request != null ? new androidx.emoji2.text.FontRequestEmojiCompatConfig(context, request) : null;
    }

    /**
     * Prefers the activity's own getParentActivityIntent result. Otherwise it reads the parent
     * from the manifest: an unknown current activity becomes IllegalArgumentException, while an
     * unknown parent activity is swallowed and gives null.
     */
    public static Intent getUpNavigationIntent(AppCompatBaseActivity context) {
        Intent parentActivityIntent = context.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }

        String parentActivityName;
        try {
            parentActivityName = getParentActivityName(context, context.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }

        if (parentActivityName == null) {
            return null;
        }

        // ComponentName(context, name) takes its package from the context.
        ComponentName upactivity = new ComponentName(context, parentActivityName);
        try {
            // The same rule as getParentActivityIntent: a parent with no parent of its own gets a
            // main-launcher intent, otherwise a plain explicit one.
            return getParentActivityName(context, upactivity) == null
                    ? Intent.makeMainActivity(upactivity)
                    : new Intent().setComponent(upactivity);
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        return null;
    }

    /**
     * Rebuilds the type with Gson's own implementations so equality and hashing work across
     * reflective type kinds. Array classes are rebuilt through their component types, and any
     * other Type passes through unchanged.
     */
    public static Type canonicalizeType(Type type) {
        if (type instanceof Class) {
            Class<?> typeClass = (Class<?>)type;
            return typeClass.isArray() ? com.google.gson.internal.$Gson$Types.arrayOf(canonicalizeType(typeClass.getComponentType())) : typeClass;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType)type;
            return com.google.gson.internal.$Gson$Types.newParameterizedTypeWithOwner(parameterizedType.getOwnerType(),
                    (Class<?>)parameterizedType.getRawType(),
                    parameterizedType.getActualTypeArguments());
        } else if (type instanceof GenericArrayType) {
            GenericArrayType genericArrayType = (GenericArrayType)type;
            return com.google.gson.internal.$Gson$Types.arrayOf(genericArrayType.getGenericComponentType());
        } else if (type instanceof WildcardType) {
            WildcardType wildcardType = (WildcardType)type;
            return com.google.gson.internal.$Gson$Types.canonicalize(wildcardType);
        } else {
            return type;
        }
    }

    /**
     * Counts matches of '%' followed by any run of non-'%' characters ending in a digit; the run
     * backtracks to its last digit before the next '%'. "%1$s of %2$d" gives 2 ("%1" and "%2"),
     * while "%s" gives 0 because no digit follows.
     */
    public static int countFormatSpecifiers(CharSequence text) {
        final String f = "%[^%]*\\d";

        Matcher matcher = Pattern.compile(f).matcher(text);
        int count = 0;
        while (matcher.find()) {
            ++count;
        }
        return count;
    }
    public static final okhttp3.Headers buildHeaders(okhttp3.Headers.Builder builder) {
        return builder.build();
    }
    /**
     * Out-of-range indexes give a null name, which becomes an IndexOutOfBoundsException naming the
     * index, for example "name[5]".
     */
    public static final String getHeaderName(okhttp3.Headers headers, int index) {
        String value = index >= 0 && index < headers.size() ? headers.name(index) : null;
        if (value != null) {
            return value;
        }
        throw new IndexOutOfBoundsException("name[" + index + ']');
    }

    /**
     * Same bounds rule as getHeaderName, with the message "value[idx]".
     */
    public static final String getHeaderValue(okhttp3.Headers headers, int idx) {
        String value = idx >= 0 && idx < headers.size() ? headers.value(idx) : null;
        if (value != null) {
            return value;
        }
        throw new IndexOutOfBoundsException("value[" + idx + ']');
    }

    /** Adds a default frame rate to video formats, then checks that the keys required for the type are present. */
    public static boolean isFormatValid(TrackType type, MediaFormat format) {
        if (type == TrackType.VIDEO && !format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            // A frame rate already present is left as it is; 24 is written only when the key is
            // missing, and it is written into the caller's format object.
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 24);
        }

        // The cases go by ordinal, 1 for video keys and 0 for audio keys, so they depend on the
        // declaration order of TrackType's constants.
        switch (type.ordinal()) {
            case 1:
                return format.containsKey(MediaFormat.KEY_MIME)
                        && format.containsKey(MediaFormat.KEY_HEIGHT)
                        && format.containsKey(MediaFormat.KEY_WIDTH)
                        && format.containsKey(MediaFormat.KEY_FRAME_RATE);
            case 0:
                return format.containsKey(MediaFormat.KEY_MIME)
                        && format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)
                        && format.containsKey(MediaFormat.KEY_SAMPLE_RATE);
            default:
                // Ordinals other than 0 and 1 go to Preconditions.illegalArgument; if that
                // returns, the method falls through to false.
                Preconditions.illegalArgument("Unexpected type: " + type);
        }

        return false;
    }

    /**
     * Accepts either one of the three task-view ids or a bitmask. A known id becomes its bit;
     * anything else keeps only its low three bits, so 13 (0b1101) becomes 5.
     */
    public static int normalizeTaskView(int maskOrId) { return (maskOrId == com.ixveza.R.id.task_view1 || maskOrId == com.ixveza.R.id.task_view2 || maskOrId == com.ixveza.R.id.task_view3) ? taskViewToBit(maskOrId) : (maskOrId & 7); }

    /**
     * task_view1, task_view2 and task_view3 map to 1, 2 and 4; any other value, including a mask,
     * maps to 0.
     */
    public static int taskViewToBit(int id) { return (id == com.ixveza.R.id.task_view1) ? 1 : (id == com.ixveza.R.id.task_view2) ? 2 : (id == com.ixveza.R.id.task_view3) ? 4 : 0; }

    /**
     * The first argument must be one of the three ids to give a nonzero bit, while the second may
     * be an id or a mask. hasTaskViewBit(task_view3, 6) gives 4 & 6 = 4, so true.
     */
    public static boolean hasTaskViewBit(int maskOrId, int viewId) { return ((normalizeTaskView(viewId) & taskViewToBit(maskOrId)) != 0); }

    /**
     * Returns a view id only when the normalized mask has exactly one bit: 4 gives task_view3,
     * while 3 or 0 give 0.
     */
    public static int bitToTaskView(int maskOrId) {
        int j = normalizeTaskView(maskOrId);
        return (Integer.bitCount(j) != 1) ? 0 : ((j & 0x1) != 0) ? com.ixveza.R.id.task_view1 : ((j & 0x2) != 0) ? com.ixveza.R.id.task_view2 : ((j & 0x4) != 0) ? com.ixveza.R.id.task_view3 : 0;
    }

    /**
     * Narrows a starting mask by concurrency mode. Mode 2 keeps only the bits of task_view1 and
     * task_view2 and gives 0 if both remain: 5 gives 1, while 7 gives 3 and then 0. Mode 3 needs
     * exactly three ids and keeps the bits of the first and third; with [task_view3, task_view1,
     * task_view2] and mask 7 the result is 4 | 2 = 6. Every other mode gives 0.
     */
    public static int computeAllowedMask(int initialMask, int concurrencyMode, int[] enabledViewIds) {
        int initialMaskBits = normalizeTaskView(initialMask);
        if (concurrencyMode == 2) {
            int mix = initialMaskBits & (taskViewToBit(com.ixveza.R.id.task_view1) | taskViewToBit(com.ixveza.R.id.task_view2));
            if (Integer.bitCount(mix) > 1) return 0;
            return mix;
        }
        if (concurrencyMode == 3 && enabledViewIds != null && enabledViewIds.length == 3) {
            int bottomId = enabledViewIds[0];
            int topId = enabledViewIds[2];
            return initialMaskBits & (taskViewToBit(bottomId) | taskViewToBit(topId));
        }
        return 0;
    }

    /**
     * Works from the back so each removal leaves the unvisited lower indices unchanged. First it
     * drops elements after stop that match the predicate, then every element from start up to
     * stop, exclusive. The element at stop is never tested or removed. For six elements, start 1
     * and stop 3, indices 5 and 4 are tested, 2 and 1 are removed, and 0 and 3 stay.
     */
    public static void removeIfInRange(List<?> list, java.util.function.Predicate<Object> predicate, int start, int stop) {
        int len = list.size();
        for (int i = len - 1; i > stop; i--) {
            if (predicate.test(list.get(i))) {
                list.remove(i);
            }
        }
        for (int i = stop - 1; i >= start; i--) {
            list.remove(i);
        }
    }

    public static final void checkHeaderName(String name) {
        // getClass() here forces a NullPointerException for a null name before any other check.
        name.getClass();
        if (name.length() > 0) {
            int length = name.length();
            for (int i = 0; i < length; i++) {
                char c = name.charAt(i);
                // Allowed characters run from '!' through '~', so spaces, control characters and
                // anything outside ASCII are rejected at their first position.
                if ('!' <= c && c < '\u007f') {
                    continue;
                }
                StringBuilder builder = new StringBuilder("Unexpected char 0x");
                String hex = Integer.toString(c, 16);
                // Codes below 16 are padded to two digits, so a tab is reported as 0x09.
                if (hex.length() < 2) {
                    hex = "0" + hex;
                }

                String message = builder.append(hex).append(" at ").append(i).append(" in header name: ").append(name).toString();
                throw new IllegalArgumentException(message);
            }
        } else {
            Preconditions.illegalArgument("name is empty");
        }
    }

    /**
     * A null value fails at getClass(); the value is trimmed, and addUnsafeNonAscii checks the
     * name but accepts non-ASCII characters in the value.
     */
    public static final void addHeader(okhttp3.Headers.Builder builder, String name, String value) {
        value.getClass();
        builder.addUnsafeNonAscii(name, value.trim());
    }
    /**
     * Tab and the characters ' ' through '~' are accepted; the first other character throws. For
     * names OkHttp treats as sensitive, the value is left out of the message so it does not reach
     * logs.
     */
    public static final void checkHeaderValue(String value, String name) {
        value.getClass();
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if (c != '\t' && (' ' > c || c >= '\u007f')) {
                StringBuilder builder = new StringBuilder("Unexpected char 0x");
                String hex = Integer.toString(c, 16);
                if (hex.length() < 2) {
                    hex = "0" + hex;
                }

                String message = builder.append(hex).append(" at ").append(i).append(" in ").append(name).append(" value")
                        .append(okhttp3.internal.Util.isSensitiveHeader(name) ? "" : ": " + value).toString();
                throw new IllegalArgumentException(message);
            }
        }
    }

    /**
     * Parses the trimmed toString() of value, dropping everything from the last '.': "12.7" gives
     * 12 and "-3.9" gives -3. Null, non-numeric text, out-of-range numbers and "1.2.3" (its prefix
     * "1.2" does not parse) all give 0.
     */
    public static int toIntOrZero(Object value) {
        if (value != null) {
            String text = value.toString().trim();
            if (text.contains(".")) {
                try {
                    return Integer.parseInt(text.substring(0, text.lastIndexOf(".")));
                } catch (Exception e) {
                }
            } else {
                try {
                    return Integer.parseInt(text);
                } catch (NumberFormatException e) {
                }
            }
        }

        return 0;
    }
    /**
     * Same rules as toIntOrZero with long range: "9000000000.5" gives 9000000000, and null or
     * unparsable text gives 0.
     */
    public static long toLongOrZero(Object value) {
        if (value != null) {
            String text = value.toString().trim();
            if (text.contains(".")) {
                try {
                    return Long.parseLong(text.substring(0, text.lastIndexOf(".")));
                } catch (Exception e) {
                }
            } else {
                try {
                    return Long.parseLong(text);
                } catch (NumberFormatException e) {
                }
            }
        }

        return 0L;
    }
    /**
     * A null number throws NullPointerException inside the try, which is caught and turned into
     * "".
     */
    public static String numberToString(Number number) {
        try {
            return number.toString();
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * Null or unparsable text gives 0.0; text Double.parseDouble accepts, such as "NaN" or "1e3",
     * is returned as parsed.
     */
    public static double parseDoubleOrZero(String text) {
        try {
            return Double.parseDouble(text.toString().trim());
        } catch (Exception e) {
            return 0.0;
        }
    }
    /**
     * Classes use getName, so arrays appear in JVM form such as "[Ljava.lang.String;"; other Type
     * kinds use their toString.
     */
    public static String typeName(Type type) {
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }

    /**
     * Finds the first setBitmap with these parameter types, searching from the instance's class up toward
     * Object. If none is found, nothing happens. Failures during the call are printed and not
     * rethrown.
     */
    public static void invokeSetBitmap(Object instance, Class[] parameterTypes, Object[] values) {
        Method method = null;
        // The walk stops before Object, so Object itself is never searched. getDeclaredMethod
        // matches only the exact parameter types and also finds private methods, which is why
        // setAccessible is called before invoking.
        for (Class<?> clazz = instance.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod("setBitmap", parameterTypes);
                break;
            } catch (Exception exception) {
            }
        }
        if (method != null) {
            try {
                method.setAccessible(true);
                method.invoke(instance, values);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the latest end time, start delay plus duration, among the animators and prepends a
     * do-nothing ValueAnimator that lasts that long before playing all of them together. With A at
     * delay 100 and duration 300 and B at delay 0 and duration 500, the extra animator lasts 500
     * ms. The caller's list is changed in place.
     */
    public static void playTogetherWithDelay(AnimatorSet animSet, ArrayList<Animator> animations) {
        int animCount = animations.size();
        long totalDelay = 0L;

        for (int i = 0; i < animCount; i++) {
            Animator animation = animations.get(i);
            long duration = animation.getStartDelay() + animation.getDuration();
            totalDelay = Math.max(totalDelay, duration);
        }

        ValueAnimator startupDelayAnim = ValueAnimator.ofInt(0, 0);
        startupDelayAnim.setDuration(totalDelay);
        animations.add(0, startupDelayAnim);

        animSet.playTogether(animations);
    }

    /**
     * Replaces type variables in toResolve with the arguments they have in context. For example,
     * List's E seen from ArrayList<String> first becomes ArrayList's E through
     * getGenericSupertype, and on the next loop pass becomes String. Arrays, parameterized types
     * and wildcards are rebuilt only when a part changed, so unchanged input comes back as the
     * same instance. visitedTypeVariables must be mutable; it holds void.class while a variable is
     * being resolved and the final result afterwards.
     */
    public static Type resolveType(Type context, Class<?> contextRawType, Type toResolve, HashMap<TypeVariable, Type> visitedTypeVariables) {
        TypeVariable typeVariable = null;

        while (true) {
            if (toResolve instanceof TypeVariable) {
                TypeVariable variable = (TypeVariable) toResolve;

                Type previouslyResolved = visitedTypeVariables.get(variable);
                if (previouslyResolved != null) {
                    // We've encountered a cycle. This generic declaration can't be resolved. Return the
                    // type variable itself so that callers can detect if they need to do further resolution.
                    if (previouslyResolved == void.class) {
                        return toResolve;
                    }

                    return previouslyResolved;
                }

                // Insert a placeholder to mark the fact that we are in the process of resolving this type
                visitedTypeVariables.put(variable, void.class);
                if (typeVariable == null) {
                    typeVariable = variable;
                }

                GenericDeclaration genericDeclaration = variable.getGenericDeclaration();
                // Variables declared by a method or constructor have no class to resolve against,
                // so they stay as they are.
                Class<?> declaredByRaw = genericDeclaration instanceof Class ? (Class<?>) genericDeclaration : null;
                toResolve = variable;
                if (declaredByRaw != null) {
                    Type declaredBy = getGenericSupertype(context, contextRawType, declaredByRaw);
                    if (declaredBy instanceof ParameterizedType) {
                        TypeVariable<?>[] typeParameters = declaredByRaw.getTypeParameters();
                        int index = 0;
                        while (index < typeParameters.length && !variable.equals(typeParameters[index])) {
                            index++;
                        }
                        // The variable was expected among its declaring class's type parameters;
                        // not finding it throws NoSuchElementException.
                        if (index == typeParameters.length) {
                            throw new NoSuchElementException();
                        }
                        toResolve = ((ParameterizedType) declaredBy).getActualTypeArguments()[index];
                    }
                }

                // Only a different type loops again; an unresolved variable falls through to be
                // recorded and returned as itself.
                if (toResolve != variable) {
                    continue;
                }
            } else if (toResolve instanceof Class && ((Class<?>) toResolve).isArray()) {
                final Class<?> original = (Class<?>) toResolve;
                final Type componentType = original.getComponentType();
                final Type newComponentType = resolveType(context, contextRawType, componentType, visitedTypeVariables);
                toResolve = Objects.equals(componentType, newComponentType) ? original : com.google.gson.internal.$Gson$Types.arrayOf(newComponentType);
            } else if (toResolve instanceof GenericArrayType) {
                final GenericArrayType original = (GenericArrayType) toResolve;
                final Type componentType = original.getGenericComponentType();
                final Type newComponentType = resolveType(context, contextRawType, componentType, visitedTypeVariables);
                toResolve = Objects.equals(componentType, newComponentType) ? original : com.google.gson.internal.$Gson$Types.arrayOf(newComponentType);
            } else if (toResolve instanceof ParameterizedType) {
                final ParameterizedType original = (ParameterizedType) toResolve;
                final Type ownerType = original.getOwnerType();
                final Type newOwnerType = resolveType(context, contextRawType, ownerType, visitedTypeVariables);
                boolean changed = !Objects.equals(newOwnerType, ownerType);
                boolean argsChanged = false;

                Type[] args = original.getActualTypeArguments();
                for (int t = 0, length = args.length; t < length; t++) {
                    final Type resolvedTypeArgument = resolveType(context, contextRawType, args[t], visitedTypeVariables);
                    if (!Objects.equals(resolvedTypeArgument, args[t])) {
                        if (!argsChanged) {
                            args = args.clone();
                            argsChanged = true;
                        }
                        args[t] = resolvedTypeArgument;
                    }
                }

                toResolve = changed || argsChanged
                        ? com.google.gson.internal.$Gson$Types.newParameterizedTypeWithOwner(newOwnerType, (Class<?>) original.getRawType(), args)
                        : original;

            } else if (toResolve instanceof WildcardType) {
                final WildcardType original = (WildcardType) toResolve;
                final Type[] originalLowerBound = original.getLowerBounds();
                final Type[] originalUpperBound = original.getUpperBounds();

                if (originalLowerBound.length == 1) {
                    final Type lowerBound = resolveType(context, contextRawType, originalLowerBound[0], visitedTypeVariables);
                    // Bounds are compared by identity, so a new wildcard is built only when
                    // resolution produced a different object. Wildcards with several bounds are
                    // kept as they are.
                    if (lowerBound != originalLowerBound[0]) {
                        toResolve = com.google.gson.internal.$Gson$Types.supertypeOf(lowerBound);
                    } else {
                        toResolve = original;
                    }
                } else if (originalUpperBound.length == 1) {
                    final Type upperBound = resolveType(context, contextRawType, originalUpperBound[0], visitedTypeVariables);
                    if (upperBound != originalUpperBound[0]) {
                        toResolve = com.google.gson.internal.$Gson$Types.subtypeOf(upperBound);
                    } else {
                        toResolve = original;
                    }
                } else {
                    toResolve = original;
                }
            }

            // Only the first variable met in this call gets its placeholder replaced by the
            // result, so later lookups of it reuse the answer.
            if (typeVariable != null) {
                visitedTypeVariables.put(typeVariable, toResolve);
            }

            return toResolve;
        }
    }

    /**
     * Resolves supertype's generic form as seen from context. For ArrayList<String>, raw ArrayList
     * and supertype Collection, getGenericSupertype follows List to Collection<E>, and resolveType
     * maps that E back through ArrayList to give Collection<String>. A contextRawType that does
     * not extend supertype throws IllegalArgumentException.
     */
    public static Type getSupertypeArgument(Type context, Class<?> contextRawType, Class<?> supertype) {
        if (context instanceof WildcardType) {
            // wildcards are useless for resolving supertypes. As the upper bound has the same API, we can just look at that
            context = ((WildcardType) context).getUpperBounds()[0];
        }

        if (!supertype.isAssignableFrom(contextRawType)) {
            throw new IllegalArgumentException(contextRawType + " is not the same as or a subtype of " + supertype);
        }

        Type superTypeHierarchyArgument = getGenericSupertype(context, contextRawType, supertype);

        return resolveType(context, contextRawType, superTypeHierarchyArgument, new HashMap<>());
    }

    /**
     * Reduces any reflective type to a Class: parameterized types to their raw class, generic
     * arrays to an array class built from a zero-length instance (List<String>[] gives List[]),
     * and wildcards to their first upper bound. Null or other kinds go to
     * Preconditions.illegalArgument, then give null if it returns.
     */
    public static Class<?> getRawType2(Type type) {
        if (type instanceof Class) {
            // type is a normal class.
            return (Class<?>) type;

        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            return (Class<?>) parameterizedType.getRawType();

        } else if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType)type).getGenericComponentType();
            return Array.newInstance(getRawType2(componentType), 0).getClass();

        } else if (type instanceof TypeVariable) {
            // we could use the variable's bounds, but that won't work if there are multiple. having a raw
            // type that's more general than necessary is okay
            return Object.class;

        } else if (type instanceof WildcardType) {
            return getRawType2(((WildcardType) type).getUpperBounds()[0]);

        } else {
            Preconditions.illegalArgument("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type "
                    + (type == null ? "null" : type.getClass().getName()));
            return null;
        }
    }

    /**
     * API 29 and later use the public Trace.isEnabled. Below that, the hidden method and tag are
     * looked up reflectively and kept in the static fields. A failed lookup returns false and
     * leaves the handle null, so the lookup is tried again on the next call.
     */
    public static boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return Trace.isEnabled();
        }
        try {
            // Trace.isTagEnabled is hidden below API 29, so it is looked up reflectively once.
            Method method = isTagEnabledMethod;
            if (method == null) {
                // The tag is stored before the handle is published, so a non-null handle always
                // comes with its tag already set.
                traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                method = Trace.class.getMethod("isTagEnabled", long.class);
                isTagEnabledMethod = method;
            }
            return (Boolean) method.invoke(null, traceTagApp);
        } catch (Exception e) {
            // Errors thrown by isTagEnabled itself are passed on: runtime exceptions directly, and
            // other causes through Preconditions.rethrow. Reflection failures give false.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                Preconditions.rethrow(cause);
                return false;
            }
            return false;
        }
    }
}
