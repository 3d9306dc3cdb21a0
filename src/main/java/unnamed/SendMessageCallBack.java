/*
 * Keyboard-to-field callback: characters go through sendText, function keys go to sendFun by name,
 * and the remaining key goes to sendshift.
 */
package unnamed;

/**
 * 安全键盘把按键交给输入框：字符，功能（"delete"、"finish"、"cancel"、"shiftSys"），其他键
 */
public interface SendMessageCallBack {
	void sendText(String text);

	void sendFun(String fun);

	void sendshift();
}
