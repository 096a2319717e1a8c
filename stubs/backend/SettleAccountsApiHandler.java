// Stand-in for the merchant backend: ISettleAccountsApi (daily payouts of online takings, merchant wallet).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import static backend.Router.*;
import static backend.Store.num;
import static backend.Store.round;
import static backend.Store.str;

/** Each day's non-cash takings less refunds are paid out the next day (status 1; 0 while that day is still to come). */
final class SettleAccountsApiHandler {
    private SettleAccountsApiHandler() {
    }

    /** The wallet a request names (walletNo) or the caller's merchant's first one. */
    private static JsonObject wallet(Store st, Map<String, String> f) {
        JsonObject w = st.find("wallets", "walletNo", s(f, "walletNo"));
        return w != null ? w : st.find("wallets", "merchantNo", str(st.operator(f), "merchantCode"));
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/frontWalletList", f -> {
            String mc = s(f, "merchantCode").isEmpty() ? str(st.operator(f), "merchantCode") : s(f, "merchantCode");
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : st.table("wallets"))
                if (mc.equals(str(e.getAsJsonObject(), "merchantNo"))) out.add(e);
            return page(out, f, "wallets");
        });
        r.on("open/frontWalletBalance", f -> {
            JsonObject w = wallet(st, f);
            if (w == null) return err("钱包不存在");
            JsonObject o = ok();
            o.addProperty("accountBalance", String.format("%.2f", num(w, "balance")));
            o.addProperty("transitBalance", String.format("%.2f", num(w, "transit")));
            return o;
        });
        r.on("open/frontWalletWithdraw", f -> {
            JsonObject w = wallet(st, f);
            if (w == null) return err("钱包不存在");
            double amt = round(d(f, "withdrawAmount"));
            if (amt <= 0) return err("提现金额必须大于0");
            if (amt > num(w, "balance") + 1e-9) return err("可提现余额不足");
            w.addProperty("balance", round(num(w, "balance") - amt));
            JsonObject t = new JsonObject();
            t.addProperty("withdrawNo", "W" + st.nextId());
            t.addProperty("withdrawSeqNo", "WS" + Store.now("yyyyMMddHHmmss"));
            t.addProperty("withdrawAmount", String.format("%.2f", amt));
            t.addProperty("transDate", Store.now("yyyy-MM-dd HH:mm:ss"));
            t.addProperty("transStat", "SUCCESS");
            t.addProperty("transType", "WITHDRAW");
            t.addProperty("walletNo", str(w, "walletNo"));
            st.table("walletTrans").add(t);
            JsonObject o = ok();
            o.addProperty("withDrawNo", str(t, "withdrawNo"));
            o.addProperty("withDrawSeqNo", str(t, "withdrawSeqNo"));
            o.addProperty("walletNo", str(w, "walletNo"));
            o.addProperty("withDrawAmount", str(t, "withdrawAmount"));
            o.addProperty("withDrawFeeAmount", "0.00");
            o.addProperty("withDrawRealAmount", str(t, "withdrawAmount"));
            o.addProperty("gmtSuccess", str(t, "transDate"));
            return o;
        });
        r.on("open/frontWalletTransList", f -> {
            JsonObject w = wallet(st, f);
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : st.table("walletTrans"))
                if (w != null && str(w, "walletNo").equals(str(e.getAsJsonObject(), "walletNo"))) out.add(e);
            return page(out, f, "recordList");
        });
        r.on("open/frontWalletUpdate", f -> {
            JsonObject w = wallet(st, f);
            if (w == null) return err("钱包不存在");
            for (String k : new String[]{"openStatus", "withdrawType", "autoWithdraw"})
                if (f.containsKey(k)) w.addProperty(k, s(f, k));
            return ok();
        });
        r.on("open/agent/details", f -> {
            JsonObject m = st.find("merchants", "merchantCode", str(st.operator(f), "merchantCode"));
            if (m == null) return err("商户不存在");
            JsonObject o = ok();
            o.addProperty("agentName", str(m, "agentName"));
            return o;
        });
        r.on("open/merchantSalesPersonDetail", f -> {
            // the merchant's service contacts; headquarters (no merchant record) those of its stores' head office
            String mc = str(st.operator(f), "merchantCode");
            JsonObject m = st.find("merchants", "merchantCode", mc);
            if (m == null) m = st.find("merchants", "superMerchantCode", mc);
            if (m == null) return err("商户不存在");
            JsonObject o = ok();
            o.addProperty("merchantContactName", str(m, "contactName"));
            o.addProperty("merchantContactPhone", str(m, "telephone"));
            o.addProperty("storeContactName", str(m, "contactName"));
            o.addProperty("storeContactPhone", str(m, "telephone"));
            for (String k : new String[]{"storeSalesman", "agentContact", "merchantSalesman"}) {
                o.addProperty(k + "Name", str(m, k + "Name"));
                o.addProperty(k + "Phone", str(m, k + "Phone"));
            }
            return o;
        });
        r.on("open/getAdConfig", f -> {
            JsonObject m = st.find("merchants", "merchantCode", str(st.operator(f), "merchantCode"));
            JsonObject o = ok();
            o.addProperty("appImgUrl", str(m, "adImgUrl"));
            o.addProperty("jumpUrl", str(m, "adJumpUrl"));
            return o;
        });
        for (String path : new String[]{"open/settle/accountList", "open/settle/ksAccountList"}) {
            r.on(path, f -> {
                String mc = str(st.operator(f), "merchantCode");
                JsonArray out = new JsonArray();
                for (com.google.gson.JsonElement e : st.table("bankAccounts"))
                    if (mc.equals(str(e.getAsJsonObject(), "merchantCode"))) out.add(e);
                JsonObject o = ok();
                o.add("accountList", out);
                return o;
            });
        }
        r.on("open/settle/ksAuthUrl", f -> {
            JsonObject o = ok();
            o.addProperty("url", st.base + "ksauth?merchant=" + str(st.operator(f), "merchantCode"));
            return o;
        });
        r.on("open/settle/accountRecord", f -> records(st, f));
        r.on("open/settlement/query", f -> records(st, f));
    }

    private static JsonObject records(Store st, Map<String, String> f) {
        Map<String, String> q = new HashMap<>(f);
        q.put("beginDate", s(f, "startSettlementDate"));
        q.put("endDate", s(f, "endSettlementDate"));
        TreeMap<String, Double> byDay = new TreeMap<>();
        for (JsonObject o : Ledger.orders(st, q)) {
            String t = str(o, "payType");
            if (t.equals("CASH") || t.equals("CUSTOM") || o.get("orderType").getAsInt() == 6 || !StatisticsApiHandler.paid(o)) continue;
            byDay.merge(str(o, "payTime").substring(0, 8), num(o, "settleAmount"), Double::sum);
        }
        for (JsonObject x : StatisticsApiHandler.refunds(st, q)) {
            String t = str(x, "payType");
            if (!t.equals("CASH") && !t.equals("CUSTOM")) byDay.merge(str(x, "time").substring(0, 8), -num(x, "refundAmount"), Double::sum);
        }
        JsonObject m = st.find("merchants", "merchantCode", str(st.operator(f), "merchantCode"));
        JsonArray out = new JsonArray();
        String today = Store.now("yyyyMMdd");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        for (Map.Entry<String, Double> e : byDay.descendingMap().entrySet()) {
            String payDay;
            try {
                payDay = day.format(new java.util.Date(day.parse(e.getKey()).getTime() + 86400000L));
            } catch (ParseException ex) {
                continue;
            }
            JsonObject b = new JsonObject();
            b.addProperty("status", payDay.compareTo(today) > 0 ? 0 : 1);
            b.addProperty("amount", String.format("%.2f", round(e.getValue())));
            b.addProperty("orderNo", "ST" + e.getKey() + str(m, "merchantId"));
            b.addProperty("settlementBankNo", str(m, "settlementBankNo"));
            b.addProperty("settlementName", str(m, "contactName"));
            b.addProperty("settlementTime", payDay.substring(0, 4) + "-" + payDay.substring(4, 6) + "-" + payDay.substring(6));
            b.addProperty("failedReason", "");
            out.add(b);
        }
        JsonObject o = ok();
        o.add("settlementInfos", out);
        o.add("recordList", out);
        return o;
    }
}
