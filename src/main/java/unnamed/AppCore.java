/*
 * One class serves many callback interfaces, and some behaviour depends on the byte kind. Five
 * shared constants carry kinds 1 to 5, getInstance lazily builds a single kind-0 instance, and the
 * no-argument constructor uses kind 29. Static helpers build MediaType values from bytes, UTF-8
 * text or hex, and marshal bundle lists through a Parcel; SubtitleSampleEvent relies on that
 * marshalling. Instance methods cover icon lookup, audio resampling and mixing, inset padding,
 * JSON value reading, loader selection, console logging, and a permission flow that locks screen
 * orientation before asking for the first ungranted group.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import com.ixveza.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import androidx.core.view.WindowInsetsCompat;
import com.bumptech.glide.load.model.ModelLoader;
import androidx.lifecycle.Observer;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.airbnb.lottie.value.Keyframe;

public final class AppCore
        implements ImageTransformer, DnsSource,
        MenuCallback,
        FileOpener,
        WindowInsetsListener,
        TranscodeListener,
        MenuIconSource,
        ConfigSource,
        ItemSetProvider,
        Callback2,
        Observer,
        BitmapPool,
        LogSink {
  public static final AppCore TYPE_ONE;
  public static final AppCore TYPE_TWO;
  public static final AppCore TYPE_THREE;
  public static final AppCore TYPE_FOUR;
  public static final AppCore TYPE_FIVE;
  public static volatile AppCore instance;
  public final byte kind;
  public static AppCore cachedInstance;

  static { TYPE_ONE = new AppCore((byte) 1); }

  static { TYPE_TWO = new AppCore((byte) 2); }

  static { TYPE_THREE = new AppCore((byte) 3); }

  static { TYPE_FOUR = new AppCore((byte) 4); }

  static { TYPE_FIVE = new AppCore((byte) 5); }

  /**
   * Double-checked creation: the unlocked read avoids the lock once cachedInstance is set, and the
   * second read inside the lock keeps two threads that both saw null from each storing a new
   * instance.
   */
  public static AppCore getInstance() {
    AppCore instance = cachedInstance;
    if (instance == null) {
      AppCore created;
      synchronized (AppCore.class) {
        created = cachedInstance;
        if (created == null) {
          created = new AppCore((byte) 0);
          cachedInstance = created;
        }
      }
      return created;
    }
    return instance;
  }

  public static MediaType fromBytes(byte[] bytes) {
    MediaType empty = MediaType.EMPTY;
    AppConfig2.checkRange(bytes.length, 0L, bytes.length);
    return new MediaType(ArrayUtils.copyRange(bytes, 0, bytes.length));
  }

  public static MediaType fromUtf8(String code) {
    // getClass() makes a null argument fail here with NullPointerException, before any encoding.
    code.getClass();
    MediaType result = new MediaType(Objects.requireNonNull(code.getBytes(CharsetHolder.UTF_8)));
    result.text = code;
    return result;
  }

  /**
   * Output byte i comes from characters 2i (shifted left by 4) and 2i+1, so a string of length 2n
   * gives n bytes and an empty string gives an empty array.
   */
  public static MediaType fromHex(String data) {
    if ((data.length() % 2) == 0) {
      int c = data.length() / 2;
      byte[] b2 = new byte[c];
      int i = 0;
      while (i < c) {
        int i2 = (i * 2);
        b2[i] = (byte) ((CompatHelpers.hexDigitValue(data.charAt(i2)) << 4)
            + CompatHelpers.hexDigitValue(data.charAt(i2 + 1)));
        i++;
      }
      return new MediaType(b2);
    }
    // Odd lengths go to CodecHelper.throwIllegalArgument, and null is returned if that call
    // returns.
    CodecHelper.throwIllegalArgument("Unexpected hex string: " + data);
    return null;
  }

  /**
   * Each element is turned into a Bundle by a CodecHelper of kind 25. The list goes under key "c"
   * and timeUs under "d" in one wrapper Bundle, and the result is the Parcel's marshalled bytes.
   */
  public static byte[] bundlesToBytes(FixedList bundles, long timeUs) {
    List bundlesList = new ArrayList(bundles.size());

    CodecHelper applier = new CodecHelper((byte) 25);

    int size = bundles.size();
    for (int i = 0; i < size; i++) {
      bundlesList.add((Bundle) applier.apply(bundles.get(i)));
    }

    Bundle wrapper = new Bundle();
    wrapper.putParcelableArrayList("c", (ArrayList) bundlesList);
    wrapper.putLong("d", timeUs);

    Parcel parcel = Parcel.obtain();
    parcel.writeBundle(wrapper);
    byte[] bytes = parcel.marshall();
    // marshall must come before recycle, because a recycled Parcel goes back to the pool and must
    // not be used again.
    parcel.recycle();

    return bytes;
  }

  /**
   * Kind 29 matches no case in readValue or createProcessor, so these instances take the default
   * path in both.
   */
  public AppCore() {
    this.kind = 29;
    ReadOnlyListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
    ObjectList emptyList = ObjectList.EMPTY;
  }

  public AppCore(byte kind) {
    this.kind = kind;
  }


  @Override
  public int loadPage(int paramInt, String paramString) {
    if (paramInt != 0) {
      if (paramInt != 1) {
        if (paramInt != 2) {
          if (paramInt != 3) {
            if (paramInt != 4) {
              if (paramInt != 5)
                return 0;
              return R.drawable.icon_task_home;
            } else {
              return R.drawable.icon_task_hotspot;
            }
          } else {
            return R.drawable.icon_task_bluetooth;
          }
        } else {
          return R.drawable.icon_task_wifi;
        }
      }else{
        return R.drawable.icon_music;
      }
    }
   return R.drawable.icon_noicon;
  }

  @Override
  public void resample(
          ShortBuffer sourceBuffer,
          int sourceRate,
          ShortBuffer outputBuffer,
          int outputRate,
          int channelCount) {
    if (sourceRate < outputRate) {
      TranscodeListener.UPSAMPLER.resample(
              sourceBuffer, sourceRate, outputBuffer, outputRate, channelCount);
    } else if (sourceRate > outputRate) {
      TranscodeListener.DOWNSAMPLER.resample(
              sourceBuffer, sourceRate, outputBuffer, outputRate, channelCount);
    } else if (sourceRate == outputRate) {
      // Pass-through.
      outputBuffer.put(sourceBuffer);
    } else {
      Preconditions.fail("Illegal use of PassThroughAudioResampler");
    }
  }

  @Override
  public DecodeResult2 readBuffer(
          DecodeResult2 decodeResult, Options options) {
    // The read-only view shares the decoder's raw data but has its own position, so copying it
    // leaves the original buffer's position unchanged.
    ByteBuffer buffer = ((FrameLoader) ((AnimatedDrawable) decodeResult.get())
            .state.frameLoader)
            .decoder.rawData.asReadOnlyBuffer();
    return new ImageResource(BufferUtils.toBytes(buffer));
  }

  @Override
  public Set getItems() {
    return Collections.emptySet();
  }

  @Override
  public void closeResource(Object resource) throws IOException {
    ((InputStream) resource).close();
  }

  @Override
  public boolean onSelectionChanged(MenuBuilder2 data) {
    return false;
  }

  @Override
  public void logWithThrowable(Level level, String message, Throwable thrown) {
    System.out.println("[" + level + "] " + message);
    thrown.printStackTrace(System.out);
  }

  @Override
  public void logMessage(Level level, String message) {
    System.out.println("[" + level + "] " + message);
  }

  @Override
  public Object readValue(ValueReader reader, float scale) {
    switch (this.kind) {

      case 2: {
        return scale * JsonValues.readFloat(reader);
      }
      case 1: {

        // When peek reports 1, the components are wrapped in an array, which is opened here and
        // closed after the last component.
        boolean isArray = false;
        if (reader.peek() == 1)
          isArray = true;
        if (isArray)
          reader.beginArray();
        double red = reader.nextDouble();
        double green = reader.nextDouble();
        double blue = reader.nextDouble();
        double alpha;
        // A fourth component is read only when peek reports 7; otherwise alpha defaults to 1.0.
        if (reader.peek() == 7) {
          alpha = reader.nextDouble();
        } else {
          alpha = 1.0D;
        }

        if (isArray)
          reader.endArray();

        // Components given as fractions are scaled to the 0..255 range.
        if (red <= 1.0D && green <= 1.0D && blue <= 1.0D) {

          red *= 255.0D;
          green *= 255.0D;
          blue *= 255.0D;
          if (alpha <= 1.0D)
            alpha *= 255.0D;
        }

        // The casts truncate, so [1, 0.5, 0] becomes argb(255, 255, 127, 0). When any of red,
        // green or blue exceeds 1, nothing is scaled, so a defaulted alpha of 1.0 is passed as 1.
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
      }
    }
    return JsonValues.readPoint(reader, scale);
  }


  @Override
  public void mixBuffers(ShortBuffer sourceBuffer1, ShortBuffer sourceBuffer2) {
    int count = Math.min(sourceBuffer1.remaining() / 2, sourceBuffer2.remaining());
    for (int i = 0; i < count; i++) {
      // Subtracting Short.MIN_VALUE shifts signed samples into 0..65535, with signed zero landing
      // on 0x8000.
      int sample1 = sourceBuffer1.get() - Short.MIN_VALUE;
      int sample2 = sourceBuffer1.get() - Short.MIN_VALUE;
      int result;
      // Example: a = b = 0x8000 gives 131072 - 32768 - 65536 = 0x8000, so the midpoint is kept. a
      // = b = 0xFFFF gives 262140 - 131068 - 65536 = 0x10000, which the clamp below lowers.
      if (sample1 < 0x8000 || sample2 < 0x8000) {
        result = (sample1 * sample2) / 0x8000;
      } else {
        result = (int) (((sample1 + sample2) * 2) - (((long) sample1 * sample2) / 0x8000) - 0x10000);
      }
      // 0x10000 does not fit in 16 bits, so it is clamped to the maximum.
      sample2 = result == 0x10000 ? 0xFFFF : result;
      sourceBuffer2.put((short) (sample2 + Short.MIN_VALUE));
    }
  }

  @Override
  public int halve(int input) {
    return input / 2;
  }

  @Override
  public void accept(Object value) {

  }

  @Override
  public float getSpeed() {
    return 1.0f;
  }

  @Override
  public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, PaddingState padding) {
    padding.bottom += insets.getBottomInset();
    boolean isRtl;
    // Layout direction 1 is right-to-left, where start is the right edge, so the right inset is
    // added to start and the left inset to end.
    if (view.getLayoutDirection() == 1) {
      isRtl = true;
    } else {
      isRtl = false;
    }

    int left = insets.getLeftInset();
    int right = insets.getRightInset();
    padding.start += isRtl ? right : left;
    padding.end += isRtl ? left : right;
    view.setPaddingRelative(
            padding.start,
            padding.top,
            padding.end,
            padding.bottom
    );

    return insets;
  }

  @Override
  public ModelLoader createProcessor(RecoveryHelper factory) {
    Object loader;
    switch (this.kind) {

      case 5: {
        // Kind 5 reuses DirectLoader.INSTANCE, while every other kind builds a new
        // ImageSourceLoader on each call.
        loader = DirectLoader.INSTANCE;
        break;
      }
      default: {
        loader = new ImageSourceLoader(new ConfigFlag((byte) 10), (byte) 0);
      }

    }

    return (ModelLoader) loader;
  }

  @Override
  public float getZero() {
    return 0.0F;
  }

  @Override
  public boolean supports(float value) {
    throw new IllegalStateException("not implemented");
  }

  @Override
  public boolean isValidRatio(float value) {
    return false;
  }

  @Override
  public boolean isReady() {
    return false;
  }

  @Override
  public Keyframe createDecoder() {
    throw new IllegalStateException("not implemented");
  }

  @Override
  public Class getInputType() {
    return InputStream.class;
  }

  @Override
  public Object openStream(File file) throws FileNotFoundException {
    return new FileInputStream(file);
  }

  @Override
  public void setSelected(MenuBuilder2 menuBuilder, boolean flag) {
  }

  @Override
  public boolean isEmpty() {
    return true;
  }

  /**
   * Builds an ordered list of groups that still need asking, locks the screen orientation if none
   * is set, then requests the first non-empty group. Example: with A (group g), B (no group) and C
   * (group g), all supported and ungranted, the groups are [A, C] then [B].
   */
  public void requestWithOrientationLock(
          Activity  requester,
          ArrayList  permissionItems,
          BaseLauncher target,
          ConfigFlag  resultFlag,
          PermissionResultListener   callback) {
    PermissionState state = new PermissionState();
    state.host = requester;
    state.buffer = permissionItems;
    state.container = target;
    state.state = resultFlag;
    state.extra = callback;

    // An empty list returns at once, without calling splitGrantedPermissions or any callback.
    if (permissionItems.isEmpty()) {
      return;
    }

    Collection<List<PermissionItem>> groups = new ArrayList<>(permissionItems.size());
    List<PermissionItem> handled = new ArrayList<>(permissionItems.size());
    int index = 0;
    while (index < permissionItems.size()) {
      PermissionItem current = (PermissionItem) permissionItems.get(index);
      // Items already taken into an earlier cluster, and items equal to ones already handled, are
      // skipped at their own index.
      if (PermissionUtils.contains(handled, current)) {
        ++index;
        continue;
      }
      handled.add(current);
      PermissionGate item = (PermissionGate) current;
      // Items that need a newer SDK than the device runs, or that are already granted, are not
      // requested from this index.
      if (item.getMinSdk() > Build.VERSION.SDK_INT || item.isGranted(requester, true)) {
        ++index;
        continue;
      }
      // Items of type 2, and items without a group name, are each requested as a group of one.
      if (item.getType() == 2) {
        groups.add(PermissionUtils.listOf(new PermissionItem[]{item}));
        ++index;
        continue;
      }
      String groupName = item.getGroup();
      if (TextUtils.isEmpty(groupName)) {
        groups.add(PermissionUtils.listOf(new PermissionItem[]{item}));
        ++index;
        continue;
      }

      List<PermissionItem> cluster = null; // populated on demand below
      // The scan starts at the current index, so the current item is included. It collects
      // supported, ungranted items with the same group name and marks each one handled.
      for (int j = index; j < permissionItems.size(); ++j) {
        PermissionItem candidate = (PermissionItem) permissionItems.get(j);
        if (PermissionUtils.sameText(candidate.getGroup(), groupName)) {
          PermissionGate candidateItem = (PermissionGate) candidate;
          if (candidateItem.getMinSdk() <= Build.VERSION.SDK_INT
              && !candidateItem.isGranted(requester, true)) {
            if (cluster == null) {
              cluster = new ArrayList<>();
            }
            cluster.add(candidate);
            if (!PermissionUtils.contains(handled, candidate)) {
              handled.add(candidate);
            }
          }
        }
      }

      boolean skipCluster = true;
      if (cluster != null && !cluster.isEmpty()) {
        // A cluster is queued only when Checks.isGroupGranted returns false for it.
        skipCluster = Checks.isGroupGranted(requester, cluster);
        if (!skipCluster) {
          for (PermissionItem toReset : cluster) {
            toReset.getClass();
          }
          if (!cluster.isEmpty()) {
            groups.add(cluster);
          }
        }
      }

      ++index;
    }

    if (groups.isEmpty()) {
      state.splitGrantedPermissions();
      return;
    }

    Iterator<List<PermissionItem>> groupIterator = groups.iterator();
    List<PermissionItem> firstGroup = null;
    // This skips empty groups. The iterator keeps its place and is handed to PermissionCallback,
    // which receives the groups after the one requested.
    while (groupIterator.hasNext() && (firstGroup == null || firstGroup.isEmpty())) {
      firstGroup = groupIterator.next();
    }
    List<PermissionItem> toRequest = firstGroup;

    if (toRequest == null || toRequest.isEmpty()) {
      state.splitGrantedPermissions();
      return;
    }

    Activity host = (Activity) state.host;
    BaseLauncher container = (BaseLauncher) state.container;
    ConfigFlag resultBus = (ConfigFlag) state.state;

    HashMap map = OrientationStore.LOCKED_ORIENTATIONS;
    synchronized (OrientationStore.class) {
      // The lock applies only when the activity requests no fixed orientation (-1). Portrait (1)
      // locks to 1, or to 9 when isReverseRotation is true; landscape (2) locks to 0 or 8. The
      // chosen value is stored under the activity's hashCode.
      if (host.getRequestedOrientation() == -1) {
        try {
          int currentOrientation = host.getResources().getConfiguration().orientation;
          if (currentOrientation == 1) {
            int lockedPortrait = OrientationStore.isReverseRotation(host) ? 9 : 1;
            host.setRequestedOrientation(lockedPortrait);
            OrientationStore.LOCKED_ORIENTATIONS.put(host.hashCode(), lockedPortrait);
          } else if (currentOrientation == 2) {
            boolean reverse = OrientationStore.isReverseRotation(host);
            host.setRequestedOrientation(reverse ? 8 : 0);
            OrientationStore.LOCKED_ORIENTATIONS.put(host.hashCode(), reverse ? 8 : 0);
          }
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
      }
    }

    PermissionCallback resultCallback = new PermissionCallback(state, groupIterator, host, container, resultBus);
    PermissionState.requestPermissions(host, toRequest, container, resultBus, resultCallback);
  }
}
