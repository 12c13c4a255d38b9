/*
 * Formats trade costs as display strings. Most public formatters go through formatCost, which maps
 * null to "--" and otherwise signs the value with calcValue before applying a number formatter.
 * The withShortCode and value-only methods skip signing and show the raw value. The nested Field
 * enum gives each display field a fixed opposite flag, so callers pick a field instead of passing
 * the flag. Field uses the same flag to derive a NumericDirection.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.StringBuilderUtil;

import java.math.BigDecimal;
import java.util.function.DoubleFunction;

import tasty.common.util.NumberUtil;

public enum CostFormatUtil {
	$;


	public static String generic(Cost cost, boolean opposite) {
		return formatCost(cost, opposite, QuotePriceFormatter::formatNormalPrice);
	}

	public static String withShortCode(Cost cost, Order order) {
		return withShortCode(cost, QuotePriceFormatter.getPriceFormatSecurity(order));
	}

	public static String generic(Cost cost, boolean opposite, PositionGroup group) {
		return formatCost(cost, opposite, v -> (group == null)
				? QuotePriceFormatter.formatNormalPrice(v)
				: QuotePriceFormatter.format(v, group));
	}

	/**
	 * Unlike generic, this shows the unsigned value followed by the effect's short code, so the
	 * code carries the sign rather than a minus.
	 */
	public static String withShortCode(Cost cost, Security security) {
		if (cost == null) {
			return "--";
		}

		String value = QuotePriceFormatter.format(cost.getValue(), security);
		String shortCode = cost.getEffect().getShortCode();
		return value + " " + shortCode;
	}

	public static String generic(Cost cost, boolean opposite, Security security) {
		return formatCost(cost, opposite, v -> (security == null)
				? QuotePriceFormatter.formatNormalPrice(v)
				: QuotePriceFormatter.format(v, security));
	}

	/**
	 * Debits become negative and credits keep their value; opposite then flips the sign. Example:
	 * a debit of 12.5 gives -12.5, or 12.5 when opposite is set.
	 */
	private static double calcValue(Cost cost, boolean opposite) {
		double value = cost.getValue();
		if (cost.isDebit()) {
			value *= -1;
		}
		return opposite ? value * -1 : value;
	}

	public static String costEffectOnly(Cost cost) {
		if (cost == null) { return null; }

		return cost.getEffect().getShortCode();
	}

	public static String costValueOnly(Cost cost, Security security) {
		if (cost == null) { return null; }

		return (security == null)
				? QuotePriceFormatter.formatNormalPrice(cost.getValue())
				: QuotePriceFormatter.format(cost.getValue(), security);
	}

	public static String currency(Cost cost, boolean opposite) {
		return formatCost(cost, opposite, v -> NumberFormatUtil.currency(v, 2, 6));
	}

	public static String currency2Decimal(Cost cost, boolean opposite) {
		return formatCost(cost, opposite, v -> NumberFormatUtil.currency(v, 2, 2));
	}

	public static String currency2SignedDecimal(Cost cost, boolean opposite) {
		return formatCost(cost, opposite, v -> NumberFormatUtil.currency(BigDecimal.valueOf(v), 2, 2, true));
	}

	private static String formatCost(Cost cost, boolean opposite, DoubleFunction<String> valueFormatFunction) {
		return (cost == null)
				? "--"
				: valueFormatFunction.apply(calcValue(cost, opposite));
	}

	public static String total(Cost cost, boolean opposite) {
		// The fraction test looks at the raw cost value, not the signed one, because the sign does
		// not change whether a fraction exists. Example: 3.5 gets two decimals and 3.0 gets none.
		return formatCost(cost, opposite, v -> (NumberUtil.hasFraction(cost.getValue()))
				? NumberFormatUtil.formatDecimal2(v)
				: NumberFormatUtil.formatDecimal0(v));
	}

	public static String totalNoDecimal(Cost cost, boolean opposite) {
		return formatCost(cost, opposite, NumberFormatUtil::formatDecimal0);
	}


	/**
	 * Each constant's flag decides whether its values are shown with sign and direction inverted.
	 * With the flag set, as for margin requirement, maintenance, capital requirement and costs and
	 * charges, a debit is shown as a positive number.
	 */
	public enum Field {
		positionCost(false),
		mark(false),
		gain(false),
		ext(false),
		marginRequirement(true),
		buyingPower(false),
		maintenance(true),
		capitalRequirement(true),
		/**
		 * Overrides only the Security overload, so transaction fees are written with
		 * StringBuilderUtil.appendNumeric on the signed value instead of the security's price
		 * format, and the security is ignored. The other format overloads keep the shared
		 * behaviour.
		 */
		transactionFees(false) {
			@Override
			public String format(Cost v, Security s) {
				if (v == null) {
					return "--";
				}
				return StringBuilderUtil.appendNumeric(new StringBuilder(), calcValue(v, opposite), false, true, 2, 3,
						StringBuilderUtil.ROUND_MODE).toString();
			}
		},
		costsAndCharges(true);

		protected final boolean opposite;

		Field(boolean opposite) { this.opposite = opposite; }

		public String format(Cost v) { return generic(v, this.opposite); }

		/**
		 * Callers must pass a non-null cost. A cost that is neither credit nor debit maps to SAME.
		 */
		private NumericDirection nullSafeDirection(Cost v) {
			if (v.isCredit()) { return NumericDirection.UP; }
			if (v.isDebit()) { return NumericDirection.DOWN; }
			return NumericDirection.SAME;
		}

		public NumericDirection direction(Cost v) {
			if (v == null) { return null; }

			NumericDirection dir = this.nullSafeDirection(v);
			// Opposite fields pass the direction through NumericDirection.opposite, in step with
			// the sign flip that calcValue applies to their values.
			return (this.opposite) ? NumericDirection.opposite(dir) : dir;
		}

		public String format(Cost v, PositionGroup g) { return generic(v, this.opposite, g); }
		public String format(Cost v, Security s) { return generic(v, this.opposite, s); }

		/**
		 * A PositionGroup is formatted with the group's price rules. Any other statistics fall
		 * back to its security, so a null s throws NullPointerException.
		 */
		public String format(Cost v, BouleablePositionStatistics s) {
			return (s instanceof PositionGroup)
					? this.format(v, (PositionGroup)s)
					: this.format(v, s.getSecurity());
		}

		public String formatCurrency(Cost v) { return currency(v, this.opposite); }
		public String formatCurrency2Decimal(Cost v) { return currency2Decimal(v, this.opposite); }

		public String formatTotal(Cost v) { return total(v, this.opposite); }
		public String formatTotalNoDecimal(Cost v) { return totalNoDecimal(v, this.opposite); }

		public boolean isOpposite() { return this.opposite; }
	}

}
