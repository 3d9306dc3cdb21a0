package com.symetor.hce.PBOCHCE.UI;

/**
 * 选择日期的日历控件（HCESelectDataActivity的开始、结束日历）
 */
public class MyCalendar {
}
