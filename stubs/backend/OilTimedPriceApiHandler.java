// Stand-in for the merchant backend: IOilTimedPriceApi paths (scheduled oil price changes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Router.*;
import static backend.Store.str;

/** Schedules are 0 waiting, 1 applied, 2 cancelled; a waiting one whose time has come is applied on the next read. */
final class OilTimedPriceApiHandler {
    private OilTimedPriceApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/oilsScheduleList", f -> {
            applyDue(st);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("oilSchedules")) {
                JsonObject x = e.getAsJsonObject();
                if (s(f, "status").isEmpty() || s(f, "status").equals(str(x, "status"))) out.add(x);
            }
            return page(out, f, "items");
        });
        r.on("open/oilsScheduleDetail", f -> {
            applyDue(st);
            JsonObject x = st.find("oilSchedules", "id", s(f, "id"));
            if (x == null) return err("定时调价不存在");
            JsonObject o = ok();
            o.add("detail", x);
            return o;
        });
        r.on("open/saveOilsSchedule", f -> {
            String at = Store.ts(s(f, "adjustTime"), "00000000000000");
            if (at == null || at.compareTo(Store.now("yyyyMMddHHmmss")) <= 0) return err("调价时间必须晚于当前时间");
            if (Router.d(f, "price") <= 0) return err("价格错误");
            if (s(f, "suitShopCodes").isEmpty()) return err("请选择适用门店");
            JsonObject oil = null;
            for (JsonElement e : st.table("oils"))
                if (s(f, "oilsCode").equals(str(e.getAsJsonObject(), "oilsInfoCode"))) oil = e.getAsJsonObject();
            if (oil == null) return err("油品不存在");
            JsonObject x = new JsonObject();
            x.addProperty("id", String.valueOf(st.nextId()));
            x.addProperty("oilsCode", s(f, "oilsCode"));
            x.addProperty("oilsInfo", str(oil, "oilsInfo"));
            x.addProperty("price", s(f, "price"));
            x.addProperty("originalPrice", Store.num(oil, "price"));
            x.addProperty("status", 0);
            x.addProperty("adjustTime", s(f, "adjustTime"));
            x.addProperty("suitShopCodes", s(f, "suitShopCodes"));
            StringBuilder names = new StringBuilder();
            for (String mc : s(f, "suitShopCodes").split(",")) names.append(names.length() == 0 ? "" : ",").append(st.merchantName(mc.trim()));
            x.addProperty("suitShopNames", names.toString());
            x.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            x.addProperty("operatorName", Ledger.operatorName(st, s(f, "operatorId"), st.operator(f)));
            st.table("oilSchedules").add(x);
            return ok();
        });
        r.on("open/cancelOilsSchedule", f -> {
            JsonObject x = st.find("oilSchedules", "id", s(f, "id"));
            if (x == null) return err("定时调价不存在");
            if (!"0".equals(str(x, "status"))) return err("只能取消待执行的调价");
            x.addProperty("status", 3);
            return ok();
        });
        r.on("open/getOilsSuitMerchant", f -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("oils")) {
                JsonObject oil = e.getAsJsonObject();
                if (!s(f, "oilsInfo").isEmpty() && !s(f, "oilsInfo").equals(str(oil, "oilsInfo")) && !s(f, "oilsInfo").equals(str(oil, "oilsInfoCode"))) continue;
                JsonObject m = st.find("merchants", "merchantCode", str(oil, "merchantCode"));
                if (m == null) continue;
                JsonObject b = new JsonObject();
                b.addProperty("merchantId", str(m, "merchantId"));
                b.addProperty("merchantCode", str(m, "merchantCode"));
                b.addProperty("merchantName", str(m, "merchantName"));
                if (!out.contains(b)) out.add(b);
            }
            JsonObject o = ok();
            o.add("merchantList", out);
            return o;
        });
    }

    /** Applies waiting schedules whose time has passed to the oils of their stores. */
    static void applyDue(Store st) {
        String now = Store.now("yyyyMMddHHmmss");
        for (JsonElement e : st.table("oilSchedules")) {
            JsonObject x = e.getAsJsonObject();
            String at = Store.ts(str(x, "adjustTime"), "00000000000000");
            if (!"0".equals(str(x, "status")) || at == null || at.compareTo(now) > 0) continue;
            for (JsonElement oe : st.table("oils")) {
                JsonObject oil = oe.getAsJsonObject();
                if (str(x, "oilsCode").equals(str(oil, "oilsInfoCode")) && ("," + str(x, "suitShopCodes") + ",").contains("," + str(oil, "merchantCode") + ","))
                    oil.addProperty("price", str(x, "price"));
            }
            x.addProperty("status", 1);
        }
    }
}
