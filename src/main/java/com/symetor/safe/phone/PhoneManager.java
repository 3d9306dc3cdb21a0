package com.symetor.safe.phone;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneManager {
	static {
		// Runs once, before the constants or the instance are first used.
		ELibrary.getLibrary().i1("MTg4MQ==");
	}
	/**
	 * The URL already ends with '&', so query parameters are appended directly.
	 */
	public static final String requestURL = "https://mobile.bank.example/app/B2CMainPlatV5?CCB_IBSVersion=V5&";
	/**
	 * Status codes reuse HTTP values: 200 for success, 500 for failure, 404 for error.
	 */
	public static final int SUCCESS = 200;
	public static final int FAIL = 500;
	public static final int ERROR = 404;
	public static final int REGETNUM = 1;
	public static final int SLEEP_TIME = 5000; /*5s*/

	public static String getPhone(String str) {
		return null;
	}
	
	public static String protectMobileNo(final String mobile) {
    	return null;
	}

	private static boolean findRegex(String str, String regex) {
		return false;
	}
     
    /**
     * The constructor is private, so only this class can create the instance kept here.
     */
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
	
	/**
	 * Starts as an empty list, so it is not null after construction.
	 */
	List<HashMap<String, String>> ResultData=new ArrayList<HashMap<String,String>>();
    
	
	//私有化构造函数  
	private PhoneManager() {  
		
	}  
	
	public static  PhoneManager getPhomeManager() {  
 	   
		return null;
	}  
	
    public List<HashMap<String, String>> getResultData() {  
 	   
 	   return null;  
    }
    
    public void setResultData(List<HashMap<String, String>> resultData) {  
    } 
    
    public String getReturnMsg() {  
 	   
 	   return null;  
    }
    
    public void setReturnMsg(String returnMsg) {  
    } 
    
    public String getCryptymobile() {  
 	   
 	   return null;  
    }
    
    public void setCryptymobile(String cryptymobile) {  
    } 
    //脱敏手机号	
    public String getProtectmobile() {  
 	   
 	   return null;  
    }
    
    public void setProtectmobile(String protectmobile) {  
    } 

    public String getUpdate_time() {  
 	   
 	   return null;  
    }
    
    public void setUpdate_time(String update_time) {  
    } 

    public String getRemark() {  
 	   
 	   return null;  
    }
    
    public void setRemark(String remark) {  
    } 

    //当前时间	
    public String getCur_time() {  
 	   
 	   return null;  
    }
    
    public void setCur_time(String cur_time) {  
    } 

    public String getErrorcode() {  
 	   
 	   return null;  
    }
    
    public void setErrorcode(String errorcode) {  
    } 

    public String getErrormsg() {  
 	   
 	   return null;  
    }
    
    public void setErrormsg(String errormsg) {  
    } 

    public void clear(){
       
    }

}
