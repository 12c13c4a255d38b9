/*
 * Converts prices between text and double for a given security; the decimal separator defaults to
 * a dot.
 */
package com.cylania.util;

import com.cylania.trade.model.Security;

public interface PriceFormatter {

    default String getDecimalSeparator() {
        return ".";
    }

    double toDouble(String str, Security security);
    
    String toString(double price, Security security);
    
    String toStringRaw(double price, Security security);

}
