// Stand-in for the merchant backend: IPayApi paths (pay, cash pay, query, refunds, bills).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.Router.*;
import static backend.Store.num;
import static backend.Store.str;

final class PayApiHandler {
    private PayApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/pay", f -> pay(st, f));
        r.on("open/cashPay", f -> {
            if (d(f, "totalAmount") <= 0) return err("金额必须大于0");
            // the cashier's cash payment sends adjustDiscountAmt, what it rounded off in its discount dialog: the order's
            // discount is the discountAmount sent, the activity that dialog showed (a manual discount replaces it) and that
            Map<String, String> q = new java.util.HashMap<>(f);
            if (f.containsKey("adjustDiscountAmt")) {
                JsonObject rule = "true".equals(s(f, "manualDiscount")) ? null : subtractRule(st, f, d(f, "totalAmount") - d(f, "unDiscountAmount"));
                q.put("discountAmount", String.valueOf(d(f, "discountAmount") + (rule == null ? 0 : num(rule, "subtract")) + d(f, "adjustDiscountAmt")));
            }
            JsonObject o = Ledger.newOrder(st, q, "CASH");
            if (o == null) return err("订单号重复");
            Ledger.attachMember(o, Ledger.member(st, f));
            Ledger.save(st, o);
            return ok(o);
        });
        r.on("open/mixedPay", f -> mixedPay(st, f));
        r.on("open/pay/query", f -> {
            JsonObject o = st.find("orders", "outTradeNo", s(f, "outTradeNo"));
            // by the time the cashier asks, the customer has entered the password
            if (o != null && "USERPAYING".equals(str(o, "orderStatus"))) o.addProperty("orderStatus", "SUCCESS");
            return o == null ? err("订单不存在") : ok(o);
        });
        r.on("open/bill/detail", f -> {
            JsonObject o = st.find("orders", "outTradeNo", s(f, "outTradeNo"));
            if (o == null) return err("订单不存在");
            // the goods the cashier sent (goodsDetail, a JSON array) as the detail's orderGoods
            JsonObject d = ok(o);
            JsonElement g = null;
            try {
                g = com.google.gson.JsonParser.parseString(str(o, "goodsDetail"));
            } catch (RuntimeException e) {
                // not a list of goods
            }
            d.add("orderGoods", g != null && g.isJsonArray() ? g : new JsonArray());
            return d;
        });
        r.on("open/refundV2", f -> Ledger.refund(st, f, "WXPAY", "ALIPAY", "MPAY", "UNIONPAY", "BESTPAY", "MIXPAY"));
        r.on("open/cashRefund", f -> Ledger.refund(st, f, "CASH"));
        r.on("open/customPayRefund", f -> Ledger.refund(st, f, "CUSTOM", "GIFTCARD"));
        r.on("open/posRefund", f -> Ledger.refund(st, f, "BANK"));
        r.on("open/refund/queryV2", f -> {
            for (JsonElement e : st.table("refunds")) {
                JsonObject x = e.getAsJsonObject();
                if (s(f, "refundNo").equals(str(x, "refundNo")) || s(f, "refundNo").isEmpty() && s(f, "outTradeNo").equals(str(x, "outTradeNo"))) {
                    // the refund screen shows msg as the refund's status
                    JsonObject o = ok(x);
                    o.addProperty("msg", "SUCCESS".equals(str(x, "refundsStatus")) ? "退款成功" : "退款中");
                    return o;
                }
            }
            return err("退款单不存在");
        });
        r.on("open/bill/refundOrderList", f -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("refunds"))
                if (s(f, "outTradeNo").equals(str(e.getAsJsonObject(), "outTradeNo"))) out.add(e);
            JsonObject o = ok();
            o.add("refundDetails", out);
            return o;
        });
        r.on("open/bill", f -> bills(st, f));
        r.on("open/billAll", f -> {
            // callers read the page as orderDetails, rows (pre-auth details) or orderInfos (deposit details)
            JsonObject o = bills(st, f);
            o.add("rows", o.get("orderDetails"));
            o.add("orderInfos", o.get("orderDetails"));
            return o;
        });
        r.on("open/bill/member", f -> {
            // a recharge's actual payment (memberAmount) is its recharge amount
            JsonObject o = bills(st, f);
            JsonArray rows = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("orderDetails")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                if (num(x, "orderType") == 1) x.addProperty("memberAmount", num(x, "rechargeAmount"));
                rows.add(x);
            }
            o.add("orderDetails", rows);
            return o;
        });
        r.on("open/fillPrintTicket", f -> st.find("orders", "outTradeNo", s(f, "outTradeNo")) == null ? err("订单不存在") : ok());
        r.on("open/fillRefundPrintTicket", f -> ok());
        r.on("open/saveAppLog", f -> ok());
        r.on("open/precreate", f -> {
            // a member or typed-card recharge: CASH is paid at once, BANK waits for posRechargeCallback;
            // orderType CONSUME or channel MPAY (oil-card and licence-plate consume) takes the amount from the typed card instead
            boolean consume = "CONSUME".equals(s(f, "orderType")) || "MPAY".equals(s(f, "channel"));
            Map<String, String> q = new java.util.HashMap<>(f);
            q.put("orderType", consume ? "CONSUME" : "RECHARGE");
            q.put("memberId", s(f, "openId"));
            JsonObject m = Ledger.member(st, q);
            if (m == null) m = st.find("members", "memberId", s(f, "memberId"));
            if (m == null) return err("会员不存在");
            if (d(f, "totalAmount") <= 0) return err("金额必须大于0");
            JsonObject card = consume ? st.find("typeCards", "cardNo", s(f, "memberTypeCardNo")) : null;
            if (consume && (card == null || !str(m, "memberId").equals(str(card, "memberId")))) return err("卡不属于该会员");
            if (consume && num(card, "totalBalance") + 1e-9 < d(f, "totalAmount")) return err("可消费余额不足");
            JsonObject o = Ledger.newOrder(st, q, consume ? "MPAY" : "BANK".equals(s(f, "channel")) ? "BANK" : "CASH");
            if (o == null) return err("订单号重复");
            o.addProperty("orderRemark", s(f, "remark"));
            if (consume) {
                Ledger.debitCard(o, card, num(o, "receiptAmount"));
                Ledger.attachMember(o, m);
                Ledger.save(st, o);
                return ok(o);
            }
            o.addProperty("memberTypeCardNo", s(f, "memberTypeCardNo"));
            o.addProperty("pendingGive", d(f, "rechargeGiveAmount"));
            Ledger.attachMember(o, m);
            if ("BANK".equals(s(f, "channel"))) o.addProperty("orderStatus", "NOTPAY");
            else Ledger.completeRecharge(st, o, m);
            Ledger.save(st, o);
            return ok(o);
        });
        r.on("open/posPay", f -> {
            // the terminal's approval of a bank-card sale or recharge
            JsonObject o = st.find("orders", "outTradeNo", s(f, "outTradeNo"));
            if (o != null && !"NOTPAY".equals(str(o, "orderStatus"))) return ok(o);
            if (o == null) {
                o = Ledger.newOrder(st, f, "BANK");
                if (o == null) return err("订单号重复");
                Ledger.save(st, o);
            }
            o.addProperty("orderStatus", "SUCCESS");
            o.addProperty("bankRefNo", s(f, "bankRefNo"));
            o.addProperty("bankVoucherNo", s(f, "bankVoucherNo"));
            o.addProperty("memberTypeCardNo", s(f, "memberTypeCardNo"));
            o.addProperty("pendingGive", d(f, "rechargeGiveAmount"));
            JsonObject m = Ledger.member(st, f);
            Ledger.attachMember(o, m);
            if ("RECHARGE".equals(s(f, "orderType")) && m != null) Ledger.completeRecharge(st, o, m);
            return ok(o);
        });
        r.on("open/pos/createOrder", f -> {
            JsonObject o = Ledger.newOrder(st, f, "BANK");
            if (o == null) return err("订单号重复");
            o.addProperty("orderStatus", "NOTPAY");
            Ledger.save(st, o);
            return ok(o);
        });
        r.on("open/pos/queryOrder", f -> {
            JsonObject o = st.find("orders", "outTradeNo", s(f, "outTradeNo"));
            return o == null ? err("订单不存在") : ok(o);
        });
        r.on("open/jspay", f -> {
            if (d(f, "totalAmount") <= 0) return err("金额必须大于0");
            JsonObject o = Ledger.newOrder(st, f, "WXPAY");
            o.addProperty("orderStatus", "NOTPAY");
            Ledger.save(st, o);
            JsonObject reply = ok();
            reply.addProperty("url", st.base + "jspay/" + str(o, "outTradeNo"));
            reply.addProperty("money", String.format("%.2f", d(f, "totalAmount")));
            reply.addProperty("expireSeconds", 300);
            reply.addProperty("outTradeNo", str(o, "outTradeNo"));
            return reply;
        });
        r.on("open/memberTypeCardRecord", f -> {
            JsonArray out = new JsonArray();
            List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonElement e : st.table("orders")) list.add(e.getAsJsonObject());
            list.sort((a, b) -> str(b, "payTime").compareTo(str(a, "payTime")));
            for (JsonObject o : list) {
                if (!s(f, "cardNo").equals(str(o, "memberTypeCardNo")) || "NOTPAY".equals(str(o, "orderStatus"))) continue;
                // the app's record types: 1 consume, 2 recharge
                int type = o.get("orderType").getAsInt() == 1 ? 2 : 1;
                if (!s(f, "type").isEmpty() && !"0".equals(s(f, "type")) && !s(f, "type").equals(String.valueOf(type))) continue;
                JsonObject x = new JsonObject();
                x.addProperty("recordType", type);
                x.addProperty("recordNo", str(o, "orderNo"));
                x.addProperty("orderNo", str(o, "outTradeNo"));
                x.addProperty("recordStatus", str(o, "orderStatus"));
                x.addProperty("cardNo", str(o, "memberTypeCardNo"));
                x.addProperty("payAmount", String.format("%.2f", num(o, "receiptAmount")));
                x.addProperty("orderAmount", String.format("%.2f", num(o, "totalAmount")));
                x.addProperty("memberGiveAmount", String.format("%.2f", num(o, type == 1 ? "giftAmount" : "memberPayGiveAmount")));
                x.addProperty("memberId", str(o, "memberId"));
                x.addProperty("memberName", str(o, "memberName"));
                x.addProperty("mobile", str(o, "mobile"));
                x.addProperty("merchantCode", str(o, "merchantCode"));
                x.addProperty("merchantName", str(o, "merchantName"));
                x.addProperty("operationName", str(o, "operatorName"));
                x.addProperty("remark", str(o, "orderRemark"));
                String t = str(o, "payTime");
                x.addProperty("createDate", t.length() == 14 ? ShiftApiHandler.dashed(t) : t);
                out.add(x);
            }
            JsonObject o = page(out, f, "items");
            for (String k : new String[]{"currentPage", "pageSize"}) o.addProperty(k, str(o, k));
            return o;
        });
        r.on("open/activity/rechargeDiscountList", f -> {
            JsonObject op = st.operator(f);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("lockActivities")) {
                JsonObject a = e.getAsJsonObject();
                if (!("," + str(a, "suitShops") + ",").contains("," + str(op, "merchantCode") + ",")) continue;
                if (!s(f, "oilsType").isEmpty() && !"3".equals(s(f, "oilsType")) && !s(f, "oilsType").equals(str(a, "oilsType"))) continue;
                out.add(a);
            }
            JsonObject o = ok();
            o.add("activityList", out);
            return o;
        });
        r.on("open/activity/rechargeDiscountInfo", f -> {
            JsonObject a = st.find("lockActivities", "id", s(f, "activityId"));
            if (a == null) return err("活动不存在");
            JsonObject o = ok();
            o.add("detail", a);
            return o;
        });
        r.on("open/memberRechargeDiscountList", f -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("memberLocks")) {
                JsonObject l = e.getAsJsonObject();
                if (!s(f, "memberId").equals(str(l, "memberId"))) continue;
                if (!s(f, "oilsType").isEmpty() && !"3".equals(s(f, "oilsType")) && !s(f, "oilsType").equals(str(l, "oilsType"))) continue;
                if (!s(f, "status").isEmpty() && !s(f, "status").equals(str(l, "status"))) continue;
                out.add(l);
            }
            return page(out, f, "items");
        });
        r.on("open/doRechargeDiscount", f -> {
            // the lock's reward for the goods: its discount off each unit weighed (or off each yuan without a weight)
            JsonObject l = st.find("memberLocks", "id", s(f, "rechargeId"));
            if (l == null) return err("储值活动不存在");
            double total = d(f, "totalAmount"), cut = 0;
            for (JsonElement e : com.google.gson.JsonParser.parseString(str(l, "rules")).getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject();
                if (!str(x, "goodName").equals(s(f, "goodsName"))) continue;
                cut = d(f, "goodsWeight") > 0 ? num(x, "discount") * d(f, "goodsWeight") : total * num(x, "discount") / 100;
            }
            cut = Store.round(Math.min(cut, total));
            JsonObject o = ok();
            o.addProperty("discountAmount", cut);
            o.addProperty("unDiscountAmount", 0.0);
            o.addProperty("memberPayAmount", String.format("%.2f", total - cut));
            o.addProperty("otherPayAmount", "0.00");
            o.addProperty("otherDisAmount", "0.00");
            o.addProperty("mix", 0);
            o.addProperty("memberTypeCardNo", str(l, "cardNo"));
            o.addProperty("activityId", (int) num(l, "activityId"));
            o.addProperty("rechargeOrderNo", str(l, "orderNo"));
            JsonObject a = new JsonObject();
            a.addProperty("activityId", (int) num(l, "activityId"));
            a.addProperty("activityName", str(l, "activityName"));
            a.addProperty("discountAmount", cut);
            a.addProperty("actualDiscountAmount", cut);
            o.addProperty("discountActivityInfo", a.toString());
            return o;
        });
        r.on("open/preauth/pay", f -> {
            String type = codeType(s(f, "authCode"));
            if (type == null) return err("无效的付款码");
            if (d(f, "totalAmount") <= 0) return err("金额必须大于0");
            JsonObject o = Ledger.newOrder(st, f, type);
            if (o == null) return err("订单号重复");
            o.addProperty("orderType", 6);
            o.addProperty("orderSource", 6);
            o.addProperty("mPreAuthType", 0);
            o.addProperty("preAuthPayAmount", num(o, "totalAmount"));
            Ledger.save(st, o);
            return ok(o);
        });
        r.on("open/preauth/query", f -> {
            JsonObject o = st.find("orders", "outTradeNo", s(f, "outTradeNo"));
            return o == null ? err("订单不存在") : ok(o);
        });
        r.on("open/preauth/complete", f -> {
            JsonObject dep = st.find("orders", "outTradeNo", s(f, "originOutTradeNo"));
            if (dep == null || dep.get("orderType").getAsInt() != 6) return err("押金单不存在");
            if (!"SUCCESS".equals(str(dep, "orderStatus"))) return err("押金单已完成或已撤销");
            if (d(f, "totalAmount") <= 0 || d(f, "totalAmount") > num(dep, "totalAmount") + 1e-9)
                return err("消费金额不能超过押金" + num(dep, "totalAmount"));
            JsonObject o = Ledger.newOrder(st, f, str(dep, "payType"));
            if (o == null) return err("订单号重复");
            o.addProperty("orderSource", 6);
            o.addProperty("preAuthRelationOrderNo", str(dep, "outTradeNo"));
            o.addProperty("mPreAuthType", 2);
            dep.addProperty("orderStatus", "CLOSED");
            dep.addProperty("mPreAuthType", 2);
            dep.addProperty("preAuthRelationOrderNo", str(o, "outTradeNo"));
            dep.addProperty("preAuthCancelOrCompleteDate", Store.now("yyyyMMddHHmmss"));
            Ledger.save(st, o);
            return ok(o);
        });
        r.on("open/preauth/reverse", f -> {
            JsonObject dep = st.find("orders", "outTradeNo", s(f, "outTradeNo"));
            if (dep == null || dep.get("orderType").getAsInt() != 6) return err("押金单不存在");
            if (!"SUCCESS".equals(str(dep, "orderStatus"))) return err("押金单已完成或已撤销");
            dep.addProperty("orderStatus", "REVOKED");
            dep.addProperty("mPreAuthType", 1);
            dep.addProperty("preAuthCancelOrCompleteDate", Store.now("yyyyMMddHHmmss"));
            return ok();
        });
        r.on("open/pay/discount", f -> {
            // the merchant's "full N minus M" rules (subtractRules) applied to the discountable part
            JsonObject rule = subtractRule(st, f, d(f, "payPrice") - d(f, "unDiscountAmount"));
            double cut = rule == null ? 0 : num(rule, "subtract");
            String name = rule == null ? "" : str(rule, "activityName");
            JsonObject o = ok();
            String c = String.format("%.2f", cut);
            o.addProperty("subtractFavorPrice", c);
            o.addProperty("totalFavorPrice", c);
            for (String k : new String[]{"goodsSpecialFavorPrice", "couponfavorPrice", "redFavorPrice", "discountFavorPrice"}) o.addProperty(k, "0.00");
            o.addProperty("activityType", cut > 0 ? "1" : "");
            o.addProperty("activityName", name);
            o.add("goodDiscounts", new JsonArray());
            o.add("conpons", new JsonArray());
            o.add("goodsDirectReductions", new JsonArray());
            return o;
        });
        r.on("open/market/rechargePrizeRule", f -> {
            JsonObject op = st.operator(f);
            JsonArray rules = new JsonArray();
            for (JsonElement e : st.table("rechargeRules"))
                if (str(op, "merchantCode").equals(str(e.getAsJsonObject(), "merchantCode"))) rules.add(e);
            JsonObject o = ok();
            o.add("rechargeReturnActivityRule", rules);
            return o;
        });
        r.on("open/userTypeCardList", f -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("typeCards")) {
                JsonObject x = e.getAsJsonObject();
                if (s(f, "memberId").equals(str(x, "memberId")) && (s(f, "status").isEmpty() || s(f, "status").equals(str(x, "status"))))
                    out.add(x);
            }
            JsonObject o = page(out, f, "items");
            for (String k : new String[]{"totalCount", "currentPage", "pageSize", "pageCount"}) o.addProperty(k, str(o, k));
            return o;
        });
    }

    /** The caller's merchant's "full N minus M" rule (subtractRules) of the largest cut that the discountable base meets, or null. */
    private static JsonObject subtractRule(Store st, Map<String, String> f, double base) {
        JsonObject op = st.operator(f), rule = null;
        for (JsonElement e : st.table("subtractRules")) {
            JsonObject x = e.getAsJsonObject();
            if (str(x, "merchantCode").equals(str(op, "merchantCode")) && base + 1e-9 >= num(x, "fullAmount") && num(x, "subtract") > (rule == null ? 0 : num(rule, "subtract")))
                rule = x;
        }
        return rule;
    }

    /** Pay type of a customer's code: WeChat 10-15, Alipay 25-30, UnionPay 62; null otherwise. */
    static String codeType(String code) {
        return code.matches("1[0-5]\\d{14,16}") ? "WXPAY" : code.matches("(2[5-9]|30)\\d{14,22}") ? "ALIPAY"
                : code.matches("62\\d{14,17}") ? "UNIONPAY" : null;
    }

    /** Pays by a customer code (WeChat 10-15, Alipay 25-30, UnionPay 62) or a member pay code from payAuthCode. */
    private static JsonObject pay(Store st, Map<String, String> f) {
        String code = s(f, "authCode");
        double amount = d(f, "totalAmount");
        if (amount <= 0) return err("金额必须大于0");
        JsonObject m = Ledger.member(st, f);
        String memberOf = null;
        for (JsonElement e : st.table("memberAuthCodes")) {
            JsonObject a = e.getAsJsonObject();
            if (!code.equals(str(a, "payAuthCode"))) continue;
            if (a.has("used")) return err("付款码已使用");
            memberOf = str(a, "memberId");
        }
        String type = memberOf != null ? "MPAY" : codeType(code);
        if (type == null) return err("无效的付款码");
        boolean recharge = "RECHARGE".equals(s(f, "orderType"));
        if (recharge && m == null) return err("会员不存在");
        JsonObject o = Ledger.newOrder(st, f, type);
        if (o == null) return err("订单号重复");
        if (memberOf != null) {
            if (recharge) return err("会员码不能用于充值");
            m = st.find("members", "memberId", memberOf);
            if (m == null) return err("会员不存在");
            if (!s(f, "memberPayPsw").isEmpty() && !s(f, "memberPayPsw").equals(str(m, "payPassword")))
                return err("会员支付密码错误");
            JsonObject card = st.find("typeCards", "cardNo", s(f, "memberTypeCardNo"));
            if (card != null && !memberOf.equals(str(card, "memberId"))) return err("卡不属于该会员");
            JsonObject pc = st.find("physicalCards", "physicalCardUid", s(f, "physicalCardUid"));
            String over = Ledger.overLimit(pc, num(o, "receiptAmount"));
            if (over != null) return err(over);
            if (card != null ? !Ledger.debitCard(o, card, num(o, "receiptAmount")) : !Ledger.debit(o, m, num(o, "receiptAmount")))
                return err("会员余额不足");
            // a secondary card's payment counts against its total limit until the limit is reset
            if (pc != null) pc.addProperty("usedBalance", String.format("%.2f", num(pc, "usedBalance") + num(o, "receiptAmount")));
            for (JsonElement e : st.table("memberAuthCodes"))
                if (code.equals(str(e.getAsJsonObject(), "payAuthCode"))) e.getAsJsonObject().addProperty("used", true);
        }
        Ledger.attachMember(o, m);
        if (memberOf == null && !recharge && amount >= 1000 && !"UNIONPAY".equals(type)) {
            // large wallet payments wait for the customer's password; the order stays USERPAYING until queried
            o.addProperty("orderStatus", "USERPAYING");
            Ledger.save(st, o);
            JsonObject r = err("需要用户输入支付密码");
            r.addProperty("subCode", "USERPAYING");
            r.addProperty("outTradeNo", str(o, "outTradeNo"));
            return r;
        }
        if (recharge) {
            o.addProperty("pendingGive", d(f, "rechargeGiveAmount"));
            Ledger.completeRecharge(st, o, m);
        }
        Ledger.save(st, o);
        return ok(o);
    }

    /** Parts of mixedPayDetailJson ([{mixPayType, mixAmount, mixAuthCode}]) adding up to totalAmount less discountAmount; MPAY from the typed card of memberTypeCardNo or the member's balance. */
    private static JsonObject mixedPay(Store st, Map<String, String> f) {
        JsonObject card = st.find("typeCards", "cardNo", s(f, "memberTypeCardNo"));
        JsonObject m = Ledger.member(st, f);
        if (m == null && card != null) m = st.find("members", "memberId", str(card, "memberId"));
        double memberPart = 0, sum = 0;
        try {
            for (JsonElement e : com.google.gson.JsonParser.parseString(s(f, "mixedPayDetailJson")).getAsJsonArray()) {
                JsonObject x = e.getAsJsonObject();
                String type = str(x, "mixPayType");
                if ("MPAY".equals(type)) memberPart += num(x, "mixAmount");
                else if (!"CASH".equals(type) && !type.equals(codeType(str(x, "mixAuthCode")))) return err("无效的付款码");
                sum += num(x, "mixAmount");
            }
        } catch (RuntimeException e) {
            return err("混合支付明细错误");
        }
        if (Math.abs(sum - d(f, "totalAmount") + d(f, "discountAmount")) > 0.005) return err("组合支付金额与订单金额不符");
        // a member is needed only for a member part (cash + scan needs none)
        if (m == null && memberPart > 0) return err("会员不存在");
        if (card != null && !str(m, "memberId").equals(str(card, "memberId"))) return err("卡不属于该会员");
        if (m != null && !s(f, "memberPayPsw").isEmpty() && !s(f, "memberPayPsw").equals(str(m, "payPassword")))
            return err("会员支付密码错误");
        JsonObject o = Ledger.newOrder(st, f, "MIXPAY");
        if (o == null) return err("订单号重复");
        if (memberPart > 0 && !(card != null ? Ledger.debitCard(o, card, Store.round(memberPart)) : Ledger.debit(o, m, Store.round(memberPart))))
            return err("会员余额不足");
        o.addProperty("mixPayDetail", s(f, "mixedPayDetailJson"));
        if (m != null) Ledger.attachMember(o, m);
        Ledger.save(st, o);
        return ok(o);
    }

    /** Bill list: the period and operator of Ledger.orders, then status, pay type, terminal, number and type filters; newest first. */
    private static JsonObject bills(Store st, Map<String, String> f) {
        List<JsonObject> list = Ledger.orders(st, f);
        List<String> status = s(f, "orderStatus").isEmpty() ? null : Arrays.asList(s(f, "orderStatus").split(","));
        JsonArray out = new JsonArray();
        list.sort((a, b) -> str(b, "payTime").compareTo(str(a, "payTime")));
        for (JsonObject o : list) {
            // a part refund leaves the order SUCCESS; the refunded filter (REFUND) lists it too
            if (status != null && !status.contains(str(o, "orderStatus")) && !(status.contains("REFUND") && num(o, "refundAmount") > 0)) continue;
            // terminal 0 is the list's "all terminals" entry
            if (!match(f, "payType", o) || !"0".equals(s(f, "terminalId")) && !match(f, "terminalId", o) || !match(f, "outTradeNo", o)
                    || !match(f, "transactionId", o) || !match(f, "orderSource", o) || !match(f, "memberId", o)) continue;
            String type = s(f, "orderType");
            if (!type.isEmpty() && !"-1".equals(type) && !type.equals(str(o, "orderType"))) continue;
            // refundType: who refunded (1 merchant, 2 POS terminal); the app's 0 asks for all
            if (!s(f, "refundType").isEmpty() && !"0".equals(s(f, "refundType")) && !s(f, "refundType").equals(str(o, "refundType"))) continue;
            out.add(o);
        }
        return page(out, f, "orderDetails");
    }

    private static boolean match(Map<String, String> f, String k, JsonObject o) {
        return s(f, k).isEmpty() || Arrays.asList(s(f, k).split(",")).contains(str(o, k));
    }
}
