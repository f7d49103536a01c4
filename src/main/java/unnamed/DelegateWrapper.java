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

/**
 * One object serves many callbacks. kind records the constructor used, and target is cast in each
 * method to the type that callback needs, so calling a method meant for a different kind throws
 * ClassCastException.
 */
public class DelegateWrapper implements FileChooserCallback, DnsSource, AssetTypefaceLoader, WindowInsetsListener, MenuItemActionListener, FontLoadCallback, ByteReader, ViewFilter, ValueProvider4, ResultCallback, StreamRewinder, SwipeListener, InsetsPaddingListener, SearchTransitionListener, IdleListener, SelectionListener, DpiProvider {
	public final Object target;
	public final byte kind;
	
	public DelegateWrapper(Object target, byte type){
		this.kind = type;
		this.target = target;
	}
	/**
	 * Kinds 17, 16 and 9 get their own target. Every other kind gets a node provider chosen by API
	 * level, using the API 26 variant from 26 up.
	 */
	public DelegateWrapper(byte type){
		this.kind = type;
		switch(type){
			case 17: this.target = new SizedCache(500L); break;
			case 16: this.target = new HashSet<>(); break;
			case 9: this.target = new TaskRunnerPool(ju2.S); break;
			default: if(Build.VERSION.SDK_INT >= 26) this.target = new NodeProviderApi26(this); else this.target = new NodeProviderLegacy(this);
		}
	}
	// Packs eight 4-bit values into one int, two per byte.
	public static int packNibbles(int v1, int v2, int v3, int v4, int v5, int v6, int v7, int v8) {
		// Each value must fit in 4 bits, since they are ORed together and a larger one spills into
		// its neighbour. v1 lands in bits 0-3 and v8 in bits 28-31, so
		// packNibbles(1,2,3,4,5,6,7,8) is 0x87654321. A v8 of 8 or more makes the result negative.
		return v1 | v2 << 4 | (v4 << 4 | v3) << 8 | ((v8 << 4 | v7) << 8 | (v6 << 4 | v5)) << 16;
	}
	public static ValueAnimator createFadeAnimator(boolean isIn) {
		return isIn
				? ValueAnimator.ofFloat(0.0F, 1f)
				: ValueAnimator.ofFloat(1f, 0.0F);
	}
	public DelegateWrapper(AnimationCache thiz, NetworkImageHelper delegate) {
		kind = 0;
		target = thiz;
	}

	/**
	 * The mark is set before any read so resetAndGet can rewind to the start. 5242880 = 5 × 1024 ×
	 * 1024 bytes.
	 */
	public DelegateWrapper(InputStream stream, BytePool pool) {
		kind = 15;
		target = new BufferedStream(stream, pool);
		((BufferedStream) target).mark(5242880);
	}

	/**
	 * Only the uuid is kept; version, data and keyIds are not stored.
	 */
	public DelegateWrapper(UUID uuid, int version, byte[] data, UUID[] keyIds) {
		kind = 24;
		target = uuid;
	}

	/**
	 * This changes the byte order of the caller's own buffer.
	 */
	public DelegateWrapper(ByteBuffer buffer) {
		kind = 10;
		target = buffer;
		buffer.order(ByteOrder.BIG_ENDIAN);
	}
	
	public ParseResult parseAnimation(Context context, String url, InputStream stream, String contentType, String fileExtension) throws IOException {
		AnimationCache thiz = (AnimationCache) target;
		// A missing content type falls through to JSON unless the URL extension says otherwise.
		if (contentType == null) contentType = "application/json";

		CacheFormat type;
		ParseResult result;
		// Only the path before the first '?' is checked for the extension, so "a.lottie?v=2" is
		// still treated as zip. url must not be null. zip is tested before gzip, and anything else
		// is parsed as JSON.
		if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
			if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip") && !url.split("\\?")[0].endsWith(".tgs")) {
				KeywordRegistry.init();
				type = CacheFormat.JSON;
				// With a file extension, the stream is first written to a temp cache file and
				// parsed from there with url as the cache key. Without one, it is parsed straight
				// from the stream with a null key.
				if (fileExtension != null) {
					File file = thiz.writeTempCache(url, stream, type);
					result = AnimationParser.parseJson(new FileInputStream(file.getAbsolutePath()), url);
				} else {
					result = AnimationParser.parseJson(stream, null);
				}
			} else {
				KeywordRegistry.init();
				type = CacheFormat.GZIP;
				if (fileExtension != null) {
					File file2 = thiz.writeTempCache(url, stream, type);
					result = AnimationParser.parseJson(new GZIPInputStream(new FileInputStream(file2)), url);
				} else {
					result = AnimationParser.parseJson(new GZIPInputStream(stream), null);
				}
			}
		} else {
			KeywordRegistry.init();
			type = CacheFormat.ZIP;
			if (fileExtension != null) {
				File file3 = thiz.writeTempCache(url, stream, type);
				result = AnimationParser.parseZip(context, new ZipInputStream(new FileInputStream(file3)), url);
			} else {
				result = AnimationParser.parseZip(context, new ZipInputStream(stream), null);
			}
		}

		// The temp cache file is promoted only after a successful parse. Its final name is the
		// temp path with ".temp" removed.
		if (fileExtension != null && result.value != null) {
			String cacheName = AnimationCache.cacheFileName(url, type, true);
			File tempFile = new File(thiz.cacheDir(), cacheName);
			String newPath = tempFile.getAbsolutePath().replace(".temp", "");
			File newFile = new File(newPath);
			boolean renamed = tempFile.renameTo(newFile);
			newFile.toString();
			KeywordRegistry.init();
			// A failed rename is only reported through registerKeyOnce. The parsed result is still
			// returned.
			if (!renamed) {
				KeywordRegistry.registerKeyOnce("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + newFile.getAbsolutePath() + ".");
			}
		}

		return result;
	}


	@Override
	public void closeStream() {
		((BufferedStream)target).release();
	}

	@Override
	public void setSelectedIndices(Object o) {
		int[] selection = (int[])o;
		ViewPagerWrapper wrapper = (ViewPagerWrapper)target;
		wrapper.applySelection(selection);
	}
	@Override
	public List createTransitionSpecs(boolean appearing) {
		SearchTransitionHelper thiz = (SearchTransitionHelper)target;
		Toolbar innerToolbar = thiz.toolbar;
		MaterialToolbar outerToolbar = thiz.outerToolbar;

		Transitionable outerFade = createToolbarSpec(appearing, outerToolbar);
		int outerOffset = computeStartOffset(outerToolbar);
		// When appearing, each translation runs from its offset to 0; when disappearing, from 0 to
		// the offset.
		float outerFrom = appearing ? outerOffset : 0;
		float outerTo = appearing ? 0 : outerOffset;
		Transitionable outerTranslate = createSpringSpec(outerToolbar, Transitionable.TRANSLATION_X, outerFrom, outerTo);

		Transitionable innerFade = createToolbarSpec(appearing, innerToolbar);
		int innerOffset = computeStartOffset(innerToolbar);
		float innerFrom = appearing ? innerOffset : 0;
		float innerTo = appearing ? 0 : innerOffset;
		Transitionable innerTranslate = createSpringSpec(innerToolbar, Transitionable.TRANSLATION_X, innerFrom, innerTo);

		int delta = thiz.getTopOffset(thiz.searchBar) - thiz.getTopOffset(outerToolbar);
		float deltaFrom = appearing ? delta : 0;
		float deltaTo = appearing ? 0 : delta;
		Transitionable dragTranslate = createSpringSpec(thiz.toolbarContainer, Transitionable.TRANSLATION_Y, deltaFrom, deltaTo);

		Transitionable logoPlaceholder = createPlaceholderSpec(thiz.leadingView, appearing);
		Transitionable textPlaceholder = createPlaceholderSpec(thiz.queryText, appearing);
		return Arrays.asList(outerFade, outerTranslate, innerFade, innerTranslate, dragTranslate, logoPlaceholder, textPlaceholder);
	}

	public Transitionable createPlaceholderSpec(View view, boolean appearing) {
		SearchTransitionHelper thiz = (SearchTransitionHelper)target;
		TextView placeholder = thiz.searchBar.getPlaceholderTextView();
		// The placeholder view is used only while disappearing and when it holds text; otherwise
		// the search bar's text view is used.
		if (TextUtils.isEmpty(placeholder.getText()) || appearing) {
			placeholder = thiz.searchBar.getTextView();
		}
		float offset = thiz.getTextOffset(placeholder, view) - computeStartOffset(thiz.outerToolbar);
		if (vt0.B(thiz.searchBar)) {
			offset += (float) (placeholder.getWidth() - view.getWidth());
		}
		float from = appearing ? offset : 0.0F;
		float to = appearing ? 0.0F : offset;
		return createSpringSpec(view, Transitionable.TRANSLATION_X, from, to);
	}

	/**
	 * The offset is measured from the start edge: start 48, padding 16, margin 8 gives 24. When
	 * vt0.B holds, it is measured from the end using the widths.
	 */
	public int computeStartOffset(Toolbar toolbar) {
		SearchTransitionHelper thiz = (SearchTransitionHelper)target;
		int start = thiz.getStartOffset(thiz.searchBar);
		View container = thiz.toolbarContainer;
		int paddingStart = container.getPaddingStart();
		int marginStart = ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).getMarginStart();
		if (vt0.B(thiz.searchBar)) {
			return thiz.searchBar.getWidth() + start - (container.getWidth() - paddingStart - marginStart);
		}
		return start - paddingStart - marginStart;
	}

	public Transitionable createToolbarSpec(boolean appearing, Toolbar toolbar) {
		SearchTransitionHelper thiz = (SearchTransitionHelper)target;
		int searchBarWidth = thiz.searchBar.getWidth();
		View container = thiz.toolbarContainer;
		int containerWidth = container.getWidth();
		int paddingStart = container.getPaddingStart();
		int padding = container.getPaddingEnd() + paddingStart;
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) thiz.outerToolbar.getLayoutParams();
		int marginStart = lp.getMarginStart();
		// The expanded width always uses the outer toolbar's margins, even for the inner toolbar:
		// 1080 - (16 + 16) - (8 + 8) = 1032.
		int expandedWidth = containerWidth - padding - (lp.getMarginEnd() + marginStart);
		int from = appearing ? searchBarWidth : expandedWidth;
		int to = appearing ? expandedWidth : searchBarWidth;
		Transitionable spec = createSpringSpec(toolbar, new ToolbarWidthProperty(this), from, to);
		ToolbarEndListener endListener = new ToolbarEndListener(this, appearing, toolbar);
		AbstractCollection listeners = spec.endListeners;
		// The end listener is added only if an equal one is not already present.
		if (!listeners.contains(endListener)) {
			listeners.add(endListener);
		}
		return spec;
	}

	public Transitionable createSpringSpec(View view, FloatProperty property, float from, float to) {
		Transitionable spec = new Transitionable(view, property);
		SpringConfig spring = spec.spring = MotionSprings.load(((SearchTransitionHelper) target).context, R.style.Motion_Material3_Spring_Standard_Default_Spatial);
		spec.startValue = from;
		spec.hasStartValue = true;
		spring.finalPosition = to;
		return spec;
	}

	@Override
	public Object resetAndGet() {
		BufferedStream reader = (BufferedStream)target;
		reader.reset();
		return reader;
	}
	@Override
	public Object provideValue() {
		VideoWallpaperTask thiz = (VideoWallpaperTask)target;
		SourceRecord record = (SourceRecord) thiz.record;
		RecoveryHelper factory = (RecoveryHelper) thiz.factory;
		return new RecordLoader(record, factory);
	}
	@Override
	public void reset() {
		((NestedScrollView)target).G.abortAnimation();
	}
	public void requestFocusOnView() {
		View thiz = (View)target;
		if(thiz != null){
			View focused;
			// Views that are not text editors pass the focus on to whatever view currently holds
			// it in the root. The content view is the fallback, and nothing is posted without
			// window focus.
			if (!thiz.isInEditMode() && !thiz.onCheckIsTextEditor()) {
				focused = thiz.getRootView().findFocus();
			} else {
				thiz.requestFocus();
				focused = thiz;
			}
			if(focused == null) {
				focused = thiz.getRootView().findViewById(android.R.id.content);
			}
			if(focused != null && focused.hasWindowFocus()) {
				focused.post(new ViewRunnable(focused, (byte)4));
			}
		}
	}

	@Override
	public AnimatorSet createSearchTransition(boolean appearing) {
		AnimatorSet transitionSet = new AnimatorSet();

		// The scrim and the content fade are staggered in opposite directions. When appearing, the
		// scrim starts at once and the content waits startDelay; when disappearing, the order is
		// reversed. The interpolators swap the same way.
		ValueAnimator scrimAnimator = createFadeAnimator(appearing);
		SearchTransitionHelper thiz = (SearchTransitionHelper)target;
		View startWhitespace = thiz.leadingView;
		int animationDelay = thiz.startDelay;
		TimeInterpolator standardInterp = thiz.collapseInterpolator;
		TimeInterpolator reverseInterp = thiz.expandInterpolator;
		int totalDuration = thiz.duration;

		scrimAnimator.setDuration(totalDuration);
		scrimAnimator.setStartDelay(appearing ? 0 : animationDelay);
		scrimAnimator.setInterpolator(appearing ? reverseInterp : standardInterp);
		scrimAnimator.addUpdateListener(new SearchUpdateListener(this, (byte) 1));

		ValueAnimator searchBarAnimator = createFadeAnimator(appearing);
		searchBarAnimator.setDuration(totalDuration);
		searchBarAnimator.setStartDelay(appearing ? animationDelay : 0);
		searchBarAnimator.setInterpolator(appearing ? standardInterp : reverseInterp);
		searchBarAnimator.addUpdateListener(ViewUpdateListener.alpha(thiz.contentView));

		ValueAnimator bgAlphaAnimator = createFadeAnimator(appearing);
		bgAlphaAnimator.setDuration(totalDuration);
		bgAlphaAnimator.setInterpolator(appearing ? reverseInterp : standardInterp);
		bgAlphaAnimator.addUpdateListener(new SearchUpdateListener(this, (byte) 0));

		View startView = appearing ? thiz.searchBar.getTextView() : startWhitespace;
		View endView = appearing ? startWhitespace : thiz.searchBar.getTextView();
		// Widths are read once here. Both views must already be laid out, or the animation runs
		// from or to 0.
		ValueAnimator sizeAnimator = ValueAnimator.ofInt(startView.getWidth(), endView.getWidth());
		sizeAnimator.setDuration(totalDuration);
		sizeAnimator.setInterpolator(appearing ? reverseInterp : standardInterp);
		sizeAnimator.addUpdateListener(new SearchUpdateListener(this, (byte) 2));

		ValueAnimator offsetAnimator = thiz.createOffsetAnimator(appearing);

		AnimatorSet siblingSet = new AnimatorSet();
		View appBarLayout = thiz.searchBar.getAppBarLayoutParentIfExists();
		SearchBar searchBar = thiz.searchBar;
		// Sibling animations exist only inside an app bar layout. Without one, siblingSet stays
		// empty and still joins the set.
		if (searchBar != null && appBarLayout != null) {
			int startSiblingId = searchBar.getStartSiblingViewId();
			View startSibling = null;
			// An id of -1 means no sibling was set, so the navigation button or the action menu of
			// a parent Toolbar is used instead.
			if (startSiblingId != -1) {
				startSibling = appBarLayout.findViewById(startSiblingId);
			} else {
				ViewParent p = thiz.searchBar.getParent();
				if (p instanceof Toolbar){
					Toolbar bar = (Toolbar)p;
					startSibling = AppUtils2.findNavigationButton(bar);
				}
			}

			int endSiblingId = thiz.searchBar.getEndSiblingViewId();
			View endSibling = null;
			if (endSiblingId != -1) {
				endSibling = appBarLayout.findViewById(endSiblingId);
			} else {
				ViewParent p = thiz.searchBar.getParent();
				if (p instanceof Toolbar){
					Toolbar bar = (Toolbar)p;
					endSibling = AppUtils2.findActionMenuView(bar);
				}
			}

			boolean isRTL = vt0.B(thiz.searchBar);
			int totalWidth = appBarLayout.getWidth();

			if (startSibling != null) {
				Rect finalRect = vt0.E(appBarLayout, startSibling);
				// travel moves the sibling fully past the nearer edge: with isRTL false and right
				// = 120, travel is -120.
				float travel = isRTL ? (float)(totalWidth - finalRect.left) : (float) -finalRect.right;
				ValueAnimator moveAnimator = ValueAnimator.ofFloat(appearing ? 0.0F : travel, appearing ? travel : 0.0F);
				moveAnimator.addUpdateListener(new ViewUpdateListener(new ValueSetter((byte) 20), new View[]{startSibling}));
				siblingSet.playTogether(moveAnimator);
				// Passing !appearing makes the siblings fade out while the search view appears.
				ValueAnimator fadeOut = createFadeAnimator(!appearing);
				fadeOut.addUpdateListener(ViewUpdateListener.alpha(startSibling));
				siblingSet.playTogether(fadeOut);
			}

			if (endSibling != null) {
				Rect finalRect = vt0.E(appBarLayout, endSibling);
				float travel = isRTL ? (float)(-finalRect.right) : (float)(totalWidth - finalRect.left);
				ValueAnimator moveAnimator = ValueAnimator.ofFloat(appearing ? 0.0F : travel, appearing ? travel : 0.0F);
				moveAnimator.addUpdateListener(new ViewUpdateListener(new ValueSetter((byte) 20), new View[]{endSibling}));
				siblingSet.playTogether(moveAnimator);
				ValueAnimator fadeOut = createFadeAnimator(!appearing);
				fadeOut.addUpdateListener(ViewUpdateListener.alpha(endSibling));
				siblingSet.playTogether(fadeOut);
			}

			siblingSet.setDuration(totalDuration);
			siblingSet.setInterpolator(Interpolators.DEFAULT);
		}

		transitionSet.playTogether(scrimAnimator, searchBarAnimator, bgAlphaAnimator, sizeAnimator, offsetAnimator, siblingSet);
		return transitionSet;
	}
	public NodeInfo getMenuItemStub(int id) {
		return null;
	}

	public NodeInfo getNullItem(int id) {
		return null;
	}
	@Override
	public WindowInsetsCompat onApplyInsets(final View view, final WindowInsetsCompat insets) {
		int initialTop = insets.R();
		ActivityDelegate thiz = (ActivityDelegate)target;
		int finalTop = insets.R();

		View mTopActionModeView = thiz.contextView;
		boolean fitSystem = false;
		if (mTopActionModeView != null && mTopActionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)thiz.contextView.getLayoutParams();
			if (thiz.contextView.isShown()) {
				// Both rects are allocated once and then reused on every dispatch.
				if (thiz.insetsRect == null) {
					thiz.insetsRect = new Rect();
					thiz.localInsetsRect = new Rect();
				}
				Rect insetsRect = thiz.insetsRect;
				Rect localRect = thiz.localInsetsRect;
				insetsRect.set(insets.W(), insets.R(), insets.E(), insets.Q());
				InsetValues currentInset = insets.Q.Y(2);
				ViewGroup viewGroup = thiz.contentParent;
				int i = Build.VERSION.SDK_INT;
				if (i >= 29) {
					boolean delayDispatch = SdkReflectCompat.reflectionChecked;
					SignalStrengthHelper.computeInsets(insetsRect, localRect, viewGroup);
				} else {
					// The flag is set before the lookup, so a missing hidden method is looked up
					// only once per process. Afterwards hiddenMethod stays null and the call is
					// skipped.
					if (!SdkReflectCompat.reflectionChecked) {
						SdkReflectCompat.reflectionChecked = true;
						try {
							SdkReflectCompat.hiddenMethod = View.class.getDeclaredMethod("computeFitSystemWindows",
									Rect.class, Rect.class);
							if (!SdkReflectCompat.hiddenMethod.isAccessible()) {
								SdkReflectCompat.hiddenMethod.setAccessible(true);
							}
						} catch (NoSuchMethodException e) { /* ignore */ }
					}
					Method method = SdkReflectCompat.hiddenMethod;
					if (method != null) {
						try {
							method.invoke(viewGroup, insetsRect, localRect);
						} catch (Exception ignored) { }
					}
				}
				int leftDiff = localRect.left;
				int topDiff = localRect.top;
				int rightDiff = localRect.right;
				int bottomDiff = localRect.bottom;
				int mTempRect1left = currentInset.left;
				int mTempRect1top = currentInset.top;
				int mTempRect1right = currentInset.right;
				int mTempRect1bottom = currentInset.bottom;
				// Each side is the current inset minus the inset reported for the content parent,
				// floored at 0: 40 - 60 gives 0, and 40 - 10 gives 30.
				InsetValues systemInset = InsetValues.of(
						(mTempRect1left - leftDiff >= 0) ? mTempRect1left - leftDiff : 0,
						(mTempRect1top - topDiff >= 0) ? mTempRect1top - topDiff : 0,
						(mTempRect1right - rightDiff >= 0) ? mTempRect1right - rightDiff : 0,
						(mTempRect1bottom - bottomDiff >= 0) ? mTempRect1bottom - bottomDiff : 0);

				int leftTemp = systemInset.left;
				int rightTemp = systemInset.right;
				// Layout params are reapplied only when a margin really changed, which avoids an
				// extra layout pass on every inset dispatch.
				if (lp.leftMargin != leftTemp || lp.rightMargin != rightTemp) {
					lp.leftMargin = leftTemp;
					lp.rightMargin = rightTemp;
					fitSystem = true;
				}
				ActionBarContextView mActionModePopup = thiz.contextView;
				int mPopupPaddingLeft = insetsRect.left - leftTemp;
				int mPopupPaddingTop = insetsRect.top;
				int mPopupPaddingRight = insetsRect.right - rightTemp;
				mActionModePopup.i = mPopupPaddingLeft;
				mActionModePopup.o = mPopupPaddingTop;
				mActionModePopup.p = mPopupPaddingRight;
				mActionModePopup.A();
				// Outside overlay mode the top inset is consumed here, so it is passed on to
				// children as 0.
				if (!thiz.overlay && insetsRect.top > 0) {
					finalTop = 0;
				}
			}
			if (fitSystem) {
				thiz.contextView.setLayoutParams(lp);
			}
		}
		// A copy is dispatched only when the top inset was changed; otherwise the original insets
		// go through.
		if (initialTop != finalTop) {
			WindowInsetsCompat toUse = insets.Y(insets.W(), finalTop, insets.E(), insets.Q());
			return ViewCompatUtils.dispatchApplyInsets(view, toUse);
		}
		return ViewCompatUtils.dispatchApplyInsets(view, insets);
	}
	public boolean onCommand(int command, int id, Bundle bundle) {
		return false;
	}

	public void dispatchRangeUpdate(int first, int second) {
		((ItemListHost) target).updateCallback.onRangeUpdate(first, second);
	}

	public void dispatchRangeChanged(int first, int second) {
		((ItemListHost) target).onRangeChanged(first, second);
	}

	@Override
	public boolean matchesView(View view){
		DrawerLayout thiz = (DrawerLayout)target;
		if(DrawerLayout.P(view) && thiz.U(view) != 2){
			thiz.E(view, true);
			return true;
		}
		return false;
	}
	@Override
	public int readUnsignedShort() throws NoMoreDataException {
		// Java evaluates operands left to right, so the first byte read is the high byte: bytes
		// 0x12, 0x34 give 0x1234 = 4660. With one byte left, that byte is consumed before the
		// exception is thrown.
		return (readByte() << 8) | readByte();
	}
	@Override
	public short readByte() throws NoMoreDataException {
		ByteBuffer buffer = (ByteBuffer)target;
		if (buffer.remaining() < 1) {
			throw new NoMoreDataException();
		}
		// The mask undoes sign extension, so a stored byte of -1 yields 255 rather than -1.
		return (short) (buffer.get() & 0xFF);
	}
	
	@Override
	public LoadedTypeface loadTypeface(AssetManager assetManager, String filePath) {
		return new AssetFileOpener(assetManager, filePath, (byte)1);
	}
	@Override
	public float getSwipeOffset() {
		return -((NestedScrollView)target).getVerticalScrollFactorCompat();
	}
	@Override
	public nk1 createResourceLoader(RecoveryHelper multiClassKey) {
		// Kind 4 expects an AssetManager target. Any other kind assumes Resources.
		byte index = kind;
		Object target = this.target;
		switch(index){
			case 4: return new ResourceModelLoader(((AssetManager)target), this, (byte) 0);
			default: return new ResourceModelLoader(((Resources)target), PassThroughFactory.INSTANCE);
		}
	}


	@Override
	public void onPermissionResult(Object obj) {
		Map<String, Boolean> map = (Map<String, Boolean>)obj;
		FragmentHost thiz = (FragmentHost)target;

		// keySet and values of the same unchanged map iterate in matching order, so permissions[i]
		// pairs with grantResults[i].
		String[] permissions = map.keySet().toArray(new String[0]);
		ArrayList<Boolean> resultValues = new ArrayList<>(map.values());
		int[] grantResults = new int[resultValues.size()];
		for(int i = 0; i < resultValues.size(); i++) {
			// 0 = GRANTED, -1 = DENIED (PackageManager constants)
			grantResults[i] = resultValues.get(i) ? 0 : -1;
		}

		// Results are matched to requests in FIFO order. The result is dropped when the queue is
		// empty or the fragment can no longer be found by its who.
		PendingRequest pending = (PendingRequest) thiz.pendingRequests.pollFirst();
		if (pending != null) {
			String who = pending.who;
			int requestIndex = pending.requestCode;
			HostedFragment target = thiz.fragments.findByWho(who);
			if (target != null) {
				target.onPermissionsResult(requestIndex, permissions, grantResults);
			}
		}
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
	public boolean onSwipe(float distance) {
		// A zero distance is rejected without stopping the scroller. Otherwise the running
		// animation is aborted before P gets the distance truncated toward zero.
		if(distance == 0.0F) return false;
		reset();
		((NestedScrollView)target).P((int)distance);
		return true;
	}
	@Override
	public void onFilesChosen(File[] paths, String[] types) {
	}
	@Override
	public void onIdle() {
		
	}
	@Override
	public void refreshController() {
		Controller controller = ((ControllerOwner)target).controller;
		if (controller != null) {
			controller.refresh();
		}
	}
	@Override
	public int readBytes(byte[] dest, int length) {
		ByteBuffer buffer = (ByteBuffer)target;
		int bufferRemaining = buffer.remaining();
		int bytesToWrite = Math.min(length, bufferRemaining);
		// This returns -1 when the buffer is exhausted, and also when length is 0, even if data
		// remains.
		if (bytesToWrite == 0) {
			return -1;
		}
		buffer.get(dest, 0, bytesToWrite);
		return bytesToWrite;
	}
	@Override
	public long skip(long n) {
		ByteBuffer buffer = (ByteBuffer)target;
		// The cast is within int range because the minimum never exceeds remaining().
		int toSkip = (int)Math.min(buffer.remaining(), n);
		buffer.position(buffer.position() + toSkip);
		return (long)toSkip;
	}

	@Override
	public void onCoverSelected(File mediaFile, String mediaType) {
		MusicSetupPage page = (MusicSetupPage)target;
		if (page.context == null) return;
		// The last cover directory is saved only when the file has a parent.
		if (mediaFile.getParent() != null) {
			SettingStore.writeString("ixveza_setting", "last_custom_cover_path", mediaFile.getParent());
		}
		SettingStore.setStringItem(SettingStore.coverPhotoUser, mediaType);
		Context ctx = page.context;
		ToastUtils.show(ctx, ctx.getString(R.string.setup_music_cover_succeed), 1);
	}

	@Override
	public void showToolbar(boolean expanding) {
		SearchTransitionHelper thiz = (SearchTransitionHelper)target;
		View contentView = thiz.contentView;
		if (expanding) {
			thiz.setBackgroundAlpha(0.0F);
			thiz.outerToolbar.setAlpha(0.0F);
			contentView.setAlpha(0.0F);
			// 4 is View.INVISIBLE, so the search bar keeps its layout space while hidden.
			thiz.searchBar.setVisibility(4);
		} else {
			thiz.setBackgroundAlpha(1.0F);
			contentView.setAlpha(1.0F);
		}
		thiz.toolbar.setVisibility(0);
	}

	@Override
	public void setToolbarVisibility(boolean visible) {
		SearchTransitionHelper thiz = (SearchTransitionHelper)target;
		View contentView = thiz.contentView;
		if (visible) {
			thiz.setBackgroundAlpha(1.0F);
			contentView.setAlpha(1.0F);
		} else {
			thiz.setBackgroundAlpha(0.0F);
			contentView.setAlpha(0.0F);
			thiz.searchBar.setVisibility(0);
		}
		thiz.toolbar.setVisibility(4);
		View textView = thiz.queryText;
		android.view.ViewGroup.LayoutParams lp = textView.getLayoutParams();
		// -2 is WRAP_CONTENT.
		lp.width = -2;
		textView.setLayoutParams(lp);
	}

	@Override
	public void cancelPendingEvent(MenuBuilder2 menu, MenuItem item) {
		CascadingMenu thiz = (CascadingMenu)target;
		thiz.subMenuHandler.removeCallbacksAndMessages(menu);
	}

	@Override
	public void scheduleNextEvent(MenuBuilder2 menu, zi1 item) {
		CascadingMenu thiz = (CascadingMenu)target;
		Handler handler = thiz.subMenuHandler;
		// A null token clears every pending callback on the handler, not just those for this menu.
		handler.removeCallbacksAndMessages(null);
		ArrayList<ShownMenu> items = thiz.shownMenus;
		int index = -1;
		int count = items.size();
		for (int i = 0; i < count; i++) {
			if (menu == items.get(i).menu) {
				index = i;
				break;
			}
		}
		if (index == -1) return;
		// nextItem is null when menu is the last one shown.
		ShownMenu nextItem = (index + 1 < items.size()) ? items.get(index + 1) : null;
		HoverRunnable action = new HoverRunnable(this, nextItem, item, menu);
		// The menu is the token, so cancelPendingEvent for the same menu removes this hover action
		// within its 200 ms delay.
		handler.postAtTime(action, menu, SystemClock.uptimeMillis() + 200L);
	}

	@Override
	public void copySearchBarToToolbar() {
		SearchTransitionHelper thiz = (SearchTransitionHelper) target;
		Toolbar toolbar = thiz.toolbar;
		TextView searchBarText = thiz.searchBar.getTextView();
		TextView toolbarText = thiz.queryText;
		toolbarText.setText(searchBarText.getText());
		toolbarText.setHint(searchBarText.getHint());
		toolbarText.setVisibility(View.VISIBLE);

		Drawable bgDrawable;
		// newDrawable gives the toolbar its own drawable instead of sharing the search bar's
		// instance.
		if (thiz.searchBar.getBackground() != null && thiz.searchBar.getBackground().getConstantState() != null) {
			bgDrawable = thiz.searchBar.getBackground().getConstantState().newDrawable();
			toolbar.setBackground(bgDrawable);
		}

		Menu menu = toolbar.getMenu();
		if (menu != null) {
			menu.clear();
		}

		// The old menu is cleared even when no new menu is inflated.
		if (!thiz.hasMenu()) return;

		toolbar.D(thiz.searchBar.getMenuResId());
		SearchTransitionHelper.disableToolbarChildren(toolbar);
	}

	@Override
	public void onFontLoaded(Typeface typeface) {
		FontTarget thiz = (FontTarget)target;
		// Text is refreshed only when applyTypeface reports a change.
		if(thiz.applyTypeface(typeface)) thiz.refreshText(false);
	}

	@Override
	public WindowInsetsCompat applyBottomBarInsets(View view, WindowInsetsCompat insets, PaddingState initialPadding) {
		BottomAppBar thiz = (BottomAppBar)target;
		if (thiz.q0)
			thiz.w0 = insets.Q();
		boolean leftChanged = false;
		if (thiz.r0) {
			leftChanged = thiz.y0 != insets.W();
			thiz.y0 = insets.W();
		}
		boolean rightChanged = false;
		if (thiz.s0) {
			rightChanged = thiz.x0 != insets.E();
			thiz.x0 = insets.E();
		}
		// Animators are cancelled and u and y are called only when a stored side inset changed.
		// The insets are returned unchanged.
		if (leftChanged || rightChanged) {
			Animator hideAnim = thiz.h0;
			if (hideAnim != null) hideAnim.cancel();
			Animator showAnim = thiz.g0;
			if (showAnim != null) showAnim.cancel();
			thiz.u();
			thiz.y();
		}
		return insets;
	}
}
