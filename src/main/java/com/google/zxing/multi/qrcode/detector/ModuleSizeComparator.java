/*
 * A comparator for sorting FinderPattern objects. Both arguments are cast to FinderPattern, so any
 * other type throws ClassCastException.
 */
package com.google.zxing.multi.qrcode.detector;

import com.edog.ELibrary;
import com.google.zxing.qrcode.detector.FinderPattern;

import java.util.Comparator;

class ModuleSizeComparator implements Comparator
{
	static {
		ELibrary.getLibrary().i1("MjY5MQ==");
	}

	private ModuleSizeComparator()
	{
	}

	// Lets code outside this class reach the private constructor.
	ModuleSizeComparator(MultiFinderPatternFinder accessor)
	{
		this();
	}

	@Override
	public int compare(Object paramObject1, Object paramObject2){
		// 按估计模块大小从大到小排序
		float value = ((FinderPattern) paramObject2).getEstimatedModuleSize() - ((FinderPattern) paramObject1).getEstimatedModuleSize();
		// Returns only the sign of the difference. For example, sizes 3.0 and 5.0 give 2.0 and
		// hence 1, which places the 5.0 pattern first.
		return value < 0.0 ? -1 : value > 0.0 ? 1 : 0;
	}
}
