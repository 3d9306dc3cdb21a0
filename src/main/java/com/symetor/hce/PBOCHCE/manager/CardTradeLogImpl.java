package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.bean.CardTradeLogBean;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询交易记录的业务逻辑处理类
 */
public class CardTradeLogImpl {

    /**
     * 定义组为空时返回提示信息
     */
    public static final String ERRORMSG ="groupnull";

    /**
     * 报文处理类
     */
    private XmlProcessor xmlProcessor;

    private Context mContext;
    /**
     * 返回查询的结果对象
     */
    private CardTradeLogBean cardTradeLogBean;
    /**
     * 回调函数
     */
    private CallbackAggregation.QueryTradeLogInfo queryTradeLogInfo;

    /**
     * 配置信息
     */
    private String dPan;
    private String branchid;
    /**
     * Start and end of the query range, in the form the caller passes to getCardTradeLogInfo.
     */
    private String startTime;
    private String endTime;

    /**
     * 测试数据
     */
    private String ceshiString;

    /**
     * 采用handler处理异步回调
     */
    private Handler mHandler;

    /**
     * 标识交易记录
     */
    private final int QUERY_TRADE_LOG = 1;

    /**
     * Static, so one instance is shared by every caller of this class.
     */
    private static CardTradeLogImpl cardTradeLogImpl;

    /**
     * 默认构造
     */
    public CardTradeLogImpl(){

    }

    /**
     * Returns null for both values of isDebug, so callers must check for null before using the
     * result.
     */
    public static CardTradeLogImpl getInstance(boolean isDebug){
        return null;
    }

	/**
	 * 查询交易记录
	 * @param  queryTradeLogInfo 查询交易记录回调接口类实例
     * @param dPan
     * @param branchid
     * @param startTime 起始时间
     * @param endTime 结束时间
	 */
	public void getCardTradeLogInfo(CallbackAggregation.QueryTradeLogInfo queryTradeLogInfo,
			final String dPan, final String branchid, final String startTime, final String endTime) {
	}


	/**
	 * 初始化handler对象，处理异步任务
	 */
	private void initHandler() {
    }
	
	/**
	 * Each key maps to a list of strings; an empty map gives no entries to process.
	 */
	private void processMap(HashMap<String, ArrayList<String>> map) {

    }

	
	static{ELibrary.getLibrary().i1("MTE3MQ==");}
}
