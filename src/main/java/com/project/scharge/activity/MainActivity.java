/*
 * Hosts the app's two-tab home screen, swapping a home fragment and a self fragment inside
 * R.id.content, and opens the QR scanner from the scan icon. A scanned code, or an "ID" extra
 * passed through createIntent, opens TerminalContentActivity for that terminal. Once fine-location
 * permission is held, it binds a location service. Camera and location requests go through
 * PermissionUtil.check, and a grant that arrives later is picked up in onRequestPermissionsResult
 * by its request code. Leaving with back takes a second press within two seconds, and on creation
 * the app asks the server whether a newer version exists.
 */
package com.project.scharge.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.base.MyApplication;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.VersionEntity;
import com.project.scharge.map.LocationService;
import com.project.scharge.utils.PermissionUtil;
import com.project.scharge.utils.UpdateAppHttpUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import io.github.xudaojie.qrcodelib.CaptureActivity;

public class MainActivity extends BaseActivity {
    /**
     * Bottom tab labels, looked up in onCreate; setHomeView and setSelfView mark the active one
     * selected and tint it with the theme color.
     */
    private TextView btnhome;
    private TextView btnself;
    /**
     * Index of the tab on screen, 0 for home and 1 for self; onViewClicked compares against it so
     * tapping the current tab does nothing.
     */
    private int position = 0;
    /**
     * Transaction opened by chooseFragment and filled by hideFragments and setHomeView or
     * setSelfView before its single commit.
     */
    private FragmentTransaction transaction;
    private FragmentManager fManager;
    /**
     * Created lazily on first selection and kept afterwards; tabs are hidden and shown, never
     * replaced, so each fragment keeps its state.
     */
    private Fragment homeFragment;
    private Fragment selfFragment;
    /**
     * Binder received in onServiceConnected, through which start() is called on the location
     * service.
     */
    private LocationService.MyBinder myBinder;
    /**
     * True once the location service was bound, so onDestroy unbinds only a connection that exists.
     */
    private boolean bound;
    /**
     * Request code of the location permission; a granted result binds the location service.
     */
    private static final int LOCATION_RE = 100;
    /**
     * Used both as the camera permission request code and as the scanner's activity request code,
     * so onRequestPermissionsResult and onActivityResult each branch on it.
     */
    private static final int SCAN_RESULT = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Starts the update check, which shows its dialog later through the update manager's
        // callbacks.
        updateVersion();
        // The tab views must be found before initView, because chooseFragment(0) immediately
        // styles them.
        btnhome = findViewById(R.id.btn_home);
        btnself = findViewById(R.id.btn_self);
        ButterKnife.bind(this);
        initView();
        initScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only a connection that bindService reported as made, then also asks the service
        // to stop.
        if (bound) {
            unbindService(connection);
        }
        Intent intent = new Intent(MainActivity.this, LocationService.class);
        stopService(intent);
    }

    @Override
    public int setTitle() {
        return 0;
    }
    /**
     * Receives the location service's binder once bound and starts it straight away; disconnection
     * does nothing.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myBinder = (LocationService.MyBinder) service;
            myBinder.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    private void initScan() {
        // An "ID" extra, as set by createIntent, opens that terminal's detail page right after the
        // home screen is built; an absent or empty ID opens nothing.
        String id = getIntent().getStringExtra("ID");
        if (!TextUtils.isEmpty(id)) {
            startActivity(TerminalContentActivity.createIntent(MainActivity.this, null, id));
        }
    }

    /**
     * Hides the base title bar and shows the home tab first. The service is bound here only if
     * location permission is already held; otherwise the bind waits for a granted LOCATION_RE
     * result in onRequestPermissionsResult.
     */
    private void initView() {
        titleBar.setVisibility(View.GONE);
        fManager = getSupportFragmentManager();
        chooseFragment(0);
        if (PermissionUtil.check(this, LOCATION_RE, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Intent intent = new Intent(MainActivity.this, LocationService.class);
            bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back is consumed and routed to exit(); returning true keeps the system from
            // finishing the activity on the first press.
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static flag shared with mHandler, true for two seconds after a first back press; being
     * static, it outlives this activity instance.
     */
    private static boolean isExit = false;
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            isExit = false;
        }
    };


    /**
     * Double press to leave: the first press sets isExit, shows a hint and posts a message 2000 ms
     * later that clears it. A second press at 1.5 s finishes the activity, while one at 3 s finds
     * the flag cleared and only shows the hint again.
     */
    private void exit(){
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, R.string.exit_app_hint, Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }


    /**
     * Builds a launch intent carrying a terminal ID under "ID", which initScan reads on creation.
     */
    public static Intent createIntent(Context context, String ID) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("ID", ID);
        return intent;
    }

    @OnClick({R.id.btn_home, R.id.btn_self, R.id.iv_scan})
    public void onViewClicked(View view) {
        // Tab taps switch fragments only when the other tab is showing, so no transaction is
        // committed for the current tab; the scan icon goes through scan().
        switch (view.getId()) {
            case R.id.btn_home:
                if(position != 0){
                    chooseFragment(0);
                }
                break;
            case R.id.btn_self:
                if (position != 1) {
                    chooseFragment(1);
                }
                break;
            case R.id.iv_scan:
                scan();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scanner result for SCAN_RESULT that has data is read; the scanned text
        // comes back in the "result" extra.
        if (resultCode == RESULT_OK && requestCode == SCAN_RESULT && data != null) {
            String result = data.getStringExtra("result");
            Uri uri = Uri.parse(result);
            // An opaque URI, a scheme followed by text with no slash, has no query to read and is
            // ignored.
            if (uri != null && uri.isHierarchical()) {
                // The terminal ID is the "pointnum" query parameter of the scanned text:
                // "?pointnum=A1" gives "A1". A code without it, like initScan's empty ID, opens
                // nothing.
                String ID = uri.getQueryParameter("pointnum");
                if (!TextUtils.isEmpty(ID)) {
                    startActivity(TerminalContentActivity.createIntent(MainActivity.this, null, ID));
                }
            }
        }
    }

    /**
     * Needs camera permission and a logged-in user. With both, the scanner opens for a result;
     * without login, the user is sent to LoginActivity. If permission is missing, the same branch
     * runs later from onRequestPermissionsResult.
     */
    private void scan() {
        if (PermissionUtil.check(MainActivity.this, SCAN_RESULT, Manifest.permission.CAMERA)) {
            if (MyApplication.LOGIN_STATE) {
                Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                startActivityForResult(intent, SCAN_RESULT);
            } else {
                startActivity(LoginActivity.createIntent(MainActivity.this));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied permission leaves the location service unbound and the scanner closed.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Resumes the action that waited on the permission: the location bind from initView, or
        // the scanner launch from scan, with scan's login check repeated.
        switch (requestCode) {
            case LOCATION_RE:
                Intent intent = new Intent(MainActivity.this, LocationService.class);
                bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
                break;
            case SCAN_RESULT:
                if (MyApplication.LOGIN_STATE) {
                    Intent scanIntent = new Intent(MainActivity.this, CaptureActivity.class);
                    startActivityForResult(scanIntent, SCAN_RESULT);
                } else {
                    startActivity(LoginActivity.createIntent(MainActivity.this));
                }
                break;
        }
    }

    /**
     * Opens one transaction, hides every fragment that exists, shows the chosen one and commits.
     * An index other than 0 or 1 hides both and shows nothing.
     */
    public void chooseFragment(int iPosition) {
        transaction = fManager.beginTransaction();
        hideFragments(transaction);
        switch (iPosition) {
            case 0:
                setHomeView();
                break;
            case 1:
                setSelfView();
                break;
        }
        transaction.commit();
    }

    /**
     * Null checks skip a tab whose fragment hasn't been created yet.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (selfFragment != null) {
            transaction.hide(selfFragment);
        }


    }

    /**
     * Marks home as the active tab and creates its fragment on first use. The fragment is added to
     * R.id.content the first time and only shown afterwards. Writes into the transaction field, so
     * it relies on running between chooseFragment's beginTransaction and commit.
     */
    private void setHomeView() {
        position = 0;
        btnhome.setSelected(true);
        btnself.setSelected(false);
        btnhome.setTextColor(getResources().getColor(R.color.theme));
        btnself.setTextColor(getResources().getColor(R.color.text2));
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
        }
        if (!homeFragment.isAdded()) {
            transaction.add(R.id.content, homeFragment).show(homeFragment);
        } else {
            transaction.show(homeFragment);
        }
    }

    /**
     * Mirror of setHomeView for the self tab, with the same reliance on the transaction
     * chooseFragment has open.
     */
    public void setSelfView() {
        position = 1;
        btnhome.setSelected(false);
        btnself.setSelected(true);
        btnhome.setTextColor(getResources().getColor(R.color.text2));
        btnself.setTextColor(getResources().getColor(R.color.theme));
        if (selfFragment == null) {
            selfFragment = SelfFragment.newInstance();
        }
        if (!selfFragment.isAdded()) {
            transaction.add(R.id.content, selfFragment).show(selfFragment);
        } else {
            transaction.show(selfFragment);
        }
    }

    /**
     * 应用更新
     */
    private void updateVersion() {
        // The update check takes its URL and parameter map from Okhttp for the "about/appVersion"
        // path and sends them as a POST.
        Okhttp okhttp = new Okhttp("about/appVersion", null);
        new UpdateAppManager
                .Builder()
                //必须设置，当前Activity
                .setActivity(this)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                //必须设置，更新地址
                .setUpdateUrl(okhttp.getUrl())
                //可选择设置
                .setPost(true)
                .setParams(okhttp.getMap())
                .setTopPic(R.mipmap.top_8)
                .setThemeColor(getResources().getColor(R.color.theme))
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        Log.e("更新数据>>>>>", json);
                        // The reply is read as a BaseEntity wrapping a VersionEntity.
                        BaseEntity<VersionEntity> entity= new Gson().fromJson(json, new TypeToken<BaseEntity<VersionEntity>>(){}.getType());
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        // An update is offered when the server's versionNo, parsed as an integer,
                        // is greater than the installed version code: server "12" against
                        // installed 11 gives "Yes", and equal codes give "No". A forceUpdate of
                        // exactly "1" makes the update mandatory.
                        updateAppBean
                                //（必须）是否更新Yes,No
                                .setUpdate(Integer.parseInt(entity.getData().getVersionNo()) > com.project.scharge.utils.System.getVersionCode(MainActivity.this) ? "Yes" : "No")
                                //（必须）新版本号，
                                .setNewVersion(entity.getData().getVersionName())
                                //（必须）下载地址
                                .setApkFileUrl(entity.getData().getDownloadUrl())
                                //（必须）更新内容
                                .setUpdateLog(entity.getData().getUpdateContent())
                                //是否强制更新，可以不设置
                                .setConstraint("1".equals(entity.getData().getForceUpdate()));
                        return updateAppBean;
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Called by the update manager when it finds a new version, and shows its
                        // update dialog.
                        updateAppManager.showDialogFragment();
                    }
                });
    }
}
