/*
 * Encodes a bitmap resource into a byte-array resource, with the format fixed at JPEG and quality
 * at 100, and releases the source resource once the bytes are written.
 */
package image.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import image.bytes.ByteArrayResource;
import image.load.LoadOptions;
import image.resource.ImageResource;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into byte arrays using
 * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public final class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapToBytesTranscoder() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override
    public ImageResource<byte[]> transcode(ImageResource<Bitmap> toTranscode,
                                           LoadOptions options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        Bitmap bitmap = toTranscode.get();
        bitmap.compress(format, quality, os);

        // The input is recycled only after compress has written the whole image into the stream,
        // and the bytes are taken from the stream afterwards.
        toTranscode.recycle();
        return new ByteArrayResource(os.toByteArray());
    }
}
