/*
 * Draws a progress ring. A faint full circle is drawn first, then an arc from 12 o'clock filled
 * with a sweep gradient in proportion to progress (0..100), optional tick marks inside the ring,
 * and the whole-number percentage in the middle. Each setter stores its value, scaling widths by
 * display density, and then redraws. onDraw recomputes all geometry from the current size, so the
 * ring follows the smaller side of the view.
 */
package com.project.scharge.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * des: 渐变色圆环百分比，可带刻度线 <br>
 */
public class CircularRingPercentageView extends View {
    /**
     * Alpha used for the unfilled track and for ticks beyond the progress, about 13% of full
     * opacity.
     */
    private static final int BG_ALPHA = 0x22;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    /**
     * Number of tick marks around the ring; used only when line is true, and 0 draws no ticks.
     */
    private int maxColorNumber = 100;
    private boolean line;
    private float lineWidth = density;
    /**
     * Percent in 0..100, which onDraw converts to degrees.
     */
    private float progress;
    private float roundWidth = 5 * density;
    private int textColor = Color.BLACK;
    private int[] colors = {Color.BLUE, Color.GREEN};

    public CircularRingPercentageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxColorNumber(int maxColorNumber) {
        this.maxColorNumber = maxColorNumber;
        invalidate();
    }

    public void setLine(boolean line) {
        this.line = line;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth * density;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth * density;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Keeps one stroke width of margin, so the stroke, which straddles radius r, stays inside
        // the view.
        float r = Math.min(cx, cy) - roundWidth;
        // 渐变从顶部开始
        SweepGradient gradient = new SweepGradient(cx, cy, colors, null);
        Matrix matrix = new Matrix();
        // SweepGradient begins at 3 o'clock; rotating its matrix by -90 degrees moves the color
        // start to 12 o'clock, where the arc starts.
        matrix.setRotate(-90, cx, cy);
        gradient.setLocalMatrix(matrix);
        // For example, progress 25 gives a 90-degree sweep, a quarter of the ring.
        float sweep = 360 * progress / 100;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(Color.BLACK);
        paint.setAlpha(BG_ALPHA);
        canvas.drawCircle(cx, cy, r, paint);
        // The paint's alpha still scales a shader, so it is set back to full before the gradient
        // arc is drawn.
        paint.setAlpha(255);
        paint.setShader(gradient);
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, sweep, false, paint);
        if (line) {
            // 圆环内侧的刻度线，进度内的用渐变色
            float outer = r - roundWidth * 1.5f, inner = outer - roundWidth * 2;
            paint.setStrokeWidth(lineWidth);
            for (int i = 0; i < maxColorNumber; i++) {
                // Angle in degrees clockwise from the top; with 100 ticks they are 3.6 degrees
                // apart. Ticks below the sweep get the gradient, and the rest get the faint alpha.
                float a = 360f * i / maxColorNumber;
                paint.setShader(a < sweep ? gradient : null);
                paint.setAlpha(a < sweep ? 255 : BG_ALPHA);
                double rad = Math.toRadians(a);
                float sin = (float) Math.sin(rad), cos = (float) Math.cos(rad);
                // x uses sin and y uses minus cos, so angle 0 points straight up and angles grow
                // clockwise.
                canvas.drawLine(cx + outer * sin, cy - outer * cos, cx + inner * sin, cy - inner * cos, paint);
            }
        }
        // The shader is cleared so the text is drawn in the plain text color rather than the
        // gradient.
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(r / 2.5f);
        // The cast drops the fraction, so 99.9 shows as 99%. Offsetting by half of descent plus
        // ascent centers the glyphs vertically on cy.
        canvas.drawText((int) progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
