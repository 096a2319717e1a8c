// Stand-in for the merchant backend: its in-memory data, seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Scanner;

/** Named tables of JSON records (operators, members, orders, ...); requests run one at a time. */
public class Store {
    private final JsonObject db;
    private long seq = 10000; // above the seeded ids, so a new record never takes a seeded id
    /** The stand-in's own address ("http://127.0.0.1:port/"): the start of the URLs it hands out. */
    public String base = "";

    public Store(JsonObject seed) {
        db = seed;
    }

    /**
     * Reads the file named by xjl.backend.seed, else stubs/backend/seed.json, else the class-path copy;
     * "{base}" in the seed's URLs stands for base, the stand-in's own address.
     */
    public static Store load(String base) {
        try {
            String p = System.getProperty("xjl.backend.seed", "stubs/backend/seed.json");
            String text;
            if (Files.exists(Paths.get(p))) {
                text = new String(Files.readAllBytes(Paths.get(p)), StandardCharsets.UTF_8);
            } else {
                try (Scanner in = new Scanner(Store.class.getResourceAsStream("seed.json"), "UTF-8")) {
                    text = in.useDelimiter("\\A").next();
                }
            }
            Store st = new Store(JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject());
            st.base = base;
            return st;
        } catch (Exception e) {
            throw new IllegalStateException("backend seed not readable", e);
        }
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public JsonObject obj(String name) {
        if (!db.has(name)) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    public JsonObject find(String table, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, key))) return o;
        }
        return null;
    }

    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    public long nextId() {
        return ++seq;
    }

    public static String now(String fmt) {
        return new SimpleDateFormat(fmt).format(new Date());
    }

    /** The operator whose appId the request carries (its "info" part), or null. */
    public JsonObject operator(Map<String, String> f) {
        for (JsonElement e : table("operators")) {
            JsonObject info = e.getAsJsonObject().getAsJsonObject("info");
            if (str(info, "appId").equals(Router.s(f, "appId"))) return info;
        }
        return null;
    }

    /** Merchant codes a request may see: groupMerchantCodes, merchantCode, else the caller's (all for headquarters). */
    public String[] merchantCodes(Map<String, String> f) {
        String g = Router.s(f, "groupMerchantCodes");
        if (!g.isEmpty()) return g.split(",");
        String m = Router.s(f, "merchantCode");
        if (!m.isEmpty()) return new String[]{m};
        JsonObject op = operator(f);
        if (op == null || "0".equals(str(op, "role"))) return null;
        return new String[]{str(op, "merchantCode")};
    }

    public boolean inMerchants(JsonObject o, String[] codes) {
        if (codes == null) return true;
        for (String c : codes) if (c.trim().equals(str(o, "merchantCode"))) return true;
        return false;
    }

    public String merchantName(String code) {
        JsonObject m = find("merchants", "merchantCode", code);
        return m == null ? "" : str(m, "merchantName");
    }

    /** "yyyyMMddHHmmss" from digits of a date/time field; missing parts padded with pad. */
    public static String ts(String v, String pad) {
        String d = v == null ? "" : v.replaceAll("[^0-9]", "");
        if (d.isEmpty()) return null;
        return d.length() >= 14 ? d.substring(0, 14) : d + pad.substring(d.length());
    }

    /** Start and end "yyyyMMddHHmmss" of the period a request asks (any of its date field pairs). */
    public static String[] period(Map<String, String> f) {
        String[][] pairs = {{"billBeginTime", "billEndTime"}, {"signInTime", "signOutTime"}, {"startTime", "endTime"}, {"beginTime", "endTime"}};
        String b = null, e = null;
        if (!Router.s(f, "beginDate").isEmpty() || !Router.s(f, "endDate").isEmpty()) {
            String bd = Router.s(f, "beginDate").replaceAll("[^0-9]", ""), ed = Router.s(f, "endDate").replaceAll("[^0-9]", "");
            String bt = Router.s(f, "beginTime").replaceAll("[^0-9]", ""), et = Router.s(f, "endTime").replaceAll("[^0-9]", "");
            b = bd.isEmpty() ? null : ts(bd + (bt.length() == 6 ? bt : ""), "00000000000000");
            e = ed.isEmpty() ? null : ts(ed + (et.length() == 6 ? et : ""), "99999999235959");
            return new String[]{b, e};
        }
        for (String[] p : pairs) {
            if (b == null) b = ts(Router.s(f, p[0]), "00000000000000");
            if (e == null) e = ts(Router.s(f, p[1]), "99999999235959");
        }
        return new String[]{b, e};
    }

    public static boolean inPeriod(String time, String[] p) {
        String t = ts(time, "00000000000000");
        if (t == null) return false;
        return (p[0] == null || t.compareTo(p[0]) >= 0) && (p[1] == null || t.compareTo(p[1]) <= 0);
    }
}
