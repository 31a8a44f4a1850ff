/*
 * Parses the text as a BigDecimal and formats it for display, leaving text that does not parse
 * unchanged.
 */
package com.dalnevex.shoppingguide.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for display.
 */
public class NumberFormatUtil {

    /**
     * Drops a decimal's trailing zeros ("10.00" -> "10", "8.50" -> "8.5"); from 10000 up the
     * number is shown in 万 with one decimal ("12345" -> "1.2万"). Text that is no number comes
     * back as it is, so formatting twice gives the same text.
     */
    public static String format(String number) {
        BigDecimal value;
        try {
            value = new BigDecimal(number);
        } catch (NumberFormatException e) {
            return number;
        }
        if (value.compareTo(BigDecimal.valueOf(10000)) >= 0) {
            // Divides to one decimal, rounding half up: 99999 gives 9.9999, which rounds to 10.0
            // and shows as 10万.
            return value.divide(BigDecimal.valueOf(10000), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "万";
        }
        // toPlainString avoids the exponent form that stripTrailingZeros can leave, so 100 stays
        // 100 and not 1E+2.
        return value.stripTrailingZeros().toPlainString();
    }
}
