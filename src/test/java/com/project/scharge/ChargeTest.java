package com.project.scharge;

import static com.project.scharge.StationRulesTest.loadMoreFails;
import static com.project.scharge.StationTest.action;
import static com.project.scharge.StationTest.star;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.project.scharge.activity.ChargeActivity;
import com.project.scharge.activity.ChargesActivity;
import com.project.scharge.activity.ChargingListActivity;
import com.project.scharge.activity.OrderContentActivity;
import com.project.scharge.activity.PayPwdActivity;
import com.project.scharge.activity.TerminalContentActivity;
import com.project.scharge.utils.SpUtils;
import com.project.scharge.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The terminal page and starting a charge, charging and stop, charging now, charge orders, order payment, pay password. */
public class ChargeTest extends ChargeCase {
    @Test
    public void terminalPageShowsTheTerminalRefreshesAndStartsTheCharge() throws Exception {
        login();
        ActivityController<TerminalContentActivity> c = Robolectric.buildActivity(TerminalContentActivity.class,
                TerminalContentActivity.createIntent(app, "101", null)).setup();
        TerminalContentActivity t = c.get();
        // Balance and terminal state come from server replies, so the test waits until both have
        // been filled in.
        waitFor(() -> text(t, R.id.tv_balance).equals("余额:￥100.00") && text(t, R.id.tv_ter_state).equals("终端状态:空闲"));
        assertEquals("终端编号:1001", text(t, R.id.tv_ter_num));
        assertEquals("电站名称:西湖文化广场充电站", text(t, R.id.tv_power_name));
        assertEquals(View.VISIBLE, t.findViewById(R.id.tv_sure).getVisibility());
        // Terminal 101 starts as one of the seed user's favourites; the first title-bar action
        // removes it, leaving the backend's favourite list empty.
        assertEquals(R.mipmap.btn_star_on, star(t));
        action(t, 0).performClick();
        waitFor(() -> star(t) == R.mipmap.btn_star_off);
        assertEquals("[]", askJson("station/favor_point_list").get("data").toString());

        ask("point/startCharge", "pointId", "101"); // the gun is plugged in at the pile
        // The second title-bar action queries the state again, and the page now shows the gun
        // plugged in.
        action(t, 1).performClick();
        waitFor(() -> text(t, R.id.tv_ter_state).equals("终端状态:已插枪"));
        click(t, R.id.tv_sure);
        poll();
        poll();
        waitFor(t::isFinishing);
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
        // The backend now lists point 101 as charging for this user.
        assertEquals("101", askJson("point/listCharge").getAsJsonArray("data").get(0).getAsJsonObject().get("pointID").getAsString());
        c.destroy();
    }

    @Test
    public void chargingShowsGrowingValuesAndStopOpensTheUnpaidOrder() throws Exception {
        login();
        startCharge("101");
        ActivityController<ChargeActivity> c = Robolectric.buildActivity(ChargeActivity.class, ChargeActivity.createIntent(app, "101")).setup();
        ChargeActivity a = c.get();
        waitFor(() -> text(a, R.id.tv2).equals("380.00伏") && text(a, R.id.charge_name).equals("1号快充桩"));
        String time = text(a, R.id.tv_time), ele = text(a, R.id.tv_dl);
        // Values change only when a new reply lands. If the service has already scheduled its next
        // request, 3 s are advanced to send it; otherwise the loop keeps idling until the reply
        // arrives.
        waitFor(() -> {
            boolean grown = !text(a, R.id.tv_time).equals(time) && !text(a, R.id.tv_dl).equals(ele);
            if (!grown && pollScheduled()) idleFor(3000);
            return grown;
        });
        // The energy reading is a plain number and must have strictly increased.
        assertTrue(Double.parseDouble(text(a, R.id.tv_dl)) > Double.parseDouble(ele));
        assertEquals("30000.00瓦", text(a, R.id.tv6));

        click(a, R.id.btn);
        // After the stop request and one poll, the dialog is showing and the screen is still open;
        // it finishes only when the stop completes.
        poll();
        assertFalse(a.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(a::isFinishing);
        c.destroy();
        // The order screen is built from the intent the finished ChargeActivity started.
        OrderContentActivity order = next(a, OrderContentActivity.class).get();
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
        assertEquals("1号快充桩", text(rows.getChildAt(0), R.id.tv_point));
        shadowOf(rows).performItemClick(0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chargeOrdersListTheFirstPageAndOpenAnOrder() throws Exception {
        login();
        ChargesActivity list = Robolectric.buildActivity(ChargesActivity.class, ChargesActivity.createIntent(app)).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        // The seed user has two orders, and the first row is the slow pile's order of 9.45.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("2号慢充桩", text(rows.getChildAt(0), R.id.tv_name2));
        assertEquals("￥9.45", text(rows.getChildAt(0), R.id.tv_money));
        shadowOf(rows).performItemClick(0);
        OrderContentActivity order = next(list, OrderContentActivity.class).get();
        waitFor(() -> text(order, R.id.order_state).equals("未支付"));
        assertEquals("湖滨银泰充电站", text(order, R.id.tv_power));
        assertEquals("￥9.45", text(order, R.id.price_charge));

        List<JsonObject> orders = (List<JsonObject>) serverField("orders");
        // Twenty copies of the first order make 22 in all; the first page shows 20, and scrolling
        // to row 19 loads the last two, after loadMoreFails has run on this list.
        for (int i = 0; i < 20; i++) orders.add(orders.get(0).deepCopy());
        ListView more = Robolectric.buildActivity(ChargesActivity.class, ChargesActivity.createIntent(app)).setup().get().findViewById(R.id.listview);
        waitFor(() -> more.getCount() == 20);
        loadMoreFails(more);
        scrollTo(more, 19);
        waitFor(() -> more.getCount() == 22);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void orderSendsAShortBalanceToTopUpAndPaysFromTheBalance() throws Exception {
        // a user who has set no pay password pays at once
        ((List<JsonObject>) serverField("users")).get(0).addProperty("payPassword", "");
        login();
        // Withdrawing 95 of the 100 leaves 5.00, which is below the order's 9.45.
        ask("usr/withDraw/add", "cardId", "1", "money", "95");
        OrderContentActivity order = Robolectric.buildActivity(OrderContentActivity.class, OrderContentActivity.createIntent(app, "1002")).setup().get();
        waitFor(() -> text(order, R.id.price_charge).equals("￥9.45"));
        click(order, R.id.pay);
        // A short balance opens the WeChat top-up screen and shows the insufficient-balance toast.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(WXPayEntryActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertEquals("余额不足，请充值！", ShadowToast.getTextOfLatestToast());

        ask("wxpay/create", "total_fee", "10");
        // The 10 top-up created above is credited, making the balance 15.00.
        payTopUps();
        click(order, R.id.pay);
        waitFor(() -> text(order, R.id.order_state).equals("已支付"));
        assertEquals(View.GONE, order.findViewById(R.id.pay).getVisibility());
        // 5.00 + 10.00 − 9.45 = 5.55.
        assertEquals("5.55", askJson("usr/money").get("data").getAsString());
    }

    @Test
    public void payPasswordPaysTheOrderAndRejectsAWrongOne() throws Exception {
        login();
        OrderContentActivity order = Robolectric.buildActivity(OrderContentActivity.class, OrderContentActivity.createIntent(app, "1002")).setup().get();
        waitFor(() -> text(order, R.id.price_charge).equals("￥9.45"));
        // The seed user has a pay password, so paying opens PayPwdActivity rather than paying at
        // once.
        click(order, R.id.pay);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // Peeked so it can be matched with the pay screen's result at the end.
        Intent asked = shadowOf(order).peekNextStartedActivity();
        PayPwdActivity pwd = next(order, PayPwdActivity.class).get();
        // Typing alone submits the password; a wrong one clears the field and keeps the screen
        // open.
        type(pwd, R.id.edtTxtVerify, "654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(pwd, R.id.edtTxtVerify));
        assertFalse(pwd.isFinishing());
        // With the server setting pointed where no backend answers, the payment fails with the
        // network-error toast, and the field is cleared again.
        SpUtils.put(app, "server", "http://127.0.0.1:1/xsai/f/serv/"); // the payment request fails
        type(pwd, R.id.edtTxtVerify, "123456");
        waitFor(() -> app.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(pwd, R.id.edtTxtVerify));
        // The real backend is restored before the right password is typed.
        SpUtils.put(app, "server", server.baseUrl());
        type(pwd, R.id.edtTxtVerify, "123456");
        waitFor(pwd::isFinishing);
        assertEquals("2", askJson("order/get", "orderId", "1002").getAsJsonObject("data").get("payState").getAsString());
        // The order is marked paid with payState "2", and 100.00 − 9.45 = 90.55 remains.
        assertEquals("90.55", askJson("usr/money").get("data").getAsString());
        // The pay screen's result is delivered by hand, after which the order screen reloads and
        // shows the order paid.
        shadowOf(order).receiveResult(asked, shadowOf(pwd).getResultCode(), shadowOf(pwd).getResultIntent());
        waitFor(() -> text(order, R.id.order_state).equals("已支付"));
    }
}
