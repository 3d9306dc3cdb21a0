/*
 * The secure keyboard reports through this callback whether it is shown and passes on the
 * plaintext that was typed.
 */
package unnamed;

/**
 * 安全键盘的回调：键盘显示状态与输入的明文
 */
public interface CardStateListener {
	void getShowState(boolean showState);

	void getPlain(String content);
}
