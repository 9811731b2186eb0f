/*
 * Robolectric tests of the money screens. A WeChat top-up is answered through the SDK's own
 * message channel, while an Alipay top-up logs a failure and leaves the balance unchanged.
 * Recharge records and withdrawal records are listed and paged past a failed load. The tests also
 * cover a charge point's income filtered by a date picked on the calendar, and withdrawing to a
 * newly added account and then deleting the old card. Amounts and lists are checked against the
 * test server through ask and payTopUps.
 */
package com.project.scharge;

import static com.project.scharge.StationRulesTest.loadMoreFails;
import static com.project.scharge.StationTest.action;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.project.scharge.activity.CalenderPickerActivity;
import com.project.scharge.activity.MySelfAplBookActivity;
import com.project.scharge.activity.MySelfApplyActivity;
import com.project.scharge.activity.MySelfBalanceActivity;
import com.project.scharge.activity.MySelfChargeActivity;
import com.project.scharge.activity.RechargeRecordActivity;
import com.project.scharge.activity.SelectBankActivity;
import com.project.scharge.entity.User;
import com.project.scharge.views.KCalendar;
import com.project.scharge.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Top up, recharge records, my charge points and income, withdraw, withdrawal records. */
public class MoneyTest extends AppTest {
    @Test
    public void weChatTopUpIsCreditedOnlyWhenWeChatAnswersPaid() throws Exception {
        login();
        // The controller is kept so that newIntent can deliver WeChat's answer to this same
        // activity.
        ActivityController<WXPayEntryActivity> c = Robolectric.buildActivity(WXPayEntryActivity.class, WXPayEntryActivity.createIntent(app)).setup();
        WXPayEntryActivity pay = c.get();
        assertEquals("账户余额：￥100.00", text(pay, R.id.recharge_balance));
        type(pay, R.id.recharge_et_money, "10");
        click(pay, R.id.recharge_tv_sure);
        // Confirming 10 shows a progress dialog; once it closes, the screen has started no
        // activity of its own.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // WeChat's error answer, code -1, leaves the screen open with no toast; payTopUps()
        // returns 10.0 for the amount entered.
        c.newIntent(weChatAnswers(-1));
        assertFalse(pay.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(10.0, payTopUps(), 0);
        // Code 0 means paid: the screen toasts and finishes, User's balance becomes 100.00 + 10 =
        // 110.00, and a newly built screen shows it.
        c.newIntent(weChatAnswers(0));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        waitFor(() -> "110.00".equals(User.getInstance().getBalance()));
        c.destroy();
        WXPayEntryActivity again = Robolectric.buildActivity(WXPayEntryActivity.class, WXPayEntryActivity.createIntent(app)).setup().get();
        assertEquals("账户余额：￥110.00", text(again, R.id.recharge_balance));
    }

    @Test
    public void alipayTopUpAnswersUnpaidSoTheBalanceStays() throws Exception {
        login();
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, WXPayEntryActivity.createIntent(app)).setup().get();
        // The second radio button chooses Alipay. Its failure is logged under the activity's tag,
        // and after a short idle the screen is still open and the server balance is still 100.00.
        click(pay, R.id.recharge_rbtn2);
        type(pay, R.id.recharge_et_money, "10");
        click(pay, R.id.recharge_tv_sure);
        waitFor(() -> !ShadowLog.getLogsForTag("WXPayEntryActivity").isEmpty());
        assertEquals("支付失败", ShadowLog.getLogsForTag("WXPayEntryActivity").get(0).msg);
        idleFor(10);
        assertFalse(pay.isFinishing());
        assertTrue(ask("usr/money").contains("\"100.00\""));
        assertEquals(10.0, payTopUps(), 0);
    }

    @Test
    public void rechargeRecordsListTheMoneyLogPageByPage() throws Exception {
        login();
        // Eighteen orders of 1 to 18 are created and then paid. The newest record comes first, so
        // row 0 shows +18.00.
        for (int i = 1; i <= 18; i++) ask("wxpay/create", "total_fee", "" + i);
        payTopUps();
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class, RechargeRecordActivity.createIntent(app)).setup().get();
        ListView list = records.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 20);
        assertEquals("+18.00", text(row(list, 0), R.id.tv_money));
        // After the failed load, scrolling to row 19 still brings exactly one more row. Scrolling
        // away and back to the end then finds nothing further and shows the all-loaded toast.
        loadMoreFails(list);
        scrollTo(list, 19);
        waitFor(() -> list.getCount() == 21);
        assertEquals("微信充值", text(row(list, 20), R.id.tv_remarks));
        assertEquals("+138.00", text(row(list, 20), R.id.tv_money));
        scrollTo(list, 0);
        scrollTo(list, 20);
        assertEquals("已经全部加载完毕", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myChargePointShowsItsIncomeInAPickedDateRange() throws Exception {
        login();
        MySelfChargeActivity mine = Robolectric.buildActivity(MySelfChargeActivity.class, MySelfChargeActivity.createIntent(app)).setup().get();
        ListView points = mine.findViewById(R.id.listview);
        waitFor(() -> points.getCount() == 2);
        // Tapping the first charge point's income opens MySelfBalanceActivity for it, which lists
        // one row and shows the total.
        View first = row(points, 0);
        assertEquals("编号:1001", text(first, R.id.tv_ternum));
        assertEquals("收益：￥18.0", text(first, R.id.tv_shouyi));
        click(first, R.id.tv_shouyi);
        MySelfBalanceActivity income = next(mine, MySelfBalanceActivity.class).get();
        ListView rows = income.findViewById(R.id.listview);
        waitFor(() -> rows.getCount() == 1 && "总收益：18.0元".equals(text(income, R.id.tv_balance)));
        assertEquals("+￥18.0", text(row(rows, 0), R.id.tv_money));
        click(income, R.id.tv_start);
        // The start intent is peeked, not taken, so it can be passed back with receiveResult
        // below.
        Intent pick = shadowOf(income).peekNextStartedActivity();
        CalenderPickerActivity picker = next(income, CalenderPickerActivity.class).get();
        // A short idle lets the picker finish setting up before the calendar's width and height
        // are read for the tap.
        idleFor(100);
        KCalendar calendar = picker.findViewById(R.id.popupwindow_calendar);
        // the day before today (after, on the 1st): the order of 3 days ago falls out of the range
        Calendar day = Calendar.getInstance();
        // For example, on the 15th the chosen day is the 14th, and on the 1st it is the 2nd.
        day.add(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) > 1 ? -1 : 1);
        Calendar month = (Calendar) day.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index counts from the top-left of the grid: the 1st's DAY_OF_WEEK minus 1 gives
        // its column, with Sunday as 0. If the 1st is a Wednesday (4) and the day is the 14th,
        // cell = 3 + 13 = 16, which is column 2, row 2, and the tap's y uses row 2 + 1.5 of seven
        // equal rows.
        int cell = month.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
        tap(calendar, (cell % 7 + 0.5f) * calendar.getWidth() / 7, (cell / 7 + 1.5f) * calendar.getHeight() / 7);
        // The first action button confirms the day and finishes the picker. Its result is handed
        // back, the start date shows as yyyy-MM-dd, and the new query finds no rows.
        action(picker, 0).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(income).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()), text(income, R.id.tv_start));
        click(income, R.id.btn_inq);
        waitFor(() -> rows.getCount() == 0);
    }

    @Test
    public void withdrawToAnAddedAccountThenDeleteTheOldCard() throws Exception {
        login();
        // The controller is kept for the pause and resume calls below.
        ActivityController<MySelfApplyActivity> c = Robolectric.buildActivity(MySelfApplyActivity.class, MySelfApplyActivity.createIntent(app)).setup();
        MySelfApplyActivity apply = c.get();
        waitFor(() -> "工商银行(6222020200112233445)".equals(text(apply, R.id.tv_bank)) && "可提现余额：￥100.0".equals(text(apply, R.id.tv_balance)));
        // An empty amount asks for one, and 500, over the balance of 100, is refused as
        // insufficient.
        submit(apply, "");
        waitFor(() -> "请输入提现金额".equals(ShadowToast.getTextOfLatestToast()));
        submit(apply, "500");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        click(apply, R.id.layout);
        Intent pick = shadowOf(apply).peekNextStartedActivity();
        SelectBankActivity banks = next(apply, SelectBankActivity.class).get();
        ListView list = banks.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        // Position 0 opens the add dialog. rbtn2 switches it to an account, the text is set
        // straight on the view, and the right button saves; the new entry lands at row 2.
        list.performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.rbtn2).performClick();
        ((TextView) dialog.findViewById(R.id.card_value)).setText("zhang@example.com");
        dialog.findViewById(R.id.right).performClick();
        waitFor(() -> list.getCount() == 3);
        assertEquals("zhang@example.com", text(row(list, 2), R.id.tv_bank));
        // A second addition stores a card with its number, bank and holder, shown as bank(number)
        // at row 3.
        list.performItemClick(null, 0, 0);
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) card.findViewById(R.id.card_value)).setText("6222000011112222");
        ((TextView) card.findViewById(R.id.bank_name)).setText("建设银行");
        ((TextView) card.findViewById(R.id.user_name)).setText("张三");
        card.findViewById(R.id.right).performClick();
        waitFor(() -> list.getCount() == 4);
        assertEquals("建设银行(6222000011112222)", text(row(list, 3), R.id.tv_bank));
        list.performItemClick(null, 2, 2);
        assertTrue(banks.isFinishing());
        // The result is delivered between pause and resume, the order Android uses for an activity
        // that returns a result.
        c.pause();
        shadowOf(apply).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        c.resume();
        waitFor(() -> "zhang@example.com".equals(text(apply, R.id.tv_bank)));
        // Withdrawing 12.5 leaves 100 - 12.5 = 87.50 on the server, and the withdrawal list
        // records the chosen account and 12.50.
        submit(apply, "12.5");
        waitFor(apply::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask("usr/money").contains("\"87.50\""));
        String held = ask("usr/withDraw/list");
        assertTrue(held.contains("zhang@example.com") && held.contains("\"money\":\"12.50\""));
        c.destroy();

        ActivityController<MySelfApplyActivity> c2 = Robolectric.buildActivity(MySelfApplyActivity.class, MySelfApplyActivity.createIntent(app)).setup();
        MySelfApplyActivity reopened = c2.get();
        // A reopened screen shows 87.5 and returns to the first card, not the account chosen
        // before.
        waitFor(() -> "可提现余额：￥87.5".equals(text(reopened, R.id.tv_balance)) && text(reopened, R.id.tv_bank).startsWith("工商银行"));
        click(reopened, R.id.layout);
        SelectBankActivity banks2 = next(reopened, SelectBankActivity.class).get();
        ListView list2 = banks2.findViewById(R.id.listview);
        waitFor(() -> list2.getCount() == 4);
        // Long-clicking row 1, the original card, and confirming removes it; the account moves up
        // to row 1, and after pause and resume the screen shows the account.
        list2.getOnItemLongClickListener().onItemLongClick(list2, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list2.getCount() == 3);
        assertEquals("zhang@example.com", text(row(list2, 1), R.id.tv_bank));
        c2.pause().resume();
        waitFor(() -> "zhang@example.com".equals(text(reopened, R.id.tv_bank)));
    }

    @Test
    public void withdrawalRecordsShowOnOpening() throws Exception {
        login();
        MySelfAplBookActivity book = Robolectric.buildActivity(MySelfAplBookActivity.class, MySelfAplBookActivity.createIntent(app)).setup().get();
        ListView list = book.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 1);
        View row = row(list, 0);
        // The seeded record shows its bank with the card's last four digits, its amount and its
        // state, and its end-date view is visible.
        assertEquals("提现账户：工商银行(3445)", text(row, R.id.tv_bank));
        assertEquals("提现金额：￥20.00", text(row, R.id.tv_money));
        assertEquals("已处理", text(row, R.id.tv_state));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_end_data).getVisibility());

        // Twenty more records make 21, so the first page shows 20 and the next page, after the
        // failed load, adds one.
        for (int i = 0; i < 20; i++) ask("usr/withDraw/add", "cardId", "1", "money", "1");
        ListView more = Robolectric.buildActivity(MySelfAplBookActivity.class, MySelfAplBookActivity.createIntent(app)).setup().get().findViewById(R.id.listview);
        waitFor(() -> more.getCount() == 20);
        loadMoreFails(more);
        scrollTo(more, 19);
        waitFor(() -> more.getCount() == 21);
    }

    /** WeChat's answer to a pay request, sent the way WeChat sends it (the SDK's message channel), as the intent that reaches the screen. */
    private Intent weChatAnswers(int errCode) {
        // The response fields and the token key go into a bundle. MMessageActV2.send must report
        // success, and the intent it started, as recorded by the shadow application, is returned
        // for newIntent.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Fills in the amount and presses submit; callers check the toast or the finish that follows.
     */
    private static void submit(MySelfApplyActivity apply, String amount) {
        type(apply, R.id.tv_money, amount);
        click(apply, R.id.btn_submit);
    }

}
