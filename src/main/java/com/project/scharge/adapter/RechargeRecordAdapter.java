package com.project.scharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.scharge.R;
import com.project.scharge.entity.ChargeBookEntity;
import com.project.scharge.utils.Util;

import java.util.List;

/**
 * 充值记录（余额变动）
 */
public class RechargeRecordAdapter extends BaseAdapter {
    private Context context;
    private List<ChargeBookEntity.ListBean> list;

    public RechargeRecordAdapter(Context context, List<ChargeBookEntity.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_recharge_record, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ChargeBookEntity.ListBean bean = list.get(i);
        holder.tvRemarks.setText(Util.getString(bean.getRemarks()));
        holder.tvMoney.setText(Util.getString(bean.getMoney()));
        holder.tvDate.setText(Util.getString(bean.getCreateDate()));
        return view;
    }

    static class ViewHolder {
        TextView tvRemarks;
        TextView tvMoney;
        TextView tvDate;

        ViewHolder(View view) {
            tvRemarks = (TextView) view.findViewById(R.id.tv_remarks);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
