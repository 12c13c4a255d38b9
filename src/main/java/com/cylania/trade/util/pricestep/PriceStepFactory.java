/*
 * Builds step configs from decimal strings: ones accepts only 1/10^n steps and throws otherwise,
 * while bigDecimal takes any step, such as 0.25.
 */
package com.cylania.trade.util.pricestep;

public enum PriceStepFactory {
    $;
    
    public static final PriceStepConfig QUARTERS = bigDecimal("0.25");
    
    public static BigDecimalPriceStepConfig bigDecimal(String step) {
		return new BigDecimalPriceStepConfig(step);
	}
	
	public static OnesBasedPriceStepConfig ones(String step) {
		return new OnesBasedPriceStepConfig(step);
	}
}
