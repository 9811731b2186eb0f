/*
 * Month calendar drawn entirely on a canvas. The height splits into seven rows: a Sunday-first
 * weekday header and six weeks, with days from the neighboring months greyed. The shown year and
 * month (1..12) start at today and change only through showCalendar, which the stepping methods
 * call and which notifies the date-changed listener. Cell backgrounds are stored by yyyy-MM-dd key
 * and looked up while each cell is drawn. A release inside the grid reports the row, column and
 * formatted date to the click listener.
 */
package com.project.scharge.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * des: 月历：一行星期，下面 6×7 个日期（含上月末和下月初） <br>
 */
public class KCalendar extends View {
    private static final String WEEK = "日一二三四五六";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawable resource ids keyed by date in the exact form that format() produces; putting the
     * same date again replaces the earlier id.
     */
    private final Map<String, Integer> bgColors = new HashMap<>();
    private int calendarYear;
    /**
     * 1-based, unlike Calendar.MONTH; dayAt subtracts 1 when building a date.
     */
    private int calendarMonth;
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        calendarYear = today.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, hence the +1.
        calendarMonth = today.get(Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    /**
     * month is not range-checked and is expected in 1..12; the listener fires even when the month
     * is unchanged.
     */
    public void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        invalidate();
        if (onCalendarDateChangedListener != null) {
            onCalendarDateChangedListener.onCalendarDateChanged(year, month);
        }
    }

    public void lastMonth() {
        // January steps back to December of the previous year; nextMonth steps from December to
        // January of the next year.
        showCalendar(calendarMonth == 1 ? calendarYear - 1 : calendarYear, calendarMonth == 1 ? 12 : calendarMonth - 1);
    }

    public void nextMonth() {
        showCalendar(calendarMonth == 12 ? calendarYear + 1 : calendarYear, calendarMonth == 12 ? 1 : calendarMonth + 1);
    }

    public void lastYear() {
        showCalendar(calendarYear - 1, calendarMonth);
    }

    public void nextYear() {
        showCalendar(calendarYear + 1, calendarMonth);
    }

    /**
     * 给某天（yyyy-MM-dd）设置背景
     */
    public void setCalendarDayBgColor(String date, int drawableRes) {
        // The key must be yyyy-MM-dd to match a cell. The value is a drawable resource id rather
        // than a color, because onDraw loads it with getDrawable.
        bgColors.put(date, drawableRes);
        invalidate();
    }

    public void removeAllBgColor() {
        bgColors.clear();
        invalidate();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.onCalendarClickListener = onCalendarClickListener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener onCalendarDateChangedListener) {
        this.onCalendarDateChangedListener = onCalendarDateChangedListener;
    }

    /**
     * 第 row 行第 col 列的日期
     */
    private Calendar dayAt(int row, int col) {
        Calendar day = Calendar.getInstance();
        // clear() resets the time fields, so only the date set next matters.
        day.clear();
        day.set(calendarYear, calendarMonth - 1, 1);
        // Backs up from the 1st to the Sunday on or before it, then moves forward row*7+col days.
        // If the 1st is a Wednesday (DAY_OF_WEEK 4), cell (0,0) lands 3 days earlier and cell
        // (0,3) is the 1st.
        day.add(Calendar.DAY_OF_MONTH, row * 7 + col - (day.get(Calendar.DAY_OF_WEEK) - 1));
        return day;
    }

    private static String format(Calendar day) {
        // Locale.US keeps the digits ASCII whatever the device locale, so the result matches the
        // keys passed to setCalendarDayBgColor.
        return String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height resolves toward the width, so an unconstrained height gives a square view.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 7f, h = getHeight() / 7f;
        paint.setTextSize(Math.min(w, h) * 0.4f);
        // Baseline that centers text vertically in a cell of height h; each row reuses it by
        // adding its own top.
        float baseline = (h - paint.descent() - paint.ascent()) / 2;
        paint.setColor(Color.GRAY);
        for (int col = 0; col < 7; col++) {
            // WEEK holds one character per weekday starting from Sunday, matching dayAt's
            // Sunday-first columns.
            canvas.drawText(WEEK.substring(col, col + 1), (col + 0.5f) * w, baseline, paint);
        }
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                Calendar day = dayAt(row, col);
                float top = (row + 1) * h;
                Integer bg = bgColors.get(format(day));
                // A stored drawable is stretched over the whole cell before the day number is
                // drawn on top of it.
                if (bg != null) {
                    Drawable d = getContext().getDrawable(bg);
                    d.setBounds((int) (col * w), (int) top, (int) ((col + 1) * w), (int) (top + h));
                    d.draw(canvas);
                }
                // Days outside the shown month are drawn lighter.
                paint.setColor(day.get(Calendar.MONTH) + 1 == calendarMonth ? Color.DKGRAY : Color.LTGRAY);
                canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), (col + 0.5f) * w, top + baseline, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = (int) (event.getX() * 7 / getWidth());
            // The top seventh of the view is the weekday header, so touches there give row -1 and
            // are ignored.
            int row = (int) (event.getY() * 7 / getHeight()) - 1;
            if (row >= 0 && row < 6 && col >= 0 && col < 7 && onCalendarClickListener != null) {
                onCalendarClickListener.onCalendarClick(row, col, format(dayAt(row, col)));
            }
        }
        // Returning true also for ACTION_DOWN is what lets the later ACTION_UP reach this view.
        return true;
    }

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }
}
