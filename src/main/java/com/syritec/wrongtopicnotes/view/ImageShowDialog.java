/*
 * Shows one image, given by a path, in a centred, wrap-content dialog over a dimmed background.
 * The caller sets the path with setPath before calling show. show then starts a Glide load into
 * the src image view, or shows a toast when the path is null or empty, and opens the dialog in
 * both cases.
 */
package com.syritec.wrongtopicnotes.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syritec.wrongtopicnotes.R;
import com.syritec.wrongtopicnotes.utils.ToastUtilsWrSDK;

public class ImageShowDialog extends Dialog {
    private Window window;
    private Context context;
    private String path;
    private ImageView image;

    public ImageShowDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        init();
    }

    private void init() {
        window = getWindow();
        window.setContentView(R.layout.dialog_image_show);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The image view is looked up once so that every show call can load into it.
        image = findViewById(R.id.src);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void show() {
        // TextUtils.isEmpty is true for both null and an empty string, so a dialog shown without
        // setPath takes the toast branch.
        if (!TextUtils.isEmpty(path)) {
            // Glide loads asynchronously, so the dialog can appear before the image is drawn.
            Glide.with(context).load(path).into(image);
        } else {
            ToastUtilsWrSDK.showToast(context, "图片地址错误！");
        }
        // The dialog opens even when the path was empty, and no new picture is loaded into the
        // image view in that case.
        super.show();
    }
}
