/*
 * Shows the agreement and privacy prompt once and reports the choice through OnClick. A stored
 * flag from SharedPUtilsWrSDK decides whether the dialog appears at all; agreeing sets that flag,
 * refusing leaves it unset, so the prompt returns on the next call.
 */
package com.syritec.wrongtopicnotes.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 首页的用户协议与隐私政策确认框；同意后记住，不再弹出
 */
public class CommUtilsWrSDK {

    public interface OnClick {
        void onLeftClick();

        void onRight();
    }

    public static void startPrivacyDialog(final Activity activity, final OnClick onClick) {
        // Already agreed: onRight runs at once and no dialog is shown.
        if (SharedPUtilsWrSDK.getAppGuide(activity)) {
            onClick.onRight();
            return;
        }
        // Not cancelable, so back or an outside tap cannot dismiss it; one of the two buttons must
        // be chosen.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("感谢您使用错题本！请您在使用前仔细阅读《用户协议》和《隐私政策》。"
                        + "为拍照记录错题，我们需要使用相机和存储权限。点击“同意”即表示您已阅读并同意上述协议。")
                .setCancelable(false)
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is stored on refusal, so the next call shows the dialog again.
                        onClick.onLeftClick();
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is saved before onRight so that a later call skips the dialog
                        // even if onRight leaves the screen.
                        SharedPUtilsWrSDK.setAppGuide(activity, true);
                        onClick.onRight();
                    }
                })
                .show();
    }
}
