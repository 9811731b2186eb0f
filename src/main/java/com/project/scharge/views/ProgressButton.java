/*
 * Canvas-drawn button with two looks. Normally it is a rounded rectangle with centered text, half
 * transparent when disabled. After startAnim it becomes a circle with a 270-degree arc that turns
 * 12 degrees per frame. onDraw schedules the next redraw itself, so the spin runs while anim is
 * true. stopAnim clears the flag and calls its listener immediately.
 */
package com.project.scharge.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * des: 按钮，startAnim 后变为旋转的进度圈，stopAnim 恢复 <br>
 */
public class ProgressButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The colors default to 0, which is fully transparent, until they are set.
     */
    private int bgColor;
    private int textColor;
    private int proColor;
    private String buttonText = "";
    private boolean anim;
    private float angle;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setProColor(int proColor) {
        this.proColor = proColor;
        invalidate();
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        invalidate();
    }

    public void startAnim() {
        anim = true;
        invalidate();
    }

    /**
     * 停止动画，恢复按钮后回调
     */
    public void stopAnim(OnStopAnim listener) {
        anim = false;
        invalidate();
        // Called synchronously, before the restored button has been drawn; listener must not be
        // null.
        listener.onStop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        if (anim) {
            // The circle's radius is half the height and it is centered horizontally; the arc uses
            // half of that radius.
            float r = h / 2, stroke = h / 12;
            canvas.drawCircle(w / 2, r, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(proColor);
            // The arc's box spans r/2 to 1.5r on both axes around the center (w/2, r), giving a
            // circle of radius r/2.
            canvas.drawArc(w / 2 - r / 2, r / 2, w / 2 + r / 2, r * 1.5f, angle, 270, false, paint);
            // 12 degrees every 30 ms makes one full turn in 900 ms; the modulo keeps angle in
            // 0..360.
            angle = (angle + 12) % 360;
            // Schedules the next frame. Once anim is false, the next draw takes the branch below
            // and the chain stops.
            postInvalidateDelayed(30);
            return;
        }
        // 不可用时变暗
        int alpha = isEnabled() ? 255 : 128;
        // setAlpha replaces the color's own alpha, so it must follow each setColor; when enabled,
        // the button is fully opaque.
        paint.setAlpha(alpha);
        canvas.drawRoundRect(0, 0, w, h, h / 6, h / 6, paint);
        paint.setColor(textColor);
        paint.setAlpha(alpha);
        canvas.drawText(buttonText, w / 2, (h - paint.descent() - paint.ascent()) / 2, paint);
    }

    public interface OnStopAnim {
        void onStop();
    }
}
