// Stand-in for the merchant backend: IShopConfig (the catering shop header: name and logo).
package backend;

import com.google.gson.JsonObject;

import static backend.Router.*;
import static backend.Store.str;

final class ShopConfigApiHandler {
    private ShopConfigApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("api/shopConfig/get", f -> {
            JsonObject op = st.operator(f);
            JsonObject m = st.find("merchants", "merchantCode", s(f, "merchantCode").isEmpty() ? str(op, "merchantCode") : s(f, "merchantCode"));
            if (m == null) m = st.find("merchants", "merchantId", s(f, "id"));
            if (m == null) return err("门店不存在");
            JsonObject c = m.deepCopy();
            if (!c.has("logo")) c.addProperty("logo", "");
            JsonObject o = ok();
            o.add("result", c);
            return o;
        });
    }
}
