/*
 * Sends one ad request per call through a fresh runner to a local HttpServer and checks the single
 * listener callback. startServer binds a free port and points d.url at it. Its handler records
 * each posted body and answers with the status and reply the current request set. stopServer
 * restores the URL. The tests cover parsed ads, error kinds, no network and the interval between
 * loads of a placement.
 */
package com.facebook.ads.internal.o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.facebook.ads.internal.protocol.AdErrorType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestRunnerTest {
    private static final String NO_FILL = "{\"type\":\"error\",\"error\":{\"code\":1001,\"message\":\"none\"}}";
    /**
     * Written on the server's thread and read on the test thread, so a concurrent list is used.
     */
    private final List<String> posted = new CopyOnWriteArrayList<String>();
    /**
     * Captured when JUnit builds the test instance, before startServer changes d.url, so
     * stopServer can put the original back.
     */
    private final String defaultUrl = d.url;
    private HttpServer server;
    /**
     * Set by request on the test thread and read by the handler on the server's thread; volatile
     * makes the new values visible there.
     */
    private volatile int status;
    private volatile String reply;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when building the URL below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                posted.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                byte[] out = reply.getBytes("UTF-8");
                // The length is the reply's byte count, not its character count, so multi-byte
                // text still matches.
                exchange.sendResponseHeaders(status, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            }
        });
        server.start();
        d.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
    }

    @After
    public void stopServer() {
        server.stop(0);
        d.url = defaultUrl;
    }

    /**
     * Returns the one object the listener got, a g or an error object. Fails if no callback
     * arrives within ten seconds, or if two have arrived by the time the wait ends.
     */
    private Object request(String placement, int code, String body) throws InterruptedException {
        status = code;
        reply = body;
        final List<Object> results = new CopyOnWriteArrayList<Object>();
        final CountDownLatch done = new CountDownLatch(1);
        // A new runner each call; the interval test still sees the earlier load of a placement, so
        // that state outlives the runner.
        c runner = new c(RuntimeEnvironment.getApplication());
        runner.a(new c.a() {
            @Override
            public void a(g ad) { results.add(ad); done.countDown(); }

            @Override
            public void a(com.facebook.ads.internal.protocol.a error) { results.add(error); done.countDown(); }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("CLIENT_REQUEST_ID", "client-1");
        runner.a(new b(placement, com.facebook.ads.internal.protocol.f.INTERSTITIAL, params));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, results.size());
        return results.get(0);
    }

    /**
     * A null message skips the text check, for errors whose wording the tests do not pin down.
     */
    private static void assertError(Object result, AdErrorType type, String message) {
        com.facebook.ads.internal.protocol.a error = (com.facebook.ads.internal.protocol.a) result;
        assertEquals(type, error.a());
        if (message != null) {
            assertEquals(message, error.b());
        }
    }

    @Test
    public void adsReachListenerEvenWithWrongHash() throws Exception {
        // The size before the request, so the check below sees exactly one entry added by this
        // request.
        int events = com.facebook.ads.internal.q.d.a.events.size();
        // The hash does not match, yet the ads are expected at the listener rather than an error.
        g ad = (g) request("ads", 200, "{\"type\":\"ads\",\"request_id\":\"r1\",\"hash\":\"wrong\","
                + "\"placements\":[{\"definition\":{},\"ads\":[{\"title\":\"T\"}]}]}");
        assertEquals("T", ad.f().getJSONObject(0).getString("title"));
        assertEquals(events + 1, com.facebook.ads.internal.q.d.a.events.size());
        assertTrue(posted.get(0).contains("CLIENT_REQUEST_ID=client-1"));
    }

    @Test
    public void errorsAndBadReplies() throws Exception {
        assertError(request("err", 200, NO_FILL), AdErrorType.NO_FILL, "none");
        String bare = "{\"type\":\"error\",\"error\":{\"code\":7}}";
        // An error with no message is reported as ERROR_MESSAGE, with the whole body as its text.
        assertError(request("err", 200, bare), AdErrorType.ERROR_MESSAGE, bare);
        assertError(request("err", 200, "{\"type\":\"x\"}"), AdErrorType.UNKNOWN_RESPONSE, "{\"type\":\"x\"}");
        // A body that is not JSON gives PARSER_FAILURE; its message is not checked.
        assertError(request("err", 200, "not json"), AdErrorType.PARSER_FAILURE, null);
        // A 500 whose body is a valid error is still read as that error, not as a network failure.
        assertError(request("err", 500, NO_FILL), AdErrorType.NO_FILL, "none");
        // A 502 with a non-JSON body becomes NETWORK_ERROR, with the status in the message.
        assertError(request("err", 502, "oops"), AdErrorType.NETWORK_ERROR, "HTTP 502");
        // Restoring the default URL moves the request away from the local server, and
        // NETWORK_ERROR is expected.
        d.url = defaultUrl;
        assertError(request("err", 200, NO_FILL), AdErrorType.NETWORK_ERROR, null);
    }

    @Test
    public void noNetwork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the request fail before sending, which the empty
        // posted list confirms.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertError(request("offline", 200, NO_FILL), AdErrorType.NETWORK_ERROR, "No network connection");
        assertEquals(0, posted.size());
    }

    @Test
    public void secondRequestInsideIntervalUsesCacheOrIsRefused() throws Exception {
        // min_interval spaces two loads of one placement; cacheable decides whether the second
        // load gets the first load's ads or a refusal.
        String ads = "{\"type\":\"ads\",\"placements\":[{\"definition\":{\"min_interval\":60000,\"cacheable\":true},"
                + "\"ads\":[{\"title\":\"C\"}]}]}";
        request("cached", 200, ads);
        // Inside the interval the server would answer NO_FILL, but the cached ad C comes back.
        g again = (g) request("cached", 200, NO_FILL);
        assertEquals("C", again.f().getJSONObject(0).getString("title"));
        // Replacing true with false makes this placement non-cacheable, so its second load inside
        // the interval is refused.
        request("limited", 200, ads.replace("true", "false"));
        assertError(request("limited", 200, ads), AdErrorType.LOAD_TOO_FREQUENTLY, null);
        // Only the first load of each placement reached the server, and the limited placement's
        // first load was not refused, so the interval is kept per placement.
        assertEquals(2, posted.size());
    }
}
