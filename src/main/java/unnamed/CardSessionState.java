package unnamed;

/**
 * 行业卡会话状态的基类
 */
public class CardSessionState {
}
