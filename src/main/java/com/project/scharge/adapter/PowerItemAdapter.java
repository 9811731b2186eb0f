package com.project.scharge.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.scharge.R;
import com.project.scharge.entity.PowerItemEntity;
import com.project.scharge.utils.ImgUtil;
import com.project.scharge.utils.Util;

import java.util.List;

/**
 * 电站列表
 */
public class PowerItemAdapter extends BaseAdapter {
    private List<PowerItemEntity> list;

    public PowerItemAdapter(List<PowerItemEntity> list) {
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
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_power_termin, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PowerItemEntity entity = list.get(i);
        ImgUtil.setImage(viewGroup.getContext(), entity.getHeadImg(), holder.ivPic);
        holder.tvName.setText(Util.getString(entity.getName()));
        holder.tvOwner.setText(Util.getString(entity.getType()) + ":" + Util.getString(entity.getOwner()));
        holder.tvPriceCharge.setText(Util.getColorString("", Util.getDouble(entity.getPriceCharge()) + "", "元/度", R.color.emphasize));
        holder.tvAddress.setText(Util.getString(entity.getAddress()));
        holder.tvState.setText(Util.getString(entity.getPointStat()));
        //米转公里
        holder.tvDistince.setText(Util.getDouble(entity.getDistince() / 1000.0, 2) + "公里");
        return view;
    }

    static class ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvOwner;
        TextView tvPriceCharge;
        TextView tvAddress;
        TextView tvState;
        TextView tvDistince;

        ViewHolder(View view) {
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvOwner = (TextView) view.findViewById(R.id.tv_owner);
            tvPriceCharge = (TextView) view.findViewById(R.id.tv_price_charge);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvState = (TextView) view.findViewById(R.id.tv_state);
            tvDistince = (TextView) view.findViewById(R.id.tv_distince);
        }
    }
}
