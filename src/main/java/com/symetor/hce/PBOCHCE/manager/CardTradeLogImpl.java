/*
 * Queries a card's trade records for a time range from the server and reports them through a
 * QueryTradeLogInfo callback. getCardTradeLogInfo stores the query fields and sends one
 * TRADE_LOG_QUERY. The reply comes back through CardTradeLogHandler to handleReply, which unwraps
 * the records, fills a CardTradeLogBean and calls onSuccess or onFailure. The shared instance from
 * getInstance never runs a query itself: it hands each call to a new instance, so queries in
 * flight keep separate fields and callbacks.
 */
package com.symetor.hce.PBOCHCE.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.symetor.hce.CallbackAggregation;
import com.symetor.hce.PBOCHCE.YunpayHBApp;
import com.symetor.hce.PBOCHCE.bean.CardTradeLogBean;
import com.symetor.hce.PBOCHCE.xml.TSMRequest;
import com.symetor.hce.PBOCHCE.xml.XmlProcessor;
import com.symetor.hce.PBOCHCE.xml.XmlReadRequestList;
import com.edog.ELibrary;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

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
     * Created on the first getInstance call and returned on every later one.
     */
    private static CardTradeLogImpl cardTradeLogImpl;

    /**
     * 默认构造
     */
    public CardTradeLogImpl(){

    }

    /**
     * 共用一个实例
     */
    public static CardTradeLogImpl getInstance(boolean isDebug){
        if (cardTradeLogImpl == null) {
            cardTradeLogImpl = new CardTradeLogImpl();
        }
        return cardTradeLogImpl;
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
		// Delegating to a fresh object keeps one caller's times and callback from being
		// overwritten by the next caller before the reply arrives.
		if (this == cardTradeLogImpl) {
			new CardTradeLogImpl().getCardTradeLogInfo(queryTradeLogInfo, dPan, branchid, startTime, endTime);
			return;
		}
		this.queryTradeLogInfo = queryTradeLogInfo;
		this.dPan = dPan;
		this.branchid = branchid;
		this.startTime = startTime;
		this.endTime = endTime;
		mContext = YunpayHBApp.getContext();
		xmlProcessor = new XmlProcessor();
		initHandler();
		LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
		body.put(XmlProcessor.DPAN, dPan);
		// A null branchid is still put into the body; GetTradeLogImpl passes null here.
		body.put("branchId", branchid);
		body.put("startTime", startTime);
		body.put("endTime", endTime);
		// The reply comes back as message what 1 on mHandler.
		new TSMRequest().sendQuery(mContext, TSMRequest.TRADE_LOG_QUERY, QUERY_TRADE_LOG, body, mHandler);
	}

	/**
	 * 应答：记录在解密后的POS_PKG中，没有POS_PKG时在应答本身；没有记录时以ERRORMSG回调失败
	 */
	void handleReply(Message msg) {
		try {
			String xml = TSMRequest.replyXml(msg);
			String pkg = xmlProcessor.processTradeLog(xml);
			HashMap<String, ArrayList<String>> map = new XmlReadRequestList().readXmlBySAX(
					new ByteArrayInputStream((pkg.length() > 0 ? pkg : xml).getBytes("UTF-8")));
			if (map == null) {
				throw new Exception(XmlProcessor.ERROR_MSG);
			}
			cardTradeLogBean = new CardTradeLogBean();
			// The times come from the request, not the reply, so the bean shows the range that was
			// asked for.
			cardTradeLogBean.setStartTime(startTime);
			cardTradeLogBean.setEndTime(endTime);
			processMap(map);
			// An empty result counts as a failure for the caller, with ERRORMSG as the text; for
			// example, a reply with no group entries gives count 0.
			if (cardTradeLogBean.getCount() == 0) {
				queryTradeLogInfo.onFailure(ERRORMSG);
			} else {
				queryTradeLogInfo.onSuccess(cardTradeLogBean);
			}
		} catch (Exception e) {
			// Any parsing or request error ends up here, and the exception's message may be null.
			queryTradeLogInfo.onFailure(e.getMessage());
		}
	}


	/**
	 * 初始化handler对象，处理异步任务
	 */
	private void initHandler() {
		// One handler per instance; since the shared instance delegates, each query object creates
		// its own on first use.
		if (mHandler == null) {
			mHandler = new CardTradeLogHandler(this);
		}
    }
	
	private void processMap(HashMap<String, ArrayList<String>> map) {
		// A missing group key gives an empty list, hence count 0 and the ERRORMSG failure path.
		ArrayList<String> groups = map.containsKey("group") ? map.get("group") : new ArrayList<String>();
		cardTradeLogBean.setGroups(groups);
		cardTradeLogBean.setCount(groups.size());
		if (map.containsKey("opm_page_no_data")) {
			// If the key holds several values, only the first is kept.
			cardTradeLogBean.setOpm_page_no_data(map.get("opm_page_no_data").get(0));
		}
    }

	
	static{ELibrary.getLibrary().i1("MTE3MQ==");}
}
