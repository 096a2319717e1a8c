// Stand-in for the merchant backend: IEmployeeApi paths (employee list, add, modify, roles).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Router.*;
import static backend.Store.str;

final class EmployeeApiHandler {
    private EmployeeApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/employee/list", f -> {
            String[] codes = st.merchantCodes(f);
            JsonObject op = st.operator(f);
            if (op != null && st.find("merchants", "merchantCode", s(f, "merchantCode")) == null && !"0".equals(str(op, "role")))
                codes = new String[]{str(op, "merchantCode")};
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("employees")) {
                JsonObject x = e.getAsJsonObject();
                if (st.inMerchants(x, codes)) out.add(view(x));
            }
            return page(out, f, "employeeList");
        });
        r.on("open/employee/add", f -> {
            JsonObject op = st.operator(f);
            if (op == null) return err("操作员不存在");
            if (s(f, "loginName").isEmpty() || s(f, "password").isEmpty() || s(f, "operatorName").isEmpty())
                return err("员工信息不完整");
            if (st.find("employees", "loginName", s(f, "loginName")) != null || st.find("operators", "userName", s(f, "loginName")) != null)
                return err("登录账号已存在");
            JsonObject x = new JsonObject();
            x.addProperty("operatorId", st.nextId());
            x.addProperty("merchantCode", str(op, "merchantCode"));
            x.addProperty("status", 1);
            x.addProperty("isManager", 0);
            x.addProperty("roleId", i(f, "roleId", 2));
            set(x, f);
            st.table("employees").add(x);
            return ok();
        });
        r.on("open/employee/modify", f -> {
            JsonObject x = st.find("employees", "operatorId", s(f, "operatorId"));
            // a row without a login name is a store account's own: its name and password are the account's
            if (x == null || !x.has("loginName")) return modifyOperator(st, f);
            String login = s(f, "loginName");
            JsonObject other = st.find("employees", "loginName", login);
            if (!login.isEmpty() && other != null && other != x) return err("登录账号已存在");
            if (f.containsKey("status")) x.addProperty("status", i(f, "status", 1));
            if (f.containsKey("roleId")) x.addProperty("roleId", i(f, "roleId", 2));
            set(x, f);
            return ok();
        });
        r.on("open/employee/query", f -> {
            JsonObject x = st.find("employees", "operatorId", s(f, "operatorId"));
            JsonObject op = st.operator(f);
            JsonObject e = new JsonObject();
            if (x != null && x.has("loginName")) {
                for (String k : new String[]{"operatorId", "operatorName", "loginName", "mobile", "sexId"}) e.add(k, x.get(k));
            } else if (op != null) {
                e.addProperty("operatorId", str(op, "operatorId"));
                e.addProperty("operatorName", str(op, "operatorName"));
                JsonObject acc = null;
                for (JsonElement a : st.table("operators"))
                    if (a.getAsJsonObject().getAsJsonObject("info") == op) acc = a.getAsJsonObject();
                e.addProperty("loginName", str(acc, "userName"));
                e.addProperty("mobile", "");
                e.addProperty("sexId", 0);
            } else {
                return err("员工不存在");
            }
            JsonObject o = ok();
            o.add("employeeInfo", e);
            return o;
        });
        r.on("open/employee/roles", f -> page(st.table("roles"), f, "roleList"));
    }

    /** A store or headquarters account edits its own name or password. */
    private static JsonObject modifyOperator(Store st, Map<String, String> f) {
        JsonObject op = st.operator(f);
        if (op == null || !str(op, "operatorId").equals(s(f, "operatorId"))) return err("员工不存在");
        for (JsonElement e : st.table("operators")) {
            JsonObject a = e.getAsJsonObject();
            if (a.getAsJsonObject("info") != op) continue;
            if (!s(f, "password").isEmpty()) a.addProperty("passWord", s(f, "password"));
            if (!s(f, "operatorName").isEmpty()) op.addProperty("operatorName", s(f, "operatorName"));
        }
        JsonObject row = st.find("employees", "operatorId", str(op, "operatorId"));
        if (row != null && !s(f, "operatorName").isEmpty()) row.addProperty("operatorName", s(f, "operatorName"));
        return ok();
    }

    private static void set(JsonObject x, Map<String, String> f) {
        for (String k : new String[]{"operatorName", "mobile", "loginName", "password"})
            if (!s(f, k).isEmpty()) x.addProperty(k, s(f, k));
        if (f.containsKey("sexId")) x.addProperty("sexId", i(f, "sexId", -1));
    }

    private static JsonObject view(JsonObject x) {
        JsonObject v = x.deepCopy();
        v.remove("password");
        return v;
    }
}
