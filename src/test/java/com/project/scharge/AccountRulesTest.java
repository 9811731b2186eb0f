package com.project.scharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.project.scharge.activity.ChargesActivity;
import com.project.scharge.activity.ChargingListActivity;
import com.project.scharge.activity.LoginActivity;
import com.project.scharge.activity.MyChargeActivity;
import com.project.scharge.activity.MyCollectionActivity;
import com.project.scharge.activity.MySelfActivity;
import com.project.scharge.activity.MySelfApplyActivity;
import com.project.scharge.activity.MySelfBalanceActivity;
import com.project.scharge.activity.MySelfChargeActivity;
import com.project.scharge.activity.RechargeRecordActivity;
import com.project.scharge.activity.TerminalContentActivity;
import com.project.scharge.activity.ToLoseActivity;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.utils.RegExUtil;
import com.project.scharge.wxapi.WXPayEntryActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** The rules the account screens rest on: the request's user and parameters, phone and amount checks, login-gated screens. */
public class AccountRulesTest extends AppTest {

    @Test
    public void requestsAreSignedAsTheUserAndPairTheirParameters() throws Exception {
        // The list is read as key/value pairs: "a","1" is kept, but the pair with an empty key,
        // the pair "b" with an empty value and the odd trailing "c" each leave no entry, as the
        // asserts below require.
        Map<String, String> map = new Okhttp("usr/money", Arrays.asList("a", "1", "", "2", "b", "", "c")).getMap();
        // Logged out, the request is stamped with user "0", and the backend answers usr/money with
        // its please-log-in reply.
        assertEquals("0", map.get("u"));
        assertEquals("1", map.get("a"));
        assertFalse(map.containsKey("") || map.containsKey("b") || map.containsKey("c"));
        assertTrue(ask("usr/money").contains("请先登录"));

        // Once logged in, the seed user's id "1" is stamped even when the parameter list is null,
        // and the balance reply carries "100.00".
        login();
        assertEquals("1", new Okhttp("usr/money", null).getMap().get("u"));
        assertTrue(ask("usr/money").contains("\"100.00\""));
    }

    @Test
    public void phoneAndAmountRules() {
        // An 11-digit number passes; null, a second digit of 2, and 10 or 12 digits are all
        // refused.
        assertTrue(RegExUtil.isPhone("13800138000"));
        for (String s : new String[]{null, "12800138000", "1380013800", "138001380001"}) {
            assertFalse(s, RegExUtil.isPhone(s));
        }
        // An optional minus and an optional decimal part are accepted, but the point needs digits
        // on both sides, so "1." and ".5" fail.
        for (String s : new String[]{"100.00", "-1.5", "12"}) {
            assertTrue(s, RegExUtil.isNumeric(s));
        }
        for (String s : new String[]{null, "1.", ".5", "abc"}) {
            assertFalse(s, RegExUtil.isNumeric(s));
        }
    }

    @Test
    public void loggedOutUsersAreSentToLogin() {
        // Each intent is built while logged out; whatever screen was asked for, the intent
        // returned must target LoginActivity.
        Intent[] intents = {MySelfActivity.createIntent(app), MyChargeActivity.createIntent(app),
                MySelfBalanceActivity.createIntent(app, null), MyCollectionActivity.createIntent(app), MySelfChargeActivity.createIntent(app),
                RechargeRecordActivity.createIntent(app), ChargesActivity.createIntent(app), ChargingListActivity.createIntent(app),
                ToLoseActivity.createIntent(app), MySelfApplyActivity.createIntent(app), TerminalContentActivity.createIntent(app, null, "1001"),
                WXPayEntryActivity.createIntent(app)};
        for (Intent i : intents) {
            assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        }
    }
}
