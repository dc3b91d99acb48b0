/*
 * Sends a drawable resource to one of two byte transcoders by its runtime type. Bitmap drawables
 * have their bitmap wrapped in a new pooled resource for the bitmap transcoder. Animated drawables
 * are passed unchanged to the gif transcoder. Any other drawable yields null.
 */
package image.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import image.bitmap.BitmapHolder;
import image.gif.AnimatedDrawable;
import image.load.LoadOptions;
import image.pool.BitmapStore;
import image.resource.ImageResource;

/**
 * A {@link ResourceTranscoder} that can convert {@link android.graphics.drawable.BitmapDrawable}s and
 * {@link AnimatedDrawable}s into byte arrays.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    public final BitmapStore bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<AnimatedDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(BitmapStore bitmapPool,
                                   ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
                                   ResourceTranscoder<AnimatedDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public ImageResource<byte[]> transcode(ImageResource<Drawable> toTranscode, LoadOptions options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The new holder wraps the drawable's bitmap together with the pool, and the original
            // drawable resource is not handed on in this branch.
            return bitmapTranscoder.transcode(BitmapHolder.obtain(
                            ((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof AnimatedDrawable) {
            // The double cast gets past invariant generics, and the instanceof check above is what
            // makes it hold at runtime.
            return gifTranscoder.transcode((ImageResource<AnimatedDrawable>) (ImageResource) toTranscode, options);
        } else {
            // Callers must handle null for any drawable that is neither a bitmap drawable nor an
            // animated one.
            return null;
        }
    }
}
