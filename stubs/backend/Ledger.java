// Stand-in for the merchant backend: orders, refunds and member money moves shared by the handlers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Router.*;
import static backend.Store.num;
import static backend.Store.round;
import static backend.Store.str;

final class Ledger {
    private Ledger() {
    }

    /** Member by memberId, mobile, memberCardNo, physicalCardUid or plateNumber field of the request. */
    static JsonObject member(Store st, Map<String, String> f) {
        for (String k : new String[]{"memberId", "mobile", "memberCardNo", "plateNumber"}) {
            JsonObject m = st.find("members", k, s(f, k));
            if (m != null) return m;
        }
        JsonObject card = st.find("physicalCards", "physicalCardUid", s(f, "physicalCardUid"));
        return card == null ? null : st.find("members", "memberId", str(card, "memberId"));
    }

    /** A new SUCCESS order of the request's amount, merchant and operator; null when outTradeNo is used. */
    static JsonObject newOrder(Store st, Map<String, String> f, String payType) {
        String no = s(f, "outTradeNo");
        if (no.isEmpty()) no = "S" + Store.now("yyyyMMddHHmmss") + st.nextId();
        if (st.find("orders", "outTradeNo", no) != null) return null;
        JsonObject op = st.operator(f);
        // some callers send the appId as merchantCode; only a known merchant code counts
        String mc = st.find("merchants", "merchantCode", s(f, "merchantCode")) == null ? str(op, "merchantCode") : s(f, "merchantCode");
        String opId = s(f, "operatorId").isEmpty() ? str(op, "operatorId") : s(f, "operatorId");
        JsonObject o = new JsonObject();
        o.addProperty("outTradeNo", no);
        o.addProperty("orderNo", "O" + st.nextId() + Store.now("HHmmss"));
        o.addProperty("transactionId", "T" + Store.now("yyyyMMddHHmmss") + st.nextId());
        o.addProperty("merchantCode", mc);
        o.addProperty("merchantName", st.merchantName(mc));
        o.addProperty("operatorId", opId);
        o.addProperty("operatorName", operatorName(st, opId, op));
        o.addProperty("cashierId", opId);
        o.addProperty("terminalId", s(f, "terminalId"));
        o.addProperty("terminalName", s(f, "terminalName"));
        o.addProperty("payType", payType);
        o.addProperty("orderType", "RECHARGE".equals(s(f, "orderType")) ? 1 : 0);
        o.addProperty("orderSource", i(f, "orderSource", 2));
        o.addProperty("sysSource", s(f, "sysSource"));
        o.addProperty("orderStatus", "SUCCESS");
        o.addProperty("refundsStatus", "");
        double total = round(d(f, "totalAmount"));
        double discount = round(d(f, "discountAmount"));
        o.addProperty("totalAmount", total);
        o.addProperty("discountAmount", discount);
        // totalAmount is the order's amount; the customer pays it less discountAmount
        o.addProperty("receiptAmount", round(total - discount));
        o.addProperty("settleAmount", round(total - discount));
        o.addProperty("discountableAmount", round(total - d(f, "unDiscountAmount")));
        o.addProperty("refundAmount", 0.0);
        o.addProperty("feeAmount", 0.0);
        o.addProperty("orderRemark", s(f, "orderRemark"));
        if (!s(f, "goodsDetail").isEmpty()) o.addProperty("goodsDetail", s(f, "goodsDetail"));
        for (String k : new String[]{"serviceOrderNo", "activityId", "rechargeOrderNo", "memberTypeCardNo"})
            if (!s(f, k).isEmpty()) o.addProperty(k, s(f, k));
        String t = Store.now("yyyyMMddHHmmss");
        o.addProperty("payTime", t);
        o.addProperty("createTime", t);
        o.addProperty("tradeTime", t);
        return o;
    }

    static String operatorName(Store st, String opId, JsonObject caller) {
        JsonObject e = st.find("employees", "operatorId", opId);
        if (e != null) return str(e, "operatorName");
        return opId.equals(str(caller, "operatorId")) ? str(caller, "operatorName") : "";
    }

    /** Links the member to the order and gives points (1 a yuan paid). */
    static void attachMember(JsonObject o, JsonObject m) {
        if (m == null) return;
        int give = o.get("orderType").getAsInt() == 1 ? 0 : (int) Math.floor(num(o, "receiptAmount"));
        m.addProperty("point", (int) num(m, "point") + give);
        m.addProperty("accumulationPoint", num(m, "accumulationPoint") + give);
        o.addProperty("memberId", str(m, "memberId"));
        o.addProperty("memberName", str(m, "memberName"));
        o.addProperty("mobile", str(m, "mobile"));
        o.addProperty("memberLevelName", str(m, "levelName"));
        o.addProperty("orderGivePoint", String.valueOf(give));
        o.addProperty("memberPoint", str(m, "point"));
        o.addProperty("memberBalance", num(m, "totalBalance"));
        o.addProperty("caBalance", num(m, "caBalance"));
        if (give > 0 || o.get("orderType").getAsInt() == 0) {
            m.addProperty("consumTimes", (int) num(m, "consumTimes") + 1);
            m.addProperty("lastConsumAmount", num(o, "receiptAmount"));
            m.addProperty("lastConsumDate", Store.now("yyyy-MM-dd HH:mm:ss"));
            m.addProperty("accumulationConsume", round(num(m, "accumulationConsume") + num(o, "receiptAmount")));
        }
    }

    /** Takes amount from the member's stored value, then gift balance; false when short. */
    static boolean debit(JsonObject o, JsonObject m, double amount) {
        if (num(m, "totalBalance") + 1e-9 < amount) return false;
        double ca = Math.min(num(m, "caBalance"), amount), gift = round(amount - ca);
        m.addProperty("caBalance", round(num(m, "caBalance") - ca));
        m.addProperty("giftBalance", round(num(m, "giftBalance") - gift));
        m.addProperty("totalBalance", round(num(m, "caBalance") + num(m, "giftBalance")));
        o.addProperty("memberAmount", round(amount));
        o.addProperty("memberPayRealAmount", round(ca));
        o.addProperty("memberPayGiveAmount", gift);
        return true;
    }

    /** Takes amount from a member's typed card (stored value first); false when short. */
    static boolean debitCard(JsonObject o, JsonObject card, double amt) {
        if (num(card, "totalBalance") + 1e-9 < amt) return false;
        double ca = Math.min(num(card, "caBalance"), amt);
        card.addProperty("caBalance", String.format("%.2f", num(card, "caBalance") - ca));
        card.addProperty("giftBalance", String.format("%.2f", num(card, "giftBalance") - (amt - ca)));
        card.addProperty("totalBalance", String.format("%.2f", num(card, "totalBalance") - amt));
        o.addProperty("memberAmount", round(amt));
        o.addProperty("memberPayRealAmount", round(ca));
        o.addProperty("memberPayGiveAmount", round(amt - ca));
        o.addProperty("memberTypeCardNo", str(card, "cardNo"));
        return true;
    }

    /** Why the secondary card c may not pay amt (over its single limit or what is left of its total limit), or null. */
    static String overLimit(JsonObject c, double amt) {
        if (c == null) return null;
        if ("1".equals(str(c, "singleLimit")) && amt > num(c, "singleLimitAmount") + 1e-9) return "超过副卡单笔限额" + str(c, "singleLimitAmount") + "元";
        double left = num(c, "availableBalance") - num(c, "usedBalance");
        return "1".equals(str(c, "balanceLimit")) && amt > left + 1e-9 ? String.format("超过副卡剩余额度%.2f元", left) : null;
    }

    /** Adds a recharge (and its gift) to the member. */
    static void credit(JsonObject o, JsonObject m, double amount, double gift) {
        m.addProperty("caBalance", round(num(m, "caBalance") + amount));
        m.addProperty("giftBalance", round(num(m, "giftBalance") + gift));
        m.addProperty("totalBalance", round(num(m, "caBalance") + num(m, "giftBalance")));
        m.addProperty("rechargeTimes", (int) num(m, "rechargeTimes") + 1);
        m.addProperty("accumulationRecharge", round(num(m, "accumulationRecharge") + amount));
        m.addProperty("accumulationGiveRecharge", round(num(m, "accumulationGiveRecharge") + gift));
        o.addProperty("rechargeAmount", round(amount));
        o.addProperty("giftAmount", round(gift));
        o.addProperty("memberGiveAmount", round(gift));
        o.addProperty("memberBalance", num(m, "totalBalance"));
        o.addProperty("caBalance", num(m, "caBalance"));
    }

    /** Credits a paid recharge order (its pendingGive as gift) to its typed card or else to the member's balance. */
    static void completeRecharge(Store st, JsonObject o, JsonObject m) {
        double amt = num(o, "totalAmount"), gift = num(o, "pendingGive");
        JsonObject card = st.find("typeCards", "cardNo", str(o, "memberTypeCardNo"));
        if (card == null) {
            credit(o, m, amt, gift);
        } else {
            card.addProperty("caBalance", String.format("%.2f", num(card, "caBalance") + amt));
            card.addProperty("giftBalance", String.format("%.2f", num(card, "giftBalance") + gift));
            card.addProperty("totalBalance", String.format("%.2f", num(card, "totalBalance") + amt + gift));
            o.addProperty("rechargeAmount", round(amt));
            o.addProperty("giftAmount", round(gift));
        }
        o.addProperty("orderStatus", "SUCCESS");
        o.remove("pendingGive");
        lock(st, o);
    }

    /** Stores a new order and applies its stored-value lock effects. */
    static void save(Store st, JsonObject o) {
        st.table("orders").add(o);
        if (!"SUCCESS".equals(str(o, "orderStatus"))) return;
        lock(st, o);
        JsonObject l = st.find("memberLocks", "orderNo", str(o, "rechargeOrderNo"));
        if (l != null && o.get("orderType").getAsInt() == 0)
            l.addProperty("consumeAmt", round(num(l, "consumeAmt") + num(o, "totalAmount")));
    }

    /** A paid recharge naming a lock activity whose threshold it meets opens a lock for the member. */
    static void lock(Store st, JsonObject o) {
        JsonObject a = st.find("lockActivities", "id", str(o, "activityId"));
        if (a == null || o.get("orderType").getAsInt() != 1 || st.find("memberLocks", "orderNo", str(o, "outTradeNo")) != null) return;
        JsonObject rule = null;
        for (JsonElement e : a.getAsJsonArray("rechargeDiscountRules")) {
            JsonObject x = e.getAsJsonObject();
            if (num(o, "totalAmount") + 1e-9 >= num(x, "meetMoney") && (rule == null || num(x, "meetMoney") > num(rule, "meetMoney"))) rule = x;
        }
        if (rule == null) return;
        JsonObject l = new JsonObject();
        l.addProperty("id", st.nextId());
        l.addProperty("activityId", (long) num(a, "id"));
        l.addProperty("activityName", str(a, "activityName"));
        l.addProperty("oilsType", str(a, "oilsType"));
        l.addProperty("memberId", str(o, "memberId"));
        l.addProperty("orderNo", str(o, "outTradeNo"));
        l.addProperty("cardNo", str(o, "memberTypeCardNo"));
        l.addProperty("rechargeAmt", num(o, "totalAmount"));
        l.addProperty("consumeAmt", 0.0);
        l.addProperty("consumptionAmount", num(o, "totalAmount"));
        l.addProperty("rules", rule.getAsJsonArray("rewardList").toString());
        l.addProperty("discountRule", str(rule, "meetMoney"));
        l.addProperty("status", 1);
        st.table("memberLocks").add(l);
    }

    /** Refunds part of an order of one of payTypes (null: any), returning member money; the refund record or an error. */
    static JsonObject refund(Store st, Map<String, String> f, String... payTypes) {
        JsonObject o = st.find("orders", "outTradeNo", s(f, "outTradeNo"));
        if (o == null) return err("订单不存在");
        if (payTypes.length > 0 && !java.util.Arrays.asList(payTypes).contains(str(o, "payType")))
            return err("该订单不支持此退款方式");
        if (!"SUCCESS".equals(str(o, "orderStatus"))) return err("订单状态不允许退款");
        double amt = round(d(f, "refundAmount"));
        double left = round(num(o, "receiptAmount") - num(o, "refundAmount"));
        if (amt <= 0) return err("退款金额必须大于0");
        if (amt > left + 1e-9) return err("退款金额超过可退金额" + left);
        JsonObject m = st.find("members", "memberId", str(o, "memberId"));
        double back = 0, backGift = 0;
        JsonObject card = st.find("typeCards", "cardNo", str(o, "memberTypeCardNo"));
        JsonObject gift = "GIFTCARD".equals(str(o, "payType")) ? st.find("giftCards", "giftNo", str(o, "giftNo")) : null;
        if (o.get("orderType").getAsInt() == 1) {
            // a recharge refund takes the stored value back, from the typed card or the member
            JsonObject from = card != null ? card : m;
            if (from == null || num(from, "caBalance") + 1e-9 < amt) return err("余额不足，不能退款");
            // the gift given with it goes back in the same share, as far as it is left
            backGift = round(Math.min(num(from, "giftBalance"), num(o, "giftAmount") * amt / num(o, "receiptAmount")));
            double ca = round(num(from, "caBalance") - amt), gb = round(num(from, "giftBalance") - backGift);
            if (card != null) {
                card.addProperty("caBalance", String.format("%.2f", ca));
                card.addProperty("giftBalance", String.format("%.2f", gb));
                card.addProperty("totalBalance", String.format("%.2f", ca + gb));
            } else {
                m.addProperty("caBalance", ca);
                m.addProperty("giftBalance", gb);
                m.addProperty("totalBalance", round(ca + gb));
            }
        } else if (gift != null) {
            gift.addProperty("usedAmount", String.format("%.2f", num(gift, "usedAmount") - amt));
        } else if (card != null || m != null && num(o, "memberAmount") > 0) {
            double share = amt / num(o, "receiptAmount");
            back = round(num(o, "memberPayRealAmount") * share);
            backGift = round(amt - back);
            JsonObject to = card != null ? card : m;
            double ca = round(num(to, "caBalance") + back), gb = round(num(to, "giftBalance") + backGift);
            if (card != null) {
                card.addProperty("caBalance", String.format("%.2f", ca));
                card.addProperty("giftBalance", String.format("%.2f", gb));
                card.addProperty("totalBalance", String.format("%.2f", ca + gb));
            } else {
                m.addProperty("caBalance", ca);
                m.addProperty("giftBalance", gb);
                m.addProperty("totalBalance", round(ca + gb));
            }
        }
        o.addProperty("refundAmount", round(num(o, "refundAmount") + amt));
        boolean full = num(o, "refundAmount") + 1e-9 >= num(o, "receiptAmount");
        o.addProperty("orderStatus", full ? "REFUND" : "SUCCESS");
        o.addProperty("refundsStatus", full ? "SUCCESS" : "PART_REFUND");
        // who refunded: 2 the POS terminal (bank-card orders), 1 the merchant
        o.addProperty("refundType", "BANK".equals(str(o, "payType")) ? 2 : 1);
        String rno = s(f, "refundNo").isEmpty() ? "R" + st.nextId() + Store.now("yyyyMMddHHmmss") : s(f, "refundNo");
        JsonObject r = new JsonObject();
        r.addProperty("refundNo", rno);
        r.addProperty("outTradeNo", str(o, "outTradeNo"));
        r.addProperty("refundsStatus", "SUCCESS");
        r.addProperty("time", Store.now("yyyyMMddHHmmss"));
        r.addProperty("refundAmount", amt);
        r.addProperty("refundFee", amt);
        r.addProperty("memberRefundActualAmt", back);
        r.addProperty("memberRefundGiveAmt", backGift);
        r.addProperty("merchantCode", str(o, "merchantCode"));
        r.addProperty("merchantName", str(o, "merchantName"));
        r.addProperty("operatorId", s(f, "operatorId"));
        r.addProperty("payType", str(o, "payType"));
        r.addProperty("orderType", o.get("orderType").getAsInt());
        r.addProperty("refundReason", s(f, "refundReason"));
        st.table("refunds").add(r);
        return ok(r);
    }

    /** Orders of the request's merchants in its period, skipping those the filters exclude. */
    static java.util.List<JsonObject> orders(Store st, Map<String, String> f) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        String[] codes = st.merchantCodes(f);
        String[] p = Store.period(f);
        for (JsonElement e : st.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (st.inMerchants(o, codes) && (p[0] == null && p[1] == null || Store.inPeriod(str(o, "payTime"), p))
                    && (s(f, "operatorId").isEmpty() || s(f, "operatorId").equals(str(o, "operatorId")))) out.add(o);
        }
        return out;
    }
}
