/*
 * Example: count 512 with totalPay 1024 means half has arrived, and compelte is false.
 */
package com.symetor.mobilepay.appupdate;

/**
 * 下载进度回调：count为已收到的字节数，totalPay为总字节数，compelte为是否收完；
 * 返回true时显示这次的进度
 */
interface RequestCallBackHandler {
	boolean updateProgress(long count, long totalPay, boolean compelte);
}
