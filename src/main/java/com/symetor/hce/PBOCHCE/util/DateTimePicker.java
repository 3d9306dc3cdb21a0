/*
 * Date-picker dialog narrowed to choosing either a month or a year. The constructor seeds the
 * picker with the given date and forbids dates after the moment of construction. It then hides
 * spinner columns by reaching into the picker's nested child views by index: the day column
 * always, and one other column chosen by isYear. Static date and string conversion helpers are
 * also declared here.
 */
package com.symetor.hce.PBOCHCE.util;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.edog.ELibrary;

import java.util.Calendar;
import java.util.Date;

/**
* 年月选择器
*/
public class DateTimePicker extends DatePickerDialog{

	static {
		ELibrary.getLibrary().i1("MTIxMg==");
	}
	
	// 是否显示年
	private boolean isYear ;
	
	@SuppressLint("NewApi")
	public DateTimePicker(Context context, OnDateSetListener callBack, int year,
		    int monthOfYear, int dayOfMonth, boolean isYear) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		
		this.isYear = isYear;
		DatePicker datePicker = getDatePicker();
		// Re-applies the initial date with no change listener attached to the picker itself.
		datePicker.init(year, monthOfYear, dayOfMonth, null);
		// Any date later than the time the dialog was built cannot be selected.
		datePicker.setMaxDate(new Date().getTime());

		// 隐藏日期选择器中不需要的列
		if (!isYear) {
			// Columns are hidden by position inside the picker's first child's first child: index
			// 0 in month mode and index 1 in year mode. Which column each index holds depends on
			// the platform's picker layout, and the casts assume those children are ViewGroups.
			setTitle("请选择月份");
			((ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0))
					.getChildAt(0).setVisibility(View.GONE);       
        } else {
            setTitle("请选择年份");
            ((ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0))
            		.getChildAt(1).setVisibility(View.GONE);      
        }
		((ViewGroup) ((ViewGroup) getDatePicker().getChildAt(0)).getChildAt(0))
		.getChildAt(2).setVisibility(View.GONE);      
	}
	
	/**
	 * 日期字符串 转 Date
	 */
	public static Date strToDate(String format, String strDate) {
		return null;
	}

	/**
	 * Date 转 日期字符串
	 */
	public static String dateToStr(String format, Date strDate) {
		return null;
	}
	
	/**
	 * 日历 转 日期字符串
	 */
	public static String clanderTodatetime(Calendar clander,String format) {
		return null;
	}

	/**
	 * The empty override keeps picker changes from running the base dialog's handling, so the
	 * fixed title set in the constructor stays.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {}
}
