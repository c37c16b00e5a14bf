/*
 * Draws a white frame along the view's full bounds, with a short inward tick at the midpoint of
 * each edge, so it can sit over a preview as a capture outline. All three constructors run the
 * same paint setup, so the view draws the same way whether it is built in code or inflated from
 * XML.
 */
package com.syritec.wrongtopicnotes.Camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CaptureFocusView extends View {

    private Paint paint;
    /**
     * Length in pixels of each midpoint tick, measured inward from its edge.
     */
    private static final int TICK_LENGTH = 10;

    public CaptureFocusView(Context context) {
        super(context);
        commonInit();
    }

    public CaptureFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        commonInit();
    }

    public CaptureFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        commonInit();
    }

    /**
     * 公共初始化组件
     */
    private void commonInit() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        // The stroke is centred on each line, so the border lines drawn along the view's own edges
        // are partly clipped.
        paint.setStrokeWidth(4);
    }

    /**
     * 画图
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xTotal = getWidth();
        int yTotal = getHeight();
        // Integer halves: for a 301-pixel-wide view, the top and bottom ticks sit at x=150.
        int xHalf = xTotal / 2;
        int yHalf = yTotal / 2;
        canvas.drawLine(0, 0, xTotal, 0, paint);
        canvas.drawLine(xTotal, 0, xTotal, yTotal, paint);
        canvas.drawLine(xTotal, yTotal, 0, yTotal, paint);
        canvas.drawLine(0, yTotal, 0, 0, paint);
        //分别各个边中线
        canvas.drawLine(xHalf, 0, xHalf, TICK_LENGTH, paint);
        canvas.drawLine(xHalf, yTotal, xHalf, yTotal - TICK_LENGTH, paint);
        canvas.drawLine(0, yHalf, TICK_LENGTH, yHalf, paint);
        canvas.drawLine(xTotal, yHalf, xTotal - TICK_LENGTH, yHalf, paint);
    }
}
