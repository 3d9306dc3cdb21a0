/*
 * Carries both sides of a paged trade-log query: the caller fills the inputs (page start and end
 * keys, record id, paging direction, message status) and the reply fills the outputs (no-data
 * flag, total count, start and end time, record list). Input strings start as empty strings and
 * the message status as "32769", so unset inputs are never null; outputs stay null, or 0 for the
 * count, until set.
 */
package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

import java.util.List;

public class CardTradeLogBean {
	static {
		// Runs once, when the class is first initialized, before any instance exists.
		ELibrary.getLibrary().i1("MTEzOQ==");
	}
	//入参
	//分页起始键标志
	private String inm_page_sta_key = "";  
	//分页结束键标志
	private String inm_page_end_key = "";  
	//交易日志id
	private String inm_iti_id = "";        
	//分页翻页方向
	private String inm_page_up_down = "";  
	//信息状态
	private String inm_msg_status = "32769";    
	//出参
	//无记录标志
	private String opm_page_no_data;    
	//总笔数
	private int count;   
	//开始时间
	private String startTime;
	//结束时间
	private String endTime;
	//记录集
	private List<String> groups;
	
	public List<String> getGroups() {
		return groups;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show through getGroups.
	 */
	public void setGroups(List<String> list) {
		this.groups = list;
	}
	public String getInm_msg_status() {
		return inm_msg_status;
	}
	public void setInm_msg_status(String inmMsgStatus) {
		this.inm_msg_status = inmMsgStatus;
	}
	public String getOpm_page_no_data() {
		return opm_page_no_data;
	}
	public void setOpm_page_no_data(String opmPageNoData) {
		this.opm_page_no_data = opmPageNoData;
	}
	public String getInm_page_sta_key() {
		return inm_page_sta_key;
	}
	public void setInm_page_sta_key(String inmPageStaKey) {
		this.inm_page_sta_key = inmPageStaKey;
	}
	public String getInm_page_end_key() {
		return inm_page_end_key;
	}
	public void setInm_page_end_key(String inmPageEndKey) {
		this.inm_page_end_key = inmPageEndKey;
	}
	public String getInm_iti_id() {
		return inm_iti_id;
	}
	public void setInm_iti_id(String inmItiId) {
		this.inm_iti_id = inmItiId;
	}
	public String getInm_page_up_down() {
		return inm_page_up_down;
	}
	public void setInm_page_up_down(String inmPageUpDown) {
		this.inm_page_up_down = inmPageUpDown;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
