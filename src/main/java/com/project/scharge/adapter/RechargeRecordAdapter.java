/*
 * Fills item_recharge_record rows from ChargeBookEntity.ListBean entries, showing each entry's
 * remarks, money and creation date after passing them through Util.getString.
 */
package com.project.scharge.adapter;

import android.content.Context;
import android.view.View;

import com.project.scharge.R;
import com.project.scharge.entity.ChargeBookEntity;
import com.project.scharge.utils.Util;

import java.util.List;

/**
 * 充值记录（余额变动）；行由列表的 context 生成
 */
public class RechargeRecordAdapter extends RowAdapter<ChargeBookEntity.ListBean> {

    /**
     * The rows themselves are inflated by RowAdapter from the parent ViewGroup's context.
     */
    public RechargeRecordAdapter(Context context, List<ChargeBookEntity.ListBean> list) {
        super(list, R.layout.item_recharge_record);
    }

    @Override
    void bind(View row, ChargeBookEntity.ListBean item) {
        setText(row, R.id.tv_remarks, Util.getString(item.getRemarks()));
        setText(row, R.id.tv_money, Util.getString(item.getMoney()));
        setText(row, R.id.tv_date, Util.getString(item.getCreateDate()));
    }
}
