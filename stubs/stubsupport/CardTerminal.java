// Shared by the payment-terminal stand-ins: charges an amount with a reference it makes, and voids or refunds it later.
package stubsupport;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CardTerminal {
    private static final List<Trade> TRADES = new ArrayList<>();
    private static int trace;

    private CardTerminal() {
    }

    public static final class Trade {
        public final String orderNo;
        public final BigDecimal amount;
        public final String batchNo = "000001";
        public final String voucherNo;
        public final String referenceNo;
        public final String cardNo;
        public final String time;
        public BigDecimal refunded = BigDecimal.ZERO;
        public boolean voided;

        Trade(String orderNo, BigDecimal amount, int trace) {
            this.orderNo = orderNo;
            this.amount = amount;
            this.voucherNo = String.format(Locale.US, "%06d", trace);
            this.referenceNo = new SimpleDateFormat("HHmmss", Locale.US).format(new Date()) + voucherNo;
            String card = VirtualCard.cardNo();
            this.cardNo = card != null ? card : "";
            this.time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        }
    }

    /** Charges amount (yuan) for orderNo; null when the amount is not a positive number or the order number is empty. */
    public static synchronized Trade pay(String orderNo, String amount) {
        BigDecimal a = yuan(amount);
        if (a == null || orderNo == null || orderNo.isEmpty()) {
            return null;
        }
        Trade t = new Trade(orderNo, a, ++trace);
        TRADES.add(t);
        return t;
    }

    /** The trade with this voucher, reference or order number, or null. */
    public static synchronized Trade find(String no) {
        for (Trade t : TRADES) {
            if (t.voucherNo.equals(no) || t.referenceNo.equals(no) || t.orderNo.equals(no)) {
                return t;
            }
        }
        return null;
    }

    /** Voids the whole trade; null when done, else why not. */
    public static synchronized String cancel(Trade t) {
        if (t == null) {
            return "原交易不存在";
        }
        if (t.voided || t.refunded.signum() > 0) {
            return "原交易已撤销或已退货";
        }
        t.voided = true;
        return null;
    }

    /** Refunds amount (yuan; null for all that is left); null when done, else why not. */
    public static synchronized String refund(Trade t, String amount) {
        if (t == null) {
            return "原交易不存在";
        }
        BigDecimal left = t.amount.subtract(t.refunded);
        BigDecimal a = amount == null ? left : yuan(amount);
        if (t.voided) {
            return "原交易已撤销";
        }
        if (a == null || a.compareTo(left) > 0) {
            return "退货金额超过可退金额";
        }
        t.refunded = t.refunded.add(a);
        return null;
    }

    /** The amount in yuan, or null when it is not a positive number. */
    public static BigDecimal yuan(String amount) {
        try {
            BigDecimal a = new BigDecimal(amount.trim());
            return a.signum() > 0 ? a : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
