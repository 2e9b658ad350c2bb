/*
 * Holds one static, initially empty HashMap from string keys to thread pool executors; HashMap is
 * unsynchronized.
 */
package io;

import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorRegistry
{
    public static final HashMap<String, ThreadPoolExecutor> executors;

    static
    {
        Runtime.getRuntime().availableProcessors();
        executors = new HashMap<>();
    }
}
