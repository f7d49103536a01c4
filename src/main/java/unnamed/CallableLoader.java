/*
 * Runs a font load as a Callable, so it can be handed to an executor. The mode byte picks how the
 * request object is read. Mode 0 treats it as a single FontQuery and wraps it in a one-element
 * unmodifiable list. Any other mode treats it as a ready List and turns any thrown Throwable into
 * a failed FontResult.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.Collections;

public final class CallableLoader implements Callable {
   public final byte mode;
   public final String key;
   public final Context context;
   public final Object request;
   public final int style;

   public CallableLoader(String key, Context context, Object request, int style, byte mode) {
      this.mode = mode;
      this.key = key;
      this.context = context;
      this.request = request;
      this.style = style;
   }

   @Override
   public final Object call() {
      byte mode = this.mode;
      int style = this.style;
      Object request = this.request;
      Context context = this.context;
      String key = this.key;
      switch (mode) {
         case 0:
            Object[] queries = {(FontQuery)request};
            ArrayList list = new ArrayList<>(1);
            Object query = queries[0];
            // A null request fails here with a NullPointerException. Nothing in mode 0 catches it,
            // so it reaches the caller of call().
            Objects.requireNonNull(query);
            list.add(query);
            return FontLoader.loadFont(key, context, Collections.unmodifiableList(list), style);
         default:
            FontResult result;
            try {
               // The catch covers only this branch, so mode 0 failures propagate while list loads
               // always return a result.
               result = FontLoader.loadFont(key, context, (List)request, style);
            } catch (Throwable e) {
               // -3 marks a failed load
               result = new FontResult(-3);
            }

            return result;
      }
   }
}
