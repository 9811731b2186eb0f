/*
 * Shows each ChargingListEntity as an item_charging row whose only filled text is the point name.
 * Row reuse, counting and the shared list all come from RowAdapter.
 */
package com.project.scharge.adapter;

import android.view.View;

import com.project.scharge.R;
import com.project.scharge.entity.ChargingListEntity;
import com.project.scharge.utils.Util;

import java.util.List;

/**
 * 正在充电列表，每行一个终端
 */
public class ChargingListAdapter extends RowAdapter<ChargingListEntity> {

    public ChargingListAdapter(List<ChargingListEntity> list) {
        super(list, R.layout.item_charging);
    }

    @Override
    void bind(View row, ChargingListEntity item) {
        setText(row, R.id.tv_point, Util.getString(item.getPointName()));
    }
}
