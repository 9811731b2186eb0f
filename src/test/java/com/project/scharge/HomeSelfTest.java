/*
 * Robolectric tests of the self tab of MainActivity and of the settings and about screens reached
 * from it. selfTab builds a fresh MainActivity and switches it to the self tab. The tests check
 * the user data shown and which screen each row opens. They check that the smart-display setting
 * is stored, that it survives an application restart and that it stops pictures loading on a
 * mobile network. Finally they check that the about rows open a help page, copy to the clipboard,
 * dial and send feedback.
 */
package com.project.scharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.project.scharge.activity.AboutActivity;
import com.project.scharge.activity.FeedBackActivity;
import com.project.scharge.activity.MainActivity;
import com.project.scharge.activity.MyChargeActivity;
import com.project.scharge.activity.MySelfActivity;
import com.project.scharge.activity.RechargeRecordActivity;
import com.project.scharge.activity.SettingActivity;
import com.project.scharge.activity.WebActivity;
import com.project.scharge.base.MyApplication;
import com.project.scharge.utils.ImgUtil;
import com.project.scharge.utils.SpUtils;
import com.project.scharge.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

/** The self tab, settings, about. */
public class HomeSelfTest extends AppTest {
    /**
     * Each call builds a new MainActivity through main(), so a test that needs the user's data
     * logs in before calling it.
     */
    private MainActivity selfTab() {
        MainActivity main = main().get();
        click(main, R.id.btn_self);
        return main;
    }

    @Test
    public void selfTabShowsTheUserAndOpensItsRows() throws Exception {
        login();
        MainActivity main = selfTab();
        // The balance is polled with waitFor because it is filled in after the tab shows; the
        // alias is read only after the balance has appeared.
        waitFor(() -> text(main, R.id.tv_balance).equals("余额:￥100.00"));
        assertEquals("微微", text(main, R.id.tv_alias));
        // rows and screens are parallel arrays: the row at index i must start the activity at
        // index i, so both must keep the same length and order.
        int[] rows = {R.id.iv_headImg, R.id.layout_recharge, R.id.layout_recharge_book, R.id.layout_my_charge, R.id.layout_about};
        Class<?>[] screens = {MySelfActivity.class, WXPayEntryActivity.class, RechargeRecordActivity.class, MyChargeActivity.class,
                AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), open(main, rows[i]).getComponent().getClassName());
        }
    }

    /**
     * Replaces the connectivity manager's active network with a connected one of the given type,
     * which is how the test puts the app on or off Wi-Fi before an image load.
     */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Shows the 3x5 picture rather than the placeholder. */
    private static boolean loaded(ImageView view) {
        // A drawable of another type, or a bitmap of any other height, counts as not loaded.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() == 5;
    }

    @Test
    public void smartDisplayIsKeptAcrossStartsAndLoadsNoPictureOffWifi() throws Exception {
        MainActivity main = selfTab();
        click(main, R.id.layout_setting);
        SettingActivity setting = next(main, SettingActivity.class).get();
        CheckBox box = setting.findViewById(R.id.cb_setting1);
        // No value is stored in a fresh test, so the box starts unchecked; one click both checks
        // it and stores "1" under intelligentShow.
        assertFalse(box.isChecked());
        click(setting, R.id.cb_setting1);
        assertTrue(box.isChecked());
        assertEquals("1", SpUtils.get(app, "intelligentShow"));

        // The flag is cleared before onCreate runs again, so the mobile-network result below
        // depends on what onCreate restores from the stored "1", not on the click above.
        MyApplication.SETING_IMG = false;
        ((MyApplication) app).onCreate(); // the next start
        // A real 3x5 PNG is written to the cache folder and loaded by its file URI, so the loader
        // reads an actual image without any network.
        File png = new File(app.getCacheDir(), "head.png");
        ImageIO.write(new BufferedImage(3, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        String url = png.toURI().toString();
        ImageView offWifi = new ImageView(app), onWifi = new ImageView(app);
        // The same URL is loaded once under a mobile network and once under Wi-Fi. Waiting for the
        // Wi-Fi view first gives the earlier mobile load at least as much time, so its empty
        // result is not just a slow load.
        network(ConnectivityManager.TYPE_MOBILE);
        ImgUtil.setImage(app, url, offWifi);
        network(ConnectivityManager.TYPE_WIFI);
        ImgUtil.setImage(app, url, onWifi);
        waitFor(() -> loaded(onWifi));
        assertFalse(loaded(offWifi));

        // A newly built SettingActivity reads the stored value back as checked; unchecking it
        // stores "0".
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, SettingActivity.createIntent(app)).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_setting1)).isChecked());
        click(again, R.id.cb_setting1);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_setting1)).isChecked());
        assertEquals("0", SpUtils.get(app, "intelligentShow"));
    }

    @Test
    public void aboutShowsVersionPagesWeChatPhoneAndFeedback() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, AboutActivity.createIntent(app)).setup().get();
        assertEquals("微桩充电 V1.0", text(about, R.id.tv_banben));

        // The operation-guide row opens WebActivity, which hands its page to the WebView through
        // loadDataWithBaseURL. The test waits until that call is recorded and then checks a phrase
        // in the data.
        click(about, R.id.tv_caozuo);
        WebActivity page = next(about, WebActivity.class).get();
        WebView web = page.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("插好充电枪"));

        // This row puts an ID into the first item of the clipboard's primary clip and confirms it
        // with a toast quoting the same ID.
        click(about, R.id.tv_weixin);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wzcd_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制微信号：wzcd_service", ShadowToast.getTextOfLatestToast());

        // The service row starts ACTION_DIAL with a tel: URI, which only fills in the dialler and
        // needs no call permission.
        Intent dial = open(about, R.id.tv_kefu);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // Feedback typed with spaces around it reaches the server trimmed, and the screen finishes
        // once it has been sent; server.feedback() must then hold exactly that one entry.
        click(about, R.id.tv_fankui);
        FeedBackActivity feedback = next(about, FeedBackActivity.class).get();
        type(feedback, R.id.et_content, " 扫码很快 ");
        click(feedback, R.id.submit);
        waitFor(feedback::isFinishing);
        assertEquals(Collections.singletonList("扫码很快"), server.feedback());
    }
}
