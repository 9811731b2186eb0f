package com.project.scharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.project.scharge.activity.ChargeActivity;
import com.project.scharge.activity.ChargesActivity;
import com.project.scharge.activity.ChargingListActivity;
import com.project.scharge.activity.OrderContentActivity;
import com.project.scharge.activity.PayPwdActivity;
import com.project.scharge.activity.TerminalContentActivity;
import com.project.scharge.entity.User;
import com.project.scharge.service.ChargeService;
import com.project.scharge.service.ChargingService;
import com.project.scharge.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 22 and 24–28: start a charge, charging and stop, charging now, charge orders, order payment, pay password. */
public class ChargeTest extends ChargeCase {
    @Test
    public void chargeButtonStartsTheChargeAndOpensTheChargingScreen() throws Exception {
        login();
        ActivityController<TerminalContentActivity> c = Robolectric.buildActivity(TerminalContentActivity.class,
                TerminalContentActivity.createIntent(app, "101", null)).setup();
        TerminalContentActivity t = c.get();
        waitFor(() -> text(t, R.id.tv_balance).equals("余额:￥100.00") && text(t, R.id.tv_ter_state).equals("终端状态:空闲"));
        ChargeService service = hostService(ChargeService.class, new Intent(app, ChargeService.class));
        t.findViewById(R.id.tv_sure).performClick();
        poll();
        assertEquals("终端状态:已插枪", text(t, R.id.tv_ter_state));
        poll();
        waitFor(t::isFinishing);
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
        assertEquals("101", serve("point/listCharge").getAsJsonArray("data").get(0).getAsJsonObject().get("pointID").getAsString());
        c.destroy();
        service.onUnbind(null);
    }

    @Test
    public void chargingShowsGrowingValuesAndStopOpensTheUnpaidOrder() throws Exception {
        login();
        startCharge("101");
        ChargingService live = hostService(ChargingService.class, charging("point/getCharge"));
        ActivityController<ChargeActivity> c = Robolectric.buildActivity(ChargeActivity.class, ChargeActivity.createIntent(app, "101")).setup();
        ChargeActivity a = c.get();
        waitFor(() -> text(a, R.id.tv2).equals("380.00伏") && text(a, R.id.charge_name).equals("1号快充桩"));
        String time = text(a, R.id.tv_time), ele = text(a, R.id.tv_dl);
        waitFor(() -> {
            boolean grown = !text(a, R.id.tv_time).equals(time) && !text(a, R.id.tv_dl).equals(ele);
            if (!grown && pollScheduled()) idleFor(3000);
            return grown;
        });
        assertTrue(Double.parseDouble(text(a, R.id.tv_dl)) > Double.parseDouble(ele));
        assertEquals("30000.00瓦", text(a, R.id.tv6));

        hostService(ChargingService.class, charging("point/stopCharge"));
        a.findViewById(R.id.btn).performClick();
        live.onUnbind(null);
        poll();
        assertFalse(a.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(a::isFinishing);
        c.destroy();
        OrderContentActivity order = next(a, OrderContentActivity.class);
        waitFor(() -> text(order, R.id.order_state).equals("未支付"));
        assertEquals("1号快充桩", text(order, R.id.tv_ter));
        assertEquals(View.VISIBLE, order.findViewById(R.id.pay).getVisibility());
    }

    @Test
    public void chargingNowListsTheRunningChargeAndOpensIt() throws Exception {
        login();
        startCharge("101");
        ChargingListActivity list = Robolectric.buildActivity(ChargingListActivity.class, ChargingListActivity.createIntent(app)).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("1号快充桩", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_point)).getText().toString());
        ChargingService live = hostService(ChargingService.class, charging("point/getCharge"));
        shadowOf(rows).performItemClick(0);
        ActivityController<ChargeActivity> c = Robolectric.buildActivity(ChargeActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        waitFor(() -> text(c.get(), R.id.charge_name).equals("1号快充桩") && text(c.get(), R.id.tv2).equals("380.00伏"));
        c.destroy();
        live.onUnbind(null);
    }

    @Test
    public void chargeOrdersListTheFirstPageAndOpenAnOrder() throws Exception {
        login();
        ChargesActivity list = Robolectric.buildActivity(ChargesActivity.class, ChargesActivity.createIntent(app)).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("2号慢充桩", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name2)).getText().toString());
        assertEquals("￥9.45", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        shadowOf(rows).performItemClick(0);
        OrderContentActivity order = next(list, OrderContentActivity.class);
        waitFor(() -> text(order, R.id.order_state).equals("未支付"));
        assertEquals("湖滨银泰充电站", text(order, R.id.tv_power));
        assertEquals("￥9.45", text(order, R.id.price_charge));
    }

    @Test
    public void orderSendsAShortBalanceToTopUpAndPaysFromTheBalance() throws Exception {
        login();
        // a user who has set no pay password pays at once
        User.getInstance().setPayPassword(false);
        serve("usr/withDraw/add", "cardId", "1", "money", "95");
        OrderContentActivity order = Robolectric.buildActivity(OrderContentActivity.class, OrderContentActivity.createIntent(app, "1002")).setup().get();
        waitFor(() -> text(order, R.id.price_charge).equals("￥9.45"));
        View pay = order.findViewById(R.id.pay);
        pay.performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(WXPayEntryActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertEquals("余额不足，请充值！", ShadowToast.getTextOfLatestToast());

        serve("wxpay/create", "total_fee", "10");
        payTopUps();
        idleFor(10);
        pay.performClick();
        waitFor(() -> text(order, R.id.order_state).equals("已支付"));
        assertEquals(View.GONE, pay.getVisibility());
        assertEquals("5.55", serve("usr/money").get("data").getAsString());
    }

    @Test
    public void payPasswordPaysTheOrderAndRejectsAWrongOne() throws Exception {
        login();
        OrderContentActivity order = Robolectric.buildActivity(OrderContentActivity.class, OrderContentActivity.createIntent(app, "1002")).setup().get();
        waitFor(() -> text(order, R.id.price_charge).equals("￥9.45"));
        order.findViewById(R.id.pay).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent asked = shadowOf(order).getNextStartedActivity();
        PayPwdActivity pwd = Robolectric.buildActivity(PayPwdActivity.class, asked).setup().get();
        EditText field = pwd.findViewById(R.id.edtTxtVerify);
        field.setText("654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", field.getText().toString());
        assertFalse(pwd.isFinishing());
        field.setText("123456");
        waitFor(pwd::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        assertEquals("2", serve("order/get", "orderId", "1002").getAsJsonObject("data").get("payState").getAsString());
        assertEquals("90.55", serve("usr/money").get("data").getAsString());
        shadowOf(order).receiveResult(asked, Activity.RESULT_OK, new Intent());
        waitFor(() -> text(order, R.id.order_state).equals("已支付"));
    }
}
