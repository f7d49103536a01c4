/*
 * An abstract base for a task bridge chosen by Android version, combined with a set of static
 * helpers. getInstance creates a single subclass instance lazily, using double-checked locking on
 * the class, and subclasses supply the five abstract callbacks. The static block runs
 * Dex2cBridge.ensureLoaded when the class is initialized, which happens before any of its static
 * methods, native ones included, can run. The Java theme helpers call
 * ThemeUtils.getInstance(context) and discard the result before using static ThemeUtils members.
 * readFileContent returns the config.json of a zip package, or the text of a plain file.
 */
package unnamed;

import com.ixveza.utils.enums.FileType;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.TrackOutput;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.TaskInfo;
import com.ixveza.utils.model.ThemeInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.core.graphics.PathSegment;

public abstract class NativeBridge {
   public static final ItemState nativeLock;
   public static String[] stringCache = new String[0];
   public static final byte[] flagBytes = new byte[]{0, 0, 0, 0, 16, 0, -128, 0, 0, -86, 0, 56, -101, 113};
   public static final byte[] magicBytes = new byte[]{0, 0, 33, 7, -45, 17, -122, 68, -56, -63, -54, 0, 0, 0};
   /**
    * A one-element array naming the camera permission.
    */
   public static final String[] permissions = new String[]{"android.permission.CAMERA"};
   /**
    * Volatile so that the unsynchronized first check in getInstance never sees a partly built
    * instance.
    */
   public static volatile NativeBridge instance;
   public static int refCount;

   /** The task bridge of this Android version: root tasks from API 31, task stacks before. */
   public static NativeBridge getInstance() {
      if (instance == null) {
         // Locking on the class object keeps two threads from both creating an instance; the
         // second check inside sees the first thread's result.
         synchronized (NativeBridge.class) {
            if (instance == null) {
               instance = android.os.Build.VERSION.SDK_INT >= 31 ? new TaskManagerBridge() : new TaskStackReflector();
            }
         }
      }
      return instance;
   }

   static {
      Dex2cBridge.ensureLoaded();
      nativeLock = new ItemState();
   }

   /**
    * These methods have native bodies, so only their Java parameter and return types are fixed
    * here for callers.
    */
   public static native PathSegment[] B(PathSegment[] segments);

   public static native Object[] C(Parcel parcel, int header, Parcelable.Creator creator);


   public static native boolean E(ConstraintWidget widget);


   public static native float[] G(float[] values, int size);

   public static native boolean H(File file, Resources resources, int resId);

   public static native void I(String key, Object value);

   public static native boolean J(File file, InputStream input);

   public static native Bundle K(Parcel parcel, int header);

   public static native PathSegment[] L(String pathData);


   public static native void N(File file);

   public static native void O(boolean enabled);

   public static native void P();


   public static native boolean R(PathSegment[] from, PathSegment[] to);

   public static native void T(String key, boolean value);

   public static native void U(long id, String message);

   public static native ArrayList V(Parcel parcel, int header, Parcelable.Creator creator);

   public static native int W(float x, float y, int width, int height);

   public static native String X(Parcel parcel, int header);

   public static native boolean Y(ExtractorInput input);

   public static native Parcelable Z(Parcel parcel, int header, Parcelable.Creator creator);





   public static final native int d0(int value, String name);


   public static native boolean e0(Parcel parcel, int header);

   public static native void f(int index, ConstraintWidget widget, LinearSystem listener, boolean flag);

   public static native int f0(Parcel parcel, int header);

   public static native boolean g(Context context);

   public static native int g0(Parcel parcel, int header);

   public static native TimeInterpolator h0(Context context, int attrId, TimeInterpolator fallback);


   public static native boolean k(String first, String second);

   public static native void k0(ViewGroup parent, View child);




   public static native void n0(Parcel parcel, int header);

   public static native File o(Context context);

   public static native void o0(int index, ConstraintWidget widget, LinearSystem listener, boolean flag);

   public static native String p(String value);

   public static native void p0(int index, ConstraintWidget widget, LinearSystem listener, ConstraintWidget other, boolean flag);

   public static native void q(Parcel parcel, int header);

   public static native void q0(int index, ConstraintWidget widget, LinearSystem listener);


   public static native void r0(int index, ConstraintWidget widget, LinearSystem listener, ConstraintWidget other);


   public static native NativeBridge t();

   public static native String t0(String value);

   public static native String[] u(Context context, int resId);

   public static native String u0(String value);

   public static native void v(PathSegment[] segments, Path path);

   public static native boolean w(String first, String second);

   public static native int w0(Parcel parcel);

   public static native MappedByteBuffer x(Context context, Uri uri);

   public static native void x0(int index, ConstraintWidget widget, LinearSystem listener);

   public static native float y(String[] values, int index);

   public static native void y0(Parcel parcel, int id, int size);

   public static native boolean z(char c);

   // ---- Theme members (Java): the theme package state lives in ThemeUtils. ----

   /** Makes an installed theme the active one and tells the global theme listeners. */
   public static void applyTheme(Context context, ThemeInfo theme) {
      // Same as the three-argument form with notify set to true.
      applyTheme(context, theme, true);
   }

   public static void applyTheme(Context context, ThemeInfo theme, boolean notify) {
      // Passes null as the middle argument; notify goes through unchanged, so false applies the
      // theme without the listener step.
      ThemeUtils.getInstance(context).applyTheme(theme, null, notify);
   }

   public static void applyThemeInfo(Context context, ThemeInfo theme) {
      // Another name for applyTheme(context, theme).
      applyTheme(context, theme, true);
   }

   public static boolean isCurrentTheme(Context context, ThemeInfo theme) {
      // Only the static ThemeUtils.isCurrent decides; the instance returned here is not used.
      ThemeUtils.getInstance(context);
      return ThemeUtils.isCurrent(theme);
   }

   /** Its package is installed, at this version or a newer one. */
   public static boolean isInstalled(Context context, ThemeInfo theme) {
      ThemeUtils.getInstance(context);
      // A negative installedVersion counts as not installed, as isThemeInfoMissing also treats it.
      float version = ThemeUtils.installedVersion(theme);
      return version >= 0 && version >= theme.getVersion();
   }

   /** An older version of its package is installed. */
   public static boolean hasUpdate(Context context, ThemeInfo theme) {
      ThemeUtils.getInstance(context);
      float version = ThemeUtils.installedVersion(theme);
      // These three checks split every case: installed 1.0 against theme 1.2 gives hasUpdate true
      // and isInstalled false, installed 1.2 gives isInstalled true only, and installed -1 gives
      // both false with isThemeInfoMissing true.
      return version >= 0 && version < theme.getVersion();
   }

   public static boolean isThemeInfoMissing(Context context, ThemeInfo theme) {
      ThemeUtils.getInstance(context);
      return ThemeUtils.installedVersion(theme) < 0;
   }

   public static boolean isIconMissing(Context context, ThemeInfo theme) {
      ThemeUtils.getInstance(context);
      // The icon counts as missing unless the FileType.IMAGE path built from the theme folder and
      // the icon name is an existing regular file; a directory at that path also counts as
      // missing.
      return !new File(FileType.IMAGE.getFilePath(themeKey(theme.getName(), theme.getDeveloper()), theme.getIcon())).isFile();
   }

   /** Folder of a theme's package under ThemeUtils.rootDir, from its name and developer. */
   public static String themeKey(String name, String developer) {
      return ThemeUtils.themeFolder(name, developer);
   }

   public static String themeFileName(String name, String developer) {
      // Returns exactly what themeKey returns.
      return themeKey(name, developer);
   }

   public static ThemeInfo parseThemeInfo(String json) {
      return ThemeUtils.parseThemeInfo(json);
   }

   /**
    * After a settings restore: the theme the settings name is installed (or they name none), so
    * nothing is left to fetch.
    */
   public static boolean isEnabled(Context context) {
      ThemeUtils.getInstance(context);
      // An unset or empty theme name returns true before any file is checked. Otherwise the result
      // depends on whether the FileType.CONFIG path for that theme's folder, with an empty file
      // name, is a regular file.
      String name = SettingStore.getStringItem(SettingStore.nowThemeName);
      return name == null || name.isEmpty() || new File(FileType.CONFIG.getFilePath(
            themeKey(name, SettingStore.getStringItem(SettingStore.nowThemeDeveloper)), "")).isFile();
   }

   /** The text (UTF-8) of a file; of a zip package, its config.json; "" when there is none. */
   public static String readFileContent(String path) {
      // The path is opened as a zip first, and a zip without config.json yields "". The ZipFile is
      // closed by try-with-resources even when reading the entry fails.
      try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(path)) {
         java.util.zip.ZipEntry entry = zip.getEntry("config.json");
         return entry == null ? "" : new String(zip.getInputStream(entry).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
      } catch (java.util.zip.ZipException notZip) {
         try {
            return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), java.nio.charset.StandardCharsets.UTF_8);
         } catch (Exception e) {
            return "";
         }
      } catch (Exception e) {
         // Any other failure while opening or reading the zip yields "" instead of an exception.
         return "";
      }
   }

   /** Deletes a file, or a folder with all it holds. */
   public static void deleteFile(File file) {
      AppUtils.deleteRecursively(file);
   }

   /**
    * Implemented by TaskManagerBridge or TaskStackReflector, whichever getInstance picked for this
    * API level.
    */
   public abstract void onOrientationChanged(int orientation);

   public abstract void onSizeChanged(int width, int height);

   public abstract TaskInfo getTaskInfo(String packageName);

   public abstract void setLevel(int level);

   public abstract void setMode(int mode);
}
