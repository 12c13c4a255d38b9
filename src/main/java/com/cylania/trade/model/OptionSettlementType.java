package com.cylania.trade.model;

/**
 * AM: The settlement value is based on the opening trades on the underlying
 * exchange(s) on the expiration date of the option.
 * <p>
 * PM: The settlement value is based on the closing trades on the underlying
 * exchange(s) on the expiration date of the option.
 */
public enum OptionSettlementType {
	/**
	 * Names when the settlement value is taken on the option's expiration date.
	 */
	AM, PM
}
