package com.project.scharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.activity.ChargeActivity;
import com.project.scharge.activity.TerminalContentActivity;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.ChargeingEntity;
import com.project.scharge.entity.User;
import com.project.scharge.service.ChargeService;
import com.project.scharge.service.ChargingService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The charge state codes of TerminalContentActivity and ChargeActivity, and ChargeActivity's time format. */
public class ChargeRulesTest extends ChargeCase {
    @Test
    public void terminalScreenFollowsTheStateCodes() throws Exception {
        login();
        ActivityController<TerminalContentActivity> c = terminal("103");
        waitFor(() -> text(c.get(), R.id.tv_ter_state).equals("终端状态:被占用"));
        assertEquals(View.GONE, c.get().findViewById(R.id.tv_sure).getVisibility());
        c.destroy();

        ActivityController<TerminalContentActivity> c2 = terminal("101");
        TerminalContentActivity t = c2.get();
        waitFor(() -> text(t, R.id.tv_ter_state).equals("终端状态:空闲"));
        takenByAnotherUser("101");
        ChargeService service = hostService(ChargeService.class, new Intent(app, ChargeService.class));
        t.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> text(t, R.id.hint).equals("终端已插枪，无法充电"));
        assertTrue(t.findViewById(R.id.tv_sure).isEnabled());
        assertFalse(shadowOf(app).getUnboundServiceConnections().isEmpty());
        service.onUnbind(null);
        idleFor(121000);
        assertEquals("终端已插枪，无法充电", text(t, R.id.hint));
        assertNull(shadowOf(t).getNextStartedActivity());
        c2.destroy();
    }

    @Test
    public void chargeScreenFormatsTheTimeAndFollowsTheChargeCodes() throws Exception {
        login();
        startCharge("101");
        ChargingService live = hostService(ChargingService.class, charging("point/getCharge"));
        ActivityController<ChargeActivity> c = Robolectric.buildActivity(ChargeActivity.class, ChargeActivity.createIntent(app, "101")).setup();
        ChargeActivity a = c.get();
        waitFor(() -> text(a, R.id.tv2).equals("380.00伏"));
        EventBus.getDefault().post(reply("{code:'CHG-3110',data:{warn:'3333',chargeTime:'12345'}}"));
        assertEquals("01小时23分45秒", text(a, R.id.tv_time));

        // the charge ended at the pile: billed and closed there, so the user's stop fails
        serve("point/stopCharge", "pointId", "101");
        serve("point/stopCharge", "pointId", "101");
        hostService(ChargingService.class, charging("point/stopCharge"));
        a.findViewById(R.id.btn).performClick();
        live.onUnbind(null);
        waitFor(() -> "当前没有进行中的充电".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        EventBus.getDefault().post(reply("{code:'CHG-3110',data:{warn:'1111'}}"));
        assertEquals("警告！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        c.destroy();
    }

    private ActivityController<TerminalContentActivity> terminal(String id) {
        return Robolectric.buildActivity(TerminalContentActivity.class, TerminalContentActivity.createIntent(app, id, null)).setup();
    }

    /** A second user registers, tops up and starts charging at the terminal. */
    private void takenByAnotherUser(String pointId) throws Exception {
        String phone = "13900139000";
        serve("code/send", "phone", phone, "type", "1");
        serve("usr/regisit", "phone", phone, "type", "1", "vercode", server.lastCode(phone), "password", PASSWORD);
        String me = User.getInstance().getId();
        User.getInstance().setId(serve("usr/login", "username", phone, "password", PASSWORD).getAsJsonObject("data").get("id").getAsString());
        serve("wxpay/create", "total_fee", "10");
        payTopUps();
        serve("point/startCharge", "pointId", pointId);
        User.getInstance().setId(me);
    }

    /** A reply of ChargingService as it reaches the screen. */
    private static BaseEntity<ChargeingEntity> reply(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseEntity<ChargeingEntity>>() {
        }.getType());
    }
}
