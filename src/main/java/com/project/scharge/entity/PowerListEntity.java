package com.project.scharge.entity;

/**
 * 分页的电站列表。
 */
public class PowerListEntity extends PageEntity<PowerItemEntity> {
}
