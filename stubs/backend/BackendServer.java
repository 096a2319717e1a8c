// Stand-in for the merchant backend: a small HTTP server on 127.0.0.1 answering the app's API paths.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Starts the stand-in on a port; requests are served one at a time from the Store. */
public class BackendServer {
    private static HttpServer server;

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        Router r = new Router(Store.load("http://127.0.0.1:" + port + "/"));
        MerchantApiHandler.register(r);
        StatisticsApiHandler.register(r);
        ShiftApiHandler.register(r);
        PayApiHandler.register(r);
        MemberApiHandler.register(r);
        EmployeeApiHandler.register(r);
        OilApiHandler.register(r);
        GoodsApiHandler.register(r);
        RestaurantHandler.register(r);
        DeviceApiHandler.register(r);
        MarketingApiHandler.register(r);
        SettleAccountsApiHandler.register(r);
        PrintTemplateApiHandler.register(r);
        TerminalApiHandler.register(r);
        SignInRecordApiHandler.register(r);
        FoodOrderApiHandler.register(r);
        OilTimedPriceApiHandler.register(r);
        ShopConfigApiHandler.register(r);
        InvoiceApiHandler.register(r);
        WaterLoanApiHandler.register(r);
        UploadApiHandler.register(r);
        SettingApiHandler.register(r);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> serve(r, ex));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void serve(Router r, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> f = Router.form(ex.getRequestURI().getRawQuery());
        String body = read(ex.getRequestBody());
        if (body.trim().startsWith("{")) {
            // JSON bodies of the direct OkHttp calls; client-id names the caller like appId
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                f.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            String client = ex.getRequestHeaders().getFirst("client-id");
            if (client != null && !f.containsKey("appId")) f.put("appId", client);
        } else {
            f.putAll(Router.form(body));
        }
        Router.H h = r.get(path);
        JsonObject reply;
        if (h == null) {
            System.err.println("backend: unknown path " + path);
            reply = Router.err("unknown path");
        } else {
            try {
                reply = h.handle(f);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Router.err(String.valueOf(e.getMessage()));
            }
        }
        // a reply of {"__raw": x} is sent as x alone (for methods declared to return a String)
        byte[] out = (reply.has("__raw") ? reply.get("__raw") : reply).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("xjl.backend.port", "18089"));
        start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }
}
