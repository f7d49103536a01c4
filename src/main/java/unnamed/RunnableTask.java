/*
 * Packs one deferred action into a Runnable, selected by kind: setting a TextView's typeface,
 * calling a BottomSheetBehavior with a view, delivering a result for a registry request, or
 * dispatching a failed intent-sender request. The typeface and bottom-sheet constructors fix kind
 * to 0 and 1. The registry constructor takes kind as an argument, where 2 means delivery and any
 * other value means the intent-sender failure.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class RunnableTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final int index;
    public final Object owner;

    public RunnableTask(ResultRegistry registry, int requestCode, Object result2, byte kind) {
        this.kind = kind;
        this.owner = registry;
        this.index = requestCode;
        this.target = result2;
    }

    public RunnableTask(TextView textView, Typeface typeface, int style) {
        this.kind = 0;
        this.target = textView;
        this.owner = typeface;
        this.index = style;
    }

    public RunnableTask(BottomSheetBehavior bottomSheetBehavior, View view, int i) {
        this.kind = 1;
        this.owner = bottomSheetBehavior;
        this.target = view;
        this.index = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: TextStyleHelper.setTypeface((TextView)this.target, (Typeface)this.owner, this.index);
                break;
            case 1: ((BottomSheetBehavior)this.owner).h((View)this.target, this.index, false);
                break;
            case 2: {
                // An unknown request code does nothing. When a launch entry exists, its callback
                // may receive the result. Without an entry, nothing is delivered, and the result
                // is put into the registry under the request's key.
                androidx.activity.result.ActivityResultRegistry registry = (ResultRegistry)this.owner;
                Object result = ((SyncResult)this.target).value;
                String key = (String)registry.Q.get(this.index);
                if (key != null) {
                    LaunchEntry info = (LaunchEntry)registry.T.get(key);
                    if (info != null) {
                        ResultCallback callback = info.callback;
                        if (registry.R.remove(key)) {
                            callback.onResult(result);
                        }
                    } else {
                        registry.U.remove(key);
                        registry.Y.put(key, result);
                    }
                }
                break;
            }
            default: {
                ResultRegistry resultRegistry = (ResultRegistry)owner;
                int reqCode = this.index;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException)this.target;
                // Result code 0 is Activity.RESULT_CANCELED. The intent carries the
                // SendIntentException as the intent-sender contract's extra, for the request code
                // held in index.
                resultRegistry.dispatchResult(
                    reqCode, 0,
                    (new Intent()).setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException)
                );
            }
        }

    }
}
