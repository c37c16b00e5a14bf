/*
 * Countdown label for a splash screen: start shows the seconds left and posts a one-second tick on
 * the main looper, each tick lowers the count, and reaching zero calls skip, which stops the timer
 * and calls onSkip on the listener. A direct call to skip ends the countdown early the same way.
 */
package com.syritec.wrongtopicnotes.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 开屏页的跳过按钮：start() 开始倒计时，倒计时结束或 skip() 时通知 onSkip()
 */
public class SkipCountDownButton extends TextView {
    private static final int COUNT_DOWN_SECONDS = 3;
    /**
     * Main-looper handler, so ticks change the text on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSkipCountDownListener listener;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Trace from start: it shows 3, ticks after 1 s and 2 s show 2 and 1, and the tick
            // after 3 s reaches 0 and calls skip.
            secondsLeft--;
            if (secondsLeft <= 0) {
                skip();
            } else {
                setText("跳过 " + secondsLeft);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SkipCountDownButton(Context context) {
        super(context);
    }

    public SkipCountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Drops any pending tick so a second start does not run two countdowns at once.
        handler.removeCallbacks(tick);
        secondsLeft = COUNT_DOWN_SECONDS;
        setText("跳过 " + secondsLeft);
        handler.postDelayed(tick, 1000);
    }

    public void skip() {
        // Stops the countdown so the timer cannot fire again after a manual skip.
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onSkip();
        }
    }

    public void setOnCountDownStopListener(OnSkipCountDownListener listener) {
        this.listener = listener;
    }

    public interface OnSkipCountDownListener {
        void onSkip();
    }
}
