package com.symetor.hce.PBOCHCE.bean;

import com.edog.ELibrary;

import java.util.List;

/**
 * Paging request and result for a card trade log query. Input fields come first and output fields
 * after; the input fields start as strings, never null.
 */
public class CardTradeLogBean {
	static {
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
		return null;
	}
	public void setGroups(List<String> list) {
	}
	public String getInm_msg_status() {
		return null;
	}
	public void setInm_msg_status(String inmMsgStatus) {
	}
	public String getOpm_page_no_data() {
		return null;
	}
	public void setOpm_page_no_data(String opmPageNoData) {
	}
	public String getInm_page_sta_key() {
		return null;
	}
	public void setInm_page_sta_key(String inmPageStaKey) {
	}
	public String getInm_page_end_key() {
		return null;
	}
	public void setInm_page_end_key(String inmPageEndKey) {
	}
	public String getInm_iti_id() {
		return null;
	}
	public void setInm_iti_id(String inmItiId) {
	}
	public String getInm_page_up_down() {
		return null;
	}
	public void setInm_page_up_down(String inmPageUpDown) {
	}
	public int getCount() {
		return 0;
	}
	public void setCount(int count) {
	}
	public String getStartTime() {
		return null;
	}
	public void setStartTime(String startTime) {
	}
	public String getEndTime() {
		return null;
	}
	public void setEndTime(String endTime) {
	}
}
