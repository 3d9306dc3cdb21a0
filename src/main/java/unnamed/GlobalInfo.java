/*
 * Static, unsynchronized fields shared by the whole process, so what one thread sees of another's
 * writes depends on the order callers use. init must run before anything that reads appContext,
 * such as DeviceInfo and TextFormatter.announce. channelConfig starts as device type 0.
 * registerDpan sets defaultAid and a session's selected aid together, and getChannelAid reads that
 * aid back.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 全局信息：程序运行期间各界面共用的状态和配置。
 */
public class GlobalInfo {
	/* 应用实例，由BTCCMWApplication在onCreate中设置 */
	public static Application application;
	/* 应用上下文 */
	public static Context appContext;
	/* 当前显示的界面 */
	public static Activity currentActivity;
	/* 网络是否可用 */
	public static boolean networkAvailable = false;
	/* 手机是否支持NFC */
	public static boolean nfcSupported = false;
	/* 是否从扫一扫进入 */
	public static boolean fromScan = false;
	/* 是否启用HCE */
	public static boolean hceEnabled = false;
	/* 测试模式 */
	public static boolean testMode = false;
	/* 界面是否禁止截屏 */
	public static boolean secureWindow = false;
	/* 定位所得的所在城市，未定位时为null */
	public static String city;
	/* 当前卡通道的配置 */
	public static CardSession channelConfig = new CardSession(0);
	/* 安全元件ID，少于2位时重新读取 */
	public static String seid = "";
	/**
	 * These identifiers start as "" rather than null, so concatenating them into a message never
	 * produces "null".
	 */
	public static String terminalId = "";
	public static String posNo = "";
	public static String merchantNo = "";
	public static String channelCode = "";
	public static String sessionKey = "";
	public static String sessionId = "";
	/* TSM报文版本 */
	public static String ibsVersion = "V5";
	/* 选中卡号的偏好键 */
	public static String prefKey = "selectedCard";
	/* 圈存所用的卡（电子现金圈存读卡后保存） */
	public static Object saveCardInf;

	public static Object GetSaveCardInf() {
		return saveCardInf;
	}

	/**
	 * 平台交易的用户标识：本机在平台登记的终端号
	 */
	public static String getUserId() {
		// Returns terminalId, which is "" until some code sets it.
		return terminalId;
	}

	/**
	 * 初始化全局信息
	 *
	 * @param secure 界面是否禁止截屏
	 * @param context 应用上下文
	 */
	public static void init(boolean secure, Context context) {
		secureWindow = secure;
		appContext = context;
	}

	/**
	 * 取通道当前应用的AID，没有通道时返回空串
	 */
	public static String getChannelAid(ChannelSession session) {
		// A null session and a session with no selected application both return "".
		if (session == null || session.aid == null) {
			return "";
		}
		return session.aid;
	}

	/**
	 * 登记发卡成功的第一张卡：记为默认卡，通道以它的AID为当前应用
	 */
	public static void registerDpan(String aid, ChannelSession session) {
		// defaultAid is updated even when no session is passed.
		defaultAid = aid;
		if (session != null) {
			session.aid = aid;
		}
	}

	/* 默认卡（第一张发卡成功的卡）的AID */
	public static String defaultAid = "";
}
