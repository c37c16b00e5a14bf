package com.syritec.wrongtopicnotes;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): launches the app from the manifest's launcher activity,
 * lets the splash hand over to Home, prints the texts on screen and saves a screenshot under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        Activity splash = launch(launcherIntent());
        System.out.println("started " + splash.getClass().getSimpleName() + ": " + texts(splash.getWindow().getDecorView()));
        // Gives the splash time to start Home; next(splash) then takes the activity it started.
        idle(2000);
        Activity home = next(splash);
        idle(2000);
        View screen = home.getWindow().getDecorView();
        System.out.println("now on " + home.getClass().getSimpleName() + ": " + texts(screen));
        // A dialog may sit over Home, depending on stored state, so it is printed only if one is
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog over it: " + texts(dialog.getWindow().getDecorView()));
        }
        // The size comes from the laid-out decor view and must be nonzero, or createBitmap throws.
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory; target/ must already exist, or
        // FileOutputStream throws.
        File png = new File("target/launch-home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
