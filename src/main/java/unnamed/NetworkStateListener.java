/*
 * One-method callback that reports network availability, with true meaning usable.
 */
package unnamed;

/**
 * 网络状态的结果：true为网络可用
 */
public interface NetworkStateListener {
	void onResult(boolean flag);
}
