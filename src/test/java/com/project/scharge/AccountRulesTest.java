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
import java.util.function.Supplier;

/** The rules the account jobs rest on: request signing and parameters, phone and amount checks, login-gated screens. */
public class AccountRulesTest extends AppTest {

    @Test
    public void requestsAreSignedAndPairedAndTheServerChecksTheSignature() throws Exception {
        Map<String, String> map = new Okhttp("usr/money", Arrays.asList("a", "1", "", "2", "b", "", "c")).getMap();
        assertEquals("0", map.get("u"));
        assertEquals("1", map.get("a"));
        assertFalse(map.containsKey("") || map.containsKey("b") || map.containsKey("c"));
        assertTrue(ask("usr/money").contains("请先登录"));
        assertTrue(ask("station/searchAll").contains("success"));

        login();
        assertEquals("1", new Okhttp("usr/money", null).getMap().get("u"));
        assertTrue(ask("usr/money").contains("\"100.00\""));
        Okhttp tampered = new Okhttp("usr/money", null);
        String m = tampered.getMap().get("m");
        tampered.getMap().put("m", m.substring(0, 31) + (m.endsWith("0") ? "1" : "0"));
        assertTrue(ask(tampered).contains("签名错误"));
        Okhttp otherUser = new Okhttp("usr/money", null);
        otherUser.getMap().put("u", "2");
        assertTrue(ask(otherUser).contains("签名错误"));
        Okhttp otherPath = new Okhttp("usr/money", null);
        otherPath.setUrl(otherPath.getUrl().replace("usr/money", "usr/moneyLog"));
        assertTrue(ask(otherPath).contains("签名错误"));
    }

    @Test
    public void phoneAndAmountRules() {
        assertTrue(RegExUtil.isPhone("13800138000") && RegExUtil.isPhone("19912345678"));
        for (String s : new String[]{null, "", "12800138000", "1380013800", "138001380001", "1380013800a", " 13800138000"}) {
            assertFalse(s, RegExUtil.isPhone(s));
        }
        for (String s : new String[]{"100.00", "0", "-1.5", "12"}) {
            assertTrue(s, RegExUtil.isNumeric(s));
        }
        for (String s : new String[]{null, "", "1.", ".5", "1,00", "abc", "1e3"}) {
            assertFalse(s, RegExUtil.isNumeric(s));
        }
    }

    @Test
    public void loggedOutUsersAreSentToLogin() throws Exception {
        Supplier<Intent[]> intents = () -> new Intent[]{MySelfActivity.createIntent(app), MyChargeActivity.createIntent(app),
                MySelfBalanceActivity.createIntent(app, null), MyCollectionActivity.createIntent(app), MySelfChargeActivity.createIntent(app),
                RechargeRecordActivity.createIntent(app), ChargesActivity.createIntent(app), ChargingListActivity.createIntent(app),
                ToLoseActivity.createIntent(app), MySelfApplyActivity.createIntent(app), TerminalContentActivity.createIntent(app, null, "1001"),
                WXPayEntryActivity.createIntent(app)};
        Class<?>[] screens = {MySelfActivity.class, MyChargeActivity.class, MySelfBalanceActivity.class, MyCollectionActivity.class,
                MySelfChargeActivity.class, RechargeRecordActivity.class, ChargesActivity.class, ChargingListActivity.class,
                ToLoseActivity.class, MySelfApplyActivity.class, TerminalContentActivity.class, WXPayEntryActivity.class};
        for (Intent i : intents.get()) {
            assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        }
        login();
        Intent[] in = intents.get();
        for (int i = 0; i < in.length; i++) {
            assertEquals(screens[i].getName(), in[i].getComponent().getClassName());
        }
    }
}
