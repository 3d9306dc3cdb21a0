package unnamed;

/**
 * 下载的结果
 */
public interface DownloadListener {
	/** 下载完成 */
	void onFinished();

	/** 下载失败 */
	void onFailed(String message);
}
