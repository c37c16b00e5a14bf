/*
 * Drives the capture flow from an empty 数学 notebook page to the camera screen, then the add
 * screen, and back again. One test saves a question and one abandons it. Results are handed up by
 * returnResult, first from add to camera and then from camera to page, so each screen's
 * onActivityResult runs as it would after real navigation.
 */
package com.syritec.wrongtopicnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syritec.wrongtopicnotes.ui.activity.AddTopicItemActivity;
import com.syritec.wrongtopicnotes.ui.activity.OrdinaryCameraPreviewActivity;
import com.syritec.wrongtopicnotes.ui.activity.TopicListActivity;
import com.syritec.wrongtopicnotes.utils.ConsWrSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Capturing a question from a notebook page with the camera. */
public class CaptureTest extends AppTest {

    private static TopicListActivity emptyMathPage() {
        grantCameraAndStorage();
        addNotebook("");
        addNotebook("数学");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class);
        // The notebook entity itself is the "data" extra, which requires WrongTopic to be
        // Parcelable or Serializable.
        TopicListActivity page = launch(intent.putExtra("data", notebook("数学")));
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data).getVisibility());
        return page;
    }

    /** A finger's tap: unlike performClick, it does nothing on a disabled view. */
    private static void tap(View view) {
        // Down and up at (1,1) with zero times go through the view's own touch handling, so its
        // enabled state decides whether a click happens.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(0);
    }

    @Test
    public void capturedPhotoIsAddedToTheNotebookAndListed() {
        TopicListActivity page = emptyMathPage();
        click(page, R.id.add_topic);
        OrdinaryCameraPreviewActivity camera = next(page);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_tip).getVisibility());

        // The first tap disables take_photo, so the second must start nothing, and the assertNull
        // below confirms only one screen opened.
        tap(camera.findViewById(R.id.take_photo));
        tap(camera.findViewById(R.id.take_photo));
        AddTopicItemActivity add = next(camera);
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertEquals("数学", ((TextView) add.findViewById(R.id.select_topic)).getText().toString());
        // The picture was written before the add screen opened, so the path already names an
        // existing file.
        assertTrue(new File(add.getIntent().getStringExtra("path")).isFile());

        click(add, R.id.save_item);
        // The 2000 ms let delayed work after saving run before the result is handed back.
        idle(2000);
        returnResult(add, camera);
        // After a save the camera screen finishes and leaves isback cleared, as its
        // onActivityResult does when the flag is set.
        assertTrue(camera.isFinishing());
        assertFalse(ConsWrSDK.isback);
        returnResult(camera, page);

        // The page now lists exactly one row, the stored question keeps the captured file's path,
        // and the empty view is hidden.
        assertEquals(1, rows((RecyclerView) page.findViewById(R.id.recycleview)).size());
        assertEquals(add.getIntent().getStringExtra("path"), questions("数学").get(0).getTitlepath());
        assertEquals(View.GONE, page.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void leavingTheAddScreenUnsavedClosesTheCameraWithoutResult() {
        TopicListActivity page = emptyMathPage();
        // This run opens the camera from add_topics instead of add_topic.
        click(page, R.id.add_topics);
        OrdinaryCameraPreviewActivity camera = next(page);
        click(camera, R.id.take_photo);
        AddTopicItemActivity add = next(camera);

        click(add, R.id.back);
        // Leaving brings up a confirmation dialog, and pressing its ok button abandons the
        // question.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        idle(1000);
        returnResult(add, camera);
        assertTrue(camera.isFinishing());
        // Nothing was saved, so the camera screen finishes without setting a result and its code
        // stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        assertEquals(0, questions("数学").size());
    }
}
