/*
 * Gives the app one shared executor for background Runnables, created lazily under a class lock.
 * Callers get it through getInstance and hand work to submit, which runs tasks on threads from the
 * priority thread factory in queue order.
 */
package com.symetor.mobile.platform.threadpool;

import com.edog.ELibrary;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * <b>线程池类</b>对线程池进行管理<br/>
 */
public class Platform_ThreadPools
{

    private static Platform_ThreadPools threadPools;
    
    /** 线程池执行者 */
    private final Executor           mExecutor;
    /** 线程池线程数量 */
    private static final int         POOL_SIZE       = 4;
    /** 线程池线程最大数量 */
    private static final int         MAX_POOL_SIZE   = 6;
    /** 空闲线程保持激活时间（秒） */
    private static final int         KEEP_ALIVE_TIME = 30;

    static {
        ELibrary.getLibrary().i1("MTMwNw==");
    }
    
    /**
     * Synchronized, so concurrent first calls still create only one pool.
     */
    public static synchronized Platform_ThreadPools getInstance(){
        if (threadPools == null) {
            threadPools = new Platform_ThreadPools();
        }
        return threadPools;
    }

    // 初始化线程池
    private Platform_ThreadPools(){
        Platform_PriorityThreadFactory mPriorityThreadFactory = new Platform_PriorityThreadFactory("thread-pool", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        LinkedBlockingDeque<Runnable> deque = new LinkedBlockingDeque<Runnable>();
        // The deque has no capacity bound, so offers never fail and the pool does not grow past
        // POOL_SIZE threads; further tasks wait in the queue.
        mExecutor = new ThreadPoolExecutor(POOL_SIZE, // 初始线程数
                MAX_POOL_SIZE, // 最大线程数量
                KEEP_ALIVE_TIME, // 保持激活时间
                TimeUnit.SECONDS, // 激活时间单位是秒
                deque, mPriorityThreadFactory);
    }
    
    /**
     * Runs the task asynchronously and returns no handle, so callers cannot wait on or cancel it.
     */
    public void submit(Runnable r){
        mExecutor.execute(r);
    }
}
