/*
 * Shows the signed-in user's withdrawal requests as a paged list with pull-to-refresh and
 * load-more. Refresh resets page to 1, and load-more raises it; both end in initData, which posts
 * pageNo with a fixed pageSize of 20. The shared list, page and isLast fields are changed only in
 * the response callbacks, and the adapter draws rows straight from list. A failed or empty later
 * page rolls page back, so the next load-more asks for the same page again.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.biz.XRefreshBiz;
import com.project.scharge.entity.AplBookEntity;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class MySelfAplBookActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    private MyAdapter adapter;
    private List<AplBookEntity.ListBean> list = new ArrayList<>();
    /**
     * Starts at 0; the first refresh sets it to 1 before any request is sent.
     */
    private int page;
    /**
     * Taken from the last accepted page: page 1, or a later non-empty page. When it is true,
     * load-more sends no request and only shows the "complete" hint.
     */
    private boolean isLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xrefresh_listview);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        adapter = new MyAdapter();
        listview.setAdapter(adapter);
        // The same listener drives both gestures, so page is always set before initData reads it.
        XRefreshBiz.init(xRefreshView, true, true, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (isLast) {
                    xRefreshView.stopLoadMore();
                    Toast.makeText(MySelfAplBookActivity.this, R.string.xrefreshview_footer_hint_complete, Toast.LENGTH_SHORT).show();
                } else {
                    page++;
                    initData();
                }
            }
        });
        // The first load comes from starting a refresh on the view rather than from a direct call
        // to initData.
        xRefreshView.startRefresh();
    }

    private void initData() {
        // The page number is sent as a string, e.g. pageNo "3" with pageSize "20" asks for rows 41
        // to 60.
        new Okhttp("usr/withDraw/list", Arrays.asList("pageNo", "" + page, "pageSize", "20"))
                .post(new HttpBack() {
                    @Override
                    public void onResponse(String response, int id) {
                        // One callback serves both refresh and load-more, so both indicators are
                        // stopped whatever the outcome.
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore();
                        BaseEntity<AplBookEntity> aplBookEntityBaseEntity = new Gson().fromJson(response, new TypeToken<BaseEntity<AplBookEntity>>() {
                        }.getType());
                        // A non-success status, null data or an empty later page leaves both the
                        // list and isLast as they are, and steps the page back.
                        if (aplBookEntityBaseEntity != null
                                && "success".equals(aplBookEntityBaseEntity.getStatus())
                                && aplBookEntityBaseEntity.getData() != null
                                && (page == 1 || aplBookEntityBaseEntity.getData().getList().size() > 0)) {
                            isLast = aplBookEntityBaseEntity.getData().isLastPage();
                            // Only a page-1 result replaces the list; later pages are appended in
                            // the order received.
                            if (page == 1) list.clear();
                            list.addAll(aplBookEntityBaseEntity.getData().getList());
                            adapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore();
                        // Rolling back keeps page on the last page that loaded: after page 2, a
                        // failed load-more sets page to 3 and then back to 2, so the next
                        // load-more tries 3 again. Page 1 is never lowered.
                        if (page > 1) page--;
                    }
                });
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MySelfAplBookActivity.class);
    }

    @Override
    public int setTitle() {
        return R.string.apply_book;
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The null check only guards the count; list is created with the activity and never
            // reassigned.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and its holder stored in the tag only when
            // no old row is passed in.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aplbook, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvDanhao.setText(String.format(getString(R.string.withdrawal_order), Util.getString(list.get(position).getId())));
            String s = Util.getString(list.get(position).getCard().getCardValue());
            // show only the last four digits of the card
            if (s.length() > 4) s = s.substring(s.length() - 4);
            holder.tvBank.setText(String.format(
                    getString(R.string.withdrawal_bank),
                    Util.getString(list.get(position).getCard().getBankName()) + "(" + s + ")"));
            holder.tvStartData.setText(String.format(getString(R.string.withdrawal_start_data), Util.getString(list.get(position).getCreateDate())));
            holder.tvEndData.setText(String.format(getString(R.string.withdrawal_end_data), Util.getString(list.get(position).getDealTime())));
            holder.tvMoney.setText(String.format(getString(R.string.withdrawal_money), Util.getString(list.get(position).getMoney())));
            // The isDeal value "1" picks the first fixed label; any other value, empty included,
            // picks the second.
            holder.tvState.setText("1".equals(Util.getString(list.get(position).getIsDeal())) ? "已处理" : "未处理");
            // The same isDeal test hides the end-date row for unhandled requests, and it must be
            // set on every call because recycled rows keep their old visibility.
            holder.tvEndData.setVisibility("1".equals(Util.getString(list.get(position).getIsDeal())) ? View.VISIBLE : View.GONE);
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_danhao)
            TextView tvDanhao;
            @BindView(R.id.tv_bank)
            TextView tvBank;
            @BindView(R.id.tv_start_data)
            TextView tvStartData;
            @BindView(R.id.tv_end_data)
            TextView tvEndData;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_state)
            TextView tvState;

            ViewHolder(View view) {
                // Fills the annotated fields from the row view through the holder's binding class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
