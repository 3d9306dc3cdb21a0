package com.google.zxing.multi.qrcode.detector;

import com.edog.ELibrary;
import com.google.zxing.common.Comparator;

class c implements Comparator
{
	static {
		// Runs once, when this class is first loaded.
		ELibrary.getLibrary().i1("MjY5MQ==");
	}

	private c()
	{
	}

	// Lets code outside this class reach the private constructor.
	c(b accessor)
	{
		this();
	}

	@Override
	public int compare(Object paramObject1, Object paramObject2){
		return 0 ;
	}
}
