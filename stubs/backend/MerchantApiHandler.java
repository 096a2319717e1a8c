// Stand-in for the merchant backend: IMerchantApi paths (login, merchants, groups, app update, ...).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Router.*;
import static backend.Store.str;

final class MerchantApiHandler {
    private MerchantApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/login", f -> login(st, f));
        r.on("open/merchant/list", f -> {
            JsonArray out = new JsonArray();
            String[] codes = st.merchantCodes(f);
            JsonObject op = st.operator(f);
            if (op != null && "0".equals(str(op, "role"))) codes = null;
            for (JsonElement e : st.table("merchants")) {
                JsonObject m = e.getAsJsonObject();
                if (st.inMerchants(m, codes)) out.add(m);
            }
            return page(out, f, "merchantList");
        });
        r.on("open/merchant/appUpdateQuery", f -> ok(st.obj("appVersion")));
        r.on("open/shop/app/save", f -> {
            // records the app/shop info the client reports at login and logout
            JsonObject rec = new JsonObject();
            for (Map.Entry<String, String> e : f.entrySet()) rec.addProperty(e.getKey(), e.getValue());
            rec.addProperty("saveTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            st.table("appSaves").add(rec);
            return ok();
        });
        r.on("open/merchant/group/list", f -> {
            JsonArray out = new JsonArray();
            String emp = s(f, "employeeId");
            for (JsonElement e : st.table("merchantGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (emp.isEmpty() || ("," + str(g, "employeeIds") + ",").contains("," + emp + ",")) out.add(g);
            }
            return page(out, f, "merchantGroupList");
        });
        r.on("open/loan/check", f -> {
            JsonObject m = st.find("merchants", "merchantCode", s(f, "merchantNo"));
            if (m == null) return err("商户不存在");
            return m.has("loanEnabled") && m.get("loanEnabled").getAsBoolean() ? ok() : err("商户暂不支持贷款");
        });
        r.on("open/mixedPayStatus", f -> {
            JsonObject o = new JsonObject();
            JsonObject m = st.find("merchants", "merchantCode", s(f, "merchantCode"));
            o.addProperty("status", m != null && m.has("mixedPay") ? str(m, "mixedPay") : "1");
            return ok(o);
        });
        r.on("open/getAdConfigDetail", f -> {
            JsonObject o = new JsonObject();
            o.addProperty("firingAdStatus", 0);
            o.addProperty("noAdStatus", 1);
            o.addProperty("intervalAdTime", "0");
            return ok(o);
        });
        r.on("open/pushFeedback", f -> ok());
        r.on("open/yxy/selectVoice", f -> {
            String mc = str(st.operator(f), "merchantCode");
            JsonArray list = new JsonArray(), sns = new JsonArray();
            for (JsonElement e : st.table("voiceDevices")) {
                JsonObject v = e.getAsJsonObject();
                if (!mc.equals(str(v, "merchantCode"))) continue;
                sns.add(str(v, "sn"));
                if (!str(v, "bindCode").isEmpty()) list.add(v);
            }
            JsonObject o = ok();
            o.add("deviceBindInfoList", list);
            o.add("snList", sns);
            return o;
        });
        r.on("open/yxy/deviceVoiceBind", f -> {
            JsonObject v = st.find("voiceDevices", "sn", s(f, "sn"));
            if (v == null) return err("设备不存在");
            v.addProperty("bindType", s(f, "bindType"));
            v.addProperty("bindCode", s(f, "bindCode"));
            return ok();
        });
        for (String k : new String[]{"Api", "Plug"}) {
            r.on("open/merchant/get" + k + "AppPush", f -> {
                JsonObject m = st.find("merchants", "merchantCode", str(st.operator(f), "merchantCode"));
                JsonObject o = ok();
                o.addProperty("status", m != null && m.has(k + "Push") ? str(m, k + "Push") : "1");
                return o;
            });
            r.on("open/merchant/set" + k + "AppPush", f -> {
                JsonObject m = st.find("merchants", "merchantCode", str(st.operator(f), "merchantCode"));
                if (m == null) return err("商户不存在");
                m.addProperty(k + "Push", s(f, "status"));
                return ok();
            });
        }
        r.on("open/merchant/getMerchantAuthInfo", f -> {
            JsonObject m = st.find("merchants", "merchantCode", str(st.operator(f), "merchantCode"));
            if (m == null) return err("商户不存在");
            // the sub-merchants of the merchant that still wait for their WeChat or Alipay authorisation;
            // each auth link names those of its channel
            JsonArray all = m.has("authInfo") ? m.getAsJsonArray("authInfo") : new JsonArray(), waiting = new JsonArray();
            StringBuilder wx = new StringBuilder(), ali = new StringBuilder();
            for (JsonElement e : all) {
                JsonObject a = e.getAsJsonObject();
                boolean w = !"authorized".equals(str(a, "wechatAuthStatus")), al = !"authorized".equals(str(a, "aliAuthStatus"));
                if (w) wx.append(wx.length() == 0 ? "" : ",").append(str(a, "wechatSubMchId"));
                if (al) ali.append(ali.length() == 0 ? "" : ",").append(str(a, "aliSubMchId"));
                if (w || al) waiting.add(a);
            }
            JsonObject o = ok();
            o.addProperty("isAuth", all.size() > 0 ? 1 : 0);
            o.addProperty("wechatAuthUrl", wx.length() == 0 ? "" : "https://auth.example/wechat?merchantCode=" + str(m, "merchantCode") + "&subMchIds=" + wx);
            o.addProperty("alipayAuthUrl", ali.length() == 0 ? "" : "https://auth.example/alipay?merchantCode=" + str(m, "merchantCode") + "&subMchIds=" + ali);
            o.add("authInfo", waiting);
            return o;
        });
        r.on("open/getEmployeePermission", f -> {
            JsonObject op = st.operator(f);
            if (op == null) return err("操作员不存在");
            JsonObject o = ok();
            o.addProperty("permission", str(op, "permission"));
            return o;
        });
        r.on("open/abBillStatus", f -> {
            JsonObject m = st.find("merchants", "merchantCode", str(st.operator(f), "merchantCode"));
            JsonObject o = ok();
            o.addProperty("status", m != null && m.has("abBillStatus") ? m.get("abBillStatus").getAsInt() : 0);
            return o;
        });
    }

    /** Checks userName/passWord against operators, then employees; answers the operator fields. */
    private static JsonObject login(Store st, Map<String, String> f) {
        String user = s(f, "userName"), pw = s(f, "passWord");
        if (user.isEmpty() || pw.isEmpty()) return err("用户名或密码不能为空");
        JsonObject acc = st.find("operators", "userName", user);
        if (acc == null) {
            JsonObject emp = st.find("employees", "loginName", user);
            if (emp == null) return err("账号不存在");
            if (!pw.equals(str(emp, "password"))) return err("账号或密码错误");
            if (!"1".equals(str(emp, "status"))) return err("账号已停用");
            acc = employeeAccount(st, emp);
            if (acc == null) return err("账号不存在");
        } else if (!pw.equals(str(acc, "passWord"))) {
            return err("账号或密码错误");
        }
        JsonObject info = acc.getAsJsonObject("info").deepCopy();
        info.addProperty("loginTime", Store.now("yyyyMMddHHmmss"));
        return ok(info);
    }

    /** Operator record for an employee of a store: the store's fields with the employee's own. */
    private static JsonObject employeeAccount(Store st, JsonObject emp) {
        String id = str(emp, "operatorId");
        for (JsonElement e : st.table("operators")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject info = a.getAsJsonObject("info");
            if (!id.equals(str(info, "operatorId"))) continue;
            info.addProperty("operatorName", str(emp, "operatorName"));
            info.addProperty("role", "3".equals(str(emp, "roleId")) ? 3 : 2);
            return a;
        }
        for (JsonElement e : st.table("operators")) {
            JsonObject info = e.getAsJsonObject().getAsJsonObject("info");
            if (str(info, "merchantCode").equals(str(emp, "merchantCode")) && "1".equals(str(info, "role"))) {
                JsonObject n = info.deepCopy();
                n.addProperty("operatorId", id);
                n.addProperty("operatorName", str(emp, "operatorName"));
                n.addProperty("role", "3".equals(str(emp, "roleId")) ? 3 : 2);
                n.addProperty("isManager", emp.get("isManager").getAsInt());
                n.addProperty("appId", "app" + id);
                n.addProperty("key", "key" + id);
                JsonObject a = new JsonObject();
                a.addProperty("userName", "emp:" + str(emp, "loginName"));
                a.add("info", n);
                st.table("operators").add(a);
                return a;
            }
        }
        return null;
    }
}
