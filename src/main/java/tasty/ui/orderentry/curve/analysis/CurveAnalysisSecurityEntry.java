package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.NullableUtil;

/**
 * This is a curve analysis row for one security entry. Subclasses supply the account and the
 * underlying SecurityEntry, and they set cost, gain and current value through the protected
 * setters. Theoretical values are pushed in from outside through the public setters, and the
 * per-quantity values follow from them automatically.
 */
public abstract class CurveAnalysisSecurityEntry extends BouleObject {
	/**
	 * This is read-only to callers. It is bound to the implied volatility of the current
	 * theoInput, and it is never set directly in this class.
	 */
	private final BouleReadOnlyWrapperProperty<Percent> impliedVolatility;
	protected final BouleReadOnlyWrapperProperty<Cost> cost;
	protected final BouleReadOnlyWrapperProperty<Cost> gain;
	/**
	 * Derived properties are returned directly from their accessors because they have no public
	 * setter.
	 */
	private final DerivedProperty<Cost, CurveAnalysisSecurityEntry> theoCost;
	private final BouleProperty<Cost> theoNetLiq;
	private final DerivedProperty<Cost, CurveAnalysisSecurityEntry> theoProfitLoss;
	private final DerivedProperty<Cost, CurveAnalysisSecurityEntry> gainPerQuantity;
	private final DerivedProperty<Cost, CurveAnalysisSecurityEntry> costPerQuantity;
	private final DerivedProperty<Cost, CurveAnalysisSecurityEntry> theoNetLiqPerQuantity;
	private final DerivedProperty<Cost, CurveAnalysisSecurityEntry> theoProfitLossPerQuantity;
	protected final BouleReadOnlyWrapperProperty<Quantity> quantity;
	protected final BouleReadOnlyWrapperProperty<PositionType> positionType;
	protected final BouleReadOnlyWrapperProperty<Security> security;
	protected final BouleReadOnlyWrapperProperty<Cost> currentValuePerQuantity;
	/**
	 * This is stored independently. Nothing in this class derives it from theoNetLiq, so callers
	 * must keep it consistent themselves.
	 */
	private final BouleProperty<Cost> theoNetLiqChange;
	private final BouleProperty<TheoPricingInput> theoInput;
	
	/**
	 * Construction order matters: each derived property must be created after the properties it
	 * depends on. The per-quantity properties and the listener come last for this reason.
	 */
	CurveAnalysisSecurityEntry() {
		// Gain, cost, currentValuePerQuantity and the net-liq values start at Cost.ZERO. Quantity,
		// positionType, security, theoInput and impliedVolatility start with no value.
		gain = new BouleReadOnlyWrapperProperty<>(this, Property.gain, Cost.ZERO);
		cost = new BouleReadOnlyWrapperProperty<>(this, Property.cost, Cost.ZERO);
		// This is a plain writable property, unlike the read-only wrappers. Outside code sets it
		// through setTheoNetLiq, and theoCost, theoProfitLoss and theoNetLiqPerQuantity all derive
		// from it.
		theoNetLiq = new BouleProperty<>(this, Property.theoNetLiq, Cost.ZERO);
		// null-safe negation of the theoretical net liq
		theoCost = DerivedProperty.derived(this, Property.theoCost, Cost.ZERO, value -> NullableUtil.mapOrNull(value, Cost::getOpposite), theoNetLiq);
		// The dependencies are cost and theoNetLiq, so a change to either recomputes the profit or
		// loss. Both must already be constructed, which is why this line follows their creation.
		theoProfitLoss = DerivedProperty.derived(this, Property.theoProfitLoss, Cost.ZERO, this::computeTheoProfitLoss, cost, theoNetLiq);
		quantity = new BouleReadOnlyWrapperProperty<>(this, Property.quantity);
		positionType = new BouleReadOnlyWrapperProperty<>(this, Property.positionType);
		security = new BouleReadOnlyWrapperProperty<>(this, Property.security);
		theoInput = new BouleProperty<>(this, Property.theoInput);
		impliedVolatility = new BouleReadOnlyWrapperProperty<>(this, Property.impliedVolatility);
		currentValuePerQuantity = new BouleReadOnlyWrapperProperty<>(this, Property.currentValuePerQuantity, Cost.ZERO);
		theoNetLiqChange = new BouleProperty<>(this, Property.theoNetLiqChange, Cost.ZERO);
		
		// The four per-quantity properties start as null, not Cost.ZERO. Before the first
		// computation, "unknown" is distinct from a real zero, which matches calcPerQuantity
		// returning null for missing input.
		gainPerQuantity = DerivedProperty.<Cost, Quantity, Cost, CurveAnalysisSecurityEntry>derived(this, Property.gainPerQuantity, null, this::calcPerQuantity, gain, quantity);
		costPerQuantity = DerivedProperty.<Cost, Quantity, Cost, CurveAnalysisSecurityEntry>derived(this, Property.costPerQuantity, null, this::calcPerQuantity, cost, quantity);
		theoNetLiqPerQuantity = DerivedProperty.<Cost, Quantity, Cost, CurveAnalysisSecurityEntry>derived(this, Property.theoNetLiqPerQuantity, null, this::calcPerQuantity, theoNetLiq, quantity);
		// This is built on the derived theoProfitLoss, so it is created after it in the
		// constructor. It updates whenever cost, theoNetLiq or quantity changes.
		theoProfitLossPerQuantity = DerivedProperty.<Cost, Quantity, Cost, CurveAnalysisSecurityEntry>derived(this, Property.theoProfitLossPerQuantity, null, this::calcPerQuantity, theoProfitLoss, quantity);
		
		// Implied volatility tracks whichever pricing input is current. Binding replaces the
		// previous binding, so only the latest input drives the value. The lambda parameter is the
		// new theoInput value, not an invalidation flag.
		theoInput.addSimpleListener(invalidate -> {
			// A cleared input unbinds implied volatility, which then keeps its last value instead
			// of following an input that is gone.
			if(invalidate == null)
				impliedVolatility.unbind();
			else
				impliedVolatility.bind(invalidate.impliedVolatilityProperty());
		});
	}
	
	/**
	 * The divisor is always the deliverable quantity of getSecurityEntry(), not the quantity
	 * argument. That argument only lists the quantity property as a dependency, so these values
	 * recompute when it changes. Returns null rather than dividing when the value or the entry is
	 * null, or when the deliverable quantity is zero.
	 */
	private Cost calcPerQuantity(Cost value, Quantity quantity) {
		if(value == null || getSecurityEntry() == null)
			return null;
		
		final Quantity entryQuantity = getSecurityEntry().getDeliverableQuantity();
		
		// A zero deliverable quantity gives a null result, so no division by zero can reach
		// Cost.divide. For example, a cost of 500 with a deliverable quantity of 100 gives 5 per
		// unit, but with 0 it gives null.
		if(!Quantity.isNonZero(entryQuantity))
			return null;
		return value.divide(entryQuantity);
	}
	
	/**
	 * Both sides must be present; if either is null the profit or loss is null rather than
	 * treating the missing side as zero.
	 */
	private Cost computeTheoProfitLoss(Cost curCost, Cost theoCost) {
		if(curCost == null || theoCost == null)
			return null;
		// The stored cost is adjusted by the theoretical net liq. For example, a cost of -300 and
		// a net liq of 450 adjust to 150.
		return curCost.adjust(theoCost);
	}
	
	/**
	 * Returns the {@link #accountProperty() account} of this security entry.
	 *
	 * @return the {@link #accountProperty() account} of this security entry
	 */
	public abstract ReadOnlyProperty<Account> accountProperty();
	
	/**
	 * Returns the {@link #costPerQuantityProperty() costPerQuantity} property of this security entry.
	 * If the {@link #getSecurityEntry() security entry} is {@code null}, its deliverable quantity
	 * is not non-zero, or if the {@link #costProperty() cost} is {@code null}, then this will
	 * also be {@code null}.
	 *
	 * @return the {@link #costPerQuantityProperty() costPerQuantity} property of this security entry
	 */
	public ReadOnlyProperty<Cost> costPerQuantityProperty() {
		return costPerQuantity;
	}
	
	/**
	 * Returns the {@link #costProperty() cost} property of this security entry.
	 *
	 * @return the cost property of this security entry
	 */
	public ReadOnlyProperty<Cost> costProperty() {
		return cost.getReadOnlyProperty();
	}
	
	/**
	 * Returns the {@link #currentValuePerQuantityProperty() current value per quantity} property of this security entry.
	 *
	 * @return the {@link #currentValuePerQuantityProperty() current value per quantity} property of this security entry
	 */
	public ReadOnlyProperty<Cost> currentValuePerQuantityProperty() {
		return currentValuePerQuantity.getReadOnlyProperty();
	}
	
	/**
	 * Returns the {@link #gainPerQuantityProperty() gainPerQuantityProperty} property of this security entry.
	 * If the {@link #getSecurityEntry() security entry} is {@code null}, its deliverable quantity
	 * is not non-zero, or if the {@link #gainProperty() gain} is {@code null}, then this will
	 * also be {@code null}.
	 *
	 * @return the {@link #gainPerQuantityProperty() gainPerQuantityProperty} property of this security entry
	 */
	public ReadOnlyProperty<Cost> gainPerQuantityProperty() {
		return gainPerQuantity;
	}
	
	/**
	 * Returns the {@link #gainProperty() gain} property of this security entry.
	 *
	 * @return the {@link #gainProperty() gain} property of this security entry
	 */
	public ReadOnlyProperty<Cost> gainProperty() {
		return gain.getReadOnlyProperty();
	}
	
	/**
	 * Returns the {@link #accountProperty() account} of this security entry.
	 *
	 * @return the {@link #accountProperty() account} of this security entry
	 */
	public Account getAccount() {
		return accountProperty().get();
	}
	
	/**
	 * Returns the {@link #costProperty() costProperty} of this security entry.
	 *
	 * @return the {@link #costProperty() costProperty} of this security entry
	 */
	public Cost getCost() {
		return cost.get();
	}
	
	/**
	 * Returns the {@link #costPerQuantityProperty() costPerQuantity} of this security entry.
	 *
	 * @return the {@link #costPerQuantityProperty() costPerQuantity} of this security entry
	 */
	public Cost getCostPerQuantity() {
		return costPerQuantity.get();
	}
	
	/**
	 * Returns the {@link #currentValuePerQuantityProperty()} of this security entry.
	 *
	 * @return the {@link #currentValuePerQuantityProperty()} of this security entry
	 */
	public Cost getCurrentValuePerQuantity() {
		return currentValuePerQuantity.get();
	}
	
	/**
	 * Returns the {@link #gainProperty() gain} of this security entry.
	 *
	 * @return the {@link #gainProperty() gain} of this security entry
	 */
	public Cost getGain() {
		return gain.get();
	}
	
	/**
	 * Returns the {@link #gainPerQuantityProperty() gainPerQuantity} of this security entry.
	 *
	 * @return the {@link #gainPerQuantityProperty() gainPerQuantity} of this security entry
	 */
	public Cost getGainPerQuantity() {
		return gainPerQuantity.get();
	}
	
	/**
	 * Returns the {@link #impliedVolatilityProperty() implied volatility} of this security entry.
	 *
	 * @return the {@link #impliedVolatilityProperty() implied volatility} of this security entry
	 */
	public Percent getImpliedVolatility() {
		return impliedVolatility.get();
	}
	
	/**
	 * Returns the {@link #positionTypeProperty() position type} of this security entry.
	 *
	 * @return the {@link #positionTypeProperty() position type} of this security entry
	 */
	public PositionType getPositionType() {
		return positionType.get();
	}
	
	/**
	 * Returns the {@link #quantityProperty() quantity} of this security entry.
	 *
	 * @return the {@link #quantityProperty() quantity} of this security entry
	 */
	public Quantity getQuantity() {
		return quantity.get();
	}
	
	/**
	 * Returns the {@link #securityProperty() security} of this security entry.
	 *
	 * @return the {@link #securityProperty() security} of this security entry
	 */
	public Security getSecurity() {
		return security.get();
	}
	
	/**
	 * Returns the security entry of this curve analysis entry.
	 *
	 * @return the security entry of this curve analysis entry
	 */
	public abstract SecurityEntry getSecurityEntry();
	
	/**
	 * Returns the {@link #theoCostProperty() theoretical cost} of this security entry.
	 *
	 * @return the {@link #theoCostProperty() theoretical cost}
	 */
	public Cost getTheoCost() {
		return theoCost.get();
	}
	
	/**
	 * Returns the {@link #theoInputProperty() theoretical input} for this entry.
	 *
	 * @return the {@link #theoInputProperty() theoretical input} of this  entry
	 */
	public TheoPricingInput getTheoInput() {
		return theoInput.get();
	}
	
	/**
	 * Returns the {@link #theoNetLiqProperty() theoretical net liquidity} of this entry.
	 *
	 * @return the {@link #theoNetLiqProperty() theoretical net liquidity} of this entry
	 */
	public Cost getTheoNetLiq() {
		return theoNetLiq.get();
	}
	
	/**
	 * Returns the {@link #theoNetLiqChangeProperty() theoretical change in net liquidity} of this entry.
	 *
	 * @return the {@link #theoNetLiqChangeProperty() theoretical change in net liquidity} of this entry
	 */
	public Cost getTheoNetLiqChange() {
		return theoNetLiqChange.get();
	}
	
	/**
	 * Returns the theoretical net liq per quantity of this security entry.
	 *
	 * @return the theoretical net liq per quantity of this security entry
	 */
	public Cost getTheoNetLiqPerQuantity() {
		return theoNetLiqPerQuantity.get();
	}
	
	/**
	 * Returns the theoretical profit or loss of this security entry. This is the entry's
	 * {@link #costProperty() current cost} adjusted by the {@link #theoNetLiqProperty() theoretical net liquidity}.
	 *
	 * @return the theoretical profit or loss of this security entry
	 */
	public Cost getTheoProfitLoss() {
		return theoProfitLoss.get();
	}
	
	/**
	 * Returns the theoretical profit or loss {@link #getTheoProfitLoss()} of this
	 * security entry divided by the deliverable quantity of the {@link #getSecurityEntry()}.
	 *
	 * @return the theoretical profit or loss per quantity of this security entry
	 */
	public Cost getTheoProfitLossPerQuantity() {
		return theoProfitLossPerQuantity.get();
	}
	
	/**
	 * Returns the {@link #impliedVolatilityProperty() implied volatility} of this security entry.
	 *
	 * @return the {@link #impliedVolatilityProperty() implied volatility} of this security entry
	 */
	public ReadOnlyProperty<Percent> impliedVolatilityProperty() {
		return impliedVolatility.getReadOnlyProperty();
	}
	
	/**
	 * Returns the position type property of this security entry.
	 * @return the position type property of this security entry
	 */
	public final ReadOnlyProperty<PositionType> positionTypeProperty() {
		return positionType.getReadOnlyProperty();
	}
	
	/**
	 * Returns the quantity property of this security entry.
	 * @return the quantity property of this security entry
	 */
	public final ReadOnlyProperty<Quantity> quantityProperty() {
		return quantity.getReadOnlyProperty();
	}
	
	/**
	 * Returns the security property of this security entry.
	 * @return the security property of this security entry
	 */
	public final ReadOnlyProperty<Security> securityProperty() {
		return security.getReadOnlyProperty();
	}
	
	/**
	 * Sets the {@link #getCost() cost} of this entry.
	 *
	 * @param cost the new {@link #getCost() cost} of this entry
	 */
	protected void setCost(Cost cost) {
		this.cost.set(cost);
	}
	
	/**
	 * Sets the {@link #getCurrentValuePerQuantity() current value per quantity} of this entry.
	 *
	 * @param currentValuePerQuantity the new {@link #getCurrentValuePerQuantity() current value per quantity}
	 *                                of this entry
	 */
	protected void setCurrentValuePerQuantity(Cost currentValuePerQuantity) {
		this.currentValuePerQuantity.set(currentValuePerQuantity);
	}
	
	/**
	 * Sets the {@link #getGain() gain} of this entry.
	 *
	 * @param gain the new {@link #getGain() gain} of this entry
	 */
	protected void setGain(Cost gain) {
		this.gain.set(gain);
	}
	
	/**
	 * Sets the {@link #getTheoInput() theoretical input} for this entry.
	 *
	 * @param theoInput the theoretical input
	 */
	public void setTheoInput(TheoPricingInput theoInput) {
		this.theoInput.set(theoInput);
	}
	
	/**
	 * Sets the {@link #getTheoNetLiq() theoretical net liquidity} of this entry.
	 *
	 * @param theoNetLiq the new value of the theoretical net liquidity of this entry
	 */
	public void setTheoNetLiq(Cost theoNetLiq) {
		this.theoNetLiq.set(theoNetLiq);
	}
	
	/**
	 * Sets the {@link #getTheoNetLiqChange() theoretical change in net liquidity} of this entry.
	 *
	 * @param theoNetLiqChange the new value that is the theoretical change in net liquidity
	 *                         of this entry
	 */
	public void setTheoNetLiqChange(Cost theoNetLiqChange) {
		this.theoNetLiqChange.set(theoNetLiqChange);
	}
	
	/**
	 * Returns the {@link #getTheoCost()} property of this security entry. It is equal to the negation
	 * of the {@link #theoNetLiqProperty() theoNetLiq} property.
	 *
	 * @return the {@link #getTheoCost()} property of this security entry
	 */
	public ReadOnlyProperty<Cost> theoCostProperty() {
		return theoCost;
	}
	
	/**
	 * Returns the {@link #getTheoInput() theoretical input} property for this entry.
	 *
	 * @return the {@link #getTheoInput() theoretical input} property of this entry
	 */
	public BouleProperty<TheoPricingInput> theoInputProperty() {
		return theoInput;
	}
	
	/**
	 * Returns the theoretical change in {@link #getTheoNetLiq() net liquidity} for this security entry.
	 *
	 * @return the theoretical change in net liquidity for this security entry
	 */
	public BouleProperty<Cost> theoNetLiqChangeProperty() {
		return theoNetLiqChange;
	}
	
	/**
	 * Returns the theoretical net liquidity per quantity of this security entry.
	 *
	 * @return the theoretical net liquidity per quantity of this security entry
	 */
	public ReadOnlyProperty<Cost> theoNetLiqPerQuantityProperty() {
		return theoNetLiqPerQuantity;
	}
	
	/**
	 * Returns the theoretical net liquidity property of this security entry.
	 *
	 * @return the theoretical net liquidity property of this security entry
	 */
	public BouleProperty<Cost> theoNetLiqProperty() {
		return theoNetLiq;
	}
	
	/**
	 * Returns the theoretical profit or loss {@link #theoProfitLossProperty()} of this
	 * security entry divided by the deliverable quantity of the {@link #getSecurityEntry()}.
	 *
	 * @return the theoretical profit or loss per quantity of this security entry
	 */
	public ReadOnlyProperty<Cost> theoProfitLossPerQuantityProperty() {
		return theoProfitLossPerQuantity;
	}
	
	/**
	 * Returns the theoretical profit or loss property of this security entry. This is
	 * the {@link #costProperty() cost} adjusted by the {@link #theoNetLiqProperty() theoNetLiq}.
	 *
	 * @return the theoretical profit or loss property of this security entry
	 */
	public ReadOnlyProperty<Cost> theoProfitLossProperty() {
		return theoProfitLoss;
	}
	
	/**
	 * These are the keys identifying each property on this object. Every field above is registered
	 * under exactly one of them.
	 */
	enum Property implements Key {
		gain, cost, theoNetLiq, theoCost, theoProfitLoss, gainPerQuantity, costPerQuantity, theoNetLiqPerQuantity, theoProfitLossPerQuantity, theoInput, impliedVolatility,
		currentValuePerQuantity, theoNetLiqChange, quantity, positionType, security;
	}
}
