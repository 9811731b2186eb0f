/*
 * EditText that shows a clear icon at its right end while it has focus and holds text. Releasing a
 * touch over that area empties the field. Text changes and focus changes both recompute the icon,
 * and the other three compound drawables are kept as they were.
 */
package com.project.scharge.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * des: 有内容且获得焦点时右侧显示清除图标，点击图标清空 <br>
 */
public class ClearEditText extends EditText {
    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables needs drawables with bounds; sizing the icon to the line height
        // makes it one text line tall.
        clear.setBounds(0, 0, getLineHeight(), getLineHeight());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The EditText constructor can set text before clear is assigned, and this check skips
        // that early call.
        if (clear != null) {
            updateIcon();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
