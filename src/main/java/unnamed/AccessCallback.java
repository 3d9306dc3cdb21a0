/*
 * Callback that runs once an AccessChecker check lets the action go ahead.
 */
package unnamed;

/**
 * 检查通过后的回调
 */
public interface AccessCallback {
	void onComplete();
}
