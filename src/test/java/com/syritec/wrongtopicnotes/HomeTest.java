/*
 * Drives the Home screen under Robolectric and checks what the user sees. The first test runs the
 * consent dialog across three launches in a fixed order. Refusing finishes the activity. Accepting
 * starts the permission request for camera and storage. After that, a later launch shows no
 * dialog. The second test switches the bottom tabs and checks which views are shown, then presses
 * the photo button and expects the camera preview to open next.
 */
package com.syritec.wrongtopicnotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import com.github.dfqin.grantor.PermissionActivity;
import com.syritec.wrongtopicnotes.ui.activity.OrdinaryCameraPreviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home: the consent dialog, the two tabs and the photo button. */
public class HomeTest extends AppTest {

    /**
     * The three launches depend on each other: the third expects no dialog only because the second
     * accepted, so the steps cannot be reordered.
     */
    @Test
    public void consentDisagreeClosesAgreeAsksPermissionsAndIsRemembered() {
        HomeActivityWrongSDK first = launch(HomeActivityWrongSDK.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(first.isFinishing());

        HomeActivityWrongSDK second = launch(HomeActivityWrongSDK.class);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(second.isFinishing());
        Intent asked = shadowOf(second).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), asked.getComponent().getClassName());
        // The request carries exactly these three permissions under the extra key "permission",
        // and assertArrayEquals also fails if their order changes.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, asked.getStringArrayExtra("permission"));

        // Resets the shadow's record of the latest dialog, so null afterwards means this third
        // launch showed none rather than still reporting the earlier one.
        ShadowAlertDialog.reset();
        launch(HomeActivityWrongSDK.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tabsSwitchBetweenGridAndMineAndPhotoOpensTheCamera() {
        HomeActivityWrongSDK home = home();
        assertTrue(home.findViewById(R.id.recycleview_wrong).isShown());

        click(home, R.id.rb_mine);
        assertFalse(home.findViewById(R.id.recycleview_wrong).isShown());
        assertTrue(home.findViewById(R.id.trash_menu).isShown());

        click(home, R.id.rb_main);
        assertTrue(home.findViewById(R.id.recycleview_wrong).isShown());

        click(home, R.id.photo);
        assertTrue(next(home) instanceof OrdinaryCameraPreviewActivity);
    }
}
