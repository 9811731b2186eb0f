/*
 * Collects feedback text and posts it to "about/feedback". The submit click handler rejects blank
 * input with a toast and otherwise calls post. post shows the loading indicator, and each of its
 * two callbacks hides it again. The reply is parsed as a BaseEntity of String, its message is
 * toasted, and the screen closes only when the status is "success".
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.utils.Util;

import java.util.Arrays;

import okhttp3.Call;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Because the text is trimmed, input made only of spaces counts as empty and never
            // reaches the server.
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                Toast.makeText(this, getString(R.string.please_input_feedback), Toast.LENGTH_SHORT).show();
            } else {
                post();
            }
        });
    }

    @Override
    public int setTitle() {
        return R.string.feedback;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, FeedBackActivity.class);
    }

    private void post() {
        showLoading();
        // The same trimmed text that passed the check is sent as the single "content" parameter.
        new Okhttp("about/feedback", Arrays.asList("content", etContent.getText().toString().trim())).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only hides the indicator. No message is shown and the screen
                // stays open, so the user can submit again.
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                }.getType());
                // Gson returns null for an empty body, and in that case there is no toast and no
                // finish.
                if (entity != null) {
                    Toast.makeText(FeedBackActivity.this, Util.getString(entity.getMsg()), Toast.LENGTH_SHORT).show();
                    //提交成功后关闭
                    if ("success".equals(entity.getStatus())) {
                        finish();
                    }
                }
            }
        });
    }
}
