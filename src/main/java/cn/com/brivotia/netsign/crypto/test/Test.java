package cn.com.brivotia.netsign.crypto.test;

import com.edog.ELibrary;

import java.net.URL;

/**
 * Empty test harness: init and test do nothing, and u is never assigned here.
 */
public class Test implements Tester {
	public URL u = null;
	
	static {
		ELibrary.getLibrary().i1("ODQw");
	}

	public static void main(String[] args) {
	}
	
	@Override
	public void init(){
	}
	
	private static void test1(){
	}
	
	@Override
	public void test(){
	}
}
