package com.brarano.app.thread2;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;

/**
 * Keeps one named HandlerThread per name and restarts it once it has terminated, so callers always
 * get a started thread.
 */
public class ThreadManager {

    private static HashMap<String, HandlerThread> threads = null;

    /**
     * Returns a looper of the specific thread
     * 
     * @param name
     *            the name of the thread
     */
    public static Looper getLooper(String name) {
        HandlerThread handlerThread = getThread(name);
        if (handlerThread != null) {
            return handlerThread.getLooper();
        }
        return null;
    }

    /**
     * Returns the specific thread's reference, starting it if needed
     * 
     * @param name
     *            the name of the thread
     */
    public static synchronized HandlerThread getThread(String name) {
        // Lazy init of the map; the method lock keeps concurrent first callers from each building
        // it.
        if (threads == null) {
            synchronized (HandlerThread.class) {
                String[] threadTypes = new String[] {
                        "thread_common", // 通用工作线性
                        "thread_resource", // 资源加载线程
                        "core_msg",
                };
                threads = new HashMap<String, HandlerThread>(6);
                for (String typeName : threadTypes) {
                    threads.put(typeName, null);
                }
            }
        }
        // Any name is accepted; a name outside the preset list gets its own thread and is added to
        // the map.
        HandlerThread thread = threads.get(name);
        if (thread == null || thread.getState() == Thread.State.TERMINATED) {
            thread = new HandlerThread(name);

            // 设置资源加载的线程为低优先级
            if ("thread_resource".equals(name)) {
                thread.setPriority(Thread.NORM_PRIORITY - 1);
            }

            threads.put(name, thread);

            thread.start();
        }
        // Always false here, since the name was put into the map above, so the thread is returned.
        if (!threads.containsKey(name)) {
            return null;
        } else {
            return thread;
        }
    }
}
