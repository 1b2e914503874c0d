/*
 * Acts as either a Glide stream encoder or a Bitmap-to-BitmapDrawable transcoder, and the
 * constructor chosen decides which one works, because both methods cast the single shared delegate
 * field to the type they need. encode borrows a byte buffer from an ArrayPool, copies the whole
 * input stream into the target file and returns the buffer to the pool. transcode wraps a Bitmap
 * resource so the drawable is built lazily from the Resources held. Calling a method whose
 * delegate type was not supplied fails with a ClassCastException.
 */
package image.codec;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

public class StreamFileEncoder implements Encoder<InputStream>, ResourceTranscoder<Bitmap, BitmapDrawable> {
    private static final String TAG = "StreamEncoder";
    // Array pool, resources, connection pool or deque, depending on the constructor used.
    public final Object delegate;

    // Kind 4 holds a connection pool with up to 5 idle connections kept for 5 minutes; any other kind an empty deque.
    public StreamFileEncoder(int kind) {
        // Every kind except 4 ends here with an empty deque, so the later pool and connection-pool
        // branches are never taken for it.
        if (kind != 4) {
            this.delegate = new ArrayDeque<>();
            return;
        }
        this.delegate = new RealConnectionPool(
                TaskRunner.INSTANCE,
                5,
                5L,
                TimeUnit.MINUTES);
    }

    public StreamFileEncoder(RealConnectionPool connectionPool) {
        this.delegate = connectionPool;
    }

    public StreamFileEncoder(Resources resources) {
        this.delegate = resources;}

    public StreamFileEncoder(ArrayPool pool) {
        this.delegate = pool;
    }

    @Override
    public boolean encode(InputStream data, File file, Options options) {

        // This cast needs the ArrayPool constructor; the buffer is handed back in the finally
        // block so it returns to the pool even when the copy fails.
        byte[] buffer = ((ArrayPool) delegate).get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            // The loop reads until end of stream (-1) and writes only the bytes actually read, so
            // a short final read never writes stale buffer contents.
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Closing inside the try makes a failure while flushing or closing count as a failed
            // encode; the finally block closes again only as a fallback.
            os.close();
            success = true;
        } catch (IOException e) {
            // A read, write or close failure is not rethrown, so success stays false and the
            // caller sees only the false return.
            Log.isLoggable(TAG, Log.DEBUG);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            ((ArrayPool) delegate).put(buffer);
        }
        return success;
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // This cast needs the Resources constructor; the BitmapDrawable is not created here but
        // later, from the wrapped bitmap.
        return LazyBitmapDrawableResource.obtain((Resources) delegate, toTranscode);
    }
}
