/*
 * Robolectric tests that drive real screens while also calling the test server directly through
 * ask. One test sets, changes and recovers a pay password. The other applies for manager rights
 * and checks the menu rows that then appear. Both tests first register or log in, because each
 * screen acts on the current user. Screens advance through click and type, and each test waits for
 * a screen to finish before opening the next.
 */
package com.project.scharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.activity.ApplyActivity;
import com.project.scharge.activity.MyChargeActivity;
import com.project.scharge.activity.MySelfAplBookActivity;
import com.project.scharge.activity.MySelfApplyActivity;
import com.project.scharge.activity.MySelfBalanceActivity;
import com.project.scharge.activity.MySelfChargeActivity;
import com.project.scharge.activity.PayPedGetActivity;
import com.project.scharge.activity.PayPwdManagerActivity;
import com.project.scharge.activity.PayPwdNotifyActivity;
import com.project.scharge.activity.SetPayPwdActivity;
import com.project.scharge.biz.LoginBiz;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.LoginEntity;
import com.project.scharge.entity.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The pay password (set, change, recover) and the my-charge menu (apply to become a manager). */
public class AccountPayTest extends AppTest {

    @Test
    public void setChangeAndRecoverThePayPassword() {
        // A fresh number registered here, so the account starts without a pay password, which the
        // first assertion depends on.
        String phone = "13900139002";
        ask("code/send", "phone", phone, "type", "1");
        ask("usr/regisit", "phone", phone, "vercode", server.lastCode(phone), "password", PASSWORD, "type", "1");
        // Logs in through the API and passes the parsed data to LoginBiz, so the screens see a
        // logged-in user.
        BaseEntity<LoginEntity> user = new Gson().fromJson(ask("usr/login", "username", phone, "password", PASSWORD),
                new TypeToken<BaseEntity<LoginEntity>>() {
                }.getType());
        LoginBiz.login(app, user.getData());

        ActivityController<PayPwdManagerActivity> managerScreen =
                Robolectric.buildActivity(PayPwdManagerActivity.class, PayPwdManagerActivity.createIntent(app)).setup();
        PayPwdManagerActivity manager = managerScreen.get();
        // With no pay password yet, the change option is hidden.
        assertEquals(View.GONE, manager.findViewById(R.id.pay_change).getVisibility());
        click(manager, R.id.pay_set);
        SetPayPwdActivity set = next(manager, SetPayPwdActivity.class).get();
        int[] spinners = {R.id.sp_question1, R.id.sp_question2, R.id.sp_question3};
        // Waits until the third spinner holds more than three entries, so that index 3 exists for
        // the loop below, which picks index i+1 in each spinner.
        waitFor(() -> ((Spinner) set.findViewById(spinners[2])).getCount() > 3);
        String[] answers = {"a1", "a2", "a3"};
        int[] answerIds = {R.id.et_answer1, R.id.et_answer2, R.id.et_answer3};
        for (int i = 0; i < 3; i++) {
            ((Spinner) set.findViewById(spinners[i])).setSelection(i + 1);
            type(set, answerIds[i], answers[i]);
        }
        idleFor(10);
        type(set, R.id.et_pay_pwd, "111111");
        type(set, R.id.et_pay_pwd_to, "111111");
        click(set, R.id.btn_save);
        waitFor(set::isFinishing);
        // The manager screen is cycled through pause and resume so its visibility reflects the new
        // password before the check.
        managerScreen.pause().resume();
        assertEquals(View.GONE, manager.findViewById(R.id.pay_set).getVisibility());

        // Changing the password needs the old one, 111111, plus the new one typed twice.
        click(manager, R.id.pay_change);
        PayPwdNotifyActivity change = next(manager, PayPwdNotifyActivity.class).get();
        type(change, R.id.et_old, "111111");
        setNew(change, "222222");
        waitFor(change::isFinishing);

        click(manager, R.id.pay_get);
        PayPedGetActivity get = next(manager, PayPedGetActivity.class).get();
        // Waits until the recovery screen's questions have loaded, shown by the second label's
        // text.
        waitFor(() -> "您父亲的姓名是？".equals(text(get, R.id.tv_q2)));
        type(get, R.id.et_a1, "a1");
        type(get, R.id.et_a2, "a2");
        type(get, R.id.et_a3, "a3");
        click(get, R.id.btn);
        waitFor(get::isFinishing);
        PayPwdNotifyActivity recover = next(get, PayPwdNotifyActivity.class).get();
        // Recovery opens the change screen without the old-password field, since the answers stand
        // in for it.
        assertEquals(View.GONE, recover.findViewById(R.id.et_old).getVisibility());
        setNew(recover, "333333");
        waitFor(recover::isFinishing);
        // Checks on the server that 333333 is now the pay password: an update that gives it as the
        // old one must succeed.
        assertTrue(ask("usr/updatePayPassword", "oldPassword", "333333", "newPassword1", "444444", "newPassword2", "444444").contains("success"));
    }

    /**
     * Types the same new password into both fields and saves; used by both the change and the
     * recovery steps.
     */
    private static void setNew(Activity screen, String pwd) {
        type(screen, R.id.et_new, pwd);
        type(screen, R.id.et_new_to, pwd);
        click(screen, R.id.save);
    }

    @Test
    public void applyToBecomeAManagerOpensTheChargeMenu() throws Exception {
        login();
        ActivityController<MyChargeActivity> menuScreen =
                Robolectric.buildActivity(MyChargeActivity.class, MyChargeActivity.createIntent(app)).setup();
        MyChargeActivity menu = menuScreen.get();
        // Before the user applies, the manager menu layout is hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.layout).getVisibility());
        click(menu, R.id.btn_apply);
        ApplyActivity apply = next(menu, ApplyActivity.class).get();
        type(apply, R.id.et_phone, PHONE);
        click(apply, R.id.tv_get_code);
        // A label ending in the seconds character shows the countdown has started, meaning the
        // code was sent and the server holds it for PHONE.
        waitFor(() -> text(apply, R.id.tv_get_code).endsWith("秒"));
        type(apply, R.id.et_code, server.lastCode(PHONE));
        click(apply, R.id.submit);
        waitFor(apply::isFinishing);
        // Both the local user and the server's login response must now mark the account as a
        // manager.
        assertTrue(User.getInstance().isManager());
        assertTrue(ask("usr/login", "username", PHONE, "password", PASSWORD).contains("\"isManager\":\"1\""));

        menuScreen.pause().resume();
        assertEquals(View.GONE, menu.findViewById(R.id.btn_apply).getVisibility());
        int[] rows = {R.id.layout_mycharge, R.id.layout_mybalance, R.id.layout_myapply, R.id.layout_myaplbook};
        Class<?>[] screens = {MySelfChargeActivity.class, MySelfBalanceActivity.class, MySelfApplyActivity.class, MySelfAplBookActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each menu row must start its matching screen, compared by the class name in the
            // started intent's component.
            assertEquals(screens[i].getName(), open(menu, rows[i]).getComponent().getClassName());
        }
    }
}
