/*
 * Sends one GET to requestURL with the given parameters on a worker thread and reports to a
 * Handler. The message's what is the caller's flag and arg1 is SUCCESS, FAIL or ERROR. obj is the
 * body text, or, with isParse, the records parsed by XmlUtil, which are also stored in the
 * PhoneManager singleton. Unlike Net_Thread.run, this makes no retries.
 */
package com.symetor.safe.phone;

import android.os.Handler;
import android.os.Message;

import com.edog.ELibrary;
import com.symetor.safe.Net_Thread;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Net_Walk extends Thread {  
    private Handler handler;  
    private HashMap<String, String> params = new HashMap<String, String>();  
    private int flag;
    private boolean isParse = false; 
    
    static {
		ELibrary.getLibrary().i1("MTg4MA==");
	}
  
    public Net_Walk(Handler handler, HashMap<String, String> hashmap, int flag) {  
        this.handler=handler;  
        this.params=hashmap;  
        this.flag=flag;  
    }  
    public Net_Walk(Handler handler, HashMap<String, String> hashmap, int flag,boolean isParse) {  
        this.handler=handler;  
        this.params=hashmap;  
        this.flag=flag;  
        this.isParse = isParse;
    } 
  
    @Override  
    public void run() {  
        // 请求requestURL加参数；结果以flag为what、SUCCESS/FAIL/ERROR为arg1的消息交给handler
        Message msg = handler.obtainMessage(flag);
        try {
            StringBuilder url = new StringBuilder(PhoneManager.requestURL);
            // Each pair is URL-encoded and followed by '&', in HashMap order, so {a=1} gives
            // ...&a=1& because requestURL already ends in '&'.
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
            String result = Net_Thread.get(url.toString());
            msg.arg1 = result != null ? PhoneManager.SUCCESS : PhoneManager.FAIL;
            msg.obj = result;
            if (result != null && isParse) {
                // 解析出的记录存入PhoneManager
                ArrayList<HashMap<String, String>> list = new XmlUtil().parseXml(result);
                PhoneManager manager = PhoneManager.getPhomeManager();
                // Cleared first so that fields from an earlier response do not linger; with an
                // empty list every field stays null.
                manager.clear();
                manager.setResultData(list);
                if (!list.isEmpty()) {
                    // Only the first record fills the single-value fields, and a missing key sets
                    // null.
                    HashMap<String, String> r = list.get(0);
                    manager.setReturnMsg(r.get("returnMsg"));
                    manager.setCryptymobile(r.get("cryptymobile"));
                    manager.setProtectmobile(r.get("protectmobile"));
                    manager.setUpdate_time(r.get("update_time"));
                    manager.setRemark(r.get("remark"));
                    manager.setCur_time(r.get("cur_time"));
                    manager.setErrorcode(r.get("errorcode"));
                    manager.setErrormsg(r.get("errormsg"));
                }
                // This replaces the text, so handlers must expect a list when isParse is set.
                msg.obj = list;
            }
        } catch (IOException e) {
            // Encoding and network failures both end here, and msg.obj stays null.
            msg.arg1 = PhoneManager.ERROR;
        }
        handler.sendMessage(msg);
    }  
}
