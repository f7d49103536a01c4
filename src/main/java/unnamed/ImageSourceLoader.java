/*
 * A Glide ModelLoader whose sourceKind byte picks the model it serves: 0 for byte arrays, 1 for
 * strings starting with data:image, and any other value for files. buildLoadData keys each load on
 * the model with an ObjectKey and hands the extra object to the fetcher, cast to the helper type
 * that kind needs.
 */
package unnamed;

import java.io.File;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.resource.file.FileDecoder;

public final class ImageSourceLoader implements ModelLoader {
    public final byte sourceKind;
    public final Object extra;

    public ImageSourceLoader(Object extra, byte sourceKind) {
        this.sourceKind = sourceKind;
        this.extra = extra;
    }

    @Override
    public final boolean handles(Object model) {
        // Kinds 0 and other accept any model once the cast succeeds; only kind 1 filters, by
        // prefix.
        switch (this.sourceKind) {
            case 0:
                byte[] bytes = (byte[]) model;
                return true;
            case 1:
                return model.toString().startsWith("data:image");
            default:
                File file = (File) model;
                return true;
        }
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Object extra = this.extra;
        switch (this.sourceKind) {
            case 0:
                byte[] bytes = (byte[]) model;
                return new LoadData(new ObjectKey(bytes), new ModelFetcher(bytes, (ByteDecoder) extra, (byte) 1));
            case 1:
                return new LoadData(new ObjectKey(model), new ModelFetcher(model.toString(), (NetworkImageHelper) extra));
            default:
                File file = (File) model;
                return new LoadData(new ObjectKey(file), new FileFetcher(file, (FileDecoder) extra, (byte) 0));
        }
    }
}
