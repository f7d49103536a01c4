/*
 * Runs PayProcess.startPay against a local HTTP server and checks the outcome, with
 * ApiClient.baseUrl pointed at that server. The listener gets the final server message only when
 * the server reports the order paid. Otherwise a toast shows and the listener is not called. The
 * shared pay helper starts a WXPAY payment and waits until the listener or a toast reacts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixveza.utils.enums.PayMethod;
import com.sun.net.httpserver.HttpServer;

import example.app.api.ApiStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class PayProcessTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Written by the PayProcess listener; it stays null when the payment never completes.
     */
    private String paid;

    private void pay() throws Exception {
        PayProcess process = new PayProcess(message -> paid = message, PayMethod.WXPAY);
        process.productTitle = "year";
        process.startPay(Robolectric.buildActivity(Activity.class).setup().get());
        // Polls up to 300 times at 10 ms, about three seconds, stopping early once the listener
        // has fired or any toast has appeared; idling the main looper each round lets posted
        // callbacks run.
        for (int i = 0; i < 300 && paid == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void standInServerNeverPays() throws Exception {
        ApiStandIn server = new ApiStandIn(0, folder.newFolder());
        // baseUrl is static and is set before startPay, so the payment requests go to this server.
        ApiClient.baseUrl = server.baseUrl();
        try {
            pay();
        } finally {
            server.stop();
        }
        // With the ApiStandIn server the order never reports paid, so the listener stays silent
        // and the "unpaid" toast is the only result.
        assertNull(paid);
        assertEquals("unpaid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrderReachesTheListener() throws Exception {
        // Paid is set here, by the test's own server, never by the stand-in.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One handler answers every path under /api/index/: a path ending in vip_pay gets order id
        // 7, and any other path gets paid true with msg "thanks".
        server.createContext("/api/index/", exchange -> {
            String reply = exchange.getRequestURI().getPath().endsWith("vip_pay")
                    ? "{\"code\":0,\"msg\":\"order\",\"data\":{\"order\":\"7\"}}"
                    : "{\"code\":0,\"msg\":\"thanks\",\"data\":{\"paid\":true}}";
            byte[] body = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ApiClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/index/";
        try {
            pay();
        } finally {
            server.stop(0);
        }
        // The listener receives the msg of the paid reply, not the msg of the order reply.
        assertEquals("thanks", paid);
    }
}
