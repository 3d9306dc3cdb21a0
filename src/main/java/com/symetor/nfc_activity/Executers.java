/*
 * Shared cached thread pool for background work: it starts threads on demand and reuses idle ones.
 */
package com.symetor.nfc_activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 后台任务线程池
 */
public class Executers {

	public static ThreadPoolExecutor delegateThreadPool = (ThreadPoolExecutor) Executors.newCachedThreadPool();
}
