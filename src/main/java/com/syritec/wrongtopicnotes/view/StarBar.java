/*
 * Five-star rating view that draws each star as a path and maps touches to a whole mark from 1 to
 * 5. onTouchEvent turns the x position into a mark and passes it to setStarMark, which stores it,
 * redraws and notifies the listener only when the value changes; onDraw fills every star whose
 * index is below the mark and outlines the rest.
 */
package com.syritec.wrongtopicnotes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：点击或滑动设置星级
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Starts at 0, so no star is filled until a touch or setStarMark.
     */
    private float starMark = 0;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context) {
        super(context);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 28 dp per star: five cells wide and one cell tall, adjusted by the parent's
        // measure specs.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each cell is a square whose side is the smaller of one fifth of the width and the full
        // height, so stars keep their shape when the view is stretched.
        float size = Math.min(getWidth() / (float) STAR_COUNT, getHeight());
        for (int i = 0; i < STAR_COUNT; i++) {
            star.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points at 36-degree steps starting straight up (minus 90 degrees),
                // alternating outer and inner points to trace a five-pointed star.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                // Outer points at 0.45 of the cell and inner ones at 0.2, so a star fits inside
                // its cell.
                float radius = (p % 2 == 0 ? 0.45f : 0.2f) * size;
                float x = size * i + size / 2 + (float) (radius * Math.cos(angle));
                float y = size / 2 + (float) (radius * Math.sin(angle));
                if (p == 0) star.moveTo(x, y);
                else star.lineTo(x, y);
            }
            star.close();
            // With mark 3, indices 0, 1 and 2 are filled; a fractional mark such as 2.5 also fills
            // index 2.
            boolean filled = i < starMark;
            paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(filled ? Color.rgb(0xFF, 0xB4, 0x00) : Color.LTGRAY);
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: width 500 and x 230 give ceil(230 * 5 / 500) = ceil(2.3) = 3; x at 0 gives
            // 0 and a point past the right edge gives more than 5, both clamped into 1 to 5.
            float mark = (float) Math.ceil(event.getX() * STAR_COUNT / getWidth());
            setStarMark(Math.max(1, Math.min(STAR_COUNT, mark)));
        }
        // Always true, so this view keeps getting the MOVE events of a drag it started.
        return true;
    }

    public void setStarMark(float mark) {
        // Same mark returns early, so dragging inside one star neither redraws nor repeats the
        // listener call.
        if (mark == starMark) return;
        starMark = mark;
        invalidate();
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
