/*
 * Decoder adapter whose behaviour depends on kind. It can wrap another decoder's result with
 * Resources, turn android.resource URIs into drawables converted to the requested size, or decode
 * raw input streams through an ImageDecoder2. Q answers whether an input is handled and W does the
 * decode, and both switch on the same kind. delegate and extra must therefore hold the types that
 * kind expects.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class DelegatingLoader implements jd2
{
    // 0: wraps the delegate's result with resources, 1: android.resource URIs, otherwise: input streams
    public final byte kind;
    /**
     * Resources for kind 0, a ConverterSpec for kind 1, and otherwise a BlurProcessor used when
     * wrapping a stream.
     */
    public final Object extra;
    /**
     * Another jd2 for kind 0, a UriDrawableDecoder for kind 1, and an ImageDecoder2 otherwise.
     */
    public final Object delegate;

    public DelegatingLoader(final Object delegate, final Object extra, final byte kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.extra = extra;
    }

    public DelegatingLoader(final Resources extra, final jd2 delegate) {
        this.kind = 0;
        this.extra = extra;
        this.delegate = delegate;
    }

    @Override
    public final boolean Q(final Object o, final ay1 options) {
        switch (this.kind) {
            default: {
                // Streams are accepted without inspection.
                return true;
            }
            case 0: {
                // Kind 0 accepts exactly what its wrapped decoder accepts.
                return ((jd2)this.delegate).Q(o, options);
            }
            case 1: {
                return "android.resource".equals(((Uri)o).getScheme());
            }
        }
    }

    @Override
    public final DecodeResult2 W(final Object o, final int n, final int n2, final ay1 options) throws IOException {
        switch (this.kind) {
            default: {
                final InputStream stream = (InputStream)o;
                // a stream wrapped here is also released here
                final boolean ownsStream;
                final BufferedSourceStream bufferedStream;
                // An already buffered stream is used as it is, so a buffer the caller created is
                // not released by this method.
                if (stream instanceof BufferedSourceStream) {
                    bufferedStream = (BufferedSourceStream)stream;
                    ownsStream = false;
                }
                else {
                    bufferedStream = new BufferedSourceStream(stream, (BlurProcessor)extra);
                    ownsStream = true;
                }
                final ArrayDeque pool = PooledInputStream.POOL;
                PooledInputStream value;
                // The pool is a static deque shared by all callers, so polling is done under its
                // lock; when the pool is empty a fresh PooledInputStream is created.
                synchronized (pool) {
                    value = (PooledInputStream)pool.poll();
                }
                final PooledInputStream pooledInputStream = value == null ? new PooledInputStream() : value;
                pooledInputStream.stream = bufferedStream;
                // The decoder reads through this guard, while the callbacks hold the buffered
                // stream and the pooled wrapper directly.
                final MarkGuardStream guardStream = new MarkGuardStream(pooledInputStream);
                final ExtractorOutput2 callbacks = new ExtractorOutput2((byte)13, bufferedStream, pooledInputStream, false);
                final BitmapConverter result;
                try {
                    final ImageDecoder2 imageDecoder2 = (ImageDecoder2)delegate;
                    result = imageDecoder2.decodeStream(new RecoveryHelper(guardStream, imageDecoder2.headerParsers, imageDecoder2.bytePool), n, n2, options, callbacks);
                }
                finally {
                    pooledInputStream.release();
                    if (ownsStream) {
                        bufferedStream.releaseBuffer();
                    }
                }
                return result;
            }
            case 0: {
                final DecodeResult2 d = ((jd2)this.delegate).W(o, n, n2, options);
                final Resources resources = (Resources)extra;
                // A null from the delegate is returned as null rather than wrapped.
                if (d != null) {
                    return new BitmapConverter(resources, d);
                }
                return null;
            }
            case 1: {
                final Uri uri = (Uri)o;
                final DecodeResult2 drawableResult = ((UriDrawableDecoder)this.delegate).decodeUri(uri, options);
                if (drawableResult == null) {
                    return null;
                }
                // The decoded Drawable is converted using the ConverterSpec in extra and the
                // requested n and n2.
                return ParcelUtils.convertDrawable((ConverterSpec)extra, (Drawable)((DecodeResult)drawableResult).get(), n, n2);
            }
        }
    }
}
