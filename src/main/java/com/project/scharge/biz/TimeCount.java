/*
 * CountDownTimer that forwards each tick and the finish to a TimeCallBack, so callers get
 * countdown updates without subclassing. All timing comes from CountDownTimer itself.
 */
package com.project.scharge.biz;

import android.os.CountDownTimer;

public class TimeCount extends CountDownTimer {

    private TimeCallBack back;

    /**
     * back is called without a null check, so it must not be null.
     */
    public TimeCount(long millisInFuture, long countDownInterval, TimeCallBack back) {
        super(millisInFuture, countDownInterval);
        this.back = back;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        back.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        back.onFinish();
    }

    public interface TimeCallBack {

        void onTick(long millisUntilFinished);
        void onFinish();

    }
}
