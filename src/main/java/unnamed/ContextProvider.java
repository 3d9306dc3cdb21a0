/*
 * Supplies the Context that the industry-card script engine needs, through a single getter.
 */
package unnamed;

import android.content.Context;

/**
 * 行业卡脚本引擎取得Context的来源
 */
public interface ContextProvider {
	Context getContext();
}
