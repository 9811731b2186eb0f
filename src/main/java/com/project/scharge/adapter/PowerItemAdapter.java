/*
 * Fills item_power_termin rows from PowerItemEntity. Each row shows an image, name, "type:owner",
 * a colored price per kWh, address, state and distance. Each text value goes through Util before
 * display, and RowAdapter handles inflation and reuse.
 */
package com.project.scharge.adapter;

import android.view.View;

import com.project.scharge.R;
import com.project.scharge.entity.PowerItemEntity;
import com.project.scharge.utils.ImgUtil;
import com.project.scharge.utils.Util;

import java.util.List;

/**
 * 电站列表
 */
public class PowerItemAdapter extends RowAdapter<PowerItemEntity> {

    public PowerItemAdapter(List<PowerItemEntity> list) {
        super(list, R.layout.item_power_termin);
    }

    @Override
    void bind(View row, PowerItemEntity item) {
        ImgUtil.setImage(row.getContext(), item.getHeadImg(), row.findViewById(R.id.iv_pic));
        setText(row, R.id.tv_name, Util.getString(item.getName()));
        // Type and owner are joined with a colon, so both parts appear even when one of them is
        // empty.
        setText(row, R.id.tv_owner, Util.getString(item.getType()) + ":" + Util.getString(item.getOwner()));
        setText(row, R.id.tv_price_charge, Util.getColorString("", Util.getDouble(item.getPriceCharge()) + "", "元/度", R.color.emphasize));
        setText(row, R.id.tv_address, Util.getString(item.getAddress()));
        setText(row, R.id.tv_state, Util.getString(item.getPointStat()));
        //米转公里
        setText(row, R.id.tv_distince, Util.getDouble(item.getDistince() / 1000.0, 2) + "公里");
    }
}
