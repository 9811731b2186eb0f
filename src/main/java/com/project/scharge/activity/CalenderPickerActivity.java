/*
 * Lets the user pick a day on a KCalendar and returns it to the caller as the "result" extra. The
 * year and month labels follow the calendar through its date-changed listener, and the arrow views
 * step the calendar by month or by year. Clicking a day in the shown month highlights it and
 * stores it in date. Clicking a spill-over day from a neighbouring month only moves the calendar.
 * The title bar's OK action calls select, which falls back to today's date when no day was picked.
 */
package com.project.scharge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.views.KCalendar;
import com.project.scharge.views.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalenderPickerActivity extends BaseActivity {


    private KCalendar calendar;
    private TextView popupCalendarMonth;
    private TextView popupCalendarYear;

    /**
     * Holds the picked day as a string whose month sits between its first and last hyphen; it
     * stays null until a day in the shown month is clicked.
     */
    private String date = null;

    public static Intent createIntent(Context context) {
        return new Intent(context, CalenderPickerActivity.class);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canlenderpic);
        titleBar.addAction(new TitleBar.ImageAction(R.mipmap.btn_ok) {
            @Override
            public void performAction(View view) {
                select();
            }
        });
        View view = findViewById(R.id.calender);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_fade_in));
        LinearLayout popupView = view.findViewById(R.id.ll_popup);
        popupView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in_1));
        popupCalendarMonth = view.findViewById(R.id.popupwindow_calendar_month);
        popupCalendarYear = view.findViewById(R.id.popupwindow_calendar_year);
        calendar = view.findViewById(R.id.popupwindow_calendar);
        // The labels start from the calendar's own current year and month, followed by the Chinese
        // month and year suffixes.
        popupCalendarMonth.setText(calendar.getCalendarMonth() + "月");
        popupCalendarYear.setText(calendar.getCalendarYear() + "年");
        if (date != null) {
            int year = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            popupCalendarYear.setText(year + "年");
            popupCalendarMonth.setText(month + "月");
            calendar.showCalendar(year, month);
            // 设置已选中的日期点背景颜色
            calendar.setCalendarDayBgColor(date, R.drawable.calendar_date_focused);
        }
        //监听所选中的日期
        calendar.setOnCalendarClickListener((year, month, date) -> {

            int clickedMonth = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));

            // a day of the previous or next month was clicked: switch to that month
            if (calendar.getCalendarMonth() - clickedMonth == 1
                    || calendar.getCalendarMonth() - clickedMonth == -11) {
                calendar.lastMonth();
            } else if (clickedMonth - calendar.getCalendarMonth() == 1
                    || clickedMonth - calendar.getCalendarMonth() == -11) {
                calendar.nextMonth();
            } else {
                // Clears every highlight before marking the new day, so only one day stays
                // highlighted.
                calendar.removeAllBgColor();
                calendar.setCalendarDayBgColor(date, R.drawable.calendar_date_focused);
                // this.date is the field, because the lambda's own date parameter shadows it.
                this.date = date;
            }
        });
        calendar.setOnCalendarDateChangedListener((year, month) -> {
            popupCalendarYear.setText(year + "年");
            popupCalendarMonth.setText(month + "月");
        });
        view.findViewById(R.id.popupwindow_calendar_last_year).setOnClickListener(v -> calendar.lastYear());
        view.findViewById(R.id.popupwindow_calendar_next_year).setOnClickListener(v -> calendar.nextYear());

        view.findViewById(R.id.popupwindow_calendar_last_month).setOnClickListener(v -> calendar.lastMonth());

        view.findViewById(R.id.popupwindow_calendar_next_month).setOnClickListener(v -> calendar.nextMonth());
    }

    @SuppressLint("SimpleDateFormat")
    private void select() {
        Intent intent = new Intent();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // An empty or unset date falls back to today, formatted as yyyy-MM-dd in the default
        // locale and time zone.
        if (TextUtils.isEmpty(date)) {
            intent.putExtra("result", simpleDateFormat.format(new Date()));
        } else {
            intent.putExtra("result", date);
        }
        // This action always returns RESULT_OK, so the caller never sees a cancel from it.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int setTitle() {
        return R.string.time_choosen;
    }
}
