/*
 * Wraps each task so the new thread sets its own priority before running it, and names the threads
 * name-0, name-1 and so on.
 */
package com.symetor.mobile.platform.threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂：线程名为 name-序号，线程开始运行时设为给定的优先级。
 */
public class Platform_PriorityThreadFactory implements ThreadFactory {
    private final String mName;
    private final int mPriority;
    /**
     * Atomic, so threads created concurrently still get distinct numbers.
     */
    private final AtomicInteger mNumber = new AtomicInteger();

    public Platform_PriorityThreadFactory(String name, int priority) {
        mName = name;
        mPriority = priority;
    }

    @Override
    public Thread newThread(final Runnable r) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                // setThreadPriority without a thread id applies to the calling thread, so it must
                // run inside the new thread, not in newThread.
                android.os.Process.setThreadPriority(mPriority);
                r.run();
            }
        }, mName + "-" + mNumber.getAndIncrement());
    }
}
