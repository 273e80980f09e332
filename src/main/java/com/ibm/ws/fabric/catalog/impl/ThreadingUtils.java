package com.ibm.ws.fabric.catalog.impl;

import java.util.concurrent.Callable;

/**
 * Runs tasks with a given context class loader.
 */
final class ThreadingUtils {

    private ThreadingUtils() {
        // NO-OP.
    }

    /**
     * Runs the task with the loader as the thread's context class loader, and puts the previous
     * loader back afterwards, also when the task throws.
     */
    static <T> T runWithContextLoader(ClassLoader loader, Callable<T> task) throws Exception {
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
        try {
            return task.call();
        } finally {
            thread.setContextClassLoader(previous);
        }
    }

}
