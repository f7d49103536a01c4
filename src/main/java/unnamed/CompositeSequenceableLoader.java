/*
 * Presents several media loaders as one SequenceableLoader, with each loader wrapped together with
 * its list of track types. Position queries take the minimum across loaders and skip any loader
 * reporting Long.MIN_VALUE. The buffered position favours loaders whose types include 1, 2 or 4
 * and stores that minimum in S for later fallback. continueLoading keeps advancing the loaders
 * that are furthest behind until a whole pass makes no progress.
 */
package unnamed;

import androidx.media3.exoplayer.source.SequenceableLoader;

import java.util.List;

public final class CompositeSequenceableLoader implements SequenceableLoader {

   public final ObjectList Y;
   /**
    * Holds -9223372036854775807 until a favoured loader first reports a buffered position.
    */
   public long S;


   public CompositeSequenceableLoader(List loaders, List sources) {
      SeqBuilder builder = ImmutableSeq.builder();
      // Loaders and type lists pair by index, so the two lists must be the same length.
      ArgChecks.checkArgument(loaders.size() == sources.size());

      for(int i = 0; i < loaders.size(); ++i) {
         builder.add(new SequenceableLoaderWrapper((SequenceableLoader)loaders.get(i), (List)sources.get(i)));
      }

      this.Y = builder.build();
      this.S = -9223372036854775807L;
   }

   @Override
   public final long getBufferedPositionUs() {
      // Example: loader A with types [2] at 5000 and B with [3] at 8000 return 5000 and store it
      // in S. If only B reports, S is returned if set, else 8000. If all report MIN_VALUE,
      // MIN_VALUE is returned.
      long minTrackedPosition = Long.MAX_VALUE;
      long minPosition = Long.MAX_VALUE;
      int i = 0;

      while(true) {
         int count = this.Y.size;
         if (i >= count) {
            if (minTrackedPosition == Long.MAX_VALUE) {
               if (minPosition == Long.MAX_VALUE) {
                  return Long.MIN_VALUE;
               }

               if (this.S != -9223372036854775807L) {
                  return this.S;
               }

               return minPosition;
            }

            this.S = minTrackedPosition;
            return minTrackedPosition;
         }

         SequenceableLoaderWrapper wrapper = (SequenceableLoaderWrapper)this.Y.get(i);
         long bufferedPosition = wrapper.wrappedLoader.getBufferedPositionUs();
         ImmutableSeq trackTypes = wrapper.sources;
         if ((trackTypes.contains(Integer.valueOf(1)) || trackTypes.contains(Integer.valueOf(2)) || trackTypes.contains(Integer.valueOf(4))) && bufferedPosition != Long.MIN_VALUE) {
            minTrackedPosition = Math.min(minTrackedPosition, bufferedPosition);
         }

         if (bufferedPosition != Long.MIN_VALUE) {
            minPosition = Math.min(minPosition, bufferedPosition);
         }

         ++i;
      }
   }

   @Override
   public final long getNextLoadPositionUs() {
      // Gives MIN_VALUE when every loader reports MIN_VALUE, or when there are no loaders.
      long minPosition = Long.MAX_VALUE;
      int i = 0;

      while(true) {
         int count = this.Y.size;
         if (i >= count) {
            long result = Long.MIN_VALUE;
            if (minPosition != Long.MAX_VALUE) {
               result = minPosition;
            }

            return result;
         }

         long nextLoadPosition = ((SequenceableLoaderWrapper)this.Y.get(i)).wrappedLoader.getNextLoadPositionUs();
         if (nextLoadPosition != Long.MIN_VALUE) {
            minPosition = Math.min(minPosition, nextLoadPosition);
         }

         ++i;
      }
   }

   @Override
   public final boolean isLoading() {
      // Returns true as soon as any one loader is loading.
      int i = 0;

      while(true) {
         int count = this.Y.size;
         if (i >= count) {
            return false;
         }

         if (((SequenceableLoaderWrapper)this.Y.get(i)).wrappedLoader.isLoading()) {
            break;
         }

         ++i;
      }

      return true;
   }

   @Override
   public final void reevaluateBuffer(long positionUs) {
      int i = 0;

      while(true) {
         int count = this.Y.size;
         if (i >= count) {
            return;
         }

         ((SequenceableLoaderWrapper)this.Y.get(i)).reevaluateBuffer(positionUs);
         ++i;
      }
   }

   @Override
   public final boolean continueLoading(LoadingInfo loadingInfo) {
      // Each pass continues the loaders at the overall next position, plus those at or before
      // loadingInfo.Q. Passes repeat while any call returned true, and the result is true if any
      // pass made progress.
      boolean madeProgress = false;
      boolean madeProgressThisIteration;

      do {
         long nextLoadPosition = this.getNextLoadPositionUs();
         // MIN_VALUE means no loader has more to load, so the loop ends.
         if (nextLoadPosition == Long.MIN_VALUE) {
            return madeProgress;
         }

         madeProgressThisIteration = false;
         for(int i = 0; i < this.Y.size; ++i) {
            SequenceableLoaderWrapper wrapper = (SequenceableLoaderWrapper)this.Y.get(i);
            long loaderNextLoadPosition = wrapper.wrappedLoader.getNextLoadPositionUs();
            boolean isLoaderBehind;
            if (loaderNextLoadPosition != Long.MIN_VALUE && loaderNextLoadPosition <= loadingInfo.Q) {
               isLoaderBehind = true;
            } else {
               isLoaderBehind = false;
            }

            if (loaderNextLoadPosition == nextLoadPosition || isLoaderBehind) {
               madeProgressThisIteration |= wrapper.wrappedLoader.continueLoading(loadingInfo);
            }
         }

         madeProgress |= madeProgressThisIteration;
      } while(madeProgressThisIteration);

      return madeProgress;
   }
}
