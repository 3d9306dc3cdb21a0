package com.symetor.hce.PBOCHCE.adapter;

/**
 * 交易明细列表的适配器
 */
public class TransDetailAdapter {
}
