/*
 * Checks CameraUtilsWrSDK.getOptimalPreviewSize against preview size lists built on Robolectric's
 * camera shadow, using a 90 degree rotation and portrait screens.
 */
package com.syritec.wrongtopicnotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.syritec.wrongtopicnotes.utils.CameraUtilsWrSDK;

import org.junit.Test;

/** The preview size the capture screen asks the camera for. */
public class CameraSizeTest extends AppTest {

    private static Camera.Parameters cameraWith(int[]... sizes) {
        // initSupportedPreviewSizes resets the shadow's list, so only the sizes passed in are
        // offered.
        Camera.Parameters parameters = Camera.open().getParameters();
        shadowOf(parameters).initSupportedPreviewSizes();
        for (int[] size : sizes) shadowOf(parameters).addSupportedPreviewSize(size[0], size[1]);
        return parameters;
    }

    @Test
    public void portraitScreenGetsTheLandscapeSizeOfItsShapeClosestInHeight() {
        Camera.Parameters parameters = cameraWith(new int[]{640, 480}, new int[]{1920, 1080}, new int[]{2592, 1944});
        // Rotated, the 1080x1920 screen is 1920 wide by 1080 high, a 16:9 shape that 1920x1080
        // matches exactly.
        Camera.Size size = CameraUtilsWrSDK.getOptimalPreviewSize(90, 1080, 1920, parameters);
        assertEquals(1920, size.width);
        assertEquals(1080, size.height);
    }

    @Test
    public void withoutASizeOfTheScreensShapeTheClosestHeightWins() {
        Camera.Parameters parameters = cameraWith(new int[]{640, 480}, new int[]{1024, 768}, new int[]{352, 288});
        // None of the three offered sizes has the 5:3 shape of the rotated 800x480 screen, so this
        // covers the case the test name describes.
        Camera.Size size = CameraUtilsWrSDK.getOptimalPreviewSize(90, 480, 800, parameters);
        assertEquals(1024, size.width);
        assertEquals(768, size.height);
    }
}
