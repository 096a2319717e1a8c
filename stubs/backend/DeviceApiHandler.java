// Stand-in for the merchant backend: IDeviceApi paths (pay codes) and IPayApi.getPayQrcode.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Router.*;
import static backend.Store.num;
import static backend.Store.str;

final class DeviceApiHandler {
    private DeviceApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/payCode/list", f -> {
            String[] codes = st.merchantCodes(f);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("payCodes")) {
                JsonObject c = e.getAsJsonObject();
                if (num(c, "status") == 1 && st.inMerchants(c, codes)
                        && (s(f, "type").isEmpty() || s(f, "type").equals(str(c, "type")))) out.add(c);
            }
            return page(out, f, "payCodeList");
        });
        r.on("open/bindPayCode", f -> {
            String key = !s(f, "payCode").isEmpty() ? s(f, "payCode") : s(f, "cacheKey").isEmpty() ? s(f, "code") : s(f, "cacheKey");
            int k = key.lastIndexOf('/');
            JsonObject c = st.find("payCodes", "cacheKey", k < 0 ? key : key.substring(k + 1));
            if (c == null) return err("收款码不存在");
            if (num(c, "status") == 1) return err("收款码已绑定");
            JsonObject op = st.operator(f);
            String mc = s(f, "merchantCode").isEmpty() ? str(op, "merchantCode") : s(f, "merchantCode");
            c.addProperty("merchantCode", mc);
            c.addProperty("merchantName", st.merchantName(mc));
            c.addProperty("operatorId", s(f, "operatorId").isEmpty() ? str(op, "operatorId") : s(f, "operatorId"));
            c.addProperty("operatorName", Ledger.operatorName(st, str(c, "operatorId"), op));
            c.addProperty("tableId", s(f, "tableId"));
            JsonObject t = st.find("tables", "id", s(f, "tableId"));
            c.addProperty("tableName", t == null ? "" : str(t, "tableName"));
            // the app sends type 3 for a table (ordering) code; a plain pay code is type 1
            c.addProperty("type", i(f, "type", t == null ? 1 : 3));
            c.addProperty("status", 1);
            c.addProperty("modifyTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            return ok();
        });
        r.on("open/unBindPayCode", f -> {
            JsonObject c = st.find("payCodes", "id", s(f, "id"));
            if (c == null) c = st.find("payCodes", "cacheKey", s(f, "cacheKey").isEmpty() ? s(f, "payCode") : s(f, "cacheKey"));
            if (c == null || num(c, "status") != 1) return err("收款码未绑定");
            c.addProperty("status", 0);
            for (String k : new String[]{"merchantCode", "merchantName", "operatorId", "operatorName", "tableId", "tableName"}) c.addProperty(k, "");
            return ok();
        });
        r.on("open/alipayBoxQuery", f -> box(st, f));
        r.on("open/alipayBoxBind", f -> {
            JsonObject b = st.find("alipayBoxes", "deviceSn", s(f, "deviceSn"));
            if (b == null) return err("设备不存在");
            if (num(b, "bindStatus") == 1) return err("设备已绑定");
            b.addProperty("bindStatus", 1);
            b.addProperty("merchantCode", str(st.operator(f), "merchantCode"));
            return box(st, f);
        });
        r.on("open/alipayBoxUnBind", f -> {
            JsonObject b = st.find("alipayBoxes", "deviceSn", s(f, "deviceSn"));
            if (b == null || num(b, "bindStatus") != 1) return err("设备未绑定");
            b.addProperty("bindStatus", 0);
            b.addProperty("merchantCode", "");
            return box(st, f);
        });
        r.on("open/device/yunlaba/getId", f -> {
            JsonObject o = ok();
            o.addProperty("id", "YLB" + str(st.operator(f), "merchantCode"));
            return o;
        });
        r.on("open/device/yunlaba/bind", f -> {
            if (s(f, "sn").isEmpty() && s(f, "deviceSn").isEmpty()) return err("设备号不能为空");
            JsonObject v = new JsonObject();
            v.addProperty("sn", s(f, "sn").isEmpty() ? s(f, "deviceSn") : s(f, "sn"));
            v.addProperty("merchantCode", str(st.operator(f), "merchantCode"));
            v.addProperty("bindType", "yunlaba");
            v.addProperty("bindCode", str(st.operator(f), "operatorId"));
            st.table("voiceDevices").add(v);
            return ok();
        });
        r.on("open/getPayQrcode", f -> {
            JsonObject op = st.operator(f);
            JsonObject o = ok();
            o.addProperty("url", st.base + "qr/" + str(op, "merchantCode") + (s(f, "totalAmount").isEmpty() ? "" : "?amount=" + s(f, "totalAmount")));
            return o;
        });
    }

    private static JsonObject box(Store st, java.util.Map<String, String> f) {
        JsonObject b = st.find("alipayBoxes", "deviceSn", s(f, "deviceSn"));
        if (b == null) return err("设备不存在");
        JsonObject o = ok(b);
        o.addProperty("payUrl", st.base + "qr/" + str(b, "merchantCode"));
        return o;
    }
}
