/*
 * Sends one mobile-banking (MBS) transaction over HTTP and returns the server's reply text, or
 * answers it from a local response map when one holds a non-empty entry for the current
 * transaction code. request_String reads the current transaction attributes from PlatformManager,
 * fills the shared static HEADER map, builds a JSON envelope of a header object plus one request
 * message, and then either sends it in plain form fields or encrypts and signs it. The cookie
 * store from the last successful reply is kept in a static field and sent with the next request.
 * The single instance, the header map, the cookies and the last transaction code are all static,
 * so every caller shares them.
 */
package com.symetor.mobile.platform.system;

import android.content.Context;
import android.text.TextUtils;

import com.symetor.mobile.platform.Constants;
import com.symetor.mobile.platform.PlatformManager;
import com.symetor.mobile.platform.PlatformSafeManager;
import com.symetor.mobile.platform.bean.AppInfo;
import com.symetor.mobile.platform.bean.SYS_TXATTR;
import com.symetor.mobile.platform.exception.NetworkException;
import com.symetor.mobile.platform.http.HttpClient;
import com.symetor.mobile.platform.http.HttpException;
import com.symetor.mobile.platform.http.Response;
import com.symetor.mobile.platform.utils.MbsLogManager;
import com.symetor.mobile.platform.utils.PlatformUtils;
import com.edog.ELibrary;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * <p>
 * <b>手机银行（MBS）系统交互类</b>
 * <p>
 * 负责组装 MBS 请求报文、发送请求并读取返回结果。
 */

public class MBSSystem extends BaseSystem<Object>{
    protected HashMap<String, String> params;
    private static MBSSystem ccbSystem = null;// 单例
    /**
     * Replaced only after a reply has been read without error, so a failed request leaves the
     * previous cookies in place for the next one.
     */
    private static CookieStore mCookieStore;
    
    /**
     * Overwritten on every non-cached request; it keeps the code of the most recent transaction
     * sent.
     */
    public static String mMbsTxcode;
    /**
     * Static and shared by all instances; createMbsHeader overwrites its three entries before each
     * request.
     */
    private final static HashMap<String, String> HEADER = new HashMap<String, String>(6);
    
    public static MbsRequestHeader mMbsRequestHeader = new MbsRequestHeader();

    public MBSSystem(Context context) {
        super(context);
    }

    @Override
    public String request_String(String url, HashMap<String, String> params, String encoding, boolean ignoreExceptionCode) {
    	String result = null;
		// When the local response map has a non-empty entry for this transaction code, no HTTP
		// request is made and that stored string is returned.
		if (isCache()) {
			result = fectchFromCache();
		} else {
	        SYS_TXATTR sysTxattr = PlatformManager.getSysTxattr();
	        mMbsTxcode = sysTxattr.getTxcode();
	        HttpClient hc = getHttpClient(encoding);
	        setHttpClient(hc);
	        // The header map must be filled before it is handed to the client, so the user agent
	        // reflects the current mAppInfo.
	        createMbsHeader();
	        hc.setHeaders(MBSSystem.HEADER);
	        if (null != mCookieStore) {
	            hc.setCookie(mCookieStore);
	        }
	        
	        // String.replace throws NullPointerException on a null replacement, so MBS_AGENT,
	        // MBS_VERSION and mAppInfo's version, model and platform must all be non-null.
	        String mbs_agent = (String) PlatformManager.getSysPara().get("MBS_AGENT");
	        String version = mAppInfo.mVersionName;
	        String device = mAppInfo.mModel;
	        String platform = mAppInfo.mPlatform;
	        
	        String mbs_version = (String) PlatformManager.getSysPara().get("MBS_VERSION");
	        
	        String MBS_REQUEST_MESSAGE = createMbsRequestMessage(mMbsTxcode, "id0", mbs_version, "", params);
	        // The result has the form
	        // {"header":{"agent":"...","version":"...","device":"...","platform":"...","local":"ZH_cn","ext":""},
	        // and MBS_REQUEST_BODY supplies the closing "request":[...]} part.
	        String MBS_REQUEST_HEADER = "{\"header\":{\"agent\":\"{%1$s}\",\"version\":\"{%2$s}\",\"device\":\"{%3$s}\",\"platform\":\"{%4$s}\",\"local\":\"{%5$s}\",\"ext\":\"{%6$s}\"},".replace("{%1$s}", mbs_agent).replace("{%2$s}", version).replace("{%3$s}", device).replace("{%4$s}", platform).replace("{%5$s}", "ZH_cn").replace("{%6$s}", "");
	        
	        String MBS_REQUEST_BODY = "\"request\":[" + MBS_REQUEST_MESSAGE + "]}";
	        
	        String sendJson = MBS_REQUEST_HEADER + MBS_REQUEST_BODY;
	        MbsLogManager.logD("sendMbsRequest Json " + sendJson);
	        
	        HashMap<String, String> httpParams = null;
	        String base64str;// base64String
	        // contains is a substring test on the MBS_CS_CHECK parameter, so any transaction code
	        // that appears inside that string selects the encrypted branch.
	        if(((String) PlatformManager.getSysPara().get("MBS_CS_CHECK")).contains(mMbsTxcode)){
	            HashMap<String, String> requestParam = new HashMap<String, String>();
	            requestParam.put("JSON", sendJson);// 请求信息，JSON
	            requestParam.put("SKEY", Constants.MBS_SKEY);// 会话密钥
	            requestParam.put("MBSKEY", Constants.MBS_MBSKEY);// 手机银行系统密钥
	            requestParam.put("USERID", Constants.MBS_USERID);// 用户ID
	            requestParam.put("BRANCHID", Constants.MBS_BRANCHID);// 行ID
	            String needSendJson = assembleParams(requestParam);
	            
	            httpParams = new HashMap<String, String>(3);
	            // In this branch the form-encoded string, not the raw JSON, is encrypted and
	            // signed, and only the cipher text, signature and transaction code are sent.
	            base64str = PlatformSafeManager.getEncryptString(needSendJson);
	            httpParams.put("JSON", base64str);// 请求信息，密文
	            httpParams.put("SIGN", PlatformSafeManager.getSignString(needSendJson));// 加密签名
	            httpParams.put("TXCODES", mMbsTxcode); // 交易码
	        }else{
	            
	            httpParams = new HashMap<String, String>(5);
	            httpParams.put("JSON", sendJson);// 请求信息，JSON
	            httpParams.put("SKEY", Constants.MBS_SKEY);// 会话密钥
	            httpParams.put("MBSKEY", Constants.MBS_MBSKEY);// 手机银行系统密钥
	            httpParams.put("USERID", Constants.MBS_USERID);// 用户ID
	            httpParams.put("BRANCHID", Constants.MBS_BRANCHID);// 行ID
	        }
	        
	        
	        
	        Response response = null;

	        try {
	            
	            // For GET, any sub-path from the transaction attributes is appended to url before
	            // the query is added; the POST branch always uses url as given.
	            if (sysTxattr.getSubmitType().equalsIgnoreCase("GET")) {// GET方式
	                if (TextUtils.isEmpty(sysTxattr.getUrl())) {                // 直连
	                    response = hc.get(getParamsUrl(url, httpParams));
	                } else {
	                    response = hc.get(getParamsUrl(url + sysTxattr.getUrl(), httpParams));
	                }
	            } else if (sysTxattr.getSubmitType().equalsIgnoreCase("POST")) {// POST方式
	                // A submit type other than GET or POST leaves response null, which ends in
	                // NetworkException("01") below.
	                response = hc.post(url, getBasicNameValuePairs(httpParams));
	            }
	        } catch (HttpException e) {
	            // Both transport failures and unreadable replies are turned into the same
	            // NetworkException code "01".
	            throw new NetworkException("01");
	        }
	        if (null != response) {
	            try {
	                String json = response.asString(encoding, ignoreExceptionCode);// 获取返回的json
	                result = PlatformUtils.subStr(json);
	                mCookieStore = hc.getCookie();
	            } catch (Exception e) {
	                throw new NetworkException("01");
	            }
	
	        } else {
	            throw new NetworkException("01");
	        }
		}
        MbsLogManager.logD("MBSSystem sendRequest result:" + result);
        return result;
    }
    
    /**
     * Builds one message of the form
     * {"txCode":"...","id":"id0","version":"...","preassociated":"","params":{...}}. For params
     * {A=1, B=2}, size is 1, so the comma is added after the first pair only, giving
     * "A":"1","B":"2" in HashMap iteration order.
     */
    private String createMbsRequestMessage(String txcode, String id, String version, String preassociated, HashMap<String, String> params){
        
        StringBuilder sb = new StringBuilder("");
        Iterator<String> iterator   = params.keySet().iterator();
        String value;
        int i = 0;
        // With empty params size is -1, the loop body never runs, and the message ends in
        // "params":{}.
        int size = params.size()-1;
        while (iterator.hasNext()) {
            String key = iterator.next();
            
            // Keys matching USERID, MBSKEY or SKEY in any case take their values from Constants,
            // whatever the caller supplied.
            if("USERID".equalsIgnoreCase(key)){
                value=Constants.MBS_USERID;
            }else if("MBSKEY".equalsIgnoreCase(key)){
                value=Constants.MBS_MBSKEY;
            }else if("SKEY".equalsIgnoreCase(key)){
                value=Constants.MBS_SKEY;
            }else{
                value = params.get(key);
            }
            
            // A null value stays null here and then makes the replace below throw
            // NullPointerException, so every value must be non-null.
            value = escapeJson(value);
            if(i==size)
                sb.append("\"{%1$s}\":\"{%2$s}\"".replace("{%1$s}", key).replace("{%2$s}", value));
            else
                sb.append("\"{%1$s}\":\"{%2$s}\"".replace("{%1$s}", key).replace("{%2$s}", value)).append(",");
            i++;
        }
        
        StringBuilder sbs = new StringBuilder("{\"txCode\":\"");
        sbs.append(txcode);
        sbs.append("\",\"id\":\"");
        sbs.append(id);
        sbs.append("\",\"version\":\"");
        sbs.append(version);
        sbs.append("\",\"preassociated\":\"");
        sbs.append(preassociated);
        sbs.append("\",\"params\":{");
        sbs.append(sb.toString());
        sbs.append("}}");
        String message = sbs.toString();

        MbsLogManager.logD("MBSSystem createMbsRequestMessage: " + message);
        return message;
    }
    
    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(s.length() + 16);
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Rebuilds the user agent from mAppInfo on every call, while the token and user info are
     * copied from the shared mMbsRequestHeader fields as they stand.
     */
    protected HashMap<String,String> createMbsHeader() 
    {
    	HEADER.put("MBC-User-Agent", 
    			mMbsRequestHeader.getMBC_User_Agent(mAppInfo));
    	HEADER.put("UserToken", mMbsRequestHeader.mUserToken);
    	HEADER.put("MBC-User-Info", mMbsRequestHeader.mMBC_User_Info);
    	return HEADER;
    	
    }

    /**
     * Returns "" when there is no local response map and null when the map has no entry for the
     * code; request_String only calls it after isCache has returned true.
     */
    @Override
    protected String fectchFromCache() {
        String txcode = PlatformManager.getSysTxattr().getTxcode();
        return null != PlatformManager.getLocalResponse() ? (String) PlatformManager.getLocalResponse().get(txcode) : "";
    }

    /**
     * True only when the local map exists and its value for the current transaction code is a
     * non-empty string.
     */
    @Override
    protected boolean isCache() {
        String txcode = PlatformManager.getSysTxattr().getTxcode();
        return null != PlatformManager.getLocalResponse() && !TextUtils.isEmpty((String) PlatformManager.getLocalResponse().get(txcode)) ? true : false;
    }

    /**
     * Creates the instance on the first call without locking; the context from that first call is
     * the one kept.
     */
    public static MBSSystem getMBSSystem(Context context, HashMap<String, String> param) 
    {
    	if (null == ccbSystem) {
    		ccbSystem = new MBSSystem(context);
        }
        return ccbSystem;
    }
    
    /**
     * 请求参数拼接
     * 
     * @param params 请求参数
     * @return String
     */
    public static String assembleParams(HashMap<String, String> params) {
        // Joins entries as key=value pairs separated by &, with values URL-encoded as UTF-8; {A="x
        // y"} gives A=x+y. Null keys are skipped and null values are sent as empty.
        if (null == params || params.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer(512);
        Set<Map.Entry<String, String>> entrys = params.entrySet();
        for (Map.Entry<String, String> item : entrys) {
            String key = item.getKey();
            if (null == key) {
                continue;
            }
            String value = (null == item.getValue()) ? "" : item.getValue();
            try {
                value = URLEncoder.encode(value, "UTF-8");
                sb.append(key).append("=").append(value).append("&");
            } catch (Exception e) {
                // 一般不会发生，仅记录日志
                MbsLogManager.logD(e.toString());
            }
        }
        // Removes the trailing & that follows the last pair.
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
    
    /**
     * 获取cookie 
     * @return CCBIBS1 cookie 的值，不存在时返回空串
     */
    public static String getCookies(){
        String ibs = "";
        if(mCookieStore != null){
            // Reads the cookies kept from the last successful reply; the first cookie named
            // CCBIBS1 wins, and "" is returned when there is none or no reply has been stored yet.
            List<Cookie> cookies = mCookieStore.getCookies();
            for (Cookie cookie : cookies) {
                if("CCBIBS1".equals(cookie.getName())){
                    ibs = cookie.getValue();
                    break;
                }
            }
        }
        return ibs;
    }

    /**
     * Holds the three header values that createMbsHeader copies into HEADER; all start as empty
     * strings.
     */
    public static class MbsRequestHeader {

    	public String mMBS_User_Agent = "";
    	public String mUserToken = "";
    	public String mMBC_User_Info = "";

    	static {
    		ELibrary.getLibrary().i1("MTMwNA==");
    	}
    	
    	/**
    	 * Builds platform;model;versionName from the app info, for example Android;X1;2.0, and
    	 * stores it so toString shows the value last sent.
    	 */
    	public String getMBC_User_Agent(AppInfo appInfo){
    		mMBS_User_Agent = appInfo.mPlatform + ";" + appInfo.mModel + ";" + appInfo.mVersionName;
    		return mMBS_User_Agent;
        }

        @Override
        public String toString(){
            return "MBC-User-Agent=" + mMBS_User_Agent + ", UserToken=" + mUserToken + ", MBC-User-Info=" + mMBC_User_Info;
        }
    }
}
