/*
 * Countdown for a verification-code button: while running, the TextView can't be clicked and shows
 * the whole seconds left followed by 秒, with the first two characters drawn red. On finish, the
 * original label, clickability and background are restored.
 */
package com.syritec.wrongtopicnotes.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.syritec.wrongtopicnotes.R;

/**
 * @function 防按钮重复点击:CountDownTimerUtils
 */

public class CountDownTimerUtilsWrSDK extends CountDownTimer {
    private TextView mTextView;
    private Context mContext;
    /**
     * @param textView          The TextView
     * @param millisInFuture    The finish time
     * @param countDownInterval The delay time
     */
    public CountDownTimerUtilsWrSDK(TextView textView, long millisInFuture, long countDownInterval,Context context) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division drops the fraction, so 59500 ms shows as "59秒".
        mTextView.setText(millisUntilFinished / 1000 + "秒");  //设置倒计时时间
        mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.update_code_btn_background));
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        /**
         * public void setSpan(Object what, int start, int end, int flags) {
         * 主要是start跟end，start是起始位置,无论中英文，都算一个。
         * 从0开始计算起。end是结尾位置，
         * 所以处理的文字，包含开始位置，但不包含结束位置。
         */
        spannableString.setSpan(span, 0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("获得验证码");
        mTextView.setClickable(true);//重新获得点击
        mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.update_code_btn_background));  //还原背景色
    }
}
