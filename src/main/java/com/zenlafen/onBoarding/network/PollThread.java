/*
 * Calls the listener's poll() every POLL_INTERVAL milliseconds (10 s) on a dedicated thread until
 * stop. start does nothing while already running. stop clears the flag, and its notify wakes the
 * waiting loop so it exits without sleeping out the rest of the interval.
 */
package com.zenlafen.onBoarding.network;

import android.util.Log;

@Deprecated
public class PollThread implements Runnable{
    private static final String TAG = PollThread.class.getSimpleName();
    private final Listener mPollListener;
    private static final int POLL_INTERVAL = 10000;
    private boolean mKeepRunning = false;
    private volatile Thread mThread;

    public PollThread(Listener pollListener){
        this.mPollListener = pollListener;
    }

    public synchronized void start(){
        if(!mKeepRunning){
            mKeepRunning = true;
            mThread = new Thread(this);
            mThread.start();
        }
        Log.d(TAG, "poll started");
    }

    public synchronized void stop(){
        mKeepRunning = false;
        notify();
        Log.d(TAG, "poll stopped");
    }

    @Override
    public void run() {
        // Comparing mThread with the current thread makes an older thread exit once a stop
        // followed by a start has replaced it.
        while(mKeepRunning && mThread == Thread.currentThread()){
            synchronized (this) {
                // poll runs while holding the lock, so stop blocks until the current poll call
                // returns; wait then releases the lock between polls.
                mPollListener.poll();
                try {
                    wait(POLL_INTERVAL);
                } catch (InterruptedException e) {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                }
            }
        }
    }

    public interface Listener{
        void poll();
    }
}
