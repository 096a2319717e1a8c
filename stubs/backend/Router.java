// Stand-in for the merchant backend: path table and form/reply helpers shared by the handlers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/** Maps request paths (without leading slash) to handlers over one Store. */
public class Router {
    /** One endpoint: form fields in, JSON reply out. */
    public interface H {
        JsonObject handle(Map<String, String> f);
    }

    public final Store store;
    private final Map<String, H> routes = new HashMap<>();

    public Router(Store store) {
        this.store = store;
    }

    public void on(String path, H h) {
        routes.put(path, h);
    }

    public H get(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        // the app's catering base URL is the root plus "restaurant/"
        if (path.startsWith("restaurant/") && !routes.containsKey(path)) path = path.substring("restaurant/".length());
        return routes.get(path);
    }

    public static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        if (body == null || body.isEmpty()) return m;
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // skip a malformed pair
            }
        }
        return m;
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", "SUCCESS");
        o.addProperty("msg", "SUCCESS");
        return o;
    }

    /** Success reply carrying the fields of o. */
    public static JsonObject ok(JsonObject o) {
        JsonObject r = ok();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    public static JsonObject err(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "FAIL");
        o.addProperty("msg", msg);
        o.addProperty("subCode", "FAIL");
        o.addProperty("subMsg", msg);
        return o;
    }

    public static String s(Map<String, String> f, String k) {
        String v = f.get(k);
        return v == null ? "" : v.trim();
    }

    public static double d(Map<String, String> f, String k) {
        try {
            return Double.parseDouble(s(f, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int i(Map<String, String> f, String k, int def) {
        try {
            return Integer.parseInt(s(f, k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Success reply with one page of all under "result" and under listName, with page counters. */
    public static JsonObject page(JsonArray all, Map<String, String> f, String listName) {
        int size = Math.max(1, i(f, "pageSize", all.size() == 0 ? 10 : all.size()));
        int no = Math.max(1, i(f, "pageNumber", i(f, "currentPage", i(f, "pageNo", 1))));
        JsonArray p = new JsonArray();
        for (int k = (no - 1) * size; k < all.size() && k < no * size; k++) p.add(all.get(k));
        JsonObject r = ok();
        r.add("result", p);
        if (listName != null) r.add(listName, p);
        int pages = (all.size() + size - 1) / size;
        r.addProperty("pageNumber", no);
        r.addProperty("currentPage", no);
        r.addProperty("pageSize", size);
        r.addProperty("pageCount", pages);
        r.addProperty("totalPage", pages);
        r.addProperty("totalRecord", all.size());
        r.addProperty("totalCount", all.size());
        return r;
    }
}
