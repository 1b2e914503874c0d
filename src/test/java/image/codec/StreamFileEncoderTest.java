/*
 * Exercises StreamFileEncoder, whose constructor decides its role. Given an ArrayPool it copies an
 * InputStream into a file through a pooled buffer, given Resources it turns a Bitmap resource into
 * a BitmapDrawable, and given an int it holds a delegate object. The encode tests pre-load the
 * pool with one buffer and use assertSame to check that this same buffer is back in the pool after
 * encode, whether the write succeeds or fails.
 */
package image.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;

import okhttp3.internal.connection.RealConnectionPool;

/** Glide stream encoder and transcoder, and the pool holder. */
@RunWith(RobolectricTestRunner.class)
public class StreamFileEncoderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void encodeCopiesTheStreamAndGivesTheBufferBack() throws Exception {
        LruArrayPool pool = new LruArrayPool();
        // Taking and returning a buffer leaves the pool holding one known array for encode to
        // borrow.
        byte[] buffer = pool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
        pool.put(buffer);
        // 200,000 bytes exceed the standard buffer size, so the copy has to loop over several
        // reads.
        byte[] data = new byte[200_000];
        for (int i = 0; i < data.length; i++) {
            // The byte values keep cycling, so a chunk that is dropped or out of order changes the
            // file contents.
            data[i] = (byte) i;
        }
        File file = folder.newFile();
        assertTrue(new StreamFileEncoder(pool).encode(new ByteArrayInputStream(data), file, new Options()));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        assertSame(buffer, pool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class));
    }

    @Test
    public void encodeFailsWhenTheFileCannotBeWritten() {
        LruArrayPool pool = new LruArrayPool();
        byte[] buffer = pool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
        pool.put(buffer);
        // The parent folder does not exist, so opening the output fails and encode must return
        // false instead of throwing.
        File file = new File(folder.getRoot(), "missing/out.bin");
        assertFalse(new StreamFileEncoder(pool).encode(new ByteArrayInputStream(new byte[10]), file, new Options()));
        assertSame(buffer, pool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class));
    }

    @Test
    public void transcodeWrapsTheBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The Resources constructor gives the transcoder role.
        StreamFileEncoder encoder = new StreamFileEncoder(RuntimeEnvironment.getApplication().getResources());
        BitmapDrawable drawable = encoder.transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options()).get();
        // The drawable wraps the very same Bitmap instance.
        assertSame(bitmap, drawable.getBitmap());
    }

    @Test
    public void kindFourHoldsAConnectionPool() {
        // Kind 4 creates an OkHttp RealConnectionPool, while kind 0 creates an empty ArrayDeque.
        assertEquals(RealConnectionPool.class, new StreamFileEncoder(4).delegate.getClass());
        assertTrue(((ArrayDeque<?>) new StreamFileEncoder(0).delegate).isEmpty());
    }
}
