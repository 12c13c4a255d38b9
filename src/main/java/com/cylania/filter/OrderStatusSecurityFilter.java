package com.cylania.filter;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;

/** Filters the {@link OrderStatus} to those that match {@link OrderStatus#getUnderlyingSecurity()}
 * (the stock ticker, for instance). */
public class OrderStatusSecurityFilter extends Filter<OrderStatus> {
	/**
	 * Null means no security is chosen and every order passes.
	 */
	private Security security;

	public OrderStatusSecurityFilter() {
		super();
	}

	public Security getSecurity() {
		return security;
	}

	/** Does not reset the filter, just removes the current security. */
	@Override
	public void reset() {
		setSecurity(null);
	}
	public void setSecurity(Security security) {
		this.security = security;
		trigger();
	}

	@Override
	public boolean isAcceptable(OrderStatus obj) {
		// Compares underlying securities on both sides, so an option order still matches the
		// security of its stock.
		return security == null || obj.getUnderlyingSecurity().equals(security.getUnderlyingSecurity());
	}

	@Override
	public String toString() {
		return "OrderStatusSecurityFilter{" +
						"security=" + security +
						'}';
	}
}
