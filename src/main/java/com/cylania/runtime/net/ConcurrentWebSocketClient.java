/*
 * Wraps another WebSocketClient and guards each call with one read-write lock. send and isClosed
 * take the shared read lock, so several sends can run on the delegate at once. connect and close
 * take the exclusive write lock, so each waits until no send or isClosed call is in progress and
 * blocks new ones while it runs.
 */
package com.cylania.runtime.net;

import com.cylania.net.WebSocketClient;
import com.cylania.util.RequestState;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Allows multiple calls to #send to be concurrently executed.
 */
public class ConcurrentWebSocketClient implements WebSocketClient {

    /**
     * This uses the default non-fair mode, so steady contention from sends can delay a waiting
     * connect or close.
     */
    private final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
    private final ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
    private final WebSocketClient delegate;

    public ConcurrentWebSocketClient(WebSocketClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public RequestState close() {
        // Every method unlocks in finally, so an exception from the delegate never leaves a lock
        // held.
        writeLock.lock();
        try {
            return delegate.close();
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public RequestState connect(String url, Listener listener, String protocols) {
        writeLock.lock();
        try {
            return delegate.connect(url, listener, protocols);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public boolean isClosed() {
        readLock.lock();
        try {
            return delegate.isClosed();
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public RequestState send(String text) {
        readLock.lock();
        try {
            return delegate.send(text);
        } finally {
            readLock.unlock();
        }
    }
}
