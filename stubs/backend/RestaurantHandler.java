// Stand-in for the merchant backend: the direct OkHttp JSON calls (restaurant codes, group-buy coupons, POS notify).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Router.s;
import static backend.Router.i;
import static backend.Store.num;
import static backend.Store.str;

/** These paths answer {code: 200, msg, data} instead of the SUCCESS envelope. */
final class RestaurantHandler {
    private RestaurantHandler() {
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        o.add("data", data);
        return o;
    }

    static JsonObject err(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 400);
        o.addProperty("msg", msg);
        return o;
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("code/list", f -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.table("restaurantCodes")) {
                JsonObject c = e.getAsJsonObject();
                if (!s(f, "bind_status").isEmpty() && !s(f, "bind_status").equals(str(c, "bind_status"))) continue;
                if (!s(f, "merchant_code").isEmpty() && !s(f, "merchant_code").equals(str(c, "merchant_code"))) continue;
                list.add(c);
            }
            int limit = Math.max(1, i(f, "limit", 20)), page = Math.max(1, i(f, "page", 1));
            JsonArray p = new JsonArray();
            for (int k = (page - 1) * limit; k < list.size() && k < page * limit; k++) p.add(list.get(k));
            JsonObject d = new JsonObject();
            d.add("list", p);
            d.addProperty("total", list.size());
            return ok(d);
        });
        r.on("code/bind", f -> {
            JsonObject c = st.find("restaurantCodes", "code", codeOf(s(f, "code")));
            if (c == null) return err("码不存在");
            if (num(c, "bind_status") == 1) return err("该码已绑定");
            c.addProperty("bind_status", 1);
            c.addProperty("merchant_code", s(f, "merchant_code"));
            c.addProperty("merchant_name", st.merchantName(s(f, "merchant_code")));
            c.addProperty("operator_id", s(f, "operator_id"));
            JsonObject emp = st.find("employees", "operatorId", s(f, "employee_id"));
            c.addProperty("employee_name", emp == null ? "" : str(emp, "operatorName"));
            return ok(c);
        });
        r.on("code/unbind", f -> {
            JsonObject c = st.find("restaurantCodes", "code", s(f, "code"));
            if (c == null || num(c, "bind_status") != 1) return err("该码未绑定");
            if (!s(f, "merchant_code").equals(str(c, "merchant_code"))) return err("不是本店的码");
            c.addProperty("bind_status", 0);
            for (String k : new String[]{"merchant_code", "merchant_name", "operator_id", "employee_name"}) c.addProperty(k, "");
            return ok(c);
        });
        r.on("market/coupon/prepare", f -> {
            JsonObject c = coupon(st, f);
            if (c == null) return err("券码不存在");
            if (num(c, "status") != 0) return err("券码已使用");
            JsonObject v = view(st, c, 1);
            v.addProperty("price", str(c, "amount"));
            JsonArray list = new JsonArray();
            list.add(v);
            JsonObject d = new JsonObject();
            d.add("coupon_list", list);
            d.addProperty("url", str(c, "coupon_code"));
            return ok(d);
        });
        Router.H consume = f -> {
            JsonObject c = coupon(st, f);
            if (c == null) return err("券码不存在");
            if (num(c, "status") != 0) return err("券码已使用");
            c.addProperty("status", 1);
            c.addProperty("verify_time", Store.now("yyyy-MM-dd HH:mm:ss"));
            c.addProperty("verify_order_no", "V" + st.nextId() + Store.now("yyyyMMddHHmmss"));
            JsonObject emp = st.find("employees", "operatorId", s(f, "employee_id"));
            c.addProperty("consume_employee_name", emp == null ? "" : str(emp, "operatorName"));
            JsonArray list = new JsonArray();
            list.add(view(st, c, 0));
            JsonObject d = new JsonObject();
            d.add("coupon_consumes", list);
            return ok(d);
        };
        r.on("coupon/exchange/consume", consume);
        // the group-buy write-off (VerificationPresenter) consumes the prepared coupon under this path
        r.on("market/coupon/consume", consume);
        r.on("market/coupon/cancel", f -> {
            JsonObject c = coupon(st, f);
            if (c == null) return err("券码不存在");
            if (num(c, "status") != 1) return err("券码未核销");
            c.addProperty("status", 0);
            return ok(view(st, c, 1));
        });
        r.on("market/channel/auth", f -> {
            JsonObject d = new JsonObject();
            d.addProperty("url", st.base + "auth?merchant=" + s(f, "merchant_code"));
            return ok(d);
        });
        r.on("market/channel/shop/bind", f -> {
            if (s(f, "channel_shop_id").isEmpty()) return err("缺少渠道门店");
            JsonObject b = new JsonObject();
            for (String k : new String[]{"merchant_code", "channel_shop_id", "channel_type", "bind_status"}) b.addProperty(k, s(f, k));
            st.table("channelShops").add(b);
            return ok(b);
        });
        for (String v : new String[]{"hfdg", "lkl", "ls", "gtxy", "sxf"}) r.on("open/posNotify/" + v, f -> posNotify(st, f));
    }

    /** A code scanned from a URL keeps its last path part. */
    private static String codeOf(String code) {
        int k = code.lastIndexOf('/');
        return k < 0 ? code : code.substring(k + 1);
    }

    private static JsonObject coupon(Store st, Map<String, String> f) {
        String code = s(f, "coupon_code").isEmpty() ? s(f, "coupon_no") : s(f, "coupon_code");
        if (code.isEmpty()) code = s(f, "url");
        JsonObject c = st.find("exchangeCoupons", "coupon_code", code);
        JsonObject op = st.operator(f);
        String mc = s(f, "merchant_code");
        if (c != null && !mc.equals(str(c, "merchant_code")) && !str(op, "merchantCode").equals(str(c, "merchant_code"))) return null;
        return c;
    }

    /** verifyStatus as WriteOffResultAdapter reads it: 0 written off, 1 cancelled, 2 expired. */
    private static JsonObject view(Store st, JsonObject c, int verifyStatus) {
        JsonObject v = c.deepCopy();
        v.addProperty("coupon_title", str(c, "title"));
        v.addProperty("pay_amt", num(c, "amount"));
        v.addProperty("count", 1);
        v.addProperty("merchant_name", st.merchantName(str(c, "merchant_code")));
        v.addProperty("verify_status", verifyStatus);
        return v;
    }

    /** A bank-card terminal's result for an order: records it as a BANK payment. */
    private static JsonObject posNotify(Store st, Map<String, String> f) {
        String no = s(f, "outTradeNo").isEmpty() ? s(f, "out_trade_no") : s(f, "outTradeNo");
        if (no.isEmpty()) return err("缺少订单号");
        JsonObject o = st.find("orders", "outTradeNo", no);
        if (o != null) return ok(o);
        Map<String, String> q = new java.util.HashMap<>(f);
        q.put("outTradeNo", no);
        if (s(q, "totalAmount").isEmpty()) q.put("totalAmount", s(f, "amount"));
        o = Ledger.newOrder(st, q, "BANK");
        Ledger.attachMember(o, Ledger.member(st, q));
        Ledger.save(st, o);
        return ok(o);
    }
}
