package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 卡片列表：刷新状态和各类卡的记录
 */
public class TransferContactStore {
	/* 卡列表刷新状态："sucess"已刷新，"doing"正在刷新，"false"未刷新 */
	public static String contactFlag = "false";
	/* 用户是否点过主界面 */
	public static boolean userAction = false;
	/* 可写卡的位置 */
	public static int CanWriteWhere = 0;
	/* 已发卡，按AID */
	public static HashMap<String, TransferContact> cards = new HashMap<String, TransferContact>();
	/* 发卡中，按AID */
	public static HashMap<String, TransferContact> aids = new HashMap<String, TransferContact>();
	/* 转账的收款卡 */
	public static HashMap<String, TransferContact> contacts = new HashMap<String, TransferContact>();
	/* 卡号对应的DPAN */
	public static HashMap<String, TransferContact> contactMap = new HashMap<String, TransferContact>();
	/* 普通卡 */
	public static List<TransferContact> normalCardList = new ArrayList<TransferContact>();
}
