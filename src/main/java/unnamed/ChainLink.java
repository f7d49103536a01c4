/*
 * Abstract chain link holding its name and a successor message. getNext insists that setNext ran
 * first, and wrap rebuilds a status around a fresh decode request while keeping whether it had a
 * surface.
 */
package unnamed;

import java.util.Objects;

public abstract class ChainLink {
   public final String name;
   public BridgeMessage next;
   public final ViewTextLogHelper helper;

   public ChainLink(String name) {
      this.name = name;
      this.helper = new ViewTextLogHelper((byte)28);
   }

   public BridgeMessage createDefault() {
      return ConfigFlag.DEFAULT;
   }

   public TrackStatusValue wrap(TrackStatusNone status) {
      DecoderInputSample chunk = ((ReaderData)status.payload).chunk;
      int enabled = chunk.enabled ? 1 : 0;
      // Copies data, format and the enabled flag as 1 or 0 from the chunk; null data throws
      // NullPointerException here.
      DecodeRequest request = new DecodeRequest(Objects.requireNonNull(chunk.data), chunk.format, enabled, new ResultSlot((byte)0));
      return status instanceof DecodeResultWithSurface ? new DecodeResultWithSurface(request) : new TrackStatusNone(request);
   }

   /**
    * When next was never set, throwUninitialized raises the error; the trailing throw null is
    * reached only if that helper returns.
    */
   public final BridgeMessage getNext() {
      BridgeMessage next = this.next;
      if(next != null) {
         return next;
      } else {
         ArgumentChecks.throwUninitialized("next");
         throw null;
      }
   }

   public void onStart() {
   }

   public void setNext(BridgeMessage next) {
      this.next = next;
   }
}
