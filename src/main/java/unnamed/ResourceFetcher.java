/*
 * Looks in the disk cache for an already decoded resource and starts loading the first usable
 * cached file. Each startNext call walks pairs of source key and resource class, builds a
 * ResourceDataKey for each pair and asks the disk cache for a file. When a file exists, it tries
 * that file's model loaders until one yields load data with a load path, then starts the fetch
 * with this object as its callback. The indices are kept in fields, so a later call resumes where
 * the previous one stopped.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Collections;

public final class ResourceFetcher implements FetchStep, FetchCallback {
   /**
    * Starts at -1 so that the first pre-increment in startNext selects resource class 0.
    */
   public int resourceClassIndex = -1;
   public ResourceDataKey cacheKey;
   public List modelLoaders;
   public int loaderIndex;
   /**
    * Volatile, so cancel and the fetch callbacks read the load data most recently written by
    * startNext.
    */
   public volatile mk1 currentLoadData;
   public File cacheFile;
   public int modelIndex;
   public final DecodeContext helper;
   public final GeneratorCallback callback;
   public CacheKey2 sourceKey;

   public ResourceFetcher(DecodeContext helper, GeneratorCallback callback) {
      this.helper = helper;
      this.callback = callback;
   }

   @Override
   public final void onDataReady(Object data) {
      // Reports the source key whose cached file is loading, alongside cacheKey, the disk-cache
      // entry it came from.
      this.callback.onFetcherReady(this.sourceKey, data, this.currentLoadData.fetcher, 4, this.cacheKey);
   }

   @Override
   public final void onLoadFailed(Exception e) {
      this.callback.onFetcherFailed(this.cacheKey, e, this.currentLoadData.fetcher, 4);
   }

   @Override
   public final boolean startNext() {
      ArrayList cacheKeys = this.helper.cacheKeys();
      if (!cacheKeys.isEmpty()) {
         ComponentRegistry registry = this.helper.environment.registry();
         Class modelClass = this.helper.model.getClass();
         Class resourceClass = this.helper.resourceClass;
         Class transcodeClass = this.helper.transcodeClass;
         ClassListCache classCache = registry.resourceClassCache;
         // The lookup key is pooled: getAndSet(null) removes it so that no two threads fill the
         // same instance. A thread that finds the slot empty builds its own key, and the key is
         // put back after the synchronized lookup.
         em1 classKey = (em1)((AtomicReference)classCache.primary).getAndSet(null);
         if (classKey == null) {
            classKey = new em1(modelClass, resourceClass, transcodeClass);
         } else {
            classKey.first = modelClass;
            classKey.second = resourceClass;
            classKey.third = transcodeClass;
         }

         List resourceClasses;
         synchronized ((LookupMap)classCache.secondary) {
            resourceClasses = (List)((LookupMap)classCache.secondary).get(classKey);
         }

         ((AtomicReference)classCache.primary).set(classKey);
         // On a miss, each resource class that the decoders produce from the model's data classes
         // is kept if a transcoder to transcodeClass exists, with no duplicates. For example, take
         // data classes A and B, where the decoders give R1 and R2 for A and R1 for B. If R2 has
         // no transcoder, the list is [R1].
         if (resourceClasses == null) {
            resourceClasses = new ArrayList<>();
            ArrayList dataClasses = registry.modelLoaderRegistry.dataClassesFor(modelClass);
            int dataCount = dataClasses.size();

            for (int i = 0; i < dataCount; i++) {
               Class dataClass = (Class)dataClasses.get(i);
               ArrayList decoders = registry.decoderRegistry.resourceClassesFor(dataClass, resourceClass);
               int decoderCount = decoders.size();

               for (int j = 0; j < decoderCount; j++) {
                  Class registeredResourceClass = (Class)decoders.get(j);
                  if (!registry.transcoderRegistry.transcodeClassesFor(registeredResourceClass, transcodeClass).isEmpty()
                          && !resourceClasses.contains(registeredResourceClass)) {
                     resourceClasses.add(registeredResourceClass);
                  }
               }
            }

            registry.resourceClassCache.putDecodePath(modelClass, resourceClass, transcodeClass, Collections.unmodifiableList(resourceClasses));
         }

         if (!resourceClasses.isEmpty()) {
            while (true) {
               Collection loaders = this.modelLoaders;
               if (loaders != null && this.loaderIndex < loaders.size()) {
                  this.currentLoadData = null;
                  boolean started = false;

                  // loaderIndex advances even past a loader that fails. If none starts, false is
                  // returned here without moving on to the next resource class.
                  while (!started && this.loaderIndex < this.modelLoaders.size()) {
                     nk1 loader = (nk1)this.modelLoaders.get(this.loaderIndex++);
                     File file = this.cacheFile;
                     this.currentLoadData = loader.buildLoad(file, this.helper.width, this.helper.height, this.helper.options);
                     if (this.currentLoadData != null && this.helper.loadPathFor(this.currentLoadData.fetcher.dataClass()) != null) {
                        this.currentLoadData.fetcher.load(this.helper.priority, this);
                        started = true;
                     }
                  }

                  return started;
               }

               // The resource class varies fastest. With two keys and three classes the pairs run
               // (0,0), (0,1), (0,2), (1,0) and so on, and false comes after (1,2).
               if (++this.resourceClassIndex >= resourceClasses.size()) {
                  if (++this.modelIndex >= cacheKeys.size()) {
                     return false;
                  }
                  this.resourceClassIndex = 0;
               }

               CacheKey2 sourceId = (CacheKey2)cacheKeys.get(this.modelIndex);
               Class resourceClass1 = (Class)resourceClasses.get(this.resourceClassIndex);
               ResourceTransform transformation = this.helper.transformationFor(resourceClass1);
               this.cacheKey = new ResourceDataKey(this.helper.environment.arrayPool, sourceId, this.helper.signature,
                       this.helper.width, this.helper.height, transformation, resourceClass1, this.helper.options);
               File file = this.helper.diskCacheProvider.diskCache().get(this.cacheKey);
               this.cacheFile = file;
               // With no cached file the loop moves to the next pair. Loaders from an earlier file
               // are already exhausted at this point, so they are not retried.
               if (file != null) {
                  this.sourceKey = sourceId;
                  this.modelLoaders = this.helper.environment.registry().loadersFor(file);
                  this.loaderIndex = 0;
               }
            }
         }

         // Reached only when no resource class qualifies; when the transcode class is File, the
         // method returns false instead of throwing.
         if (!File.class.equals(this.helper.transcodeClass)) {
            throw new IllegalStateException("Failed to find any load path from " + String.valueOf(this.helper.model.getClass())
                    + " to " + this.helper.transcodeClass);
         }
      }

      return false;
   }

   @Override
   public final void cancel() {
      mk1 loadData = this.currentLoadData;
      if (loadData != null) {
         loadData.fetcher.cancel();
      }

   }
}
