package com.konakart.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Tax amounts by the tax quantity rule.
 */
public class TaxUtils
{
    /**
     * @param taxRate
     *            the rate as a percentage
     * @param price
     *            the unit price without tax
     * @param quantity
     * @param scale
     *            the decimal places of the result
     * @param quantityRule
     *            1: the tax of one unit, rounded, times the quantity; 2: the tax of the price
     *            times the quantity, rounded
     * @return the tax
     */
    public static BigDecimal getTaxAmount(BigDecimal taxRate, BigDecimal price, int quantity,
            int scale, int quantityRule)
    {
        // divide without a scale throws on a quotient that never ends, but dividing by 100 always
        // ends.
        BigDecimal rate = taxRate.divide(new BigDecimal(100));
        BigDecimal qty = new BigDecimal(quantity);
        if (quantityRule == 1)
        {
            // Example with price 0.15, rate 10, quantity 3 and scale 2: rule 1 gives 0.02 × 3 =
            // 0.06, while rule 2 rounds 0.045 to 0.05.
            return price.multiply(rate).setScale(scale, RoundingMode.HALF_UP).multiply(qty);
        }
        // Any rule other than 1 is treated as rule 2.
        return price.multiply(qty).multiply(rate).setScale(scale, RoundingMode.HALF_UP);
    }
}
