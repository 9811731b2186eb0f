/*
 * Starts charging on one terminal, then keeps polling its status. startWork records the terminal
 * and posts point/startCharge. Each reply, successful or failed, schedules the next point/state
 * request through next. Parsed replies that carry data go to EventBus as
 * BaseEntity<TerStateEntity>. bound is set in onBind, so polling stops after unbinding.
 */
package com.project.scharge.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.TerStateEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import okhttp3.Call;

/**
 * 开始充电，之后每3秒查询终端状态，结果通过EventBus发出
 */
public class ChargeService extends PollService {
    private String pointId;

    public class MyBinder extends Binder {
        public ChargeService getService() {
            return ChargeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        bound = true;
        return new MyBinder();
    }

    @Override
    void poll() {
        // Reuses the pointId saved by startWork; this request sends the key pointID, while
        // startCharge sends pointId.
        request("point/state", "pointID");
    }

    public void startWork(String pointId) {
        this.pointId = pointId;
        request("point/startCharge", "pointId");
    }

    private void request(String path, String key) {
        new Okhttp(path, Arrays.asList(key, pointId)).post(new HttpBack() {
            @Override
            public void onResponse(String response, int id) {
                // A reply that arrives after unbinding is dropped and does not schedule another
                // poll.
                if (!bound) {
                    return;
                }
                // TypeToken keeps the generic type, so data is parsed as TerStateEntity rather
                // than as a map.
                BaseEntity<TerStateEntity> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<TerStateEntity>>() {
                }.getType());
                // Replies without data are not posted, but they still lead to the next poll below.
                if (entity != null && entity.getData() != null) {
                    EventBus.getDefault().post(entity);
                }
                next();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                next();
            }
        });
    }
}
