/*
 * Stand-in for the brokerage's servers, for local runs and tests only. Checks the stand-in itself
 * over loopback: sign-in, account data, an order that fills and moves positions, and the dxLink
 * handshake with a quote.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {
    private static final MediaType JSON = MediaType.get("application/json");

    private StubServer stub;
    private OkHttpClient client;
    private String api;

    @Before
    public void setUp() throws IOException {
        stub = new StubServer(0, Paths.get("stubs", "server", "data"));
        stub.setVerbose(false);
        stub.start();
        client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
        api = stub.appSettings().get("tw.service-url");
    }

    @After
    public void tearDown() throws IOException {
        client.dispatcher().executorService().shutdown();
        client.connectionPool().evictAll();
        stub.shutdown();
    }

    private JsonObject call(Request request, int expectedStatus) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            assertEquals(body, expectedStatus, response.code());
            return Js.parseObject(body);
        }
    }

    private String login() throws IOException {
        JsonObject session = call(new Request.Builder().url(api + "sessions")
                .post(new FormBody.Builder().add("login", "demo").add("password", "demo-pass-1").build()).build(), 201);
        return Js.str(Js.obj(session, "data"), "session-token");
    }

    private Request.Builder authed(String token, String path) {
        return new Request.Builder().url(api + path).header("Authorization", token);
    }

    @Test
    public void signInIsCheckedAndTheOneTimePasscodeIsAskedFor() throws IOException {
        call(new Request.Builder().url(api + "sessions")
                .post(new FormBody.Builder().add("login", "demo").add("password", "wrong").build()).build(), 401);
        try (Response response = client.newCall(new Request.Builder().url(api + "sessions")
                .post(new FormBody.Builder().add("login", "otp-demo").add("password", "otp-pass-1").build()).build()).execute()) {
            assertEquals(401, response.code());
            assertEquals("required; sms", response.header("X-Zendebex-OTP"));
        }
        call(new Request.Builder().url(api + "customers/me").build(), 401);
        String token = login();
        JsonObject accounts = call(authed(token, "customers/me/accounts").build(), 200);
        JsonArray items = Js.arr(Js.obj(accounts, "data"), "items");
        assertEquals("5SB00001", Js.str(Js.obj(items.get(0).getAsJsonObject(), "account"), "account-number"));
    }

    @Test
    public void aMarketOrderFillsAndMovesThePosition() throws Exception {
        String token = login();
        String order = "{\"order-type\":\"Market\",\"time-in-force\":\"Day\",\"legs\":[{\"instrument-type\":\"Equity\","
                + "\"symbol\":\"KO\",\"quantity\":\"7\",\"action\":\"Buy to Open\"}]}";
        JsonObject dryRun = call(authed(token, "accounts/5SB00001/orders/dry-run").post(RequestBody.create(order, JSON)).build(), 200);
        assertNotNull(Js.obj(Js.obj(dryRun, "data"), "buying-power-effect"));
        call(authed(token, "accounts/5SB00001/orders").post(RequestBody.create(order, JSON)).build(), 201);
        String quantity = null;
        for (int attempt = 0; attempt < 50 && quantity == null; attempt++) {
            Thread.sleep(200);
            JsonObject positions = call(authed(token, "accounts/5SB00001/positions").build(), 200);
            for (JsonElement e : Js.arr(Js.obj(positions, "data"), "items")) {
                if ("KO".equals(Js.str(e.getAsJsonObject(), "symbol"))) {
                    quantity = Js.str(e.getAsJsonObject(), "quantity");
                }
            }
        }
        assertEquals("7", quantity);
        JsonObject transactions = call(authed(token, "accounts/5SB00001/transactions?per-page=1").build(), 200);
        assertTrue(Js.str(Js.arr(Js.obj(transactions, "data"), "items").get(0).getAsJsonObject(), "description")
                .startsWith("Bought 7 KO"));
    }

    @Test
    public void theQuoteStreamerAuthorizesAndSendsQuotes() throws Exception {
        String token = login();
        JsonObject tokens = call(authed(token, "quote-streamer-tokens").build(), 200);
        String quoteToken = Js.str(Js.obj(tokens, "data"), "token");
        String url = Js.str(Js.obj(tokens, "data"), "dxlink-url");
        BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
        WebSocket ws = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(Js.parseObject(text));
            }
        });
        ws.send("{\"type\":\"SETUP\",\"channel\":0,\"keepaliveTimeout\":90,\"acceptKeepaliveTimeout\":90,\"version\":\"test\"}");
        ws.send("{\"type\":\"AUTH\",\"channel\":0,\"token\":\"" + quoteToken + "\"}");
        ws.send("{\"type\":\"CHANNEL_REQUEST\",\"channel\":1,\"service\":\"FEED\",\"parameters\":{\"contract\":\"TICKER\"}}");
        ws.send("{\"type\":\"FEED_SETUP\",\"channel\":1,\"acceptAggregationPeriod\":0.1,\"acceptDataFormat\":\"COMPACT\","
                + "\"acceptEventFields\":{\"Quote\":[\"eventType\",\"eventSymbol\",\"bidPrice\",\"askPrice\"]}}");
        ws.send("{\"type\":\"FEED_SUBSCRIPTION\",\"channel\":1,\"add\":[{\"type\":\"Quote\",\"symbol\":\"SPY\"}]}");
        boolean authorized = false;
        JsonArray quote = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (quote == null && System.currentTimeMillis() < deadline) {
            JsonObject message = received.poll(500, TimeUnit.MILLISECONDS);
            if (message == null) {
                continue;
            }
            if ("AUTH_STATE".equals(Js.str(message, "type")) && "AUTHORIZED".equals(Js.str(message, "state"))) {
                authorized = true;
            }
            if ("FEED_DATA".equals(Js.str(message, "type"))) {
                quote = message.getAsJsonArray("data").get(1).getAsJsonArray();
            }
        }
        ws.close(1000, null);
        assertTrue(authorized);
        assertNotNull(quote);
        assertEquals("SPY", quote.get(1).getAsString());
        assertTrue(quote.get(3).getAsDouble() > quote.get(2).getAsDouble());
    }
}
