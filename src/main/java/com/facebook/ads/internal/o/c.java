/*
 * Sends an ad request and reports its outcome to the listener as either a parsed ad g or an error.
 * a(b) cancels any in-flight call, fails at once when there is no network, then either serves
 * stored text from com.facebook.ads.internal.o.a or runs a network request on the shared pool.
 * Every response body, stored or fetched, goes through a(String), which applies the response
 * config to settings, runs the request-id checks for ads, and picks an error type otherwise. Each
 * delivery calls a() afterwards, and the fields currentRequest, params and client are written on
 * pool threads and read by later result paths.
 */
package com.facebook.ads.internal.o;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.facebook.ads.internal.p.a.m;
import com.facebook.ads.internal.p.a.n;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.i;
import com.facebook.ads.internal.q.a.l;

import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;

/**
 * Runs one ad request at a time per instance: starting a new request or delivering any result
 * first cancels the in-flight network call held in client.
 */
public class c {
    /**
     * Shared by every instance and used only to supply the threads of EXECUTOR.
     */
    private static final l THREAD_FACTORY = new l();
    /**
     * Cached pool with threads from THREAD_FACTORY; idle threads are reused, so several instances
     * can request at once without queuing behind each other.
     */
    private static final ThreadPoolExecutor EXECUTOR = (ThreadPoolExecutor) Executors.newCachedThreadPool(THREAD_FACTORY);

    /**
     * Fixed at construction; every network request of this instance is sent to this address.
     */
    private final String url;
    private final Context context;
    /**
     * Turns raw response text into f objects, both for success bodies and for bodies carried
     * inside an m error.
     */
    private final e parser;
    /**
     * Receives the config section of every parsed response that has one.
     */
    private final com.facebook.ads.internal.l.a settings;
    /**
     * Set in a(b) only after the connectivity check passes, so a "No network connection" error
     * leaves the previous request here.
     */
    private b currentRequest;
    /**
     * Null until the first network request; a(String) checks for null, so stored responses served
     * before then skip the request-id checks.
     */
    private Map<String, String> params;
    /**
     * Non-null only while a network call may be running; a() and the network result paths set it
     * back to null.
     */
    private com.facebook.ads.internal.p.a.a client;
    /**
     * May be null, in which case results are dropped but a() still runs after each one.
     */
    private a listener;

    /**
     * Receives one callback per delivered outcome: a g on success, a protocol error otherwise.
     */
    public interface a {
        void a(g ad);

        void a(com.facebook.ads.internal.protocol.a error);
    }

    /**
     * Keeps the application context, which outlives any Activity passed in.
     */
    public c(Context context) {
        this.context = context.getApplicationContext();
        this.parser = e.a();
        this.settings = new com.facebook.ads.internal.l.a(this.context);
        this.url = d.a();
    }

    /**
     * Reports success first, then calls a() so any client still set is cancelled and cleared.
     */
    private void a(g ad) {
        if (this.listener != null) {
            this.listener.a(ad);
        }
        a();
    }

    private void a(com.facebook.ads.internal.protocol.a adError) {
        if (this.listener != null) {
            this.listener.a(adError);
        }
        a();
    }

    /**
     * Any exception in the try, including one thrown by the listener's success callback, is
     * reported as PARSER_FAILURE, so that listener may then also receive an error.
     */
    private void a(String str) {
        try {
            f response = this.parser.a(str);
            com.facebook.ads.internal.h.c responseConfig = response.a();
            // Without a config, settings are left alone and the ADS branch below skips the
            // request-id and e() checks.
            if (responseConfig != null) {
                this.settings.a(responseConfig.b());
                com.facebook.ads.internal.o.a.a(responseConfig.a().d(), this.currentRequest);
            }
            com.facebook.ads.internal.protocol.a error;
            switch (response.b()) {
                case ADS:
                    g adsResponse = (g) response;
                    if (responseConfig != null) {
                        if (responseConfig.a().e()) {
                            com.facebook.ads.internal.o.a.a(str, this.currentRequest);
                        }
                        // Comes from the params of the last network request; null when params is
                        // null or lacks the key.
                        String clientRequestId = this.params != null ? this.params.get("CLIENT_REQUEST_ID") : null;
                        String requestId = response.c();
                        // Both ids must be non-empty, otherwise neither digest below is computed.
                        if (!TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(clientRequestId)) {
                            StringBuilder stringBuilder = new StringBuilder();
                            // rotates every letter of the constant by 13 places
                            for (int i = 0; i < "26n6n4pnp2p74100oqo8p5o336r8p510".length(); i++) {
                                char charAt = "26n6n4pnp2p74100oqo8p5o336r8p510".charAt(i);
                                if ('a' <= charAt && charAt <= 'm') {
                                    charAt = (char) (charAt + 13);
                                } else if ('n' <= charAt && charAt <= 'z') {
                                    charAt = (char) (charAt - 13);
                                } else if ('A' <= charAt && charAt <= 'M') {
                                    charAt = (char) (charAt + 13);
                                } else if ('N' <= charAt && charAt <= 'Z') {
                                    charAt = (char) (charAt - 13);
                                }
                                stringBuilder.append(charAt);
                            }
                            // ISO-8859-1 maps each char to one byte; getBytes can throw
                            // UnsupportedEncodingException, which the outer catch turns into
                            // PARSER_FAILURE.
                            byte[] bytes = (clientRequestId + requestId + stringBuilder.toString()).getBytes("iso-8859-1");
                            MessageDigest digest = MessageDigest.getInstance("SHA-1");
                            digest.update(bytes, 0, bytes.length);
                            String hash = com.facebook.ads.internal.q.a.h.a(digest.digest());
                            // A mismatch only reports an i through q.d.a.a; the ad is still
                            // delivered below.
                            if (!response.d().equals(hash)) {
                                com.facebook.ads.internal.q.d.a.a(new i(), this.context);
                            }
                            // Same inputs with the two ids swapped, so the digest differs from the
                            // first one; it is recorded with requestId whether or not the first
                            // check matched.
                            byte[] swappedBytes = (requestId + clientRequestId + stringBuilder.toString()).getBytes("iso-8859-1");
                            MessageDigest swappedDigest = MessageDigest.getInstance("SHA-1");
                            swappedDigest.update(swappedBytes, 0, swappedBytes.length);
                            com.facebook.ads.internal.f.e.a(new com.facebook.ads.internal.f.a(requestId, com.facebook.ads.internal.q.a.h.a(swappedDigest.digest())), this.context);
                        }
                        // Runs only when both response.e() and clientRequestId are non-empty.
                        if (!(TextUtils.isEmpty(response.e()) || TextUtils.isEmpty(clientRequestId))) {
                            new com.facebook.ads.internal.k.a(this.context, clientRequestId, response.e()).a();
                        }
                    }
                    a(adsResponse);
                    return;
                case ERROR:
                    h errorResponse = (h) response;
                    String message = errorResponse.f();
                    // An unrecognised code falls back to ERROR_MESSAGE, and a null message falls
                    // back to the whole raw text.
                    error = com.facebook.ads.internal.protocol.a.a(AdErrorType.adErrorTypeFromCode(errorResponse.g(), AdErrorType.ERROR_MESSAGE), message != null ? message : str);
                    break;
                default:
                    // Any other response type becomes UNKNOWN_RESPONSE carrying the raw text.
                    error = com.facebook.ads.internal.protocol.a.a(AdErrorType.UNKNOWN_RESPONSE, str);
                    break;
            }
            a(error);
        } catch (Exception e) {
            a(com.facebook.ads.internal.protocol.a.a(AdErrorType.PARSER_FAILURE, e.getMessage()));
        }
    }

    /**
     * A new callback is built for each network request; it reaches this instance's fields through
     * c.this.
     */
    private com.facebook.ads.internal.p.a.b b() {
        return new com.facebook.ads.internal.p.a.b() {
            @Override
            public void a(n networkResponse) {
                // A null response produces no callback at all, and client is left set.
                if (networkResponse != null) {
                    String str = networkResponse.e();
                    com.facebook.ads.internal.o.a.b(c.this.currentRequest);
                    // Clearing client before parsing stops the a() call in each result path from
                    // cancelling a finished request.
                    c.this.client = null;
                    c.this.a(str);
                }
            }

            @Override
            public void a(Exception exception) {
                // Exact class match, so a subclass of m takes the generic NETWORK_ERROR path; that
                // path does not null client first, so the a() inside error delivery cancels it.
                if (m.class.equals(exception.getClass())) {
                    a((m) exception);
                    return;
                }
                c.this.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.NETWORK_ERROR, exception.getMessage()));
            }

            // The body inside m may still be a server error document: if it parses as ERROR its
            // own type and message are reported; no body, another type, or a JSONException falls
            // through to NETWORK_ERROR.
            void a(m networkError) {
                com.facebook.ads.internal.o.a.b(c.this.currentRequest);
                c.this.client = null;
                try {
                    n response = networkError.a();
                    if (response != null) {
                        String str = response.e();
                        f parsed = c.this.parser.a(str);
                        if (parsed.b() == f.a.ERROR) {
                            h errorResponse = (h) parsed;
                            String message = errorResponse.f();
                            AdErrorType type = AdErrorType.adErrorTypeFromCode(errorResponse.g(), AdErrorType.ERROR_MESSAGE);
                            c.this.a(com.facebook.ads.internal.protocol.a.a(type, message != null ? message : str));
                            return;
                        }
                    }
                } catch (JSONException e) {
                }
                // Uses the exception's message, not the body, since the body gave no usable error.
                c.this.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.NETWORK_ERROR, networkError.getMessage()));
            }
        };
    }

    /**
     * Cancels the current call, if any. It is safe to repeat, since client is nulled afterwards.
     */
    public void a() {
        if (this.client != null) {
            this.client.c(1);
            this.client.b(1);
            this.client = null;
        }
    }

    /**
     * Order matters: cancel the previous call, check connectivity, record the request, then choose
     * between stored text and a network call.
     */
    public void a(final b request) {
        a();
        if (com.facebook.ads.internal.q.c.d.c(this.context) == com.facebook.ads.internal.q.c.d.a.NONE) {
            a(new com.facebook.ads.internal.protocol.a(AdErrorType.NETWORK_ERROR, "No network connection"));
            return;
        }
        this.currentRequest = request;
        com.facebook.ads.internal.g.a.a(this.context);
        String cachedResponse;
        // On this path the listener is called on the caller's thread; on the pool path it is
        // called on a worker thread.
        if (com.facebook.ads.internal.o.a.a(request)) {
            cachedResponse = com.facebook.ads.internal.o.a.c(request);
            if (cachedResponse != null) {
                a(cachedResponse);
            } else {
                // No stored text for a request that must not go out is reported as
                // LOAD_TOO_FREQUENTLY with no message.
                a(com.facebook.ads.internal.protocol.a.a(AdErrorType.LOAD_TOO_FREQUENTLY, null));
            }
        } else {
            EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    com.facebook.ads.internal.c.b.a(c.this.context);
                    // For this branch no network request is made. The result comes from
                    // request.e().b(), unless an exception has already been reported.
                    if (request.e().a()) {
                        try {
                            request.e().a(com.facebook.ads.internal.c.b.context);
                        } catch (com.facebook.ads.internal.protocol.b e) {
                            c.this.a(com.facebook.ads.internal.protocol.a.a(e));
                            return;
                        }
                        c.this.a(request.e().b());
                        return;
                    }
                    // params is assigned on the worker thread, and a(String) reads it later to find
                    // CLIENT_REQUEST_ID.
                    c.this.params = request.f();
                    try {
                        // Value is the NO_WRAP Base64 of "package installer". A failure
                        // here is ignored and the request goes ahead without the key.
                        c.this.params.put("M_BANNER_KEY", new String(Base64.encode((c.this.context.getPackageName() + " " + c.this.context.getPackageManager().getInstallerPackageName(c.this.context.getPackageName())).getBytes(), Base64.NO_WRAP)));
                    } catch (Exception e) {
                    }
                    try {
                        // A null format counts as native along with the two native formats; the
                        // flag is passed to q.c.d.b when the client is created.
                        boolean nativeFormat = request.format == com.facebook.ads.internal.protocol.f.NATIVE_250 || request.format == com.facebook.ads.internal.protocol.f.NATIVE_UNKNOWN || request.format == null;
                        c.this.client = com.facebook.ads.internal.q.c.d.b(c.this.context, nativeFormat);
                        // client is assigned before the call starts so a() on another thread can
                        // cancel it; the body comes from client.b().a(params).
                        c.this.client.a(c.this.url, c.this.client.b().a(c.this.params), c.this.b());
                    } catch (Exception e) {
                        // Any failure here, including creating the client, becomes
                        // AD_REQUEST_FAILED; if client was already set, the a() inside delivery
                        // cancels it.
                        c.this.a(com.facebook.ads.internal.protocol.a.a(AdErrorType.AD_REQUEST_FAILED, e.getMessage()));
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; null stops delivery but not cancellation.
     */
    public void a(a listener) {
        this.listener = listener;
    }
}
