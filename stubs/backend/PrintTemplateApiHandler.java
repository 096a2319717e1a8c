// Stand-in for the merchant backend: IPrintTemplateApi.getPrintTemplate (the merchant's receipt layouts).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import static backend.Router.ok;
import static backend.Store.str;

final class PrintTemplateApiHandler {
    private PrintTemplateApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/receipt/getAll", f -> {
            String mc = str(st.operator(f), "merchantCode");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("printTemplates"))
                if (mc.equals(str(e.getAsJsonObject(), "merchantCode"))) out.add(e);
            com.google.gson.JsonObject o = ok();
            o.add("receipts", out);
            return o;
        });
    }
}
