/*
 * Wraps a single delegate object and implements many unrelated callback interfaces. Each method
 * casts delegate to the one type it needs, so an instance serves only the methods whose cast
 * matches what it holds; any other call throws ClassCastException. The byte constructor picks the
 * delegate: an ordered map for cue tables, a plain HashMap, Glide request options for image loads,
 * a ByteBuf for subtitle parsing, a 4-byte ByteBuffer for digest encoding, or an ArrayDeque pool.
 * getInstance keeps one shared instance over the app's SharedPreferences, and the Object
 * constructor wraps any other delegate.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.ProgressView;
import com.ixveza.R;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ObjectHolder implements FabMetrics, FileCallback, WindowInsetsListener, RecordHandler, SubtitleParser, PathCallback, IndexCallback, ValueListener, DnsSource, ItemCallback, FileSelectListener, DataEncoder {
    /**
     * Set on the first getInstance call and returned by every later call, which then ignores its
     * context.
     */
    public static ObjectHolder instance;
    public Object delegate;

    /**
     * Only the codes 5, 11, 12, 15 and 26 get their own delegate; any other byte gets an empty
     * ArrayDeque, the pool that recycleEntry fills.
     */
    public ObjectHolder(byte b) {
        switch (b) {
            case 5:
                this.delegate = new LinkedHashMap();
                break;
            case 11:
                this.delegate = new HashMap();
                break;
            case 12:
                // Caches on disk with DiskCacheStrategy.ALL, shows a loading drawable until the
                // image arrives and a failure drawable if the load fails; loadImage adds the size
                // for each call.
                this.delegate = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_image_loading).error(R.drawable.bg_image_load_fail);
                break;
            case 15:
                this.delegate = new ByteBuf();
                break;
            case 26:
                // Four bytes, room for exactly one int, reused by encode under a lock.
                this.delegate = ByteBuffer.allocate(4);
                break;
            default:
                this.delegate = new ArrayDeque(0);
                break;
        }
    }

    public static ObjectHolder getInstance(Context context) {
        // The preferences file is named after the package, so all callers share one store.
        if (instance == null) {
            ObjectHolder objectHolder = new ObjectHolder();
            objectHolder.delegate = context.getSharedPreferences(context.getPackageName(), 0);
            instance = objectHolder;
        }
        return instance;
    }

    @Override
    public int getFabWidthWithInsets() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.delegate;
        // Content width, which is the measured width minus start and end padding, plus the l0 and
        // m0 that getFabTopInset and getFabBottomInset return: a width of 200, padding of 16 on
        // each side, and l0 and m0 of 8 each give 184.
        return (extendedFloatingActionButton.getMeasuredWidth() - extendedFloatingActionButton.getPaddingStart()) - extendedFloatingActionButton.getPaddingEnd() + extendedFloatingActionButton.l0 + extendedFloatingActionButton.m0;
    }

    public void putEntry(CueTable cueTable) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.delegate;
        long[] jArr = cueTable.timestamps;
        // Tables are keyed by their first timestamp. A table without timestamps is dropped, and a
        // later table whose first timestamp is already a key leaves the earlier one in place.
        // Insertion order is kept for combineEntries.
        if (jArr.length > 0 && !linkedHashMap.containsKey(Long.valueOf(jArr[0]))) {
            linkedHashMap.put(Long.valueOf(cueTable.timestamps[0]), cueTable);
        }
    }

    public int getPaddingForEdge(int i) {
        int[] iArr = ((DialogXBaseRelativeLayout) this.delegate).t;
        // Side indexes 0 to 3 pick the matching entry of the layout's padding array t; any other
        // index yields 0.
        int sideIndex = Gravity2.toSideIndex(i);
        if (sideIndex != 0) {
            if (sideIndex != 1) {
                if (sideIndex != 2) {
                    if (sideIndex != 3) {
                        return 0;
                    }
                    return iArr[3];
                }
                return iArr[2];
            }
            return iArr[1];
        }
        return iArr[0];
    }

    /**
     * Concatenates every stored table, in insertion order, into one table: tokens, starts, ends
     * and timestamps each become one array whose parts follow each other.
     */
    public CueTable combineEntries() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        for (CueTable cueTable : (Collection<CueTable>) ((LinkedHashMap) this.delegate).values()) {
            arrayList.add(cueTable.tokens);
            arrayList2.add(cueTable.starts);
            arrayList3.add(cueTable.ends);
            arrayList4.add(cueTable.timestamps);
        }
        int[][] iArr = (int[][]) arrayList.toArray(new int[arrayList.size()][]);
        // The token count is summed as a long so that an int overflow can be detected. With parts
        // of 3 and 2 tokens the result holds 5, the first 3 from the first table. An empty map
        // gives an empty token array.
        long total = 0;
        for (int[] iArr2 : iArr) {
            total += iArr2.length;
        }
        int i = (int) total;
        // The condition passed is whether the long total survives the cast to int unchanged.
        Checks.checkFits(total, "the total number of elements (%s) in the arrays must fit in an int", total == ((long) i));
        int[] iArr3 = new int[i];
        int i2 = 0;
        for (int[] iArr4 : iArr) {
            System.arraycopy(iArr4, 0, iArr3, i2, iArr4.length);
            i2 += iArr4.length;
        }
        long[] concatLongArrays = CompatHelpers.concatLongArrays((long[][]) arrayList2.toArray(new long[arrayList2.size()][]));
        long[] concatLongArrays2 = CompatHelpers.concatLongArrays((long[][]) arrayList3.toArray(new long[arrayList3.size()][]));
        long[] concatLongArrays3 = CompatHelpers.concatLongArrays((long[][]) arrayList4.toArray(new long[arrayList4.size()][]));
        return new CueTable(iArr3, concatLongArrays, concatLongArrays2, concatLongArrays3);
    }

    public Point loadSelectorPosition(String str, Point point) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.delegate;
        // Keys are the prefix plus _SELECTOR_X and _SELECTOR_Y, so the prefix home reads
        // home_SELECTOR_X. A missing key falls back to the given point's coordinate, and a new
        // Point is returned.
        return new Point(sharedPreferences.getInt(str + "_SELECTOR_X", point.x), sharedPreferences.getInt(str + "_SELECTOR_Y", point.y));
    }

    public void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        View childAt = recyclerView.getChildAt(i);
        // A child that is still present goes through the recycler's K and loses any running
        // animation before removal; removeViewAt runs whether or not a child was found.
        if (childAt != null) {
            recyclerView.K(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    @Override
    public void onFilesLoaded(File[] fileArr, String[] strArr) {
    }

    @Override
    public void onItemProgress(int i, float f) {
    }

    @Override
    public void onIndexChanged(int i) {
    }

    @Override
    public void flushPending() {
        // Nothing happens while the holder has no pool.
        BufferPool bufferPool = ((PoolHolder) this.delegate).pool;
        if (bufferPool != null) {
            bufferPool.flush();
        }
    }

    @Override
    public void applyIntArray(Object obj) {
        // The object must be an int array; anything else throws ClassCastException.
        int[] iArr = (int[]) obj;
        ((IndexPagerTarget) this.delegate).setSelection(iArr);
    }

    @Override
    public void onCodeChanged(int i) {
    }

    @Override
    public void uploadFile(File file, String str) {
        Context context = ((ContextHolder) this.delegate).context;
        // Without a context the upload is skipped and no callback runs.
        if (context == null) {
            return;
        }
        ThemeUtils fromContext = ThemeUtils.fromContext(context);
        String path = file.getPath();
        ResourceInfoHandler resourceInfoHandler = new ResourceInfoHandler(this, str);
        // getClass throws NullPointerException here if fromContext is null, before any task is
        // queued.
        fromContext.getClass();
        // The work runs on the IO pool, and the ResourceInfoHandler built from this holder and the
        // given string receives the result.
        ThreadPools.executeIo(new TaskRunnable4(fromContext, path, resourceInfoHandler, (byte) 27));
    }

    public synchronized void recycleEntry(GifDecodeState gifDecodeState) {
        // References are cleared before pooling so a recycled entry keeps no old bitmap or
        // metadata alive; the method is synchronized because the deque is shared.
        gifDecodeState.bitmap = null;
        gifDecodeState.metadata = null;
        ((ArrayDeque) this.delegate).offer(gifDecodeState);
    }

    public void updateEntryDetails(String str, String str2) {
        LauncherRegistry launcherRegistry = (LauncherRegistry) this.delegate;
        // Entries are looked up by id and removed after one update, so each id is handled at most
        // once.
        AbstractMap itemMap = (ConcurrentHashMap) launcherRegistry.items;
        if (!TextUtils.isEmpty(str)) {
            LauncherItem launcherItem = (LauncherItem) itemMap.get(str);
            if (launcherItem != null) {
                // A non-empty remark is kept; only an empty one takes the new text. For example,
                // an empty remark and the text Work give remark Work, and with the alias setting
                // enabled they also give alias Work and useAlias true; empty text sets useAlias
                // false.
                if (TextUtils.isEmpty(launcherItem.remark)) {
                    launcherItem.remark = str2;
                }
                if (((ViewPagerTarget) launcherRegistry.pager).settings.enabled) {
                    launcherItem.alias = str2;
                    launcherItem.useAlias = !TextUtils.isEmpty(str2);
                }
                itemMap.remove(str);
            }
        }
    }

    @Override
    public void onJsonResponse(UploadRequest uploadRequest, HttpResponse httpResponse) {
        ApiClient apiClient = (ApiClient) this.delegate;
        // The request leaves the pending set before parsing, so it is dropped whether parsing
        // succeeds or fails.
        apiClient.pendingRequests.remove(uploadRequest);
        TaggedValue taggedValue = (TaggedValue) uploadRequest.holder.getCallback();
        try {
            String readString = httpResponse.body.readString();
            try {
                // The body is decrypted before JSON parsing. An empty result raises an exception
                // that ends in the outer catch, as any read, decrypt or JSON error does.
                String decrypt = ArgumentChecks.decrypt(readString, "REPLACE_WITH_KEY");
                if (!TextUtils.isEmpty(decrypt)) {
                    JSONObject jSONObject = new JSONObject(decrypt);
                    int i = jSONObject.getInt("code");
                    String string = jSONObject.getString("msg");
                    JSONObject jSONObject2 = null;
                    // Data is read only for code 0; other codes pass null data along with their
                    // code and msg.
                    if (i == 0) {
                        try {
                            jSONObject2 = jSONObject.getJSONObject("data");
                        } catch (Exception ignored) {
                        }
                        // Example: {"code":0,"msg":"ok","data":[1,2]} has no data object, so the
                        // callback gets {"data":[1,2]}.
                        if (jSONObject2 == null) {
                            // an array payload is wrapped into an object under "data"
                            try {
                                JSONArray jSONArray = jSONObject.getJSONArray("data");
                                JSONObject jSONObject3 = new JSONObject();
                                jSONObject3.put("data", jSONArray);
                                jSONObject2 = jSONObject3;
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    // Results reach the callback on the main thread; without a callback the
                    // response is consumed and no one is told.
                    if (taggedValue != null) {
                        MainThreads.runOnMain(new UploadResultEvent(apiClient, i, string, jSONObject2, taggedValue));
                        return;
                    }
                    return;
                }
                throw new RuntimeException("data deBody is null");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Exception e2) {
            // Parse failures are reported as code -1 with the localized parse-error text and no
            // data.
            if (taggedValue != null) {
                String errorText = AppUtils.getString(R.string.data_parse_error);
                MainThreads.runOnMain(new UploadResultEvent(apiClient, -1, errorText, null, taggedValue));
            }
        }
    }

    @Override
    public void Y(byte[] bArr, int i, int i2, SubtitleInputFormat subtitleInputFormat, Consumer consumer) {
        ByteBuf byteBuf = (ByteBuf) this.delegate;
        byteBuf.reset(bArr, i2 + i);
        byteBuf.setPosition(i);
        ArrayList arrayList = new ArrayList();
        while (byteBuf.bytesLeft() > 0) {
            Checks.check("Incomplete Mp4Webvtt Top Level box header found.", byteBuf.bytesLeft() >= 8);
            int readInt = byteBuf.readInt();
            // Top-level boxes of any other type are skipped by their size minus the header.
            if (byteBuf.readInt() == 1987343459) {
                // Child boxes fill the rest: a top-level size of 24 leaves 16 bytes, for example
                // one child of size 16 with an 8-byte payload.
                int i3 = readInt - 8;
                CharSequence charSequence = null;
                StyledCue styledCue = null;
                while (i3 > 0) {
                    Checks.check("Incomplete vtt cue box header found.", i3 >= 8);
                    int readInt2 = byteBuf.readInt();
                    int readInt3 = byteBuf.readInt();
                    i3 -= 8;
                    int i5 = readInt2 - 8;
                    String str2 = DateUtils.DEFAULT_TAG;
                    // Each child's payload is read as UTF-8 text at the current position and then
                    // skipped.
                    String str = new String(byteBuf.data, byteBuf.position, i5, StandardCharsets.UTF_8);
                    byteBuf.skip(i5);
                    i3 -= i5;
                    // One child type carries cue settings, which are parsed into a builder;
                    // another carries the cue text, which is trimmed. Other children are ignored,
                    // and if a type repeats, the last one wins.
                    if (readInt3 == 1937011815) {
                        CueBuilder cueBuilder = new CueBuilder();
                        WebVttParser.parseStyleBox(str, cueBuilder);
                        styledCue = cueBuilder.build();
                    } else if (readInt3 == 1885436268) {
                        charSequence = WebVttParser.parseCueText(null, str.trim(), Collections.EMPTY_LIST);
                    }
                }
                SubtitleCue cue;
                // Text is applied after all children are read, so it may come before or after the
                // settings box; a cue without text gets an empty string.
                if (charSequence == null) {
                    charSequence = "";
                }
                if (styledCue != null) {
                    styledCue.text = charSequence;
                    styledCue.bitmap = null;
                    cue = styledCue.build();
                } else {
                    Pattern pattern = WebVttParser.CUE_PATTERN;
                    CueBuilder cueBuilder2 = new CueBuilder();
                    cueBuilder2.text = charSequence;
                    cue = cueBuilder2.build().build();
                }
                arrayList.add(cue);
            } else {
                byteBuf.skip(readInt - 8);
            }
        }
        // All cues of the sample share one TimedCues with the same constant for both times.
        consumer.accept(new TimedCues(arrayList, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public void onRequestFailed(UploadRequest uploadRequest, IOException iOException) {
        ApiClient apiClient = (ApiClient) this.delegate;
        // As in onJsonResponse, the request is dropped from the pending set first.
        apiClient.pendingRequests.remove(uploadRequest);
        TaggedValue taggedValue = (TaggedValue) uploadRequest.holder.getCallback();
        // A null exception message appears as the text null after the link-error string.
        String message = AppUtils.getString(R.string.data_link_error) + iOException.getMessage();
        if (taggedValue != null) {
            MainThreads.runOnMain(new UploadResultEvent(apiClient, -1, message, null, taggedValue));
        }
    }

    @Override
    public void encode(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Integer num = (Integer) obj;
        // A null value leaves the digest untouched, including the key bytes.
        if (num == null) {
            return;
        }
        messageDigest.update(bArr);
        // The 4-byte buffer is shared, so it is locked while written and read. Resetting the
        // position to 0 makes putInt fill the whole array in big-endian order: 258 adds the bytes
        // 00 00 01 02.
        synchronized (this.delegate) {
            ((ByteBuffer) this.delegate).position(0);
            messageDigest.update(((ByteBuffer) this.delegate).putInt(num.intValue()).array());
        }
    }

    @Override
    public WindowInsetsWrapper applyPaddingInsets(View view, WindowInsetsWrapper insets, ViewPadding viewPadding) {
        DockedToolbarLayout dockedToolbarLayout = (DockedToolbarLayout) this.delegate;
        Boolean bool = dockedToolbarLayout.D;
        Boolean bool2 = dockedToolbarLayout.S;
        // When both overrides are false, no padding is added and the insets pass through.
        if (bool2 != null && bool != null && !bool2 && !bool) {
            return insets;
        }
        InsetValues systemInsets = insets.state.getInsets(655);
        int bottomInset = systemInsets.bottom;
        int topInset = systemInsets.top;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Without an override, a side is padded only when the layout params pass Q for that side
        // and the layout fits system windows. An override of true always pads that side, and false
        // never does.
        int fittedTop = DockedToolbarLayout.Q(layoutParams, 48) && bool2 == null && dockedToolbarLayout.getFitsSystemWindows() ? topInset : 0;
        int fittedBottom = DockedToolbarLayout.Q(layoutParams, 80) && bool == null && dockedToolbarLayout.getFitsSystemWindows() ? bottomInset : 0;
        int bottom = bool != null ? (bool.booleanValue() ? bottomInset : 0) : fittedBottom;
        // Example: with D null, S true and a top inset of 24, top padding grows by 24 whatever the
        // params are.
        int top = bool2 != null ? (bool2.booleanValue() ? topInset : 0) : fittedTop;
        // Padding is added to the values in viewPadding, which is updated in place and then
        // applied to the view.
        viewPadding.top += top;
        viewPadding.bottom += bottom;
        view.setPaddingRelative(viewPadding.start, viewPadding.top, viewPadding.end, viewPadding.bottom);
        // The insets are returned unchanged, not consumed.
        return insets;
    }

    @Override
    public DataLoader createResourceLoader(RecoveryHelper recoveryHelper) {
        // The helper builds the model loader from Uri to AssetFileDescriptor that the resource
        // loader uses.
        return new ResourceFileLoader((Resources) this.delegate, recoveryHelper.buildModelLoader(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public WindowInsetsWrapper applyScrimInsets(View view, WindowInsetsWrapper insets) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.delegate;
        Rect rect = scrimInsetsFrameLayout.D;
        // The rect is created on first use and reused on later calls.
        if (rect == null) {
            rect = new Rect();
            scrimInsetsFrameLayout.D = rect;
        }
        int left = insets.getLeft();
        InsetsState insetsState = insets.state;
        rect.set(left, insets.getTop(), insets.getRight(), insets.getBottom());
        scrimInsetsFrameLayout.T(insets);
        // Drawing is switched off when the insets are empty or the layout has no S to draw.
        scrimInsetsFrameLayout.setWillNotDraw(insetsState.getType().equals(InsetValues.EMPTY) || scrimInsetsFrameLayout.S == null);
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        return insetsState.toCompat();
    }

    @Override
    public int getFabBottomInset() {
        return ((ExtendedFloatingActionButton) this.delegate).m0;
    }

    @Override
    public void onValue(float f) {
        ProgressView progressView = (ProgressView) this.delegate;
        // Values that arrive while the view is detached are dropped, not stored.
        if (!progressView.isAttachedToWindow()) {
            return;
        }
        progressView.J = f;
        progressView.invalidate();
    }

    @Override // android.view.View
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.delegate).getMeasuredHeight();
    }

    public void loadImage(Context context, ImageView imageView, String str, int i, int i2) {
        try {
            // Nothing loads for a destroyed activity, and exceptions from building the request are
            // swallowed, leaving the image view as it was.
            if (!AppUtils.isActivityDestroyed(context)) {
                // The options from constructor code 12 get the size i by i2 through override.
                Glide.with(context).load(str).apply(((RequestOptions) this.delegate).override(i, i2)).into(imageView);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getFabTopInset() {
        return ((ExtendedFloatingActionButton) this.delegate).l0;
    }

    /**
     * Wraps any delegate that the other methods cast to, such as a view, client or registry.
     */
    public ObjectHolder(Object obj) {
        this.delegate = obj;
    }

    /**
     * Leaves delegate null; getInstance fills it afterwards.
     */
    public ObjectHolder() {
    }
}
