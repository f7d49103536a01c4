/*
 * Drives ThemeUtils with small theme packages zipped on the fly. importTheme unpacks a package,
 * applies it and reports to a ResourceListener. Themed images then come from the package, while
 * resources the package lacks fall back to the app's own, which shows as empty paths. A package
 * without config.json is refused. tearDown calls resetTheme after each test so static theme state
 * such as themeName does not carry into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.ixveza.R;
import com.ixveza.utils.enums.FileType;
import com.ixveza.utils.model.ResourceInfo;
import com.ixveza.utils.model.ThemeInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Theme packages: import, apply, themed images and the fallback to the app's own. */
@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by the listener: the ResourceInfo on success, the string "failed" on failure.
     */
    private Object result;

    // The first commit's listeners take a loaded resource in onFailed, a failure in onSucceeded.
    private final ResourceListener listener = new ResourceListener() {
        @Override
        public void onFailed(ResourceInfo info) {
            result = info;
        }

        @Override
        public void onSucceeded(ResourceInfo info, String message) {
            result = "failed";
        }
    };

    @After
    public void tearDown() {
        ThemeUtils.resetTheme();
    }

    private File pack(ThemeInfo info, boolean withConfig) throws Exception {
        String folder = ThemeUtils.themeFolder(info);
        ThemeUtils.getInstance(context);
        // Only the file name of the path FileType.IMAGE gives for music_play is kept, so the entry
        // sits at the zip root under the name the theme lookup uses.
        String image = new File(FileType.IMAGE.getFilePath(folder, "music_play")).getName();
        // A 4x4 PNG; a width of 4 later proves an image came from the package and not from the app
        // drawable.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File zip = new File(context.getCacheDir(), folder + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            if (withConfig) {
                out.putNextEntry(new ZipEntry("config.json"));
                out.write("{\"name\":\"Night\",\"developer\":\"me\"}".getBytes("UTF-8"));
            }
            out.putNextEntry(new ZipEntry(image));
            out.write(png.toByteArray());
            // An entry whose name points above the unpack folder; the import test expects
            // escaped.txt never to appear under rootDir.
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write(1);
        }
        // importTheme reads the package from this path on the info.
        info.setPath(zip.getPath());
        return zip;
    }

    // Native graphics, as the started program draws: the themed image is decoded from its file.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void importedPackageThemesImagesAndLeavesTheRestToTheApp() throws Exception {
        ThemeInfo info = ThemeInfo.build("Night", "me");
        pack(info, true);
        ThemeUtils utils = ThemeUtils.getInstance(context);
        utils.importTheme(info, listener, false);
        // The imported info reached onFailed, which is where this listener receives a success.
        assertEquals(info, result);
        // themeName becomes the theme's folder name.
        assertEquals(ThemeUtils.themeFolder(info), ThemeUtils.themeName);
        assertFalse(new File(ThemeUtils.rootDir, "escaped.txt").exists());
        assertTrue(ThemeUtils.isCurrent(info));
        // installedVersion gives 0 for the installed theme, whose config names no version, and -1
        // for a theme never installed.
        assertEquals(0f, ThemeUtils.installedVersion(ThemeInfo.build("Night", "me")), 0f);
        assertEquals(-1f, ThemeUtils.installedVersion(ThemeInfo.build("Day", "me")), 0f);

        ImageView themed = new ImageView(context);
        // loadImage replaces the app drawable with the package image, and the width of 4 confirms
        // it.
        utils.withAttrs(null).loadImage(themed, R.drawable.music_play);
        assertEquals(4, ((BitmapDrawable) themed.getDrawable()).getBitmap().getWidth());
        // Theme layouts' image views take their src from the package too.
        android.app.BaseImageView fromLayout = new android.app.BaseImageView(context,
                org.robolectric.Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/music_play").build());
        assertEquals(4, ((BitmapDrawable) fromLayout.getDrawable()).getBitmap().getWidth());
        // The package has no lottie and no stop icon: the app's own stay.
        assertEquals("", ThemeUtils.resolvePath(FileType.LOTTIE, "music"));
        assertEquals("", utils.withAttrs(null).imagePath(R.drawable.music_stop));
    }

    @Test
    public void packageWithoutConfigIsRefused() throws Exception {
        ThemeInfo info = ThemeInfo.build("Broken", "me");
        pack(info, false);
        ThemeUtils.getInstance(context).importTheme(info, listener, false);
        // The refusal reaches the listener only once the main looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals("failed", result);
        // No theme is applied, so themeName stays empty.
        assertEquals("", ThemeUtils.themeName);
    }

    @Test
    public void contentTypeOfThemeConfigAndWidgetGroup() {
        // A theme config is told apart by name and developer and a widget group by widgetInfos;
        // text that is not JSON gives UNKNOWN.
        assertEquals(ContentType.THEME, ThemeUtils.detectContentType("{\"name\":\"a\",\"developer\":\"b\"}"));
        assertEquals(ContentType.WIDGET, ThemeUtils.detectContentType("{\"name\":\"a\",\"widgetInfos\":[]}"));
        assertEquals(ContentType.UNKNOWN, ThemeUtils.detectContentType("not json"));
    }
}
