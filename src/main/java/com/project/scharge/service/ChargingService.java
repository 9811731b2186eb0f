/*
 * Sends requests to the path given by the binding intent's state extra and posts each parsed reply
 * on EventBus as BaseEntity<ChargeingEntity>. startWork sets the terminal and sends the first
 * request; after that, requests come only through next. Replies decide whether another request
 * follows: point/getCharge always repeats, and other paths repeat only on error or code CHG-3122.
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
import com.project.scharge.entity.ChargeingEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import okhttp3.Call;

/**
 * 充电中：state 为 point/getCharge 时每3秒查询充电数据；
 * point/stopCharge 时结束充电，账单未生成(CHG-3122)或请求失败则每3秒重试
 */
public class ChargingService extends PollService {
    private String state;
    private String pointId;

    public class MyBinder extends Binder {
        public ChargingService getService() {
            return ChargingService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The extra is the request path itself, read once per bind.
        state = intent.getStringExtra("state");
        bound = true;
        return new MyBinder();
    }

    public void startWork(String id) {
        pointId = id;
        // Calls poll directly rather than next, so the first request goes out at once instead of
        // after 3 s.
        poll();
    }

    @Override
    void poll() {
        new Okhttp(state, Arrays.asList("pointId", pointId)).post(new HttpBack() {
            @Override
            public void onResponse(String response, int id) {
                if (!bound) {
                    return;
                }
                BaseEntity<ChargeingEntity> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<ChargeingEntity>>() {
                }.getType());
                // Posts even when data is null, unlike ChargeService, so subscribers also see
                // replies that carry only a code or message.
                if (entity != null) {
                    EventBus.getDefault().post(entity);
                }
                // For example, state point/stopCharge with code CHG-3122 sends again in 3 s; the
                // same state with any other code sends nothing more.
                if ("point/getCharge".equals(state) || (entity != null && "CHG-3122".equals(entity.getCode()))) {
                    next();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                next();
            }
        });
    }
}
