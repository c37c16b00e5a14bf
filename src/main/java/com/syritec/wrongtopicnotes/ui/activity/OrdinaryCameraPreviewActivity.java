/*
 * Shows a portrait camera preview, takes one picture and writes its JPEG bytes to a temporary
 * file. It then opens AddTopicItemActivity with that path and the notebook title it was given. The
 * camera is opened and configured in onResume and released in onPause. startPreview is called from
 * both onResume and surfaceCreated and does nothing while no camera is open. The shared flag
 * ConsWrSDK.isback is cleared before the add screen opens and read when it returns, so whether
 * this screen closes too depends on that flag. A title returned with RESULT_OK is passed on to
 * this screen's caller.
 */
package com.syritec.wrongtopicnotes.ui.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.base.BaseActivity;
import com.syritec.wrongtopicnotes.utils.CameraUtilsWrSDK;
import com.syritec.wrongtopicnotes.utils.ConsWrSDK;
import com.syritec.wrongtopicnotes.utils.FileUtilsWrSDK;
import com.syritec.wrongtopicnotes.utils.SharedPUtilsWrSDK;
import com.syritec.wrongtopicnotes.utils.ToastUtilsWrSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照页：相机预览，拍下错题后进入添加错题页
 */
public class OrdinaryCameraPreviewActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {
    /**
     * Request code matched in onActivityResult; results for any other request are ignored there.
     */
    private static final int REQUEST_ADD_TOPIC = 110;
    private SurfaceView surface_view;
    private ImageView take_photo, close;
    private LinearLayout camera_tip;
    private Camera camera;
    /**
     * Notebook title from the launching intent, forwarded unchanged to the add screen.
     */
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_preview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        surface_view = findViewById(R.id.surface_view);
        take_photo = findViewById(R.id.take_photo);
        close = findViewById(R.id.close);
        camera_tip = findViewById(R.id.camera_tip);
        surface_view.getHolder().addCallback(this);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        // The tip shows only on the first visit, because the stored flag is switched off as soon
        // as it is shown; later visits leave camera_tip untouched.
        if (SharedPUtilsWrSDK.getCameraTip(this)) {
            camera_tip.setVisibility(View.VISIBLE);
            SharedPUtilsWrSDK.setCameraTip(this, false);
        }
    }

    @Override
    protected void initListener() {
        take_photo.setOnClickListener(this);
        close.setOnClickListener(this);
        camera_tip.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() opens the first back-facing camera. Any RuntimeException from opening
            // or configuring it lands in the catch below, which only logs and shows a toast.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The 90 tells the helper the preview is rotated to portrait; CameraSizeTest shows a
            // 1080x1920 screen getting the 1920x1080 size. A null result keeps the camera's
            // default preview size.
            Camera.Size size = CameraUtilsWrSDK.getOptimalPreviewSize(90, metrics.widthPixels, metrics.heightPixels, parameters);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            camera.setParameters(parameters);
            // Rotates only the on-screen preview to match the portrait layout; the bytes of the
            // taken picture are not affected.
            camera.setDisplayOrientation(90);
            startPreview(surface_view.getHolder());
            // A tap disables take_photo and nothing in the picture callback re-enables it, so each
            // resume turns it back on for the next shot.
            take_photo.setEnabled(true);
        } catch (RuntimeException e) {
            Log.e("camera", "open camera failed", e);
            ToastUtilsWrSDK.showToast(this, "相机打开失败");
        }
    }

    @Override
    protected void onPause() {
        // Releasing here lets the next onResume open the camera again, and the null makes onClick
        // and startPreview skip while paused.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview(SurfaceHolder holder) {
        // Returns early while no camera is open, for example after a failed open or when
        // surfaceCreated fires before onResume has opened one.
        if (camera == null || holder.getSurface() == null) return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e("camera", "preview failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            finish();
        } else if (id == R.id.camera_tip) {
            camera_tip.setVisibility(View.GONE);
        } else if (id == R.id.take_photo && camera != null) {
            // Disabled before takePicture, so a second tap does nothing until the next onResume.
            // CaptureTest taps twice and expects exactly one started screen.
            take_photo.setEnabled(false);
            // Only the JPEG callback is given; shutter and raw are null. Camera callbacks arrive
            // on the thread that opened the camera, here the main thread, so savePicture may start
            // an activity.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    savePicture(data);
                }
            });
        }
    }

    private void savePicture(byte[] data) {
        // createTmpFile chooses the destination, and mkdirs makes sure its folder exists before
        // the bytes are written.
        File file = FileUtilsWrSDK.createTmpFile(this);
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream even when write throws. On failure a toast is shown
        // and no screen opens.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            ToastUtilsWrSDK.showToast(this, "图片保存失败");
            return;
        }
        // Cleared here so a true value left over from earlier cannot close this screen when the
        // add screen returns; only a value set while the add screen runs counts.
        ConsWrSDK.isback = false;
        Intent intent = new Intent(this, AddTopicItemActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        intent.putExtra("title", title);
        // Started for a result so onActivityResult can forward the saved title and decide whether
        // this screen closes.
        startActivityForResult(intent, REQUEST_ADD_TOPIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ADD_TOPIC) return;
        if (resultCode == RESULT_OK && data != null) {
            // On RESULT_OK with data, this screen's own result becomes OK and carries the returned
            // title. Otherwise its result stays as it was, RESULT_CANCELED by default, which
            // CaptureTest checks when a capture is abandoned.
            setResult(RESULT_OK, new Intent().putExtra("title", data.getStringExtra("title")));
        }
        // The flag is reset before finishing so it cannot close the next camera screen;
        // CaptureTest expects this screen finishing and isback false after a save.
        if (ConsWrSDK.isback) {
            ConsWrSDK.isback = false;
            finish();
        }
    }
}
