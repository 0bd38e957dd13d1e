/*
 * Converts a decoded Bitmap resource into a byte-array resource by compressing it as JPEG at
 * quality 100 into memory.
 */
package app.transcode;

import app.load.Options;
import app.resource.BytesResource;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.u_2;

import java.io.ByteArrayOutputStream;

public final class BitmapTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapTranscoder() {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        this.format = compressFormat;
        this.quality = 100;
    }

    @Override
    public final u_2<byte[]> transcode(u_2<Bitmap> resource, Options options) {
        Bitmap bitmap = resource.get();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the top of the 0 to 100 range of Bitmap.compress, and the stream holds
        // the whole compressed image in memory.
        bitmap.compress(this.format, this.quality, stream);
        // Called only after compression has finished reading the bitmap, which is not used again
        // here.
        resource.b();
        return new BytesResource(stream.toByteArray());
    }
}
