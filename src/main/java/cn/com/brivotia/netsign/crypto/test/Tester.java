package cn.com.brivotia.netsign.crypto.test;

/**
 * <p>责任: 测试类的规范要求</p>
 * <p>职责: 规范要求</p>
 */
public interface Tester {
   
	/**
	 * 测试环境初始化
	 */
	public void init();
	
	/**
	 * 测试内容
	 */
	public void test();
}
