package com.cylania.trade.util.pricestep;

import com.zendebex.optiontheoretical.util.Precision;

import java.math.RoundingMode;

/**
 * Steps prices in a fixed tick size, such as fractional ticks (1/32, 1/64, 1/128, 1/256)
 * created through {@link #fromBase(double)}. The tick size is also the lowest price.
 */
public class BondFuturesPriceStepConfig implements PriceStepConfig {
	private final double tickSize;
	
	public BondFuturesPriceStepConfig(double tickSize) {
		this.tickSize = tickSize;
	}
	
	public static BondFuturesPriceStepConfig fromBase(double base) {
		// A base of 32 gives a tick of 1/32 = 0.03125.
		return new BondFuturesPriceStepConfig(1D / base);
	}
	
	@Override
	public double decrement(double price, boolean limitOrder) {
		// Never step below a single tick.
		return Math.max(price - this.tickSize, this.tickSize);
	}
	
	@Override
	public double increment(double price, boolean limitOrder) {
		// Unlike decrement, there is no normalization here, so an off-tick price stays off-tick.
		return price + this.tickSize;
	}
	
    @Override
    public double getLowestPrice() {
        return tickSize;
    }
	
	@Override
	public double getStep() {
        return tickSize;
    }
	
	/**
	 * The step and minimum price are taken from the arguments, not the configured tick, and no
	 * lower bound is applied.
	 */
	@Override
	public double normalizeStep(double price, double stepSize, double minPrice, boolean up) {
		// \todo - There is a precision issue here that will need to be accounted for, because division is required
		return Precision.round(price / stepSize, 0, up ? RoundingMode.UP : RoundingMode.DOWN) * stepSize;
	}
	
	@Override
	public double decrement(double price, boolean limitOrder, int steps) {
		// Never step below a single tick.
		return Math.max(price - this.tickSize * steps, this.tickSize);
	}
	
	@Override
	public double increment(double price, boolean limitOrder, int steps) {
		return price + this.tickSize * steps;
	}
	
	@Override
	public double normalizeStep(double price, boolean up) {
		return normalizeStep(price, tickSize, tickSize, up);
	}
	
	@Override
	public double stepUpSize(double price, boolean complex) {
		return tickSize;
	}
	
	@Override
	public double stepDownSize(double price, boolean complex) {
		return tickSize;
	}
}
