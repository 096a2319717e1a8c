/*
 * Applies a percentage discount to a bill total and works out the change owed, returned as a
 * two-element array.
 */
package com.dormetia.xiaojingling.newsi.utils;

public class DiscountUtil {
    // 参数：菜单总额、折扣率、用户实收金额
    public static double[] getDiscountTotalAndChange(double total, double discountRate, double userPays) {
        double totalAmount = total;
        // 调用折扣后金额计算方法
        double discountedAmount = calculateDiscountPrice(totalAmount, discountRate);

        double[] result = new double[2];
        result[0] = discountedAmount; // 折扣后总额

        // 找零总额 = 用户实收金额 - 折扣后总额
        result[1] = userPays - discountedAmount;

        return result;
    }

    // 示例：100元折扣20%，用户实收120元
    public static void main(String[] args) {
        double[] result = getDiscountTotalAndChange(100, 20, 120);
        System.out.println("" + result[0]);
        System.out.println("" + result[1]);
    }

    // 计算折扣后金额
    public static double calculateDiscountPrice(double currentPrice, double discountRate) {
        // The rate is a percentage, not a fraction: 20 gives a factor of 0.8, so 100 becomes 80,
        // and with 120 paid the change is 40.
        double discountFactor = 1 - (discountRate / 100);
        return currentPrice * discountFactor;
    }
}
