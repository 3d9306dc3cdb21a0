/*
 * Holds an empty main; loading it runs the ELibrary call.
 */
package com.symetor.dataCollection;

import com.edog.ELibrary;

public class FunctionTest {

	static {
		ELibrary.getLibrary().i1("OTQx");
	}
	
	public static void main(String[] args) {
	}
	
}
