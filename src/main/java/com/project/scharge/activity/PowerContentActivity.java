/*
 * Shows one charging station: a header with its details, a list of its terminals below it, a
 * favourite star in the title bar and a filter popup. onCreate binds the views, builds the header
 * and adapter in initViews, then initDatas posts the "id" extra to "station/detail". On success
 * update() stores the PowerEntity in info, fills the header and, when the station has terminals,
 * runs sift(). sift() refills the shared list from info's terminal list and removes the entries
 * rejected by the type, state and number filters. The popup edits copies of the filter arrays and
 * writes them back only when the user confirms.
 */
package com.project.scharge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.adapter.PowerContentAdapter;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.base.MyApplication;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.Location;
import com.project.scharge.entity.PowerEntity;
import com.project.scharge.entity.TerminalEntity;
import com.project.scharge.map.NaviBiz;
import com.project.scharge.utils.ImgUtil;
import com.project.scharge.utils.Util;
import com.project.scharge.views.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class PowerContentActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind(this) in onCreate; initViews makes empty the list's empty view.
     */
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.empty)
    TextView empty;
    /**
     * Created in getHeadView and read later by update() and the header click handlers, so it must
     * exist before the detail reply arrives.
     */
    private HeadViewHolder headViewHolder;

    /**
     * Station detail from the server. It stays null until the detail request succeeds, which is
     * why the navigation click and the popup confirm check it.
     */
    private PowerEntity info;
    /**
     * The same list object is handed to the adapter. sift() clears and refills it in place, so the
     * adapter always reads the current filter result.
     */
    private List<TerminalEntity> list = new ArrayList<>();
    private PowerContentAdapter adapter;
    /**
     * Whether the station is a favourite. It picks the endpoint in collect() and the star icon,
     * and only a successful server reply changes it.
     */
    private boolean collect = false;
    /**
     * Title bar action whose view is the star ImageView that update() and collectBack() swap
     * between on and off icons.
     */
    private TitleBar.ImageAction imageAction;

    @Override
    public int setTitle() {
        return R.string.power_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding comes first because initViews uses listview. initDatas runs last because its
        // reply handler needs headViewHolder and adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        initViews();
        initDatas();
    }

    /**
     * Both initDatas and collect read this "id" extra, so callers must open the screen through
     * this intent.
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, PowerContentActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    private void initViews() {
        // Tapping the title bar action calls collect(), which asks the server to toggle the
        // favourite state.
        imageAction = new TitleBar.ImageAction(0) {
            @Override
            public void performAction(View view) {
                collect();
            }
        };
        titleBar.addAction(imageAction);
        listview.setEmptyView(empty);
        // The adapter wraps list itself, so sift()'s in-place edits appear after
        // notifyDataSetChanged.
        adapter = new PowerContentAdapter(list);
        View headView = getHeadView();
        // The header takes ListView position 0, which moves every terminal row down by one;
        // startTerminal subtracts that one.
        listview.addHeaderView(headView);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener((parent, view, position, id) -> startTerminal(position));
    }

    /**
     * Clicks go to the terminal screen only when the computed row has a non-empty terminal id. The
     * row index is position - 1 (one header view), so the header at 0 never maps to a terminal.
     */
    private void startTerminal(int position) {
        if (position > 0) {
            if (!TextUtils.isEmpty(list.get(position - 1).getId())) {
                // Logged-out users are sent to the login screen instead, and the chosen terminal
                // is not passed along.
                if (MyApplication.LOGIN_STATE) {
                    startActivity(TerminalContentActivity.createIntent(this, list.get(position - 1).getId(), null));
                } else {
                    startActivity(LoginActivity.createIntent(this));
                }
            }
        }
    }

    private View getHeadView() {
        // Inflated without a parent; it is attached only through addHeaderView in initViews.
        View view = getLayoutInflater().inflate(R.layout.head_power_content, null);
        headViewHolder = new HeadViewHolder(view);

        // Argument order is latitude (mapWei) then longitude (mapJing), the same order used for
        // the LatLng in update(). Nothing happens until the detail has arrived.
        headViewHolder.mLayoutNavigation.setOnClickListener(v -> {
            if (info != null)
                NaviBiz.navi(PowerContentActivity.this, Util.getDouble(info.getMapWei()), Util.getDouble(info.getMapJing()));
        });
        // Dials the number that update() wrote into mTvPhone, trimmed. An empty field does
        // nothing.
        headViewHolder.mLayoutPhone.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(headViewHolder.mTvPhone.getText())) {
                com.project.scharge.utils.System.call(PowerContentActivity.this, headViewHolder.mTvPhone.getText().toString().trim());
            }
        });
        // Opens the filter popup, which shows the filters currently applied.
        headViewHolder.mTvSetting.setOnClickListener(v -> showPopup());
        return view;
    }

    /**
     * Posts the station id to favor_del when the station is a favourite, otherwise to favor_add.
     * The flag and icon change only in collectBack after a reply; a network error just hides the
     * loading indicator.
     */
    private void collect() {
        showLoading();
        new Okhttp(collect ? "station/favor_del" : "station/favor_add", Arrays.asList("stationId", getIntent().getStringExtra("id"))).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                collectBack(response);
            }
        });
    }

    private void collectBack(String response) {
        // On a "success" status the flag flips and the star icon follows it. Any other status
        // shows the server message as a Toast; when the response parses to null, Util.getString
        // gets null.
        BaseEntity<String> base = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        if (base != null && "success".equals(base.getStatus())) {
            if (collect) {
                ((ImageView) titleBar.getViewByAction(imageAction)).setImageResource(R.mipmap.btn_star_off);
                collect = false;
            } else {
                ((ImageView) titleBar.getViewByAction(imageAction)).setImageResource(R.mipmap.btn_star_on);
                collect = true;
            }
        } else {
            Toast.makeText(this, Util.getString(base == null ? null : base.getMsg()), Toast.LENGTH_SHORT).show();
        }
    }

    private void initDatas() {
        // Without an id there is nothing to load, so the screen is closed.
        if (TextUtils.isEmpty(getIntent().getStringExtra("id")))
            finish();
        showLoading();
        // Loads the station detail. A non-success status closes the screen; a network error only
        // hides the loading indicator and info stays null.
        new Okhttp("station/detail", Arrays.asList("id", getIntent().getStringExtra("id")))
                .post(new HttpBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        BaseEntity<PowerEntity> base = new Gson().fromJson(response, new TypeToken<BaseEntity<PowerEntity>>() {
                        }.getType());
                        if (base != null && "success".equals(base.getStatus())) {
                            info = base.getData();
                            update();
                        } else {
                            finish();
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void update() {
        // A success reply with no data also closes the screen.
        if (info == null) {
            finish();
            return;
        }

        // The is_favor value is parsed as a double from its string form, so both 1 and 1.0 count
        // as a favourite. Example: "1.0" gives 1.0 == 1, so collect is true; a missing prop map or
        // key means not a favourite.
        if (info.getProp() != null && info.getProp().get("is_favor") != null && Double.parseDouble(info.getProp().get("is_favor").toString()) == 1) {
            collect = true;
            ((ImageView) titleBar.getViewByAction(imageAction)).setImageResource(R.mipmap.btn_star_on);
        } else {
            collect = false;
            ((ImageView) titleBar.getViewByAction(imageAction)).setImageResource(R.mipmap.btn_star_off);
        }

        titleBar.setTitle(Util.getString(info.getName(), getString(R.string.power_content)));
        // Straight-line distance in metres from the device location held by the Location singleton
        // to the station, built from mapWei as latitude and mapJing as longitude.
        float distance = AMapUtils.calculateLineDistance(new LatLng(Location.getInstance().getLatitude(), Location.getInstance().getLongitude()), new LatLng(Util.getDouble(info.getMapWei()), Util.getDouble(info.getMapJing())));
        // Metres become kilometres before display, with 2 passed to Util.getDouble. Example:
        // 2345.6 m gives 2.3456, shown with the kilometre label.
        headViewHolder.mTvDistince.setText(Util.getDouble(distance / 1000, 2) + "公里");

        ImgUtil.setImage(this, info.getHeadImg(), headViewHolder.mIvPic);
        headViewHolder.mRbar.setRating(Util.getFloat(info.getNumStar()));
        headViewHolder.mTvType.setText(Util.getString(info.getOwnerType()));
        headViewHolder.mTvRemarks.setText(Util.getString(info.getRemarks()));
        headViewHolder.mTvOwner.setText("运行商:" + Util.getString(info.getOwner()));
        headViewHolder.mTvAddress.setText("地址:" + Util.getString(info.getAddress()));
        headViewHolder.mTvPhone.setText(Util.getString(info.getTelphone()));
        headViewHolder.mTvAddressContent.setText("位置描述:" + Util.getString(info.getAddressStreet()));
        headViewHolder.mTvPriceCharge.setText("充电单价:" + Util.getString(info.getPriceCharge()));
        headViewHolder.mTvPriceStop.setText("停车费:" + Util.getString(info.getPriceStop()));
        headViewHolder.mTvTime.setText("营业时间:" + Util.getString(info.getTimeOpen()));
        headViewHolder.mTvNum.setText("充电终端(" + info.getPointNum() + ")");
        // The fast and slow lines each show the free count, then the total count.
        headViewHolder.mTvNumFast.setText("空闲" + info.getPointFFreeNum() + "/总数" + info.getPointFNum());
        headViewHolder.mTvNumSlow.setText("空闲" + info.getPointSFreeNum() + "/总数" + info.getPointSNum());
        // At first load the filters are still at their defaults (all types, all states, no
        // number), so sift() only copies the terminals into the list. With no terminals the list
        // stays empty and the empty view shows.
        if (info.getPointList() != null && info.getPointList().size() > 0)
            sift();
    }

    //==========================================筛选功能===========================================
    private View popuview;
    /**
     * A new popup and view are built on every showPopup call; setPopup's listeners close this
     * current window.
     */
    private PopupWindow window;
    //0全部1快充2慢充
    private boolean[] type = new boolean[]{true, false, false};
    //0全部1离网2空闲3已插枪4已充满5暂停6充电中7涓流充8故障
    private boolean[] state = new boolean[]{true, false, false, false, false, false, false, false, false};
    /**
     * Exact terminal number to keep; empty means no number filter. It is set only when the user
     * confirms.
     */
    private String siftNum = "";

    @SuppressLint("InflateParams")
    private void showPopup() {
        //通过layoutInflater来生成一个View对象
        popuview = LayoutInflater.from(this).inflate(R.layout.popupwindow_power_screening, null);
        // The popup fills the screen. Its layout_back area acts as the backdrop that closes it.
        window = new PopupWindow(popuview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The background drawable gets a lowered alpha. Together with outside-touchable and
        // focusable, this lets taps outside and the back key dismiss the popup.
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        window.getBackground().setAlpha(180);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(android.R.style.Animation_Dialog);
        window.setTouchable(true);
        window.setFocusable(true);
        window.update();

        // The checkboxes are filled from the current filters before the popup is shown.
        setPopup(popuview);

        //显示PopupWindow
        window.showAtLocation(popuview, Gravity.RIGHT | Gravity.TOP, 0, 0);
    }

    /**
     * The isShowing check makes extra close calls, such as backdrop and cancel in turn, do
     * nothing.
     */
    private void close(PopupWindow window) {
        if (window.isShowing())
            window.dismiss();
    }

    private void setPopup(View view) {
        // Edits go to the copies b and s, so cancel or the backdrop leaves type and state
        // unchanged. Only the confirm button assigns them.
        boolean[] b = type.clone();
        boolean[] s = state.clone();
        LinearLayout layoutBack = view.findViewById(R.id.layout_back);
        CheckBox cbTypeAll = view.findViewById(R.id.cb_type_all);
        cbTypeAll.setChecked(b[0]);
        CheckBox cbTypeFast = view.findViewById(R.id.cb_type_fast);
        cbTypeFast.setChecked(b[1]);
        CheckBox cbTypeSlow = view.findViewById(R.id.cb_type_slow);
        cbTypeSlow.setChecked(b[2]);

        // 0全部1离网2空闲3已插枪4已充满5暂停6充电中7涓流充8故障
        CheckBox cbStateAll = view.findViewById(R.id.cb_state_all);
        cbStateAll.setChecked(s[0]);
        CheckBox cbState1 = view.findViewById(R.id.cb_state_1);
        cbState1.setChecked(s[1]);
        CheckBox cbState2 = view.findViewById(R.id.cb_state_2);
        cbState2.setChecked(s[2]);
        CheckBox cbState3 = view.findViewById(R.id.cb_state_3);
        cbState3.setChecked(s[3]);
        CheckBox cbState4 = view.findViewById(R.id.cb_state_4);
        cbState4.setChecked(s[4]);
        CheckBox cbState5 = view.findViewById(R.id.cb_state_5);
        cbState5.setChecked(s[5]);
        CheckBox cbState6 = view.findViewById(R.id.cb_state_6);
        cbState6.setChecked(s[6]);
        CheckBox cbState7 = view.findViewById(R.id.cb_state_7);
        cbState7.setChecked(s[7]);
        CheckBox cbState8 = view.findViewById(R.id.cb_state_8);
        cbState8.setChecked(s[8]);

        EditText etNum = view.findViewById(R.id.et_num);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);

        // Tapping the backdrop discards any edits.
        layoutBack.setOnClickListener(v -> close(window));

        // "All" is forced checked even when it is tapped while already checked. It can only be
        // cleared by picking fast or slow.
        cbTypeAll.setOnClickListener(v -> {
            cbTypeAll.setChecked(true);
            b[0] = true;
            cbTypeFast.setChecked(false);
            b[1] = false;
            cbTypeSlow.setChecked(false);
            b[2] = false;
        });
        // Fast and slow keep b[0] true exactly when neither is selected. Example: fast on, slow
        // off, tap fast: b[1] becomes false, b[2] is false, so b[0] and the All box turn back on.
        cbTypeFast.setOnClickListener(v -> {
            // CheckBox toggles itself before this listener runs, so each branch sets the checked
            // state explicitly to match the array.
            if (b[1]) {//是选中
                b[1] = false;
                cbTypeFast.setChecked(false);
                if (b[2]) {
                    b[0] = false;
                    cbTypeAll.setChecked(false);
                } else {
                    b[0] = true;
                    cbTypeAll.setChecked(true);
                }
            } else {
                b[1] = true;
                cbTypeFast.setChecked(true);
                b[0] = false;
                cbTypeAll.setChecked(false);
            }
        });
        cbTypeSlow.setOnClickListener(v -> {
            if (b[2]) {
                b[2] = false;
                cbTypeSlow.setChecked(false);
                if (b[1]) {
                    b[0] = false;
                    cbTypeAll.setChecked(false);
                } else {
                    b[0] = true;
                    cbTypeAll.setChecked(true);
                }
            } else {
                b[0] = false;
                cbTypeAll.setChecked(false);
                b[2] = true;
                cbTypeSlow.setChecked(true);
            }
        });

        // Selecting "all states" clears all eight state boxes and their flags; like the type All
        // box, it stays checked when tapped again.
        cbStateAll.setOnClickListener(v -> {
            cbStateAll.setChecked(true);
            cbState1.setChecked(false);
            cbState2.setChecked(false);
            cbState3.setChecked(false);
            cbState4.setChecked(false);
            cbState5.setChecked(false);
            cbState6.setChecked(false);
            cbState7.setChecked(false);
            cbState8.setChecked(false);
            s[0] = true;
            s[1] = false;
            s[2] = false;
            s[3] = false;
            s[4] = false;
            s[5] = false;
            s[6] = false;
            s[7] = false;
            s[8] = false;
        });
        // Each state box follows the type rule. Selecting it clears "all"; deselecting the last
        // selected state turns "all" back on. Example: only state 1 set, tap it: s[1] becomes
        // false, 2 to 8 are false, so s[0] is true.
        cbState1.setOnClickListener(v -> {
            if (s[1]) {//是选中
                s[1] = false;
                cbState1.setChecked(false);
                if (!s[2] && !s[3] && !s[4] && !s[5] && !s[6] && !s[7] && !s[8]) {
                    s[0] = true;
                    cbStateAll.setChecked(true);
                } else {
                    s[0] = false;
                    cbStateAll.setChecked(false);
                }
            } else {
                s[0] = false;
                cbStateAll.setChecked(false);
                s[1] = true;
                cbState1.setChecked(true);
            }
        });
        cbState2.setOnClickListener(v -> {
            if (s[2]) {//是选中
                s[2] = false;
                cbState2.setChecked(false);
                if (!s[1] && !s[3] && !s[4] && !s[5] && !s[6] && !s[7] && !s[8]) {
                    s[0] = true;
                    cbStateAll.setChecked(true);
                } else {
                    s[0] = false;
                    cbStateAll.setChecked(false);
                }
            } else {
                s[0] = false;
                cbStateAll.setChecked(false);
                s[2] = true;
                cbState2.setChecked(true);
            }
        });
        cbState3.setOnClickListener(v -> {
            if (s[3]) {//是选中
                s[3] = false;
                cbState3.setChecked(false);
                if (!s[1] && !s[2] && !s[4] && !s[5] && !s[6] && !s[7] && !s[8]) {
                    s[0] = true;
                    cbStateAll.setChecked(true);
                } else {
                    s[0] = false;
                    cbStateAll.setChecked(false);
                }
            } else {
                s[0] = false;
                cbStateAll.setChecked(false);
                s[3] = true;
                cbState3.setChecked(true);
            }
        });
        cbState4.setOnClickListener(v -> {
            if (s[4]) {//是选中
                s[4] = false;
                cbState4.setChecked(false);
                if (!s[2] && !s[3] && !s[1] && !s[5] && !s[6] && !s[7] && !s[8]) {
                    s[0] = true;
                    cbStateAll.setChecked(true);
                } else {
                    s[0] = false;
                    cbStateAll.setChecked(false);
                }
            } else {
                s[0] = false;
                cbStateAll.setChecked(false);
                s[4] = true;
                cbState4.setChecked(true);
            }
        });
        cbState5.setOnClickListener(v -> {
            if (s[5]) {//是选中
                s[5] = false;
                cbState5.setChecked(false);
                if (!s[2] && !s[3] && !s[4] && !s[1] && !s[6] && !s[7] && !s[8]) {
                    s[0] = true;
                    cbStateAll.setChecked(true);
                } else {
                    s[0] = false;
                    cbStateAll.setChecked(false);
                }
            } else {
                s[0] = false;
                cbStateAll.setChecked(false);
                s[5] = true;
                cbState5.setChecked(true);
            }
        });
        cbState6.setOnClickListener(v -> {
            if (s[6]) {//是选中
                s[6] = false;
                cbState6.setChecked(false);
                if (!s[2] && !s[3] && !s[4] && !s[5] && !s[1] && !s[7] && !s[8]) {
                    s[0] = true;
                    cbStateAll.setChecked(true);
                } else {
                    s[0] = false;
                    cbStateAll.setChecked(false);
                }
            } else {
                s[0] = false;
                cbStateAll.setChecked(false);
                s[6] = true;
                cbState6.setChecked(true);
            }
        });
        cbState7.setOnClickListener(v -> {
            if (s[7]) {//是选中
                s[7] = false;
                cbState7.setChecked(false);
                if (!s[2] && !s[3] && !s[4] && !s[5] && !s[6] && !s[1] && !s[8]) {
                    s[0] = true;
                    cbStateAll.setChecked(true);
                } else {
                    s[0] = false;
                    cbStateAll.setChecked(false);
                }
            } else {
                s[0] = false;
                cbStateAll.setChecked(false);
                s[7] = true;
                cbState7.setChecked(true);
            }
        });
        // Same rule as the other state boxes; the check covers every other index from 1 to 7.
        cbState8.setOnClickListener(v -> {
            if (s[8]) {//是选中
                s[8] = false;
                cbState8.setChecked(false);
                if (!s[2] && !s[3] && !s[4] && !s[5] && !s[6] && !s[7] && !s[1]) {
                    s[0] = true;
                    cbStateAll.setChecked(true);
                } else {
                    s[0] = false;
                    cbStateAll.setChecked(false);
                }
            } else {
                s[0] = false;
                cbStateAll.setChecked(false);
                s[8] = true;
                cbState8.setChecked(true);
            }
        });


        tvCancel.setOnClickListener(v -> close(window));
        // The popup always closes, but the edits are kept and applied only when the station has
        // terminals. Otherwise the chosen types, states and typed number are all dropped.
        tvSure.setOnClickListener(v -> {
            close(window);
            if (info != null && info.getPointList() != null && info.getPointList().size() > 0) {
                type = b;
                state = s;
                // The typed number is trimmed, so input made only of spaces means no number
                // filter.
                siftNum = etNum.getText().toString().trim();
                sift();
            }
        });
    }

    /**
     * Each run starts again from the full terminal list, so filters never stack across runs. With
     * every filter at its default, the adapter is just refreshed.
     */
    private void sift() {
        list.clear();
        list.addAll(info.getPointList());

        if (type[0] && state[0] && TextUtils.isEmpty(siftNum)) {
            adapter.notifyDataSetChanged();
            return;
        }

        // Each loop removes terminals with one speed label when that type is unchecked. The index
        // moves on only when nothing was removed, because removal shifts the next item into i. A
        // true flag ends the loop at once, and terminals with any other speed label are kept.
        // Example: type {false, true, false}: the fast loop does not run, and the slow loop
        // removes every slow terminal.
        if (!type[0]) {
            //终端类型：快充、慢充
            for (int i = 0; list.size() > 0 && i < list.size() && !type[1]; ) {
                if ("快充".equals(list.get(i).getPointSpeed())) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
            for (int i = 0; list.size() > 0 && i < list.size() && !type[2]; ) {
                if ("慢充".equals(list.get(i).getPointSpeed())) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
        }

        // The same removal runs for each of the eight state labels that is unchecked. A terminal
        // whose state matches none of the labels survives.
        if (!state[0]) {
            //终端状态：离网、空闲、已插枪、已充满、暂停、充电中、涓流充、故障
            for (int i = 0; list.size() > 0 && i < list.size() && !state[1]; ) {
                if ("离网".equals(list.get(i).getPointStat())) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
            for (int i = 0; list.size() > 0 && i < list.size() && !state[2]; ) {
                if ("空闲".equals(list.get(i).getPointStat())) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
            for (int i = 0; list.size() > 0 && i < list.size() && !state[3]; ) {
                if ("已插枪".equals(list.get(i).getPointStat())) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
            for (int i = 0; list.size() > 0 && i < list.size() && !state[4]; ) {
                if ("已充满".equals(list.get(i).getPointStat())) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
            for (int i = 0; list.size() > 0 && i < list.size() && !state[5]; ) {
                if ("暂停".equals(list.get(i).getPointStat())) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
            for (int i = 0; list.size() > 0 && i < list.size() && !state[6]; ) {
                if ("充电中".equals(list.get(i).getPointStat())) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
            for (int i = 0; list.size() > 0 && i < list.size() && !state[7]; ) {
                if ("涓流充".equals(list.get(i).getPointStat())) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
            for (int i = 0; list.size() > 0 && i < list.size() && !state[8]; ) {
                if ("故障".equals(list.get(i).getPointStat())) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
        }

        //终端编号
        for (int i = 0; list.size() > 0 && i < list.size() && !TextUtils.isEmpty(siftNum); ) {
            if (!siftNum.equals(list.get(i).getPointNum())) {
                list.remove(i);
            } else {
                i++;
            }
        }

        // Called once after all removals, so the list redraws a single time per filter run.
        adapter.notifyDataSetChanged();
    }

    /**
     * Views of the head_power_content layout. PowerContentActivity$HeadViewHolder_ViewBinding
     * fills every field from the view passed to the constructor, so that view must contain all
     * eighteen ids.
     */
    static class HeadViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.rbar)
        RatingBar mRbar;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_remarks)
        TextView mTvRemarks;
        @BindView(R.id.tv_distince)
        TextView mTvDistince;
        @BindView(R.id.tv_owner)
        TextView mTvOwner;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.layout_navigation)
        RelativeLayout mLayoutNavigation;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.layout_phone)
        RelativeLayout mLayoutPhone;
        @BindView(R.id.tv_address_content)
        TextView mTvAddressContent;
        @BindView(R.id.tv_price_charge)
        TextView mTvPriceCharge;
        @BindView(R.id.tv_price_stop)
        TextView mTvPriceStop;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.tv_num_fast)
        TextView mTvNumFast;
        @BindView(R.id.tv_num_slow)
        TextView mTvNumSlow;
        @BindView(R.id.tv_setting)
        TextView mTvSetting;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
