/*
 * Runs request threads on a fixed-size executor and offers two ways to shut it down. Each request
 * is submitted with a tag, and a tag that is in threadTags is not submitted. After either close,
 * the pool accepts no new tasks.
 */
package com.ixvalia.policepartybuilding.networlkutils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程队列
 */

public class MyTaskStackTrace {
    private  int runThreads=5;
    /**
     * A five-thread pool is built before the constructor runs, and the constructor replaces it
     * only when the requested count is positive.
     */
    private ExecutorService fixedThreadPool= Executors.newFixedThreadPool(runThreads);
    private List<String> threadTags;

    public MyTaskStackTrace(int threadsNumber){
        runThreads = threadsNumber;
        if (runThreads > 0){//按指定的线程数创建线程池
            fixedThreadPool = Executors.newFixedThreadPool(runThreads);
        }
        threadTags = new ArrayList<>();
    }

    /**
     * 将线程加入线程队列
     * @param tempThread
     */
    public void addThreadToPool(Thread tempThread,String threadTag){
        if (!threadTags.contains(threadTag)){//如果还在请求不要重新请求
            // The Thread is used as a Runnable, so its run() executes on a pool thread and the
            // Thread itself is never started.
            fixedThreadPool.execute(tempThread);
        }
    }

    /**
     * 关闭队列循环,任务执行完后关闭队列
     */
    public void closeThreadPool(){
        if (!fixedThreadPool.isShutdown()){
            // shutdown lets running and queued tasks finish. A later execute throws
            // RejectedExecutionException.
            fixedThreadPool.shutdown();
            threadTags.clear();
        }
    }

    /**
     * 任务没完成也立即关闭
     */
    public void closeThreadPoolNow(){
        if (!fixedThreadPool.isShutdown()){
            // shutdownNow interrupts running tasks and drops the queued ones.
            fixedThreadPool.shutdownNow();
            threadTags.clear();
        }
    }
}
