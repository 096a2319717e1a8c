// Stand-in for the merchant backend: IMemberApi paths (members, balance, points, custom pay).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Router.*;
import static backend.Store.num;
import static backend.Store.round;
import static backend.Store.str;

final class MemberApiHandler {
    private MemberApiHandler() {
    }

    static void register(Router r) {
        Store st = r.store;
        r.on("open/member/get", f -> {
            JsonObject m = find(st, f);
            if (m == null) return err("会员不存在");
            // the member the operator has open: the sign-in record (api/signInRecord.htm) names no member
            st.obj("shownMembers").addProperty(s(f, "appId"), str(m, "memberId"));
            JsonObject o = ok();
            o.add("member", withCards(st, view(m)));
            return o;
        });
        r.on("open/member/getClubMemberList", f -> list(st, f));
        r.on("open/merchantCardMemberList", f -> list(st, f));
        r.on("open/member/regist", f -> {
            String mc = s(f, "merchantNo").isEmpty() ? str(st.operator(f), "merchantCode") : s(f, "merchantNo");
            if (!s(f, "mobile").matches("1\\d{10}")) return err("手机号格式错误");
            for (JsonElement e : st.table("members")) {
                JsonObject x = e.getAsJsonObject();
                if (mc.equals(str(x, "merchantCode")) && s(f, "mobile").equals(str(x, "mobile"))) return err("会员已存在");
            }
            long id = st.nextId();
            JsonObject m = new JsonObject();
            m.addProperty("memberId", id);
            m.addProperty("merchantCode", mc);
            m.addProperty("merchatCode", mc);
            m.addProperty("merchantName", st.merchantName(mc));
            m.addProperty("memberCardNo", "88" + String.format("%010d", id));
            m.addProperty("memberName", s(f, "name"));
            m.addProperty("nickName", s(f, "name"));
            m.addProperty("mobile", s(f, "mobile"));
            m.addProperty("sex", i(f, "sex", 3));
            m.addProperty("levelId", 1);
            m.addProperty("levelName", levelName(st, 1));
            m.addProperty("status", 0);
            m.addProperty("discount", 10);
            m.addProperty("totalBalance", 0.0);
            m.addProperty("caBalance", 0.0);
            m.addProperty("giftBalance", 0.0);
            m.addProperty("point", 0);
            m.addProperty("physicalCardUid", "--");
            m.addProperty("createDate", Store.now("yyyy-MM-dd HH:mm:ss"));
            m.addProperty("openCardDate", Store.now("yyyy-MM-dd"));
            st.table("members").add(m);
            JsonObject o = ok();
            o.addProperty("memberId", id);
            return o;
        });
        r.on("open/member/modify", f -> modify(st, f));
        r.on("open/member/payAuthCode", f -> {
            JsonObject m = find(st, f);
            if (m == null) return err("会员不存在");
            if (num(m, "status") != 0) return err("会员已禁用");
            JsonObject a = new JsonObject();
            a.addProperty("payAuthCode", "99" + String.format("%016d", st.nextId()));
            a.addProperty("memberId", str(m, "memberId"));
            st.table("memberAuthCodes").add(a);
            JsonObject o = ok();
            o.addProperty("payAuthCode", str(a, "payAuthCode"));
            return o;
        });
        r.on("open/merchant/levelList", f -> page(st.table("levels"), f, "items"));
        r.on("open/payMethod/list", f -> {
            String mc = str(st.operator(f), "merchantCode");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("customPayTypes"))
                if (mc.equals(str(e.getAsJsonObject(), "merchantCode"))) out.add(e);
            JsonObject o = ok();
            o.add("shopPayConfigList", out);
            return o;
        });
        r.on("open/customPay", f -> customPay(st, f));
        r.on("open/clear/multipleScanCache", f -> {
            st.table("memberAuthCodes").forEach(e -> e.getAsJsonObject().addProperty("used", true));
            return ok();
        });
        r.on("open/gasStation/saveLatestOrder", f -> {
            // remembers the pump orders the station app last showed; answers a plain string
            JsonArray list;
            try {
                list = com.google.gson.JsonParser.parseString(s(f, "orderListJson")).getAsJsonArray();
            } catch (RuntimeException e) {
                JsonObject o = new JsonObject();
                o.addProperty("__raw", "FAIL");
                return o;
            }
            st.obj("latestPumpOrders").add(str(st.operator(f), "merchantCode"), list);
            JsonObject o = new JsonObject();
            o.addProperty("__raw", "SUCCESS");
            return o;
        });
        r.on("open/gasStation/getGasMerchantAdConfig", f -> {
            JsonObject m = st.find("merchants", "merchantCode", str(st.operator(f), "merchantCode"));
            JsonObject o = ok();
            o.addProperty("appImgUrl", str(m, "adImgUrl"));
            return o;
        });
        r.on("open/member/getList", f -> {
            // the member's point changes, newest first: manual changes (increaseType 7) and the points
            // its orders gave (1); recordType 0 a gain, 1 a loss
            java.util.List<JsonObject> recs = new java.util.ArrayList<>();
            for (int k = st.table("pointRecords").size() - 1; k >= 0; k--) {
                JsonObject x = st.table("pointRecords").get(k).getAsJsonObject();
                if (s(f, "memberId").equals(str(x, "memberId"))) recs.add(pointRecord(7, (int) num(x, "modPoint"), str(x, "createTime")));
            }
            for (int k = st.table("orders").size() - 1; k >= 0; k--) {
                JsonObject x = st.table("orders").get(k).getAsJsonObject();
                if (s(f, "memberId").equals(str(x, "memberId")) && num(x, "orderGivePoint") > 0)
                    recs.add(pointRecord(1, (int) num(x, "orderGivePoint"), Store.ts(str(x, "createTime"), "00000000000000")
                            .replaceAll("(\\d{4})(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)", "$1-$2-$3 $4:$5:$6")));
            }
            recs.sort((a, b) -> Store.ts(str(b, "recordDate"), "00000000000000").compareTo(Store.ts(str(a, "recordDate"), "00000000000000")));
            JsonArray out = new JsonArray();
            recs.forEach(out::add);
            JsonObject o = page(out, f, "points");
            JsonObject m = st.find("members", "memberId", s(f, "memberId"));
            o.addProperty("totalPoint", m == null ? 0 : (long) num(m, "point"));
            return o;
        });
        r.on("open/posRechargeCallback", f -> {
            JsonObject o = st.find("orders", "outTradeNo", s(f, "outTradeNo"));
            if (o == null) return err("订单不存在");
            if (!"NOTPAY".equals(str(o, "orderStatus"))) return err("订单已处理");
            if (!"1".equals(s(f, "payStatus"))) {
                o.addProperty("orderStatus", "CLOSED");
                return ok();
            }
            if (f.containsKey("rechargeGiveAmount")) o.addProperty("pendingGive", d(f, "rechargeGiveAmount"));
            if (f.containsKey("memberTypeCardNo")) o.addProperty("memberTypeCardNo", s(f, "memberTypeCardNo"));
            Ledger.completeRecharge(st, o, st.find("members", "memberId", str(o, "memberId")));
            return ok();
        });
        r.on("open/getOpenIdByAuthCode", f -> {
            // a wallet code names its payer as "wx" + its last 6 digits; known when a member has that openId
            String code = s(f, "authCode");
            JsonObject o = ok();
            String openId = code.length() < 6 ? "" : "wx" + code.substring(code.length() - 6);
            boolean known = st.find("members", "openId", openId) != null;
            o.addProperty("code", known ? "0" : "1");
            o.addProperty("result", known ? openId : "");
            return o;
        });
        r.on("open/getMemberPhysicalCardList", f -> {
            String key = s(f, "searchKeyword");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("physicalCards")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject m = st.find("members", "memberId", str(c, "memberId"));
                if (m == null || !s(f, "merchantCode").isEmpty() && !s(f, "merchantCode").equals(str(m, "merchantCode"))) continue;
                if (!key.isEmpty() && !key.equals(str(c, "physicalCardUid")) && !str(c, "userMobile").contains(key) && !str(m, "mobile").contains(key)
                        && !key.equals(str(c, "plateNumber")) && !key.equals(str(c, "cardNo"))) continue;
                JsonObject v = c.deepCopy();
                v.addProperty("uid", str(c, "physicalCardUid"));
                v.addProperty("surplusBalance", num(c, "availableBalance") - num(c, "usedBalance"));
                out.add(v);
            }
            JsonObject o = ok();
            o.add("physicalCardList", out);
            return o;
        });
        r.on("open/operateMemberCrowd", f -> crowds(st, f));
        r.on("open/manualMemberCrowd", f -> {
            if (s(f, "crowdName").isEmpty()) return err("标签名称不能为空");
            JsonObject op = st.operator(f);
            for (JsonElement e : st.table("crowds")) {
                JsonObject c = e.getAsJsonObject();
                if (s(f, "crowdName").equals(str(c, "crowdName")) && str(op, "merchantCode").equals(str(c, "merchantCode"))) return err("标签已存在");
            }
            long id = st.nextId();
            JsonObject c = new JsonObject();
            c.addProperty("id", id);
            c.addProperty("crowdId", id);
            c.addProperty("crowdName", s(f, "crowdName"));
            c.addProperty("crowdType", 1);
            c.addProperty("merchantCode", str(op, "merchantCode"));
            st.table("crowds").add(c);
            JsonObject o = ok();
            o.addProperty("crowdId", String.valueOf(id));
            return o;
        });
        r.on("open/giftCard/giftCardTemplateList", f -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("giftCardTemplates"))
                if (s(f, "suitShopIds").isEmpty() || ("," + str(e.getAsJsonObject(), "suitShopIds") + ",").contains("," + s(f, "suitShopIds") + ","))
                    out.add(e);
            return page(out, f, "items");
        });
        r.on("open/giftCard/giftCardList", f -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("giftCards")) {
                JsonObject c = e.getAsJsonObject();
                if (!s(f, "cardId").isEmpty() && !s(f, "cardId").equals(str(c, "cardId"))) continue;
                if (!s(f, "status").isEmpty() && !s(f, "status").equals(str(c, "cardStatus"))) continue;
                if ("1".equals(s(f, "bindingPhysicalCard")) && str(c, "physicalCardNo").isEmpty()) continue;
                if ("0".equals(s(f, "bindingPhysicalCard")) && !str(c, "physicalCardNo").isEmpty()) continue;
                out.add(c);
            }
            return page(out, f, "items");
        });
        r.on("open/giftCard/giftCardDetail", f -> {
            JsonObject c = giftCard(st, f);
            if (c == null) return err("礼品卡不存在");
            JsonObject o = ok();
            o.add("detail", c);
            return o;
        });
        r.on("open/giftCard/bindingPhysicalCard", f -> {
            JsonObject c = st.find("giftCards", "giftNo", s(f, "giftCardNo"));
            if (c == null) return err("礼品卡不存在");
            if (s(f, "physicalCardNo").isEmpty()) return err("实体卡号不能为空");
            JsonObject other = st.find("giftCards", "physicalCardNo", s(f, "physicalCardNo"));
            if (other != null && other != c) return err("实体卡已绑定其他礼品卡");
            c.addProperty("physicalCardNo", s(f, "physicalCardNo"));
            return ok();
        });
        r.on("open/giftCard/bindingMember", f -> {
            JsonObject c = st.find("giftCards", "giftNo", s(f, "giftCardNo"));
            if (c == null) c = st.find("giftCards", "physicalCardNo", s(f, "giftCardNo"));
            if (c == null) return err("礼品卡不存在");
            if (!str(c, "memberMobile").isEmpty()) return err("礼品卡已绑定会员");
            JsonObject m = st.find("members", "mobile", s(f, "memberMobile"));
            if (m == null) return err("会员不存在");
            c.addProperty("memberName", str(m, "memberName"));
            c.addProperty("memberMobile", str(m, "mobile"));
            c.addProperty("memberId", str(m, "memberId"));
            return ok();
        });
        r.on("open/gasStation/record", f -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.table("pumpRecords")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                boolean paid = false;
                for (JsonElement oe : st.table("orders")) {
                    JsonObject o = oe.getAsJsonObject();
                    if (str(x, "orderNo").equals(str(o, "serviceOrderNo")) && !"NOTPAY".equals(str(o, "orderStatus"))) paid = true;
                }
                x.addProperty("status", paid ? 1 : 0);
                if (!s(f, "status").isEmpty() && !s(f, "status").equals(str(x, "status"))) continue;
                if (!s(f, "gunNo").isEmpty() && !s(f, "gunNo").equals(str(x, "gunNo"))) continue;
                if (!s(f, "serviceOrderNo").isEmpty() && !s(f, "serviceOrderNo").equals(str(x, "orderNo"))) continue;
                out.add(x);
            }
            JsonObject o = ok();
            o.add("gasStationTradeRecordVoList", out);
            return o;
        });
        r.on("open/gasStation/employeeGunsInfo", f -> guns(st, f));
        r.on("open/oilMachine/employeeGunsBindInfo", f -> guns(st, f));
    }

    private static JsonObject pointRecord(int increaseType, int n, String time) {
        JsonObject p = new JsonObject();
        p.addProperty("increaseType", increaseType);
        p.addProperty("recordType", n >= 0 ? 0 : 1);
        p.addProperty("point", Math.abs(n));
        p.addProperty("recordDate", time);
        return p;
    }

    /** Crowd tags: type 1 adds crowdId to the member, 2 removes it, 3 lists the member's, 4 the merchant's. */
    private static JsonObject crowds(Store st, Map<String, String> f) {
        JsonObject op = st.operator(f);
        JsonObject m = st.find("members", "memberId", s(f, "memberId"));
        String type = s(f, "type");
        if ((type.equals("1") || type.equals("2") || type.equals("3")) && m == null) return err("会员不存在");
        java.util.List<String> ids = new java.util.ArrayList<>();
        if (m != null) for (String x : str(m, "crowdIds").split(",")) if (!x.isEmpty()) ids.add(x);
        if (type.equals("1") || type.equals("2")) {
            String id = s(f, "crowdId");
            if (st.find("crowds", "crowdId", id) == null) return err("标签不存在");
            ids.remove(id);
            if (type.equals("1")) ids.add(id);
            m.addProperty("crowdIds", String.join(",", ids));
            return ok();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : st.table("crowds")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(op, "merchantCode").equals(str(c, "merchantCode"))) continue;
            if (type.equals("3") && !ids.contains(str(c, "crowdId"))) continue;
            out.add(c);
        }
        return page(out, f, "memberCrowd");
    }

    private static JsonObject giftCard(Store st, Map<String, String> f) {
        JsonObject c = st.find("giftCards", "giftNo", s(f, "giftNo"));
        return c != null ? c : st.find("giftCards", "physicalCardNo", s(f, "physicalCardNo"));
    }

    /** The oils and guns of the merchant (an oil type narrows them). */
    /** The station's guns (oilsList; one oil type if oilsType is given) and those of the employee's oils (gunsList). */
    private static JsonObject guns(Store st, Map<String, String> f) {
        String mc = s(f, "merchantCode").isEmpty() ? str(st.operator(f), "merchantCode") : s(f, "merchantCode");
        JsonArray all = new JsonArray(), mine = new JsonArray();
        for (JsonElement e : st.table("oils")) {
            JsonObject x = e.getAsJsonObject();
            if (!mc.equals(str(x, "merchantCode")) || !s(f, "oilsType").isEmpty() && !s(f, "oilsType").equals(str(x, "oilsType"))) continue;
            boolean bound = s(f, "employeeId").isEmpty() || ("," + str(x, "employeeIds") + ",").contains("," + s(f, "employeeId") + ",");
            for (String g : str(x, "oilGuns").split(",")) {
                if (g.trim().isEmpty()) continue;
                JsonObject gun = new JsonObject();
                gun.addProperty("gun", Integer.parseInt(g.trim()));
                gun.addProperty("name", str(x, "oilsInfo"));
                gun.addProperty("number", str(x, "oilsInfoCode"));
                all.add(gun);
                if (bound) mine.add(gun);
            }
        }
        JsonObject o = ok();
        o.add("oilsList", all);
        o.add("gunsList", mine);
        return o;
    }

    /** The member a request names; memberId, mobile, card number, card uid, plate, or openId/userId from a scanned member code. */
    static JsonObject find(Store st, Map<String, String> f) {
        JsonObject m = Ledger.member(st, f);
        if (m == null) m = st.find("members", "openId", s(f, "openId"));
        if (m == null) m = st.find("members", "memberCardNo", s(f, "openId"));
        if (m == null) m = st.find("members", "memberCardNo", s(f, "userId"));
        if (m == null) m = st.find("members", "mobile", s(f, "memberCardNo"));
        return m;
    }

    static JsonObject view(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("payPassword");
        return v;
    }

    static String levelName(Store st, long id) {
        JsonObject l = st.find("levels", "levelId", String.valueOf(id));
        return l == null ? "" : str(l, "levelName");
    }

    /** Members of the caller's merchant (headquarters: all) matching the mobile/name text, card uid or id. */
    private static JsonObject list(Store st, Map<String, String> f) {
        JsonObject op = st.operator(f);
        String mc = !s(f, "shopNo").isEmpty() ? s(f, "shopNo") : op != null && !"0".equals(str(op, "role")) ? str(op, "merchantCode") : "";
        String text = s(f, "mobile").isEmpty() ? s(f, "memberName") : s(f, "mobile");
        JsonArray out = new JsonArray();
        for (JsonElement e : st.table("members")) {
            JsonObject m = e.getAsJsonObject();
            if (!mc.isEmpty() && !mc.equals(str(m, "merchantCode"))) continue;
            if (!text.isEmpty() && !str(m, "mobile").contains(text) && !str(m, "memberName").contains(text)
                    && !str(m, "memberCardNo").equals(text)) continue;
            if (!s(f, "physicalCardUid").isEmpty() && !s(f, "physicalCardUid").equals(str(m, "physicalCardUid"))) continue;
            if (!s(f, "memberId").isEmpty() && !s(f, "memberId").equals(str(m, "memberId"))) continue;
            String who = s(f, "openId").isEmpty() ? s(f, "userId") : s(f, "openId");
            if (!who.isEmpty() && !who.equals(str(m, "openId")) && !who.equals(str(m, "memberCardNo"))) continue;
            out.add(withCards(st, view(m)));
        }
        return page(out, f, "items");
    }

    /** The member's physical (secondary) cards as physicalCardList. */
    private static JsonObject withCards(Store st, JsonObject v) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : st.table("physicalCards")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "memberId").equals(str(v, "memberId"))) continue;
            JsonObject x = new JsonObject();
            // empty texts are left out: the app reads some of these fields as numbers
            for (Map.Entry<String, JsonElement> p : c.entrySet())
                if (!p.getValue().isJsonPrimitive() || !p.getValue().getAsString().isEmpty()) x.add(p.getKey(), p.getValue());
            x.addProperty("uid", str(c, "physicalCardUid"));
            cards.add(x);
        }
        v.add("physicalCardList", cards);
        return v;
    }

    /** Points change (modPoint), cash/bank recharge (rechargeAmount, giveAmount), manual consume (consumAmount), or profile edit. */
    private static JsonObject modify(Store st, Map<String, String> f) {
        JsonObject m = st.find("members", "memberId", s(f, "memberId"));
        if (m == null) return err("会员不存在");
        if (!s(f, "modPoint").isEmpty()) {
            int p = (int) num(m, "point") + i(f, "modPoint", 0);
            if (p < 0) return err("积分不足");
            m.addProperty("point", p);
            JsonObject rec = new JsonObject();
            rec.addProperty("memberId", str(m, "memberId"));
            rec.addProperty("modPoint", i(f, "modPoint", 0));
            rec.addProperty("remark", s(f, "remark"));
            rec.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            st.table("pointRecords").add(rec);
            return ok();
        }
        if (!s(f, "rechargeAmount").isEmpty() || !s(f, "giveAmount").isEmpty()) {
            double amt = round(d(f, "rechargeAmount")), gift = round(d(f, "giveAmount"));
            if (amt < 0 || gift < 0 || amt + gift <= 0) return err("充值金额错误");
            Map<String, String> q = new java.util.HashMap<>(f);
            q.put("orderType", "RECHARGE");
            q.put("totalAmount", String.valueOf(amt));
            q.remove("merchantCode");
            q.remove("outTradeNo");
            JsonObject o = Ledger.newOrder(st, q, "BANK".equals(s(f, "rechargeType")) ? "BANK" : "CASH");
            // to the typed (oil) card of memberTypeCardNo when one is named, else to the member
            o.addProperty("pendingGive", gift);
            o.addProperty("memberId", str(m, "memberId"));
            Ledger.completeRecharge(st, o, m);
            Ledger.attachMember(o, m);
            Ledger.save(st, o);
            return ok(o);
        }
        if (!s(f, "consumAmount").isEmpty()) {
            double amt = round(d(f, "consumAmount"));
            if (amt <= 0) return err("消费金额错误");
            Map<String, String> q = new java.util.HashMap<>(f);
            q.put("totalAmount", String.valueOf(amt));
            q.remove("merchantCode");
            q.remove("outTradeNo");
            q.remove("orderType");
            JsonObject o = Ledger.newOrder(st, q, "MPAY");
            if (!Ledger.debit(o, m, amt)) return err("会员余额不足");
            Ledger.attachMember(o, m);
            Ledger.save(st, o);
            return ok(o);
        }
        for (String[] k : new String[][]{{"mobile", "mobile"}, {"name", "memberName"}, {"plateNumber", "plateNumber"}, {"birthday", "birthday"}, {"sex", "sex"}})
            if (f.containsKey(k[0])) m.addProperty(k[1], s(f, k[0]));
        if (f.containsKey("memberLevelId")) {
            long lv = i(f, "memberLevelId", 1);
            if (st.find("levels", "levelId", String.valueOf(lv)) == null) return err("会员等级不存在");
            m.addProperty("levelId", lv);
            m.addProperty("levelName", levelName(st, lv));
        }
        m.addProperty("modifyDate", Store.now("yyyy-MM-dd HH:mm:ss"));
        return ok();
    }

    /** Pays from a gift card (giftNo or physical card number) or a member's typed card, by its card number. */
    private static JsonObject cardPay(Store st, Map<String, String> f) {
        String no = s(f, "memberTypeCardNo");
        JsonObject gift = st.find("giftCards", "giftNo", no);
        if (gift == null) gift = st.find("giftCards", "physicalCardNo", no);
        JsonObject card = gift != null ? null : st.find("typeCards", "cardNo", no);
        if (gift == null && card == null) return err("卡不存在");
        double amt = round(d(f, "totalAmount"));
        JsonObject o = Ledger.newOrder(st, f, gift != null ? "GIFTCARD" : "MPAY");
        if (o == null) return err("订单号重复");
        if (gift != null) {
            if (!"1".equals(str(gift, "cardStatus"))) return err("礼品卡不可用");
            double left = round(num(gift, "giftAmount") - num(gift, "usedAmount"));
            if (amt > left + 1e-9) return err("礼品卡余额不足，余额" + left);
            gift.addProperty("usedAmount", String.format("%.2f", num(gift, "usedAmount") + amt));
            o.addProperty("customPayName", "礼品卡");
            o.addProperty("giftNo", str(gift, "giftNo"));
            Ledger.attachMember(o, st.find("members", "memberId", str(gift, "memberId")));
        } else {
            if (!"1".equals(str(card, "status"))) return err("卡不可用");
            if (!Ledger.debitCard(o, card, amt)) return err("卡余额不足");
            Ledger.attachMember(o, st.find("members", "memberId", str(card, "memberId")));
        }
        Ledger.save(st, o);
        return ok(o);
    }

    /** A payment or recharge by one of the merchant's own pay types. */
    private static JsonObject customPay(Store st, Map<String, String> f) {
        if (d(f, "totalAmount") <= 0) return err("金额必须大于0");
        if (s(f, "customPayId").isEmpty() && !s(f, "memberTypeCardNo").isEmpty()) return cardPay(st, f);
        JsonObject type = st.find("customPayTypes", "payId", s(f, "customPayId"));
        if (type == null) return err("支付方式不存在");
        JsonObject m = Ledger.member(st, f);
        boolean recharge = "RECHARGE".equals(s(f, "orderType"));
        if (recharge && m == null) return err("会员不存在");
        JsonObject o = Ledger.newOrder(st, f, "CUSTOM");
        if (o == null) return err("订单号重复");
        o.addProperty("customPayId", str(type, "payId"));
        o.addProperty("customPayName", str(type, "payMethodName"));
        Ledger.attachMember(o, m);
        if (recharge) {
            o.addProperty("pendingGive", d(f, "rechargeGiveAmount"));
            Ledger.completeRecharge(st, o, m);
        }
        Ledger.save(st, o);
        return ok(o);
    }
}
