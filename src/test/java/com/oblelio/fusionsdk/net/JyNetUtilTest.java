/*
 * Robolectric tests of JyNetUtil's retries against a real HTTP server on the loopback interface.
 * Each test starts a server that counts requests and answers with a fixed status, sends one
 * request and then checks how many attempts arrived and what the callback got. Together they fix
 * at most three tries, one callback with the last result, a stop at the first success, and
 * disconnect halting further tries.
 */
package com.oblelio.fusionsdk.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class JyNetUtilTest {
    private final AtomicInteger hits = new AtomicInteger();
    private final List<String> results = new ArrayList<>();
    private HttpServer server;

    /** A loopback server answering every request with the status, after the action runs. */
    private String serve(final int status, final Runnable action) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL, so
        // tests never clash over a fixed port.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // The action runs before the response is sent, so a call made here happens while the
            // first attempt is still waiting for its answer.
            action.run();
            byte[] body = "answer".getBytes("UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String post(String url) {
        // The callback records type, flag and data as one string, and the type 9 passed in comes
        // back unchanged, as in 9 false followed by the error text.
        return JyNetUtil.postRequest(url, (type, isSuccess, data) -> results.add(type + " " + isSuccess + " " + data), 9, "a=1");
    }

    @Test
    public void postTriesThreeTimesAndReportsTheLastResultOnce() throws Exception {
        assertEquals("响应码：500", post(serve(500, () -> { })));

        assertEquals(3, hits.get());
        assertEquals(List.of("9 false 响应码：500"), results);
    }

    @Test
    public void postStopsAtTheFirstSuccess() throws Exception {
        assertEquals("answer", post(serve(200, () -> { })));

        assertEquals(1, hits.get());
        assertEquals(List.of("9 true answer"), results);
    }

    @Test
    public void disconnectStopsFurtherTries() throws Exception {
        post(serve(500, JyNetUtil::disconnect));

        assertEquals(1, hits.get());
        assertEquals(1, results.size());
    }

    @Test
    public void getTriesThreeTimesAndReportsTheLastResultOnce() throws Exception {
        String url = serve(500, () -> { });
        assertEquals("响应码：500", JyNetUtil.getRequest(url, (type, isSuccess, data) -> results.add(type + " " + isSuccess + " " + data), 4));

        assertEquals(3, hits.get());
        assertEquals(List.of("4 false 响应码：500"), results);
    }
}
