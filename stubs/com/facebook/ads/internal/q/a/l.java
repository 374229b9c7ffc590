// Stand-in for the Facebook Audience Network SDK class: a ThreadFactory of named daemon threads.
package com.facebook.ads.internal.q.a;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class l implements ThreadFactory {
    private final AtomicInteger a = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "ads-request-" + a.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
