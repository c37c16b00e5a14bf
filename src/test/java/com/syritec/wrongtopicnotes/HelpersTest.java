/*
 * Checks that FileUtilsWrSDK reports its failures. A download from a loopback address with nothing
 * listening ends in onError with its message. A bitmap whose target folder cannot be created gives
 * a null path.
 */
package com.syritec.wrongtopicnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import com.syritec.wrongtopicnotes.utils.FileUtilsWrSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The file helpers' failures reach their callers. */
public class HelpersTest extends AppTest {

    @Test
    public void aFailedDownloadReportsItsError() throws Exception {
        // The callback may run on another thread, so a one-slot blocking queue carries the answer
        // to the test, and poll waits up to 10 s; a null from poll fails the assert.
        final BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
        FileUtilsWrSDK.doGetBitmap("http://127.0.0.1:9/question.png", new FileUtilsWrSDK.Callback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                answers.add("success");
            }

            @Override
            public void onError(String errorMessage) {
                answers.add(errorMessage);
            }
        });
        assertEquals("获取图片失败", answers.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void aBitmapThatCannotBeWrittenHasNoPath() throws Exception {
        // A plain file named waterimages takes that name in external storage, so saveBitmap cannot
        // create a folder there.
        File blocked = new File(Environment.getExternalStorageDirectory(), "waterimages");
        blocked.getParentFile().mkdirs();
        assertTrue(blocked.createNewFile());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The 4x4 bitmap is tiny, so any failure comes from the blocked folder and not from the
        // bitmap itself.
        assertNull(FileUtilsWrSDK.saveBitmap("question.jpg", bitmap, RuntimeEnvironment.getApplication()));
    }
}
