package com.cylania.orderEntry.model;

/**
 * Direction in which a stop order's trigger fires; INVALID and NOT_APPLICABLE mark the cases where
 * no direction can be used, for different reasons.
 */
public enum StopTriggerDirection {
	/** The stop triggers when the price goes up to or through the stop price. */
	UP, 
	/** The stop triggers when the price goes down to or through the stop price. */
	DOWN,
	/** Unknown what the direction is, or the stop price is not valid */
	INVALID,
	/**
	 * Trigger direction doesn't apply to this order type. This is different from INVALID: INVALID means the trigger direction exists but we are unable to compute it.
	 * NOT_APPLICABLE means that the order type doesn't require or use a stop price trigger direction.
	 */
	NOT_APPLICABLE;
}
