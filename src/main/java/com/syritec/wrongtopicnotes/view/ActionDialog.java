/*
 * Builds a centred, wrap-content confirm dialog over a dimmed background from the dialog_action
 * layout. Its cancel and ok buttons both report to one OnConfirmListener, which receives the
 * clicked view. setTip fills in the tip text, and setButtonsVisibility hides buttons according to
 * a mode.
 */
package com.syritec.wrongtopicnotes.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syritec.wrongtopicnotes.R;

public class ActionDialog extends Dialog implements View.OnClickListener {
    private Window window;
    private OnConfirmListener mOnClickListener;
    private Context context;
    private String tip;
    public interface OnConfirmListener {
        void onClick(View v);
    }
    public ActionDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        init();
    }

    private void init() {
        window = getWindow();
        window.setContentView(R.layout.dialog_action);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Touching outside the dialog or pressing back closes it without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons arrive here and are forwarded unchanged, so the view passed on is the only
        // way to tell cancel from ok.
        mOnClickListener.onClick(v);
    }


    public void setOnConfirmListener(OnConfirmListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setTip(String s){
        this.tip = s;
        TextView tv = findViewById(R.id.tip_title);
        tv.setText(tip);
    }

    /**
     * Mode 0 hides both buttons and mode 1 hides only cancel; any other value leaves them as they
     * are. Nothing here makes a hidden button visible again.
     */
    public void setButtonsVisibility(int mode){
        TextView cancel =  findViewById(R.id.cancel);
        TextView ok = findViewById(R.id.ok);
        switch (mode){
            case 0:
                cancel.setVisibility(View.GONE);
                ok.setVisibility(View.GONE);
                break;
            case 1:
                cancel.setVisibility(View.GONE);
                break;
        }
    }
}
