// Stand-in for the merchant backend: ISettingApi (gas station auto channel switch).
package backend;

import com.google.gson.JsonObject;

import static backend.Router.*;
import static backend.Store.str;

final class SettingApiHandler {
    private SettingApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/gasStation/getAutoChannel", f -> {
            JsonObject m = st.find("merchants", "merchantCode", str(st.operator(f), "merchantCode"));
            if (m == null) return err("商户不存在");
            JsonObject o = ok();
            o.addProperty("type", m.has("autoChannel") ? m.get("autoChannel").getAsInt() : 0);
            return o;
        });
        r.on("open/gasStation/setAutoChannel", f -> {
            JsonObject m = st.find("merchants", "merchantCode", str(st.operator(f), "merchantCode"));
            if (m == null) return err("商户不存在");
            m.addProperty("autoChannel", i(f, "type", 0));
            JsonObject o = ok();
            o.addProperty("type", i(f, "type", 0));
            return o;
        });
    }
}
