/*
 * Wraps one target object plus a kind byte so a single class can act as a big-endian byte reader,
 * a drawer-closing view filter, a cover-file listener, a Lottie network-result parser and a
 * soft-keyboard helper. Each method casts target to the type it needs, so the wrapper must be
 * built around the matching object; calling a method meant for another type throws
 * ClassCastException. The ByteBuffer methods share that buffer's position, and each read or skip
 * advances it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.network.FileExtension;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.search.SearchBar;
import com.ixveza.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;
import androidx.core.view.WindowInsetsCompat;

public class DelegateWrapper implements ByteReader, ViewFilter, FileSelectListener {
	public final Object target;
	/**
	 * Holds whatever the first constructor is given, 24 from the UUID constructor or 10 from the
	 * ByteBuffer constructor.
	 */
	public final byte kind;
	
	public DelegateWrapper(Object target, byte type){
		this.kind = type;
		this.target = target;
	}
	// Packs eight 4-bit values into one int, two per byte.
	public static int packNibbles(int v1, int v2, int v3, int v4, int v5, int v6, int v7, int v8) {
		// For inputs 1 through 8 this gives 0x87654321: v1 sits in the lowest nibble and v8 in the
		// highest, and only inputs from 0 to 15 keep from spilling into a neighbour's nibble.
		return v1 | v2 << 4 | (v4 << 4 | v3) << 8 | ((v8 << 4 | v7) << 8 | (v6 << 4 | v5)) << 16;
	}
	public static ValueAnimator createFadeAnimator(boolean isIn) {
		return isIn
				? ValueAnimator.ofFloat(0.0F, 1f)
				: ValueAnimator.ofFloat(1f, 0.0F);
	}
	/**
	 * Only the UUID is kept; version, data and keyIds are not stored.
	 */
	public DelegateWrapper(UUID uuid, int version, byte[] data, UUID[] keyIds) {
		kind = 24;
		target = uuid;
	}

	public DelegateWrapper(ByteBuffer buffer) {
		kind = 10;
		target = buffer;
		// This changes the caller's buffer order as well as the wrapper's view of it.
		buffer.order(ByteOrder.BIG_ENDIAN);
	}
	
	public LottieResult parseAnimation(Context context, String url, InputStream stream, String contentType, String fileExtension) throws IOException {
		AnimationCache thiz = (AnimationCache) target;
		// A missing content type is parsed as plain JSON.
		if (contentType == null) contentType = "application/json";

		FileExtension type;
		LottieResult result;
		// Format is chosen from the MIME type or the URL path with its query removed:
		// "anim.tgs?v=2" splits to "anim.tgs" and takes the GZIP branch, a zip type or ".lottie"
		// path takes ZIP, and anything else is JSON.
		if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
			if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip") && !url.split("\\?")[0].endsWith(".tgs")) {
				KeywordRegistry.init();
				type = FileExtension.JSON;
				// With a file extension the stream is first copied to a temporary cache file and
				// parsed from there under the URL as cache key; without one it is parsed straight
				// from the stream with a null key.
				if (fileExtension != null) {
					File file = thiz.writeTempCache(url, stream, type);
					result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(file.getAbsolutePath()), url);
				} else {
					result = LottieCompositionFactory.fromJsonInputStreamSync(stream, null);
				}
			} else {
				KeywordRegistry.init();
				type = FileExtension.GZIP;
				if (fileExtension != null) {
					File file2 = thiz.writeTempCache(url, stream, type);
					result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(new FileInputStream(file2)), url);
				} else {
					result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(stream), null);
				}
			}
		} else {
			KeywordRegistry.init();
			type = FileExtension.ZIP;
			if (fileExtension != null) {
				File file3 = thiz.writeTempCache(url, stream, type);
				result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(file3)), url);
			} else {
				result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(stream), null);
			}
		}

		// Only a successful parse promotes the temporary file, by dropping ".temp" from its path;
		// a failed rename is only logged and the parsed result is still returned.
		if (fileExtension != null && result.getValue() != null) {
			String cacheName = AnimationCache.cacheFileName(url, type, true);
			File tempFile = new File(thiz.cacheDir(), cacheName);
			String newPath = tempFile.getAbsolutePath().replace(".temp", "");
			File newFile = new File(newPath);
			boolean renamed = tempFile.renameTo(newFile);
			newFile.toString();
			KeywordRegistry.init();
			if (!renamed) {
				KeywordRegistry.registerKeyOnce("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + newFile.getAbsolutePath() + ".");
			}
		}

		return result;
	}

	public void requestFocusOnView() {
		View thiz = (View)target;
		if(thiz != null){
			View focused;
			// A view in edit mode or acting as a text editor takes focus itself; otherwise
			// whatever already holds focus in the window is used, falling back to the content
			// view.
			if (!thiz.isInEditMode() && !thiz.onCheckIsTextEditor()) {
				focused = thiz.getRootView().findFocus();
			} else {
				thiz.requestFocus();
				focused = thiz;
			}
			if(focused == null) {
				focused = thiz.getRootView().findViewById(android.R.id.content);
			}
			final View shown = focused;
			// The keyboard is only requested once the view's window has focus, and the call is
			// posted so it runs after the current focus change settles.
			if(focused != null && focused.hasWindowFocus()) {
				focused.post(() -> ((InputMethodManager) shown.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(shown, 0));
			}
		}
	}

	public boolean onCommand(int command, int id, Bundle bundle) {
		return false;
	}


	@Override
	public boolean matchesView(View view){
		DrawerLayout thiz = (DrawerLayout)target;
		// Lock mode 2 is LOCK_MODE_LOCKED_OPEN, so a drawer locked open is left alone; true tells
		// the caller the view was handled by closing it.
		if(thiz.isDrawerOpen(view) && thiz.getDrawerLockMode(view) != 2){
			thiz.closeDrawer(view, true);
			return true;
		}
		return false;
	}
	@Override
	public int readUnsignedShort() throws NoMoreDataException {
		// Java evaluates the left operand first, so the first byte becomes the high one: bytes
		// 0x01 then 0x02 give 258. With one byte left, that byte is consumed before the exception.
		return (readByte() << 8) | readByte();
	}
	@Override
	public short readByte() throws NoMoreDataException {
		ByteBuffer buffer = (ByteBuffer)target;
		if (buffer.remaining() < 1) {
			throw new NoMoreDataException();
		}
		// Masking keeps the result in 0 to 255, so a stored 0xFF reads as 255, not -1.
		return (short) (buffer.get() & 0xFF);
	}
	
	public void hideKeyboard() {
		View target = (View)this.target;
		if(target != null) {
			Context context = target.getContext();
			InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(target.getWindowToken(), 0);
		}
	}
	@Override
	public void onFilesSelected(File[] paths, String[] types) {
	}
	public void onIdle() {
		
	}
	@Override
	public int readBytes(byte[] dest, int length) {
		ByteBuffer buffer = (ByteBuffer)target;
		int bufferRemaining = buffer.remaining();
		int bytesToWrite = Math.min(length, bufferRemaining);
		// Returns -1 both at end of buffer and when length is 0; otherwise copies into dest from
		// index 0.
		if (bytesToWrite == 0) {
			return -1;
		}
		buffer.get(dest, 0, bytesToWrite);
		return bytesToWrite;
	}
	@Override
	public long skip(long n) {
		ByteBuffer buffer = (ByteBuffer)target;
		// Skipping is clamped to the bytes remaining, so asking past the end moves to the limit
		// and reports the shorter count.
		int toSkip = (int)Math.min(buffer.remaining(), n);
		buffer.position(buffer.position() + toSkip);
		return (long)toSkip;
	}

	@Override
	public void onFileChosen(File file, String path) {
		MusicSetupPage page = (MusicSetupPage)target;
		// Without a context nothing is saved and no toast is shown.
		if (page.context == null) return;
		// The chosen file's folder is remembered separately from the cover path itself.
		if (file.getParent() != null) {
			SettingStore.writeString("ixveza_setting", "last_custom_cover_path", file.getParent());
		}
		SettingStore.setStringItem(SettingStore.coverPhotoUser, path);
		Context ctx = page.context;
		ToastUtils.showToast(ctx, ctx.getString(R.string.setup_music_cover_succeed), 1);
	}

}
