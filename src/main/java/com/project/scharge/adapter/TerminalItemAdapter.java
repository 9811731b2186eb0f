/*
 * Fills item_terminal rows from TerminalEntity, showing the labelled name and number, the
 * interface type and the state. The type icon is chosen by exact match: only the speed string "快充"
 * gets the fast icon, and any other value, including null, gets the slow one.
 */
package com.project.scharge.adapter;

import android.view.View;
import android.widget.ImageView;

import com.project.scharge.R;
import com.project.scharge.entity.TerminalEntity;
import com.project.scharge.utils.Util;

import java.util.List;

/**
 * 终端列表
 */
public class TerminalItemAdapter extends RowAdapter<TerminalEntity> {

    public TerminalItemAdapter(List<TerminalEntity> list) {
        super(list, R.layout.item_terminal);
    }

    @Override
    void bind(View row, TerminalEntity item) {
        // The labels are added here, so the entity fields hold only the bare values.
        setText(row, R.id.tv_tername, "名称:" + Util.getString(item.getPointName()));
        setText(row, R.id.tv_ternum, "编号:" + Util.getString(item.getPointNum()));
        setText(row, R.id.tv_jiekou, Util.getString(item.getPointInType()));
        // For the state, "离网" is passed to Util.getString as a second argument.
        setText(row, R.id.tv_state, Util.getString(item.getPointStat(), "离网"));
        //只有“快充”显示快充图标，其余为慢充
        ((ImageView) row.findViewById(R.id.iv_type)).setImageResource("快充".equals(item.getPointSpeed()) ? R.mipmap.ic_charge_type_fast : R.mipmap.ic_charge_type_slow);
    }
}
