/*
 * Forwards load events to the listeners held by the media source T, after mapping the window
 * index, period and times through that source for the periodId given at construction. It keeps two
 * EventDispatcher copies: one built from the listeners of source.E for media events and one from
 * those of source.R for DRM events. Both start at window 0 with no period. Each callback first
 * runs updateWindowAndPeriod, which maps the slot and index and rebuilds either dispatcher when
 * they change, and drops the event when the slot cannot be mapped. The times then pass through
 * adjustLoadEventTimes, and the resulting task goes to mediaEvents.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.T;

import java.util.Objects;

import java.io.IOException;

public final class MediaEventForwarder implements MediaSourceEventListener, DrmSessionEventListener {
   public final T mediaSource;
   public EventDispatcher mediaEvents;
   public EventDispatcher drmEvents;
   /**
    * Passed with each time to source.C, and with each slot to source.X and each index to source.V,
    * so every mapping this class does is tied to one period.
    */
   public final Object periodId;

   public MediaEventForwarder(T source, Object periodId) {
      this.mediaSource = source;
      EventDispatcher dispatcher = source.E;
      // These placeholder dispatchers are replaced on the first event whose mapped window or
      // period differs from window 0 and no period.
      this.mediaEvents = new EventDispatcher(dispatcher.listeners, 0, (Slot)null);
      dispatcher = source.R;
      this.drmEvents = new EventDispatcher(dispatcher.listeners, 0, (Slot)null);
      this.periodId = periodId;
   }

   /**
    * Maps both times through source.C and returns the same object when neither changes. Otherwise
    * it returns a new RequestContext with the mapped times and the original loadId and byte
    * counts.
    */
   public final RequestContext adjustLoadEventTimes(RequestContext requestContext, Slot slot) {
      long startTime = requestContext.startTimeMs;
      T source = this.mediaSource;
      Object period = this.periodId;
      startTime = source.C(startTime, period);
      long endTime = requestContext.endTimeMs;
      endTime = source.C(endTime, period);
      if (startTime == requestContext.startTimeMs && endTime == requestContext.endTimeMs) {
         return requestContext;
      } else {
         RequestContext adjusted = new RequestContext(requestContext.loadId, requestContext.bytesLoaded, requestContext.bytesTotal, startTime, endTime);
         return adjusted;
      }
   }

   /**
    * Returns false, so the caller drops the event, only when a non-null slot maps to null through
    * source.X; a null slot stays null and still counts as success.
    */
   public final boolean updateWindowAndPeriod(int windowIndex, Slot slot) {
      Object period = this.periodId;
      T source = this.mediaSource;
      Slot resolvedSlot;
      if (slot != null) {
         resolvedSlot = (Slot)source.X(period, slot);
         if (resolvedSlot == null) {
            return false;
         }
      } else {
         resolvedSlot = null;
      }

      int resolvedIndex = source.V(windowIndex, period);
      EventDispatcher dispatcher = this.mediaEvents;
      // Objects.equals lets a null period match a null period, so repeated events with the same
      // window and no slot reuse the existing dispatcher instead of allocating a new one.
      if (dispatcher.windowIndex != resolvedIndex || !Objects.equals(dispatcher.mediaPeriodId, resolvedSlot)) {
         EventDispatcher sourceDispatcher = source.E;
         this.mediaEvents = new EventDispatcher(sourceDispatcher.listeners, resolvedIndex, resolvedSlot);
      }

      dispatcher = this.drmEvents;
      // The DRM dispatcher is checked on its own, since it may lag behind the media one.
      if (dispatcher.windowIndex != resolvedIndex || !Objects.equals(dispatcher.mediaPeriodId, resolvedSlot)) {
         EventDispatcher sourceDispatcher = source.R;
         this.drmEvents = new EventDispatcher(sourceDispatcher.listeners, resolvedIndex, resolvedSlot);
      }

      return true;
   }

   @Override
   public final void X(int windowIndex, Slot slot, Request request, RequestContext requestContext, IOException error, boolean wasCanceled) {
      if (this.updateWindowAndPeriod(windowIndex, slot)) {
         // Read only after the update, because updateWindowAndPeriod may have replaced mediaEvents
         // with a dispatcher for the new window.
         EventDispatcher dispatcher = this.mediaEvents;
         requestContext = this.adjustLoadEventTimes(requestContext, slot);
         dispatcher.dispatch(new LoadErrorTask(dispatcher, request, requestContext, error, wasCanceled));
      }
   }

   @Override
   public final void g(int windowIndex, Slot slot, Request request, RequestContext requestContext) {
      if (this.updateWindowAndPeriod(windowIndex, slot)) {
         EventDispatcher dispatcher = this.mediaEvents;
         requestContext = this.adjustLoadEventTimes(requestContext, slot);
         // Differs from the task dispatched in j only in its byte tag, 1 here against 0 there.
         dispatcher.dispatch(new LoadEventTask(dispatcher, request, requestContext, (byte)1));
      }
   }

   @Override
   public final void i(int windowIndex, Slot slot, Request request, RequestContext requestContext, int value) {
      if (this.updateWindowAndPeriod(windowIndex, slot)) {
         EventDispatcher dispatcher = this.mediaEvents;
         requestContext = this.adjustLoadEventTimes(requestContext, slot);
         dispatcher.dispatch(new MediaEventTask(dispatcher, request, requestContext, value, (byte)3));
      }
   }

   @Override
   public final void j(int windowIndex, Slot slot, Request request, RequestContext requestContext) {
      if (this.updateWindowAndPeriod(windowIndex, slot)) {
         EventDispatcher dispatcher = this.mediaEvents;
         requestContext = this.adjustLoadEventTimes(requestContext, slot);
         dispatcher.dispatch(new LoadEventTask(dispatcher, request, requestContext, (byte)0));
      }
   }

   @Override
   public final void p(int windowIndex, Slot slot, RequestContext requestContext) {
      if (this.updateWindowAndPeriod(windowIndex, slot)) {
         EventDispatcher dispatcher = this.mediaEvents;
         requestContext = this.adjustLoadEventTimes(requestContext, slot);
         // The one event here without a Request; it is sent as a ClickCallback tagged 23.
         dispatcher.dispatch(new ClickCallback(dispatcher, requestContext, (byte)23));
      }
   }
}
