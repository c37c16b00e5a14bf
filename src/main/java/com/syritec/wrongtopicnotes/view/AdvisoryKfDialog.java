/*
 * Shows a dialog as wide as the display, built on each showDialog call from the
 * dialog_advisory_layout view, that displays the mKfNumber passed to the constructor and lets the
 * user copy it. The close image dismisses the dialog. The copy button puts the number on the
 * system clipboard as plain text and confirms with a long toast. The dialog, its views and its
 * listeners are all created inside showDialog, so the fields refer only to the latest dialog.
 */
package com.syritec.wrongtopicnotes.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syritec.wrongtopicnotes.R;

public class AdvisoryKfDialog{
    private Dialog dialog;
    private View dialogView;
    private RelativeLayout ll_up;
    private ImageView close_img;
    private TextView title_text;
    private Button fz_btn;
    private String mKfNumber;

    private String kfCode;


    public AdvisoryKfDialog(String kfNumber) {
        mKfNumber = kfNumber;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showDialog(final Activity activity) {
        // Each call builds a new Dialog and replaces the previous one in the fields.
        dialog = new Dialog(activity, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        dialogView = inflater.inflate(R.layout.dialog_advisory_layout, null);

        ll_up = dialogView.findViewById(R.id.ll_up);
        dialog.setContentView(dialogView);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The views are looked up only after setContentView, because before that the dialog has no
        // content to search.
        close_img = dialog.findViewById(R.id.close_img);
        fz_btn = dialog.findViewById(R.id.fz_btn);
        title_text = dialog.findViewById(R.id.title_text);

        //显示位置
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // The width is the display width in pixels, for example 1080 on a screen 1080 pixels
            // wide.
            lp.width = getScreenPixelsWidth(activity);
            window.setWindowAnimations(R.style.popwindow_anim_style);
        }

        // If the number is null or empty, the title keeps the text from the layout.
        if(!TextUtils.isEmpty(mKfNumber)) {
            title_text.setText("客服微信号: " + mKfNumber);
        }


        dialog.show();

        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        fz_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is only a description of the clip; the copied text is mKfNumber.
                cmb.setPrimaryClip(ClipData.newPlainText("HSFAppDemoClip", mKfNumber));
                Toast.makeText(activity, "复制成功", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Reads the display width in pixels from the given context's resources.
     */
    private int getScreenPixelsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
