/*
 * Holds the status codes and retry settings used by Net_Thread and Net_Walk, helpers that extract
 * and mask mobile numbers, and a lazily created singleton. The singleton keeps the fields of the
 * last parsed response. Net_Walk clears it and fills it from the first parsed record, and callers
 * read it through the getters.
 */
package com.symetor.safe.phone;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class PhoneManager {
	static {
		ELibrary.getLibrary().i1("MTg4MQ==");
	}
	public static final String requestURL = "https://mobile.bank.example/app/B2CMainPlatV5?CCB_IBSVersion=V5&";
	/**
	 * Status values placed in Message.what by Net_Thread and in arg1 by Net_Walk.
	 */
	public static final int SUCCESS = 200;
	public static final int FAIL = 500;
	public static final int ERROR = 404;
	/**
	 * Number of retries after the first attempt in Net_Thread.run, so 1 means two requests.
	 */
	public static final int REGETNUM = 1;
	/**
	 * Passed to SystemClock.sleep, so the value is in milliseconds.
	 */
	public static final int SLEEP_TIME = 5000; /*5s*/

	// 从字符串中取出11位手机号（去掉空格、横线和86国家码），不是手机号时返回""
	public static String getPhone(String str) {
		// Every non-digit is removed, so "+86 138-1234-5678" becomes 8613812345678. Being 13
		// digits starting with 86, it is cut to 13812345678, which the pattern accepts.
		String digits = str == null ? "" : str.replaceAll("[^0-9]", "");
		if (digits.length() == 13 && digits.startsWith("86")) {
			digits = digits.substring(2);
		}
		// The ^ and $ anchors make find a whole-string match. Any other length or prefix yields
		// the empty string, as null input does.
		return findRegex(digits, "^1[3-9]\\d{9}$") ? digits : "";
	}
	
	// 手机号脱敏：保留前3位和后4位，中间以*代替
	public static String protectMobileNo(final String mobile) {
		// Null, and strings shorter than 8 characters, are returned unchanged.
		if (mobile == null || mobile.length() < 8) {
			return mobile;
		}
		StringBuilder masked = new StringBuilder(mobile.substring(0, 3));
		// For 13812345678 the loop runs for indexes 3 to 6, which gives 138****5678.
		for (int i = 3; i < mobile.length() - 4; i++) {
			masked.append('*');
		}
    	return masked.append(mobile.substring(mobile.length() - 4)).toString();
	}

	private static boolean findRegex(String str, String regex) {
		return Pattern.compile(regex).matcher(str).find();
	}
     
    private static PhoneManager instance;  
    
    
    
    /*----------返回信息变量-----------*/
    //返回msg    
	private String returnMsg;
	//密文	
	private String cryptymobile;
	//脱敏手机号	
	private String protectmobile;
	//更新时间	
	private String update_time;
	//备注	
	private String remark;
	//当前时间	
	private String cur_time;
	//错误码
	private String errorcode;
	//错误信息
	private String errormsg;
	
	List<HashMap<String, String>> ResultData=new ArrayList<HashMap<String,String>>();
    
	
	//私有化构造函数  
	private PhoneManager() {  
		
	}  
	
	public static  PhoneManager getPhomeManager() {  
 	   // Created on the first call and reused afterwards.
 	   if (instance == null) {
 		   instance = new PhoneManager();
 	   }
		return instance;
	}  
	
    public List<HashMap<String, String>> getResultData() {  
 	   
 	   return ResultData;  
    }
    
    public void setResultData(List<HashMap<String, String>> resultData) {  
    	this.ResultData = resultData;
    } 
    
    public String getReturnMsg() {  
 	   
 	   return returnMsg;  
    }
    
    public void setReturnMsg(String returnMsg) {  
    	this.returnMsg = returnMsg;
    } 
    
    public String getCryptymobile() {  
 	   
 	   return cryptymobile;  
    }
    
    public void setCryptymobile(String cryptymobile) {  
    	this.cryptymobile = cryptymobile;
    } 
    //脱敏手机号	
    public String getProtectmobile() {  
 	   
 	   return protectmobile;  
    }
    
    public void setProtectmobile(String protectmobile) {  
    	this.protectmobile = protectmobile;
    } 

    public String getUpdate_time() {  
 	   
 	   return update_time;  
    }
    
    public void setUpdate_time(String update_time) {  
    	this.update_time = update_time;
    } 

    public String getRemark() {  
 	   
 	   return remark;  
    }
    
    public void setRemark(String remark) {  
    	this.remark = remark;
    } 

    //当前时间	
    public String getCur_time() {  
 	   
 	   return cur_time;  
    }
    
    public void setCur_time(String cur_time) {  
    	this.cur_time = cur_time;
    } 

    public String getErrorcode() {  
 	   
 	   return errorcode;  
    }
    
    public void setErrorcode(String errorcode) {  
    	this.errorcode = errorcode;
    } 

    public String getErrormsg() {  
 	   
 	   return errormsg;  
    }
    
    public void setErrormsg(String errormsg) {  
    	this.errormsg = errormsg;
    } 

    public void clear(){
       returnMsg = null;
       cryptymobile = null;
       protectmobile = null;
       update_time = null;
       remark = null;
       cur_time = null;
       errorcode = null;
       errormsg = null;
       // A new list is assigned instead of emptying the old one, so a list obtained earlier from
       // getResultData keeps its records.
       ResultData = new ArrayList<HashMap<String,String>>();
    }

}
