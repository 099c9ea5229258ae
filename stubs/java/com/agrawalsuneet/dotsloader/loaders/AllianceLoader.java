/*
 * Small working replacement for the dots-loader library (not served): three dots in the given
 * colours that circle their centre, one turn every three animation durations.
 */
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

public class AllianceLoader extends View {
    private final int dotsRadius;
    private final int distance;
    private final int[] dotColors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int animDuration = 500;

    public AllianceLoader(Context context, int dotsRadius, int distanceMultiplier, boolean drawOnlyStroke,
                          int strokeWidth, int firstDotColor, int secondDotColor, int thirdDotColor) {
        super(context);
        this.dotsRadius = dotsRadius;
        this.distance = dotsRadius * distanceMultiplier;
        this.dotColors = new int[]{firstDotColor, secondDotColor, thirdDotColor};
        paint.setStyle(drawOnlyStroke ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = 2 * (distance + dotsRadius) + (int) paint.getStrokeWidth();
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long turn = 3L * animDuration;
        double angle = 2 * Math.PI * (SystemClock.uptimeMillis() % turn) / turn;
        for (int i = 0; i < dotColors.length; i++) {
            double dotAngle = angle + i * 2 * Math.PI / dotColors.length;
            paint.setColor(dotColors[i]);
            canvas.drawCircle(getWidth() / 2f + (float) (distance * Math.cos(dotAngle)),
                    getHeight() / 2f + (float) (distance * Math.sin(dotAngle)), dotsRadius, paint);
        }
        postInvalidateOnAnimation();
    }
}
