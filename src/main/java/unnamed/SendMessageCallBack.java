package unnamed;

/**
 * 安全键盘把按键送给输入框：字符、功能（"delete"、"finish"、"cancel"、"shiftSys"）和其他键
 */
public interface SendMessageCallBack {
	void sendText(String text);

	void sendFun(String fun);

	void sendshift();
}
