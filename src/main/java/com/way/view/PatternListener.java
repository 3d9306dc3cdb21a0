package com.way.view;

import java.util.List;

/**
 * 手势绘制过程的回调
 */
public interface PatternListener {
	/** 开始绘制 */
	void onPatternStart();

	/** 图案被清除 */
	void onPatternCleared();

	/** 加入了一个点 */
	void onPatternCellAdded(List<PatternCell> pattern);

	/** 手指抬起，图案画完 */
	void onPatternDetected(List<PatternCell> pattern);
}
