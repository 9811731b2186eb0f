/*
 * Robolectric tests of money rules below the screens. The top-up screen refuses an empty or too
 * small amount before any dialog appears, and PayResultEntity reads resultStatus only from the top
 * level of Alipay's result string. The income list of one terminal pages past a failed load and
 * keeps its rows after a search.
 */
package com.project.scharge;

import static com.project.scharge.StationRulesTest.loadMoreFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.project.scharge.activity.MySelfBalanceActivity;
import com.project.scharge.entity.PayResultEntity;
import com.project.scharge.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rules under top-up (the amount check and the parsing of Alipay's result string) and the paging of the income list. */
public class MoneyRulesTest extends AppTest {
    @Test
    public void topUpRefusesEmptyAndZeroAmounts() throws Exception {
        login();
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, WXPayEntryActivity.createIntent(app)).setup().get();
        // Both inputs give the same toast; 0.004 is under one cent. The amount is the assertion
        // message, so a failure shows which input got through.
        for (String amount : new String[]{"", "0.004"}) {
            ShadowToast.reset();
            type(pay, R.id.recharge_et_money, amount);
            click(pay, R.id.recharge_tv_sure);
            assertEquals(amount, "请输入有效金额", ShadowToast.getTextOfLatestToast());
        }
        // No dialog was shown for either amount, so both were refused before any request began.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void alipayResultStatusIsReadFromItsOwnPartOnly() {
        // The status comes from the braces after a top-level resultStatus=; the same key nested
        // inside memo is not read, and null input gives a null status instead of an exception.
        assertEquals("9000", new PayResultEntity("resultStatus={9000};memo={};result={out_trade_no=1&total_fee=10.00}").getResultStatus());
        assertNull(new PayResultEntity("memo={resultStatus={9000}};result={}").getResultStatus());
        assertNull(new PayResultEntity(null).getResultStatus());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void incomeListLoadsAFailedPageAgainAndSearchStartsAtPageOne() throws Exception {
        login();
        List<JsonObject> orders = (List<JsonObject>) serverField("orders");
        // Twenty copies of the order at index 1 give terminal 101 more rows than one page of 20.
        for (int i = 0; i < 20; i++) orders.add(orders.get(1).deepCopy()); // the paid order on terminal 101
        MySelfBalanceActivity income = Robolectric.buildActivity(MySelfBalanceActivity.class, MySelfBalanceActivity.createIntent(app, "101")).setup().get();
        ListView rows = income.findViewById(R.id.listview);
        waitFor(() -> rows.getCount() == 20);
        // Even after loadMoreFails, scrolling to the last row ends with 21 rows, and after the
        // search's dialog closes all 21 are still listed.
        loadMoreFails(rows);
        scrollTo(rows, 19);
        waitFor(() -> rows.getCount() == 21);
        click(income, R.id.btn_inq);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(21, rows.getCount());
    }
}
