// Stand-in for the merchant backend: ISignInRecordApi.signInRecord (the store's latest member sign-in).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Router.s;
import static backend.Store.str;

/** Answers {returnCode "S", returnMessage, result: member} or returnCode "F". */
final class SignInRecordApiHandler {
    private SignInRecordApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("api/signInRecord.htm", f -> {
            JsonObject last = null;
            for (JsonElement e : st.table("signIns"))
                if (s(f, "merchantCode").equals(str(e.getAsJsonObject(), "merchantCode"))) last = e.getAsJsonObject();
            JsonObject m = last == null ? null : st.find("members", "memberId", str(last, "memberId"));
            JsonObject o = new JsonObject();
            o.addProperty("returnCode", m == null ? "F" : "S");
            o.addProperty("returnMessage", m == null ? "暂无签到记录" : "签到时间 " + str(last, "signTime"));
            if (m != null) o.add("result", MemberApiHandler.view(m));
            return o;
        });
    }
}
