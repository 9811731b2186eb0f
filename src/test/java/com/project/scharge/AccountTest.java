package com.project.scharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.project.scharge.activity.ChangePhone2Activity;
import com.project.scharge.activity.ChangePhoneActivity;
import com.project.scharge.activity.ChangePwdActivity;
import com.project.scharge.activity.LoginActivity;
import com.project.scharge.activity.MySelfActivity;
import com.project.scharge.activity.NotifyPwdActivity;
import com.project.scharge.activity.PayPwdManagerActivity;
import com.project.scharge.activity.RegisterActivity;
import com.project.scharge.base.MyApplication;
import com.project.scharge.entity.User;
import com.project.scharge.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in and out, register, reset, change password and phone, the profile screen. */
public class AccountTest extends AppTest {

    @Test
    public void logInThenTheProfileShowsTheUserAndLogsOut() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // they are typed into or clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app)).setup().get();
        type(login, R.id.et_phone, PHONE);
        // "000000" is not the seed password, so the backend refuses it; the error toast shows and
        // the screen stays open.
        type(login, R.id.et_pwd, "000000");
        click(login, R.id.tv_login);
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.tv_login);
        // A successful login finishes LoginActivity; only after that are the user singleton and
        // the saved credentials checked.
        waitFor(login::isFinishing);
        assertEquals("1", User.getInstance().getId());
        assertEquals("100.00", User.getInstance().getBalance());
        assertEquals(PHONE, SpUtils.get(app, "username"));
        assertEquals(PASSWORD, SpUtils.get(app, "password"));

        // The user is logged in by now, so the profile shows the seed user's nickname and phone.
        MySelfActivity self = Robolectric.buildActivity(MySelfActivity.class, MySelfActivity.createIntent(app)).setup().get();
        assertEquals("微微", text(self, R.id.tv_nick_name));
        assertEquals(PHONE, text(self, R.id.tv_mobile));
        // open() clicks and returns the intent that was started; only its target class is checked,
        // and the screen is never built.
        assertEquals(PayPwdManagerActivity.class.getName(), open(self, R.id.tv_pay_pwd_manager).getComponent().getClassName());
        // Logout finishes the profile, clears LOGIN_STATE and blanks both saved credentials to "".
        // After that, the backend treats requests as anonymous again.
        click(self, R.id.tv_logout);
        assertTrue(self.isFinishing());
        assertFalse(MyApplication.LOGIN_STATE);
        assertEquals("", SpUtils.get(app, "username"));
        assertEquals("", SpUtils.get(app, "password"));
        assertTrue(ask("usr/money").contains("请先登录"));
    }

    @Test
    public void registerWithTheSmsCodeReturnsToLoginFilledIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app)).setup().get();
        click(login, R.id.tv_register);
        // Peeking leaves the intent queued for next() to consume; this copy is kept so the result
        // can later be matched to the request.
        Intent request = shadowOf(login).peekNextStartedActivity();
        RegisterActivity reg = next(login, RegisterActivity.class).get();
        type(reg, R.id.et_phone, "13900139000");
        click(reg, R.id.tv_get_code);
        // The code button turning into a countdown that ends in "秒" shows the code request
        // succeeded, so the backend now holds a code for the number.
        waitFor(() -> text(reg, R.id.tv_get_code).endsWith("秒"));
        type(reg, R.id.et_code, server.lastCode("13900139000"));
        type(reg, R.id.et_pwd, "abc123");
        click(reg, R.id.tv_regiest);
        waitFor(reg::isFinishing);

        // Robolectric does not pass results between separately built activities, so
        // RegisterActivity's result code and intent are delivered to the login screen by hand,
        // which then prefills the phone and password.
        shadowOf(login).receiveResult(request, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals("13900139000", text(login, R.id.et_phone));
        assertEquals("abc123", text(login, R.id.et_pwd));
        // Logging in with the new account proves the registration reached the backend.
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals("13900139000", User.getInstance().getMobile());
    }

    @Test
    public void resetForgottenPasswordRefusesAWrongCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app)).setup().get();
        click(login, R.id.tv_notify_pwd);
        NotifyPwdActivity reset = next(login, NotifyPwdActivity.class).get();
        type(reset, R.id.et_phone, PHONE);
        click(reset, R.id.tv_get_code);
        waitFor(() -> text(reset, R.id.tv_get_code).endsWith("秒"));
        String code = server.lastCode(PHONE);
        // Only the first digit is altered, raised by one mod 10, so "4821" becomes "5821" and
        // "9821" becomes "0821"; this relies on the code starting with a digit.
        type(reset, R.id.et_code, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        type(reset, R.id.et_pwd, "654321");
        click(reset, R.id.submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the progress dialog is closed and the screen stays open for another
        // try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(reset.isFinishing());

        // Only the code is retyped; the phone and new password typed earlier are still in their
        // fields.
        type(reset, R.id.et_code, code);
        click(reset, R.id.submit);
        waitFor(reset::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The backend now accepts the new password for the seed user.
        assertTrue(ask("usr/login", "username", PHONE, "password", "654321").contains("success"));
    }

    @Test
    public void changePasswordFromTheProfile() throws Exception {
        // login() goes straight through LoginBiz, so the login screen is never shown.
        login();
        MySelfActivity self = Robolectric.buildActivity(MySelfActivity.class, MySelfActivity.createIntent(app)).setup().get();
        click(self, R.id.tv_change_pwd);
        ChangePwdActivity change = next(self, ChangePwdActivity.class).get();
        type(change, R.id.et_old_pwd, PASSWORD);
        type(change, R.id.et_new_pwd, "654321");
        type(change, R.id.et_new_repwd, "654321");
        click(change, R.id.save);
        waitFor(change::isFinishing);
        // The locally saved password follows the change, as well as the password held by the
        // backend.
        assertEquals("654321", SpUtils.get(app, "password"));
        assertTrue(ask("usr/login", "username", PHONE, "password", "654321").contains("success"));
    }

    @Test
    public void changePhoneInTwoSteps() throws Exception {
        login();
        MySelfActivity self = Robolectric.buildActivity(MySelfActivity.class, MySelfActivity.createIntent(app)).setup().get();
        click(self, R.id.tv_change_phone);
        ChangePhoneActivity step1 = next(self, ChangePhoneActivity.class).get();
        // Step one shows the current number, and the SMS code is sent to that number.
        assertEquals(PHONE, text(step1, R.id.phone));
        click(step1, R.id.tv_get_code);
        waitFor(() -> text(step1, R.id.tv_get_code).endsWith("秒"));
        type(step1, R.id.et_code, server.lastCode(PHONE));
        click(step1, R.id.submit);
        waitFor(step1::isFinishing);

        // next() still reads the intent that the finished step one started.
        ChangePhone2Activity step2 = next(step1, ChangePhone2Activity.class).get();
        type(step2, R.id.et_phone, "13900139001");
        click(step2, R.id.tv_get_code);
        waitFor(() -> text(step2, R.id.tv_get_code).endsWith("秒"));
        type(step2, R.id.et_code, server.lastCode("13900139001"));
        click(step2, R.id.submit);
        waitFor(step2::isFinishing);
        // Both the user singleton and the backend login now use the new number, with the password
        // unchanged.
        assertEquals("13900139001", User.getInstance().getMobile());
        assertTrue(ask("usr/login", "username", "13900139001", "password", PASSWORD).contains("success"));
    }
}
