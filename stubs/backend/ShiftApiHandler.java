// Stand-in for the merchant backend: IShiftApi paths (shift save and records, cloud shift print).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.Router.*;
import static backend.Store.str;

final class ShiftApiHandler {
    private ShiftApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/shiftlog/save", f -> {
            String in = Store.ts(s(f, "signInTime"), "00000000000000"), out = Store.ts(s(f, "signOutTime"), "00000000000000");
            if (in == null || out == null || in.compareTo(out) > 0) return err("交班时间错误");
            JsonObject op = st.operator(f);
            if (op == null) return err("操作员不存在");
            Map<String, String> q = new HashMap<>(f);
            q.put("merchantCode", s(f, "merchantCode").isEmpty() ? str(op, "merchantCode") : s(f, "merchantCode"));
            JsonObject b = StatisticsApiHandler.figures(Ledger.orders(st, q), StatisticsApiHandler.refunds(st, q));
            String opId = s(f, "operatorId").isEmpty() ? str(op, "operatorId") : s(f, "operatorId");
            b.addProperty("id", st.nextId());
            b.addProperty("merchantCode", q.get("merchantCode"));
            b.addProperty("merchantName", st.merchantName(q.get("merchantCode")));
            b.addProperty("operatorId", opId);
            b.addProperty("operatorName", Ledger.operatorName(st, opId, op));
            b.addProperty("cashierId", opId);
            b.addProperty("cashierName", Ledger.operatorName(st, opId, op));
            b.addProperty("signInTime", dashed(in));
            b.addProperty("signOutTime", dashed(out));
            st.table("shifts").add(b);
            return ok();
        });
        r.on("open/shiftlog/query", f -> {
            String[] codes = st.merchantCodes(f);
            String[] p = Store.period(f);
            JsonArray list = new JsonArray();
            for (JsonElement e : st.table("shifts")) {
                JsonObject x = e.getAsJsonObject();
                if (st.inMerchants(x, codes) && Store.inPeriod(str(x, "signOutTime"), p)
                        && (s(f, "operatorId").isEmpty() || s(f, "operatorId").equals(str(x, "operatorId")))) list.add(x);
            }
            JsonObject o = ok();
            // a string holding the JSON list: ShiftInfo reads it as String, the presenters parse it
            o.addProperty("shiftLogs", list.toString());
            return o;
        });
        r.on("open/printSuccession", f -> ok());
    }

    static String dashed(String t) {
        return t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " " + t.substring(8, 10) + ":" + t.substring(10, 12) + ":" + t.substring(12, 14);
    }
}
