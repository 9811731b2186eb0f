/*
 * Tests how the terminal page and ChargeActivity react to state codes: a terminal another user has
 * plugged into, a state reply without the command's result, ChargeActivity's time display, a stop
 * that fails, and a warning that ends the screen. Replies are injected by posting entities of the
 * service reply types on the default EventBus, so the screens react at once, without a server
 * round trip. Server state that no request can set is changed through serverField.
 */
package com.project.scharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.activity.ChargeActivity;
import com.project.scharge.activity.TerminalContentActivity;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.ChargeingEntity;
import com.project.scharge.entity.TerStateEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The charge state codes of TerminalContentActivity and ChargeActivity, and ChargeActivity's time format. */
public class ChargeRulesTest extends ChargeCase {
    @Test
    @SuppressWarnings("unchecked")
    public void terminalTakenByAnotherUserRefusesTheCharge() throws Exception {
        login();
        ActivityController<TerminalContentActivity> c = Robolectric.buildActivity(TerminalContentActivity.class,
                TerminalContentActivity.createIntent(app, "101", null)).setup();
        TerminalContentActivity t = c.get();
        // The first state query must show the terminal idle before its state is changed behind the
        // page's back.
        waitFor(() -> text(t, R.id.tv_ter_state).equals("终端状态:空闲"));
        // another user plugs in first
        JsonObject point = ((List<JsonObject>) serverField("points")).get(0);
        point.addProperty("state", "2");
        point.addProperty("user", "2");
        click(t, R.id.tv_sure);
        // The refusal re-enables the button and unbinds a service connection.
        waitFor(() -> text(t, R.id.hint).equals("终端已插枪，无法充电"));
        assertTrue(t.findViewById(R.id.tv_sure).isEnabled());
        assertFalse(shadowOf(app).getUnboundServiceConnections().isEmpty());
        // Another 121 s of looper time passes without the hint changing and without the charge
        // screen opening.
        idleFor(121000);
        assertEquals("终端已插枪，无法充电", text(t, R.id.hint));
        assertNull(shadowOf(t).getNextStartedActivity());
        // a state reply that lacks the command's result
        EventBus.getDefault().post(new Gson().fromJson("{data:{state:'1'}}", new TypeToken<BaseEntity<TerStateEntity>>() {
        }.getType()));
        // With no command result in it, the reply is treated as abnormal pile data, and the hint
        // changes accordingly.
        assertEquals("微微发现充电桩数据异常！", text(t, R.id.hint));
        c.destroy();
    }

    @Test
    public void chargeScreenFormatsTheTimeAndFollowsTheChargeCodes() throws Exception {
        login();
        startCharge("101");
        ActivityController<ChargeActivity> c = Robolectric.buildActivity(ChargeActivity.class, ChargeActivity.createIntent(app, "101")).setup();
        ChargeActivity a = c.get();
        // 380.00 volts shows that the first ChargingService reply has been applied.
        waitFor(() -> text(a, R.id.tv2).equals("380.00伏"));
        // chargeTime "12345" must read as 01 hours, 23 minutes, 45 seconds; warn "3333" leaves the
        // screen open.
        EventBus.getDefault().post(reply("{code:'CHG-3110',data:{warn:'3333',chargeTime:'12345'}}"));
        assertEquals("01小时23分45秒", text(a, R.id.tv_time));

        // the charge ended at the pile: billed and closed there, so the user's stop fails
        ask("point/stopCharge", "pointId", "101");
        ask("point/stopCharge", "pointId", "101");
        click(a, R.id.btn);
        // The backend's refusal is shown as a toast, the progress dialog is closed, and the screen
        // stays.
        waitFor(() -> "当前没有进行中的充电".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Warn "1111" shows a warning toast and finishes the screen, even with no charge time in
        // the reply.
        EventBus.getDefault().post(reply("{code:'CHG-3110',data:{warn:'1111'}}"));
        assertEquals("警告！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        c.destroy();
    }

    /** A reply of ChargingService as it reaches the screen. */
    private static BaseEntity<ChargeingEntity> reply(String json) {
        // fromJson(String) parses leniently, so the single-quoted strings and unquoted keys used
        // above are accepted.
        return new Gson().fromJson(json, new TypeToken<BaseEntity<ChargeingEntity>>() {
        }.getType());
    }
}
