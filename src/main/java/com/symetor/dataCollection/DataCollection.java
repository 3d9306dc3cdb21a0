/*
 * Records login, startup and error events in local tables and uploads them to the server as one
 * JSON batch. Each add method stamps an entity with the current time in milliseconds as createDate
 * and inserts its persistence() values. uploadCollectedData makes sure an app ID is stored in
 * preferences, fetching it asynchronously if needed. postCollectedData then reads all three
 * tables, remembers their createDate values in uploadedDates and posts them. When the reply's
 * status is "01", processUploadResult deletes only the remembered rows. Both kinds of reply also
 * store header.acqKey.
 */
package com.symetor.dataCollection;

import android.content.Context;
import android.text.TextUtils;

import com.symetor.dataCollection.entity.BaseEntity;
import com.symetor.dataCollection.entity.ErrorEntity;
import com.symetor.dataCollection.entity.Login;
import com.symetor.dataCollection.entity.LoginType;
import com.symetor.dataCollection.entity.Startup;
import com.symetor.dataCollection.entity.db.DataBaseHelper;
import com.symetor.dataCollection.http.post.DataHttpClient;
import com.symetor.dataCollection.utils.DataPreferences;
import com.symetor.dataCollection.utils.JSONUtils;
import com.symetor.dataCollection.utils.NotNull;
import com.symetor.dataCollection.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集数据封装成json数据上传至服务器端
 * 
 * 使用只需根据要求设置请求URL,应用程序名称,用户已注册的渠道值
 * 然后添加登录信息,启动信息,错误信息即可
 * 
 */
public class DataCollection{

	/**
	 * Table names equal the entity class simple names, e.g. "Login", matching the name
	 * BaseEntity.createTableSql gives each table.
	 */
	private final static String LOGIN_TABLE_NAME = Login.class.getSimpleName();
	private final static String STARTUP_TABLE_NAME = Startup.class.getSimpleName();
	private final static String ERROR_TABLE_NAME = ErrorEntity.class.getSimpleName();
	
	/** http请求通道成功返回码 */
	private final static String HTTP_STATUS_OK = "01";
	/**
	 * Key of the array in every server reply; element 0 carries the result or the status.
	 */
	private final static String RESPONSE_TAG = "response";
	private final static String HEAD_TAG = "header";
	private final static String STATUS_TAG = "status";
	
	private final static String SELECT_FROM = "select * from ";
	
	private DataHttpClient httpClient;
	private DataBaseHelper dataBase;
	private DataPreferences preferences;
	/**
	 * createDate values of the rows sent in the latest batch, filled by postCollectedData and read
	 * by removePrevData when the reply arrives. The synchronized wrapper makes each add, clear and
	 * lookup atomic.
	 */
	private final Set<Long> uploadedDates = Collections.synchronizedSet(new HashSet<Long>());
	
	/**
	 * All three helpers are shared instances obtained from the context.
	 */
	public DataCollection(Context context){
		httpClient = DataHttpClient.getInstance(context);
		dataBase = DataBaseHelper.getInstance(context);
		preferences = DataPreferences.getInstance(context);
	}
	
	/**
	 * 设置请求URL
	 * @param url	请求URL
	 */
	public void setRequestUrl(String url){
		httpClient.setRequestUrl(url);
	}
	
	/**
	 * 设置应用程序名称
	 * @param name	应用程序名称
	 */
	public void setAppName(String name){
		httpClient.setAppName(name);
	}
	
	/**
	 * 添加程序启动信息
	 * @param isFrist	是否是第一次启动
	 */
	public void addStartupInfo(boolean isFrist){
		Startup startup = new Startup();
		// Stored as the text "1" or "0", not as a boolean.
		startup.setIsFirst(isFrist ? "1" : "0");
		startup.setStartupTime(TimeUtils.getYyyymmddHHmmssFormat());
		// createDate is the key used to delete the row after a successful upload, so events
		// created in the same millisecond share one key.
		startup.setCreateDate(System.currentTimeMillis());
		
		dataBase.insert(STARTUP_TABLE_NAME, null, startup.persistence());
	}
	
	/**
	 * 添加用户登录信息
	 * @param type		用户登录渠道
	 * @param userId	用户编号
	 */
	public void addLoginInfo(LoginType type, String userId){
		Login login = new Login();
		// The channel is stored as the decimal string of type.getValue().
		login.setChannelID("" + type.getValue());
		login.setUserID(userId);
		login.setLoginTime(TimeUtils.getYyyymmddHHmmssFormat());
		login.setCreateDate(System.currentTimeMillis());
		
		dataBase.insert(LOGIN_TABLE_NAME, null, login.persistence());
	}
	
	/**
	 * 添加程序错误信息
	 * @param errorNo	错误编号
	 * @param errorDesc	错误描述
	 */
	public void addErrorInfo(String errorNo, String errorDesc){
		ErrorEntity error = new ErrorEntity();
		error.setErrorNo(errorNo);
		error.setErrorDesc(errorDesc);
		error.setHappenTime(TimeUtils.getYyyymmddHHmmssFormat());
		error.setCreateDate(System.currentTimeMillis());
		
		dataBase.insert(ERROR_TABLE_NAME, null, error.persistence());
	}
	
	/**
	 * 向服务器端请求应用程序Id
	 */
	public void getAppId() throws JSONException{
		JSONArray arr = new JSONArray();
		JSONObject appId = JSONUtils.getAppIdSendJson();
		
		arr.put(appId);

		String requestStr = httpClient.getUploadPostStr(arr);
		// The reply is handled later by AppIdResponseHandler, so this returns before any ID is
		// stored.
		httpClient.post(new AppIdResponseHandler(this), requestStr);
	}
	
	/**
	 * 存储获取到的AppId
	 * 
	 * @param request_result	http请求返回结果
	 */
	void saveAppId(String request_result){
		// Null when the reply has no "response" array; then only the acqKey can be saved.
		JSONArray arr = JSONUtils.getJSONArray(request_result, RESPONSE_TAG, null);
		
		//保存明文密钥
		saveAcqKey(request_result);
		
		if (NotNull.isNotNull(arr) && arr.length() > 0) {
			try {
				// Expects response[0].result.appID; a missing key throws JSONException, which is
				// printed and leaves the stored ID and the pending rows untouched.
				String appId = arr.getJSONObject(0).getJSONObject("result").getString("appID");

				// Stored before posting, so later uploadCollectedData calls skip the ID request.
				preferences.putValue("appID", appId);
				
				//append appId字段数据过后向批量川发送数据
				postCollectedData();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 上传采集的数据<br>
	 * 
	 * <p>包括登录信息, 启动信息, 错误信息
	 */
	public void uploadCollectedData() throws JSONException{
		// An empty or missing appID triggers the ID request, and the upload then runs from
		// saveAppId once that reply succeeds.
		if (TextUtils.isEmpty(preferences.getStringValue("appID"))) {
			this.getAppId();
		} else {
			postCollectedData();
		}
	}
	
	/**
	 * 上传采集的数据<br>
	 * 
	 * <p>包括登录信息, 启动信息, 错误信息
	 */
	private void postCollectedData() throws JSONException{
		JSONArray uploadArr = new JSONArray();
		
		/**** 数据库相关操作 ****/
		List<Login> loginList = getListFormTable(Login.class, LOGIN_TABLE_NAME);
		List<Startup> startupList = getListFormTable(Startup.class, STARTUP_TABLE_NAME);
		List<ErrorEntity> errorList = getListFormTable(ErrorEntity.class, ERROR_TABLE_NAME);
		// Clearing before refilling limits removePrevData to the rows of this batch.
		uploadedDates.clear();
		rememberUploaded(loginList);
		rememberUploaded(startupList);
		rememberUploaded(errorList);
		
		//将登录信息, 启动信息, 错误信息打包成json字符串
		putLoginInfo2Arr(loginList, uploadArr);
		// The batch holds all logins first, then startups, then errors.
		putStartupInfo2Arr(startupList, uploadArr);
		putErrorInfo2Arr(errorList, uploadArr);

		/**** 发送采集到的数据 ****/
		if (uploadArr.length() > 0) {
			// Reached only when at least one row exists; the reply goes to processUploadResult
			// through UploadResponseHandler.
			String loginRequestStr = httpClient.getUploadPostStr(uploadArr);
			httpClient.post(new UploadResponseHandler(this), loginRequestStr);
		}
	}
	
	/**
	 * 处理数据上传结果的服务器回传数据<br>
	 * 
	 * <p>如果返回成功则删除之前已上传过登录,启动,错误信息
	 * @param request_result	服务器回传信息
	 */
	void processUploadResult(String request_result){
		//保存明文密钥
		saveAcqKey(request_result);
		
		JSONArray responseArray = JSONUtils.getJSONArray(request_result, RESPONSE_TAG, null);
		// False when the reply has no "response" array or it is empty; nothing is deleted then.
		boolean result = NotNull.isNotNull(responseArray) && responseArray.length() > 0; 
		
		if(result){
			try {
				JSONObject responseObj = responseArray.getJSONObject(0);
				//是否处理成功
				String status = responseObj.getString(STATUS_TAG);
				// Any status other than "01", or a missing status key (JSONException), keeps the
				// rows so the next upload sends them again.
				boolean dealSuccess = status.equals(HTTP_STATUS_OK);
				
				if(dealSuccess){
					//删除本次上传的登录信息, 启动信息, 错误信息
					removePrevData(Login.class, LOGIN_TABLE_NAME);
					removePrevData(Startup.class, STARTUP_TABLE_NAME);
					removePrevData(ErrorEntity.class, ERROR_TABLE_NAME);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 保存服务器回传明文密钥
	 */
	private void saveAcqKey(String result){
		// A missing header skips saving; a header without acqKey prints the exception and keeps
		// the previously stored key.
		JSONObject jsonObject = JSONUtils.getJSONObject(result, "header", null);
		
		if(NotNull.isNotNull(jsonObject)){
			try {
				String head = jsonObject.getString("acqKey");
				preferences.putValue("acqKey", head);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 删除本次上传过的数据
	 * @param c			对象类
	 * @param tableName	表名
	 */
	private void removePrevData(Class<? extends BaseEntity> c, String tableName){
		// Reads the whole table again; only rows whose createDate was in the last upload are removed.
		List<? extends BaseEntity> list = getListFormTable(c, tableName);
		
		// Example: uploadedDates {100, 200} and rows dated 100, 200 and 300 delete the first two,
		// while 300 stays. Rows sharing one date all go with the first delete.
		for (BaseEntity entity : list) {
			long createDate = entity.getCreateDate();
			if (!uploadedDates.contains(createDate)) {
				continue;
			}
			
			// createDate is matched as a string, consistent with persistence() storing it as text.
			dataBase.delete(tableName, "createDate = ?", new String[]{""+createDate});
		}
	}
	
	private void rememberUploaded(List<? extends BaseEntity> list){
		for (BaseEntity entity : list) {
			uploadedDates.add(entity.getCreateDate());
		}
	}
	
	/**
	 * 将登录对象放入到json传输对象中
	 * @param loginList	登录对象
	 * @param uploadArr	上传json数组
	 * @throws JSONException
	 */
	private void putLoginInfo2Arr(List<Login> loginList, JSONArray uploadArr) throws JSONException{
		// A JSONException here propagates out of postCollectedData, so nothing is posted for that
		// batch.
		for (Login login : loginList) {
			JSONObject loginObj = JSONUtils.getLoginSendJson(login);
			uploadArr.put(loginObj);
		}
	}
	
	/**
	 * 将启动对象放入到json传输对象中
	 * @param startupList	启动对象
	 * @param uploadArr		上传json数组
	 * @throws JSONException
	 */
	private void putStartupInfo2Arr(List<Startup> startupList, JSONArray uploadArr) throws JSONException{
		for (Startup startup : startupList) {
			JSONObject startupObj = JSONUtils.getStartupSendJson(startup);
			uploadArr.put(startupObj);
		}
	}
	
	/**
	 * 将错误对象放入到json传输对象中
	 * @param errorList		错误对象
	 * @param uploadArr		上传json数组
	 * @throws JSONException
	 */
	private void putErrorInfo2Arr(List<ErrorEntity> errorList, JSONArray uploadArr) throws JSONException{
		for (ErrorEntity error : errorList) {
			JSONObject errorObj = JSONUtils.getErrorSendJson(error);
			uploadArr.put(errorObj);
		}
	}

	/**
	 * 从数据库表中查询数据
	 * @param c			传入查询对象类型
	 * @param tableName	表名
	 */
	private <T> List<T> getListFormTable(Class<T> c, String tableName) {
		// Selects every row with no filter; the empty list is replaced by whatever getMoldel
		// returns.
		List<T> list = new ArrayList<T>();
		StringBuilder sql = new StringBuilder(SELECT_FROM);
		
		sql.append(tableName);
		list = dataBase.getMoldel(c, sql.toString(), null);
		
		return list;
	}

}
