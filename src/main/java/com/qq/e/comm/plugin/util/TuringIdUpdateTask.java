/*
 * Runnable that logs the running thread's name, then asks TuringIdManager to update the Turing ID.
 */
package com.qq.e.comm.plugin.util;

/**
 * 注意，这个Runnable基本上只在 TuringIdManager 里用
 */
final class TuringIdUpdateTask implements Runnable {

    @Override
    public void run() {
        DebugLog.log("update TuringID in %s: ", Thread.currentThread().getName());
        // All update work and state live in TuringIdManager; this task holds none.
        TuringIdManager.updateTuringId();
    }
}
