// Stand-in for the Facebook Audience Network SDK class: the listener of a client call.
package com.facebook.ads.internal.p.a;

public interface b {
    /** A 2xx reply. */
    void a(n response);

    /** A failure: an m when the server answered with another status. */
    void a(Exception exception);
}
