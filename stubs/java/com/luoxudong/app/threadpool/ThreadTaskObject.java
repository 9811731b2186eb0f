// Stand-in for the luoxudong thread pool's ThreadTaskObject: start() runs the caller's run() on a worker thread.
package com.luoxudong.app.threadpool;

public abstract class ThreadTaskObject implements Runnable {
    public void start() {
        new Thread(this).start();
    }
}
