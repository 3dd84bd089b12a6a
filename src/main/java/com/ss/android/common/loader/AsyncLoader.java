/*
 * Keeps a bounded deque of requests and a set of keys that are queued, loading or awaiting
 * delivery. enqueue adds to both and starts a draining thread while fewer than maxThreads run.
 * Each drain thread takes requests from the head until the deque is empty and loads each off the
 * main thread. It posts each result to the main looper, which releases the key before onLoaded
 * runs. All shared state is guarded by the loader's monitor.
 */
package com.ss.android.common.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads values by key on a few worker threads and delivers each result on the main thread. A
 * key already queued or loading is not queued twice; when the queue is full the oldest request
 * is dropped. With lifo set, the newest request is loaded first.
 */
public class AsyncLoader<K, P1, P2, P3, R> {

    public interface Worker<K, P1, P2, P3, R> {
        /** Runs on a worker thread. */
        R loadInBackground(K key, P1 param1, P2 param2);

        /** Runs on the main thread. */
        void onLoaded(K key, P1 param1, P2 param2, P3 param3, R result);
    }

    private class Request {
        final K key;
        final P1 param1;
        final P2 param2;
        final P3 param3;

        Request(K key, P1 param1, P2 param2, P3 param3) {
            this.key = key;
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
        }
    }

    private final int capacity;
    private final int maxThreads;
    private final Worker<K, P1, P2, P3, R> worker;
    private final boolean lifo;
    private final Deque<Request> queue = new ArrayDeque<>();
    private final Set<K> pending = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int runningThreads;

    public AsyncLoader(int capacity, int maxThreads, Worker<K, P1, P2, P3, R> worker, boolean lifo) {
        this.capacity = capacity;
        this.maxThreads = maxThreads;
        this.worker = worker;
        this.lifo = lifo;
    }

    public synchronized void enqueue(K key, P1 param1, P2 param2, P3 param3) {
        // A null key, or one already in pending, is ignored; the key stays in pending until its
        // result is delivered, so it is never loading twice at once.
        if (key == null || !pending.add(key)) {
            return;
        }
        if (queue.size() >= capacity) {
            // The oldest request is at the tail in lifo mode and at the head otherwise; e.g. fifo,
            // capacity 2, queue [A,B]: enqueue C drops A, leaving [B,C], and A may be requested
            // again.
            Request dropped = lifo ? queue.pollLast() : queue.pollFirst();
            if (dropped != null) {
                pending.remove(dropped.key);
            }
        }
        if (lifo) {
            queue.addFirst(new Request(key, param1, param2, param3));
        } else {
            queue.addLast(new Request(key, param1, param2, param3));
        }
        if (runningThreads < maxThreads) {
            // Counted under the lock, so concurrent enqueues cannot start more than maxThreads
            // drains.
            runningThreads++;
            new Thread(this::drain, "AsyncLoader").start();
        }
    }

    public synchronized void clearQueue() {
        // Only queued keys are released; requests already loading still deliver.
        for (Request request : queue) {
            pending.remove(request.key);
        }
        queue.clear();
    }

    private void drain() {
        while (true) {
            final Request request;
            synchronized (this) {
                request = queue.pollFirst();
                if (request == null) {
                    // Decremented under the same lock as the empty check, so a later enqueue sees
                    // this thread gone and starts another.
                    runningThreads--;
                    return;
                }
            }
            final R result = worker.loadInBackground(request.key, request.param1, request.param2);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (AsyncLoader.this) {
                        pending.remove(request.key);
                    }
                    worker.onLoaded(request.key, request.param1, request.param2, request.param3, result);
                }
            });
        }
    }
}
