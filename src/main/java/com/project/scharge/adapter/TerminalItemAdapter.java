package com.project.scharge.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.scharge.R;
import com.project.scharge.entity.TerminalEntity;
import com.project.scharge.utils.Util;

import java.util.List;

/**
 * 终端列表
 */
public class TerminalItemAdapter extends BaseAdapter {
    private List<TerminalEntity> list;

    public TerminalItemAdapter(List<TerminalEntity> list) {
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_terminal, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TerminalEntity entity = list.get(i);
        holder.tvTername.setText("名称:" + Util.getString(entity.getPointName()));
        holder.tvTernum.setText("编号:" + Util.getString(entity.getPointNum()));
        holder.tvJiekou.setText(Util.getString(entity.getPointInType()));
        holder.tvState.setText(Util.getString(entity.getPointStat(), "离网"));
        //只有“快充”显示快充图标，其余为慢充
        holder.ivType.setImageResource("快充".equals(entity.getPointSpeed()) ? R.mipmap.ic_charge_type_fast : R.mipmap.ic_charge_type_slow);
        return view;
    }

    static class ViewHolder {
        TextView tvTername;
        TextView tvTernum;
        TextView tvJiekou;
        TextView tvState;
        ImageView ivType;

        ViewHolder(View view) {
            tvTername = (TextView) view.findViewById(R.id.tv_tername);
            tvTernum = (TextView) view.findViewById(R.id.tv_ternum);
            tvJiekou = (TextView) view.findViewById(R.id.tv_jiekou);
            tvState = (TextView) view.findViewById(R.id.tv_state);
            ivType = (ImageView) view.findViewById(R.id.iv_type);
        }
    }
}
