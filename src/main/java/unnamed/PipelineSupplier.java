/*
 * Each getValue call builds a fresh chain: a StreamReader over cache and key is combined with a
 * SourceJoiner, then a MediaBridge over the cache store's entry for key is added, ending in a
 * MediaSampleWriter that is returned.
 */
package unnamed;

import java.util.Objects;

public final class PipelineSupplier implements ValueProvider3 {
    public final DataCache cache;
    public final CodecWrapper key;
    public final TimestampAdjuster2 loader;
    public final RecoveryHelper mapper;

    public PipelineSupplier(DataCache cache, CodecWrapper key, TimestampAdjuster2 loader, RecoveryHelper mapper) {
        this.cache = cache;
        this.key = key;
        this.loader = loader;
        this.mapper = mapper;
    }

    @Override
    public final Object getValue() {
        StreamReader reader = new StreamReader(cache, key);
        SourceJoiner joiner = new SourceJoiner(key, loader);
        MediaSampleCombiner combiner2 = CarPlateValidator.combine(reader, joiner);
        // Throws NullPointerException when the store has no entry for key at call time.
        MediaSampleCombiner combiner = combiner2.then(new MediaBridge(Objects.requireNonNull(cache.store.get(key))));
        return combiner.then(new MediaSampleWriter(mapper, key));
    }
}
