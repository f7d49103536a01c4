package unnamed;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Kind 14 (IO pool): writes text c into file b of folder a (a folder under external storage, b the file
 * name, c the text). Kind 24 (main thread): shows the image file c in ImageView b.
 */
public final class TripleTaggedRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final byte kind;

    public TripleTaggedRunnable(Object a, Object b, Object c, byte kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                // A failed write only loses the cache entry.
                File dir = new File(Environment.getExternalStorageDirectory(), (String) a);
                try {
                    if (dir.isDirectory() || dir.mkdirs()) {
                        try (FileOutputStream out = new FileOutputStream(new File(dir, (String) b))) {
                            out.write(((String) c).getBytes(StandardCharsets.UTF_8));
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            default:
                ((ImageView) b).setImageBitmap(BitmapFactory.decodeFile((String) c));
        }
    }
}
