/*
 * Uses TerminalItemAdapter's rows unchanged under its own type name for the power station detail
 * list.
 */
package com.project.scharge.adapter;

import com.project.scharge.entity.TerminalEntity;

import java.util.List;

/**
 * 电站详情的终端列表，行与收藏的终端相同
 */
public class PowerContentAdapter extends TerminalItemAdapter {

    public PowerContentAdapter(List<TerminalEntity> list) {
        super(list);
    }
}
