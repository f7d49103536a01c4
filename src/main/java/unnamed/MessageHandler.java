/*
 * One Handler class with three behaviors, chosen by kind. Kind 0 serves dialog messages. Codes -3
 * to -1 call the OnClickListener in obj with the dialog held by the owner's WeakReference and the
 * code as the button id, and code 1 dismisses the DialogInterface in obj. Kind 1 treats the owner
 * as an E and calls queueInputBuffer, queueSecureInputBuffer or setParameters on its field Q on
 * this handler's looper. It records the first RuntimeException in the AtomicReference in field R
 * instead of throwing. Any other kind forwards obj as a DataWrap to the TpmsSdkManager owner.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.minerix.tire.dispark.TpmsSdkManager;
import com.minerix.tire.dispark.base.bean.DataWrap;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public final class MessageHandler extends Handler {
    public final byte kind;
    public Object owner;

    public MessageHandler(Object owner, Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Uses the current thread's looper, with kind 0 and a null owner.
     */
    public MessageHandler() {
        super();
        this.kind = 0;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (kind) {
            case 0: {
                switch (message.what) {
                    // These codes match DialogInterface BUTTON_NEUTRAL, BUTTON_NEGATIVE and
                    // BUTTON_POSITIVE. Any code not handled here is ignored for kind 0.
                    case -3: case -2: case -1: {
                        ((DialogInterface.OnClickListener)message.obj).onClick((DialogInterface) ((WeakReference)owner).get(), message.what);
                        break;
                    }
                    case 1: {
                        ((DialogInterface)message.obj).dismiss();
                        break;
                    }
                }
                break;
            }
            case 1: {
                androidx.media3.exoplayer.mediacodec.E bufferQueue = (androidx.media3.exoplayer.mediacodec.E)owner;
                InputBufferParams params = null;
                final int what = message.what;
                switch (what) {
                    default: {
                        final AtomicReference pendingError = bufferQueue.R;
                        // An unknown code is recorded as an IllegalStateException whose message is
                        // the code, for example 7 gives "7".
                        final IllegalStateException ex = new IllegalStateException(String.valueOf(what));
                        // The loop retries only while the slot stays null. Once any error is
                        // stored it stops, so the first error wins and later ones are dropped.
                        while (!pendingError.compareAndSet(null, ex)) {
                            if (pendingError.get() != null) {
                                break;
                            }
                        }
                        break;
                    }
                    case 4: {
                        final Bundle bundle = (Bundle)message.obj;
                        // The Bundle in obj is applied as is. A RuntimeException is recorded, not
                        // thrown.
                        try {
                            bufferQueue.Q.setParameters(bundle);
                        }
                        catch (final RuntimeException ex2) {
                            final AtomicReference pendingError = bufferQueue.R;
                            while (!pendingError.compareAndSet(null, ex2)) {
                                if (pendingError.get() != null) {
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    case 3: {
                        bufferQueue.T.T();
                        break;
                    }
                    case 2: {
                        params = (InputBufferParams)message.obj;
                        final int index = params.index;
                        final MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
                        final long timeUs = params.presentationTimeUs;
                        final int flags = params.flags;
                        try {
                            // From API 31 the call runs without locking. Below that it holds the
                            // static lock E.I around the call.
                            if (Build.VERSION.SDK_INT >= 31) {
                                // The buffer offset is always 0.
                                bufferQueue.Q.queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, flags);
                            }
                            else {
                                synchronized (androidx.media3.exoplayer.mediacodec.E.I) {
                                    bufferQueue.Q.queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, flags);
                                }
                            }
                        }
                        catch (final RuntimeException ex3) {
                            final AtomicReference pendingError = bufferQueue.R;
                            while (!pendingError.compareAndSet(null, ex3)) {
                                if (pendingError.get() != null) {
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    case 1: {
                        params = (InputBufferParams)message.obj;
                        final int index = params.index;
                        final int size = params.size;
                        final long timeUs = params.presentationTimeUs;
                        final int flags = params.flags;
                        try {
                            // Queues size bytes from offset 0 of buffer index, with the given time
                            // and flags.
                            bufferQueue.Q.queueInputBuffer(index, 0, size, timeUs, flags);
                        }
                        catch (final RuntimeException ex4) {
                            final AtomicReference pendingError = bufferQueue.R;
                            while (!pendingError.compareAndSet(null, ex4)) {
                                if (pendingError.get() != null) {
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
                // The params from codes 1 and 2 are handed to E.Y after the call, even when it
                // threw. For other codes params stays null and the call is skipped.
                if (params != null) {
                    androidx.media3.exoplayer.mediacodec.E.Y(params);
                    break;
                }
                break;
            }
            default: {
                // Handler's own handleMessage does nothing, so the real work is the notifyData
                // call after it.
                super.handleMessage(message);
                ((TpmsSdkManager)this.owner).notifyData((DataWrap)message.obj);
                break;
            }
        }
    }
}
