// Stand-in for the merchant backend: ISignInRecordApi.signInRecord (the latest sign-in of the member the operator has open).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Router.s;
import static backend.Store.str;

/** Answers {returnCode "S", returnMessage, result: member with phone and time} or returnCode "F". */
final class SignInRecordApiHandler {
    private SignInRecordApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("api/signInRecord.htm", f -> {
            // the request names no member: it is the one this operator last opened (open/member/get)
            String memberId = str(st.obj("shownMembers"), s(f, "appId"));
            JsonObject last = null;
            int count = 0;
            for (JsonElement e : st.table("signIns")) {
                JsonObject x = e.getAsJsonObject();
                if (!memberId.equals(str(x, "memberId")) || !s(f, "merchantCode").equals(str(x, "merchantCode"))) continue;
                count++;
                if (last == null || str(x, "signTime").compareTo(str(last, "signTime")) > 0) last = x;
            }
            JsonObject m = last == null ? null : st.find("members", "memberId", memberId);
            JsonObject o = new JsonObject();
            o.addProperty("returnCode", m == null ? "F" : "S");
            o.addProperty("returnMessage", m == null ? "暂无签到记录" : "共签到" + count + "次");
            if (m != null) {
                JsonObject v = MemberApiHandler.view(m);
                v.addProperty("phone", str(m, "mobile"));
                v.addProperty("time", str(last, "signTime"));
                o.add("result", v);
            }
            return o;
        });
    }
}
