/*
 * Shows the saved cards fetched from "usr/withDraw/card/list" beneath a fixed first row for adding
 * a card. Tapping the first row opens a dialog that posts a new card. Tapping any other row
 * returns that BankInfo under "result" with RESULT_OK and finishes. A long press asks before
 * deleting a card. A successful add or delete restarts the refresh, which reloads the whole list.
 * Adapter positions are one ahead of list indices throughout, because of the add row.
 */
package com.project.scharge.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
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
import com.project.scharge.entity.BankInfo;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.BaseListEntity;
import com.project.scharge.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class SelectBankActivity extends BaseActivity {
    /**
     * Cards in server order. Adapter row i shows list index i - 1.
     */
    private List<BankInfo> list = new ArrayList<>();
    private MyAdapter adapter;

    @BindView(R.id.listview)
    ListView listview;


    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    /**
     * Type sent with an add request: "2" while the first radio option is checked, "1" for the
     * second.
     */
    private String addCardType = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xrefresh_listview);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public int setTitle() {
        return R.string.select_bank;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SelectBankActivity.class);
    }

    private void init() {
        adapter = new MyAdapter();
        listview.setAdapter(adapter);

        // Only refresh is handled. The whole card list comes back in one request, so there is no
        // paging.
        XRefreshBiz.init(xRefreshView, true, false, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                initBanks();
            }
        });


        // Row 0 is the add entry. Any other row maps back by one, so tapping row 3 returns
        // list.get(2).
        listview.setOnItemClickListener((adapterView, view, i, l) -> {
            if (i == 0) {
                addBank();
            } else {
                Intent intent = new Intent();
                intent.putExtra("result",list.get(i - 1));
                setResult(Activity.RESULT_OK,intent);
                finish();
            }

        });


        // Only card rows can be deleted. For row 0 the long press is left unhandled.
        listview.setOnItemLongClickListener((adapterView, view, i, l) -> {

            if(i > 0){
                delete(i-1);
                return true;
            }

            return false;
        });


        // Starts the first load through the refresh view.
        xRefreshView.startRefresh();
    }


    private void addBank() {


        // A null root is used because the view is handed to the dialog and not attached here.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bank, null);
        EditText cardValue = view.findViewById(R.id.card_value);
        EditText bankName = view.findViewById(R.id.bank_name);
        EditText userName = view.findViewById(R.id.user_name);
        TextView left = view.findViewById(R.id.left);
        TextView right = view.findViewById(R.id.right);


        RadioGroup radioGroup = view.findViewById(R.id.rg);
        // A new dialog opens on the bank card button, so the type starts as a bank card again.
        addCardType = "2";


        // The second option hides the bank-name and holder fields, since its request ignores them.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            switch (i) {
                case R.id.rbtn1:

                    cardValue.setHint("银行卡账号");
                    bankName.setHint("开户行");
                    userName.setHint("开户人");

                    bankName.setVisibility(View.VISIBLE);
                    userName.setVisibility(View.VISIBLE);

                    addCardType = "2";
                    break;
                case R.id.rbtn2:
                    cardValue.setHint("支付宝账号");
                    bankName.setHint("开户行");
                    userName.setHint("开户人");


                    bankName.setVisibility(View.GONE);
                    userName.setVisibility(View.GONE);
                    addCardType = "1";
                    break;
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(SelectBankActivity.this);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        // Touching outside does not close the dialog, but setCancelable(true) still lets the back
        // key close it.
        dialog.setCanceledOnTouchOutside(false);


        left.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        right.setOnClickListener(view1 -> {
            // The dialog closes before the request. On error the loading indicator is hidden and the
            // network error shown.
            dialog.dismiss();

            showLoading();

            // For type "1" the bank name is a fixed string and the user name is empty, whatever
            // the hidden fields hold. The other values are trimmed input passed through
            // Util.getString.
            new Okhttp("usr/withDraw/card/add", Arrays.asList(new String[]{
                    "cardType", addCardType,
                    "cardValue", Util.getString(cardValue.getText().toString().trim()),
                    "bankName", addCardType.equals("1") ? "支付宝" : Util.getString(bankName.getText().toString().trim()),
                    "userName", addCardType.equals("1") ? "" : Util.getString(userName.getText().toString().trim())})).post(new HttpBack() {
                @Override
                public void onError(Call call, Exception e, int requestId) {
                    hideLoading();
                    Toast.makeText(SelectBankActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int requestId) {
                    hideLoading();


                    BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                    }.getType());


                    // Only a "success" status reloads the list. Any other status just leaves the
                    // loading indicator hidden.
                    if (entity != null && "success".equals(entity.getStatus())) {
                        xRefreshView.startRefresh();
                    }

                }
            });
        });

        dialog.show();

    }



    /**
     * position is a list index, not an adapter row; the long-press caller has already subtracted
     * the add row.
     */
    private void delete(int position){

        new AlertDialog.Builder(this).setTitle("删除银行卡")
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                })
                .setPositiveButton(R.string.sure, (dialogInterface, i) -> {

                    // The id is read when the user confirms, using the index captured at the long
                    // press.
                    new Okhttp("usr/withDraw/card/delete", Arrays.asList(new String[]{"id", list.get(position).getId()})).post(new HttpBack() {
                        @Override
                        public void onError(Call call, Exception e, int requestId) {
                            Toast.makeText(SelectBankActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int requestId) {
                            BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                            }.getType());


                            if ( entity != null && "success".equals(entity.getStatus())) {

                                xRefreshView.startRefresh();
                           }
                        }
                    });
                }).show();
    }


    private void initBanks() {


        // The list request sends no parameters.
        new Okhttp("usr/withDraw/card/list", null).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int requestId) {
                xRefreshView.stopRefresh();
            }

            @Override
            public void onResponse(String response, int requestId) {
                xRefreshView.stopRefresh();
                BaseListEntity<BankInfo> entity = new Gson().fromJson(response, new TypeToken<BaseListEntity<BankInfo>>() {
                }.getType());

                // A null response or null data keeps the current cards. Otherwise the list is
                // replaced as a whole.
                if (entity != null && entity.getData() != null) {
                    list.clear();
                    list.addAll(entity.getData());
                    adapter.notifyDataSetChanged();
                }


            }
        });


    }


    /**
     * Presents the add entry plus one row per card, reading the activity's list directly.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra row for the add entry. For example, 3 cards give 4 rows.
            return list.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            // Applies the same one-row offset as the click handlers.
            return list.get(i - 1);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyAdapter.ViewHolder holder;
            // A recycled row already carries its holder in the tag, so the view lookups are
            // skipped.
            if ((view != null) && (view.getTag() != null)) {
                holder = (MyAdapter.ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(SelectBankActivity.this).inflate(R.layout.item_bank_card, viewGroup, false);
                holder = new MyAdapter.ViewHolder(view);
                view.setTag(holder);
            }

            // position 0 is the "add card" entry, the cards follow
            if (i == 0) {
                holder.ivBank.setImageResource(R.mipmap.icon_apply_type_add);
                holder.tvBank.setText("添加银行卡");
            } else {
                // Type "1" gets its own icon and shows only the card value. Other cards show bank
                // name with the value in brackets, so "X" and "1234" become "X(1234)".
                holder.ivBank.setImageResource("1".equals(list.get(i - 1).getCardType()) ? R.mipmap.icon_apply_type_ali : R.mipmap.icon_apply_type_bank);

                holder.tvBank.setText("1".equals(list.get(i - 1).getCardType()) ? list.get(i - 1).getCardValue() : list.get(i - 1).getBankName() + "(" + list.get(i - 1).getCardValue() + ")");

            }


            return view;
        }

        /**
         * Holds one row's views and binds them in its constructor.
         */
        class ViewHolder {
            @BindView(R.id.iv_bank)
            ImageView ivBank;
            @BindView(R.id.tv_bank)
            TextView tvBank;

            @BindView(R.id.layout)
            LinearLayout layout;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }


        }

    }
}
