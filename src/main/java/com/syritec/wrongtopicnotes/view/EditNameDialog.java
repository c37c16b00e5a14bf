/*
 * Shows a centred, wrap-content dialog over a dimmed background, built from dialog_edit_topic,
 * with one text field and a cancel and an ok button. Both buttons forward to a single
 * OnConfirmListener, and getText returns whatever is in the field at the moment it is called.
 */
package com.syritec.wrongtopicnotes.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.syritec.wrongtopicnotes.R;

public class EditNameDialog extends Dialog implements View.OnClickListener {
    private Window window;
    private OnConfirmListener mOnClickListener;
    private EditText et_name_title;
    private Context context;
    public interface OnConfirmListener {
        void onClick(View v);
    }
    public EditNameDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        init();
    }

    private void init() {
        window = getWindow();
        window.setContentView(R.layout.dialog_edit_topic);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // The field is looked up once here so getText can read it later without another search.
        et_name_title = findViewById(R.id.et_name_title);
        findViewById(R.id.st_topic_cancel).setOnClickListener(this);
        findViewById(R.id.st_topic_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons arrive here, so the listener has to use the view's id to tell st_topic_ok
        // from st_topic_cancel.
        mOnClickListener.onClick(v);
    }


    public void setOnConfirmListener(OnConfirmListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public String getText(){
        // Returns the raw text without trimming; an empty field gives an empty string.
        return et_name_title.getText().toString();
    }
}
