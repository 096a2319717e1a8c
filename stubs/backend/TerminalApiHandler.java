// Stand-in for the merchant backend: ITerminalApi.terminalList.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import static backend.Router.page;

final class TerminalApiHandler {
    private TerminalApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/terminal/list", f -> {
            String[] codes = st.merchantCodes(f);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("terminals"))
                if (st.inMerchants(e.getAsJsonObject(), codes)) out.add(e);
            return page(out, f, "terminalList");
        });
    }
}
