/*
 * Maps order costs onto a horizontal bar and back, with the mid cost at the centre and the natural
 * and opposite costs at the two ends. toValue turns each Cost into a signed number, with costs of
 * targetEffect made negative. The left half of the bar spans leftValue to midValue and the right
 * half spans midValue to rightValue. toOffset turns a cost into pixels, and toCost turns pixels
 * back into a cost through the pricing's price step config. The isPast and isTowardsNatural checks
 * use the same signed values, and instances are immutable once fromPricing builds them.
 */
package com.cylania.ui.orderEntry.manager;

import androidx.annotation.NonNull;

import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;
import com.cylania.trade.model.CostEffect;

import java.util.Comparator;

import tasty.common.util.NumberUtil;

public class MidNatBarHelper {

	/**
	 * Gives the linear position of val within min..max, scaled to halfWidth and clamped to
	 * 0..halfWidth. A position near zero snaps to 0.
	 */
	private static double toOffset(double val, double min, double max, double halfWidth) {
		double raw = (val-min)/(max-min);
		if (raw < 0 || NumberUtil.isNearZero(raw))
			return 0;
		else if (raw > 1)
			return halfWidth;
		else
			return raw*halfWidth;
	}
	
	/**
	 * Returns the pixel offset of cost on a bar widthPx wide, and a null cost or one equal to mid
	 * sits at the centre. For example, with leftValue 1.0, midValue 1.5, rightValue 2.0 and width
	 * 200, value 1.25 gives 50 and value 1.75 gives 100 + 50 = 150.
	 */
	public double toOffset(Cost cost, double widthPx) {
		double halfWidth = widthPx/2;

		if (cost == null)
			return halfWidth;

		double val = toValue(cost);
		if (NumberUtil.nearlyEqual(val, midValue))
			return halfWidth;
		
		if (val < midValue)
			return toOffset(val, leftValue, midValue, halfWidth);
		else
			return halfWidth + toOffset(val, midValue, rightValue, halfWidth);
	}
	
	/**
	 * Does the inverse of toOffset for one half of the bar. For example, offset 50 in a 100px half
	 * mapped onto 1.5..2.0 gives 0.5 * 0.5 + 1.5 = 1.75.
	 */
	private static double toRawCost(double offset, double targetRangeMin, double targetRangeMax, double sourceRangeMax) {
		double targetRange = targetRangeMax-targetRangeMin;
		return (offset/sourceRangeMax)*targetRange + targetRangeMin;
	}

	/**
	 * Serves as the fallback that fromPricing returns when the pricing, its natural cost or its
	 * mid cost is missing.
	 */
	public static final MidNatBarHelper INCALCULABLE = new MidNatBarHelper(CostEffect.DEBIT, CostComparators.DEBIT_BEFORE_CREDIT, OrderEntryPricing.INCALCULABLE);

	public final CostEffect targetEffect;
	public final Comparator<Cost> costComparator;
	public final OrderEntryPricing pricing;
	private final double midValue;
	private final double leftValue;
	private final double rightValue;
	public final Cost left;
	public final Cost right;
	/**
	 * True when the natural cost ranks before the opposite cost under costComparator, which puts
	 * it at the left end.
	 */
	private final boolean natLeft;



	private MidNatBarHelper(CostEffect targetEffect, Comparator<Cost> costComparator, OrderEntryPricing pricing) {
		this.targetEffect = targetEffect;
		this.costComparator = costComparator;
		this.pricing = pricing;
		
    	Cost mid = pricing.getMidCost();
    	Cost nat = pricing.getNaturalCost();
    	Cost opp = pricing.getOppositeCost();
    	// The comparator decides which end each cost takes, so left and right follow
    	// costComparator order rather than toValue order.
    	if (isLessThan(nat, opp)) {
    		left = nat;
    		right = opp;
    		natLeft = true;
    	} else {
    		left = opp;
    		right = nat;
    		natLeft = false;
    	}

		midValue = toValue(mid);
		leftValue = toValue(left);
		rightValue = toValue(right);
	}
	
	
	@NonNull
	public static MidNatBarHelper fromPricing(OrderEntryPricing pricing) {
    	if (pricing == null)
    		return MidNatBarHelper.INCALCULABLE;
    	
    	Cost nat = pricing.getNaturalCost();
		if (nat == null || pricing.getMidCost() == null)
    		return MidNatBarHelper.INCALCULABLE;

		
		// The target effect is the opposite of the natural cost's effect, and it is paired with a
		// comparator that ranks that effect first.
		if (nat.isCredit())
			return new MidNatBarHelper( CostEffect.DEBIT, CostComparators.DEBIT_BEFORE_CREDIT, pricing);
		else
			return new MidNatBarHelper( CostEffect.CREDIT, CostComparators.CREDIT_BEFORE_DEBIT, pricing);
	}



	public double getLeftValue() {
		return leftValue;
	}

	public double getMidValue() {
		return midValue;
	}

	public double getRightValue() {
		return rightValue;
	}
	

	public boolean isGreaterThan(Cost cost, Cost other) {
		return costComparator.compare(cost, other) > 0;
	}
	
	public boolean isGreaterThanOrEqual(Cost cost, Cost other) {
		return costComparator.compare(cost, other) >= 0;
	}
	
	public boolean isLessThan(Cost cost, Cost other) {
		return costComparator.compare(cost, other) < 0;
	}
	
	public boolean isLessThanOrEqual(Cost cost, Cost other) {
		return costComparator.compare(cost, other) <= 0;
	}
	

	public boolean isNatLeft() {
		return natLeft;
	}

	public boolean isPastLeft(Cost cost) {
		if (cost == null) return false;

		return toValue(cost) < leftValue;
	}


	public boolean isPastRight(Cost cost) {
		if (cost == null) return false;

		return toValue(cost) > rightValue;
	}
	
	
	public boolean isTheoreticalMid() {
		return pricing.isTheoreticalMid();
	}
	/**
	 * True when cost lies on the natural side of mid. That means below midValue if the natural
	 * cost is on the left, and above it otherwise; a null cost gives false.
	 */
	public boolean isTowardsNatural(Cost cost) {
		if (cost == null) return false;
		
		double value = toValue(cost);
		if (natLeft)
			return value < midValue;
		else
			return value > midValue;
	}

		


	/**
	 * Clamps offsets at or beyond either edge to the end costs and returns the mid cost at the
	 * exact centre. Any other offset is mapped back to a signed value in whichever half it falls
	 * in.
	 */
	public Cost toCost(double offsetPx, double widthPx) {
		double halfWidth = widthPx/2;


		if (offsetPx < 0 || NumberUtil.isNearZero(offsetPx))
			return left;
		
		else if (offsetPx > widthPx || NumberUtil.nearlyEqual(offsetPx, widthPx))
			return right;

		else if (NumberUtil.nearlyEqual(halfWidth, offsetPx))
			return pricing.getMidCost();
		else {

			double rawCost;
			if (offsetPx < halfWidth)
				rawCost = toRawCost(offsetPx, leftValue, midValue, halfWidth);
			else
				rawCost = toRawCost(offsetPx-halfWidth, midValue, rightValue, halfWidth);



			// A value near zero becomes one price step on the non-target side instead of a zero
			// cost.
			if (NumberUtil.isNearZero(rawCost)) {
				return Cost.create(pricing.getPriceStepConfig().getStep(), targetEffect.getOpposite());

			} else {
				// Negative values come only from targetEffect costs in toValue, so a negative sign
				// maps back to targetEffect. The magnitude goes through normalizeStep along with
				// that flag.
				boolean debit = rawCost < 0;
				double price = pricing.getPriceStepConfig().normalizeStep(Math.abs(rawCost), debit);


				if (debit)
					return Cost.create(price, targetEffect);
				else
					return Cost.create(price, targetEffect.getOpposite());
			}
		}
	}
	/**
	 * Puts both effects on one axis by turning a cost of targetEffect negative and leaving any
	 * other cost's value as it is. The cost must not be null.
	 */
	public double toValue(Cost cost) {
		if (cost.getEffect() == targetEffect)
			return -cost.getValue();
		else {
			return cost.getValue();
		}
	}

}
