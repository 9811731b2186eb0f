/*
 * Numeric EditText limited to six digits. It drops its background and cursor and draws six square
 * boxes with a filled dot per digit entered. onDraw does not call the EditText's own drawing, so
 * the digits themselves never show. Height follows width, so each box is square.
 */
package com.project.scharge.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * des: 六位数字支付密码输入框，画六个格子，每输入一位画一个圆点 <br>
 */
public class VerifyEditView extends EditText {
    private static final int SIZE = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerifyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Filters also apply to pasted or programmatic text: non-digits are dropped and anything
        // past six characters is cut off.
        setFilters(new InputFilter[]{DigitsKeyListener.getInstance("0123456789"), new InputFilter.LengthFilter(SIZE)});
        setBackground(null);
        setCursorVisible(false);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 格子为正方形
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / SIZE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cancels any scroll the EditText applied, so the boxes stay fixed in place.
        canvas.translate(getScrollX(), getScrollY());
        // One pixel is held back so the stroke on the right and bottom edges stays inside the
        // view.
        float w = (getWidth() - 1f) / SIZE;
        float h = getHeight() - 1f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < SIZE; i++) {
            canvas.drawRect(i * w, 0, (i + 1) * w, h, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getCurrentTextColor());
        for (int i = 0; i < length(); i++) {
            // Dots use the current text color, with a radius of one eighth of the box's smaller
            // side.
            canvas.drawCircle((i + 0.5f) * w, h / 2, Math.min(w, h) / 8, paint);
        }
    }
}
