// Stand-in for the merchant backend: IWaterLoanApi paths (merchant loan entry).
package backend;

import com.google.gson.JsonObject;

import static backend.Router.*;
import static backend.Store.str;

final class WaterLoanApiHandler {
    private WaterLoanApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/loan/apply", f -> {
            JsonObject m = st.find("merchants", "merchantCode", str(st.operator(f), "merchantCode"));
            if (m == null || !m.has("loanEnabled") || !m.get("loanEnabled").getAsBoolean()) return err("商户暂不支持贷款");
            JsonObject o = ok();
            o.addProperty("url", st.base + "loan?merchant=" + str(m, "merchantCode"));
            return o;
        });
        r.on("open/authFlowCredit", f -> {
            JsonObject m = st.find("merchants", "merchantCode", str(st.operator(f), "merchantCode"));
            if (m == null) return err("商户不存在");
            JsonObject o = ok();
            o.addProperty("operationCod", "FC" + str(m, "merchantId") + Store.now("yyyyMMddHHmmss"));
            return o;
        });
    }
}
