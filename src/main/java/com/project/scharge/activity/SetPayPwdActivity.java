/*
 * Screen where the user picks three security questions, answers them and enters a pay password
 * twice. On create it requests the question list from usr/getQuestionList and fills all three
 * spinners from it, headed by a placeholder; each spinner's choice is stored in question1,
 * question2 or question3. Tapping save runs hasInvalidParam and, only if that passes, sends the
 * questions, answers and both passwords to usr/setPayPassword. On success the shared User is
 * marked as having a pay password and the screen closes; otherwise the server message is shown.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.BaseListEntity;
import com.project.scharge.entity.User;
import com.project.scharge.utils.Util;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class SetPayPwdActivity extends BaseActivity {

    @BindView(R.id.sp_question1)
    Spinner spQuestion1;
    @BindView(R.id.et_answer1)
    EditText etAnswer1;
    @BindView(R.id.sp_question2)
    Spinner spQuestion2;
    @BindView(R.id.et_answer2)
    EditText etAnswer2;
    @BindView(R.id.sp_question3)
    Spinner spQuestion3;
    @BindView(R.id.et_answer3)
    EditText etAnswer3;
    @BindView(R.id.et_pay_pwd)
    EditText etPayPwd;
    @BindView(R.id.et_pay_pwd_to)
    EditText etPayPwdTo;

    /**
     * Hold the text of each spinner's current choice; they stay null until the list has loaded and
     * a spinner reports a selection.
     */
    private String question1;
    private String question2;
    private String question3;
    /**
     * Put first in the question list, so a spinner left untouched yields this value and
     * hasInvalidParam rejects it.
     */
    private String defultQuestion = "请选择问题";


    public static Intent createIntent(Context context) {
        return new Intent(context, SetPayPwdActivity.class);
    }

    @Override
    public int setTitle() {
        return R.string.set_pay_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The loading indicator is hidden in both the error and the response callback.
        showLoading();
        new Okhttp("usr/getQuestionList", null).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(SetPayPwdActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                dataBack(response);
            }
        });
    }

    private void dataBack(String response) {
        // If the body parses to null or has no data, the spinners get no adapter and question1 to
        // question3 stay null, so save is then rejected.
        BaseListEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseListEntity<String>>() {
        }.getType());
        if (entity != null && entity.getData() != null) {
            final List<String> list = entity.getData();
            // Inserting the placeholder at index 0 keeps spinner positions equal to indexes in
            // this same list; with questions A and B the list becomes [placeholder, A, B] and
            // position 2 picks B.
            list.add(0, defultQuestion);
            // All three adapters wrap the one list object that the listeners below index into.
            spQuestion1.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner, list));
            spQuestion2.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner, list));
            spQuestion3.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner, list));
            // Android also reports the initial selection once an adapter is set, so each question
            // field starts as the placeholder rather than null.
            spQuestion1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    question1 = list.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            spQuestion2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    question2 = list.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            spQuestion3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    question3 = list.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }
    }


    private void submit() {
        showLoading();
        // A flat list of alternating names and values; answers and passwords are trimmed before
        // sending.
        List<String> params = Arrays.asList("safeQuestion1", question1, "safeAnswer1", etAnswer1.getText().toString().trim()
                , "safeQuestion2", question2, "safeAnswer2", etAnswer2.getText().toString().trim()
                , "safeQuestion3", question3, "safeAnswer3", etAnswer3.getText().toString().trim()
                , "newPassword1", etPayPwd.getText().toString().trim(), "newPassword2", etPayPwdTo.getText().toString().trim());
        new Okhttp("usr/setPayPassword", params).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(SetPayPwdActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                submitBack(response);

            }
        });


    }

    private void submitBack(String response) {
        BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        // Only a status of exactly "success" counts; a null entity, as from an empty body, shows
        // nothing.
        if (entity != null && "success".equals(entity.getStatus())) {
            // The shared user is updated before closing, so later reads of User see the new pay
            // password state.
            User.getInstance().setPayPassword(true);
            finish();
        } else if (entity != null) {
            Toast.makeText(this, Util.getString(entity.getMsg()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查参数
     */
    private boolean hasInvalidParam() {
        // Rejects any question that is unset or still the placeholder, and any answer that is
        // blank after trimming; one toast covers all six cases.
        if (TextUtils.isEmpty(question1) || defultQuestion.equals(question1) ||
                TextUtils.isEmpty(question2) || defultQuestion.equals(question2) ||
                TextUtils.isEmpty(question3) || defultQuestion.equals(question3) ||
                TextUtils.isEmpty(etAnswer1.getText().toString().trim()) ||
                TextUtils.isEmpty(etAnswer2.getText().toString().trim()) ||
                TextUtils.isEmpty(etAnswer3.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.error_question_answer), Toast.LENGTH_SHORT).show();
            return true;
        }
        // The password must be non-empty and equal to the confirmation; this match uses the
        // untrimmed text, so "1234" and "1234 " fail it.
        if (TextUtils.isEmpty(etPayPwd.getText()) || !etPayPwd.getText().toString().equals(etPayPwdTo.getText().toString())) {
            Toast.makeText(this, getString(R.string.error_pay_pwd), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Submits only when hasInvalidParam returns false; that method shows its own toast when it
     * rejects.
     */
    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        if (hasInvalidParam()) {
            return;
        }
        submit();
    }
}
