package com.project.scharge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.scharge.R;
import com.project.scharge.entity.ChargingListEntity;
import com.project.scharge.utils.Util;

import java.util.List;

/**
 * 正在充电列表，每行一个终端
 */
public class ChargingListAdapter extends BaseAdapter {
    private List<ChargingListEntity> list;

    public ChargingListAdapter(List<ChargingListEntity> list) {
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
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_charging, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvPoint.setText(Util.getString(list.get(i).getPointName()));
        return view;
    }

    static class ViewHolder {
        TextView tvPoint;

        ViewHolder(View view) {
            tvPoint = (TextView) view.findViewById(R.id.tv_point);
        }
    }
}
