package tasty.ui.preferences;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NestedField;
import com.cylania.util.BiMap;

import tasty.ui.orderchains.OrderChainsDaysBack;

/**
 * Saved filter settings for the order-chains table, stored as child fields under a parent
 * preference node. Four booleans choose winning, losing, open and closed chains, and an
 * OrderChainsDaysBack value sets how far back to look. The fields are public, so callers can reach
 * them directly as well as through the getters and setters, which only forward to each field.
 */
public class OrderChainsTableStatePreferences extends BaseNestedPreference {
	/**
	 * Each constant names the stored field, so renaming one changes the key it is saved under.
	 */
	enum Property implements Key {
		includesWinners,
		includesLosers,
		includesOpen,
		includesClosed,
		daysBack;
	}
	
	public final BooleanField includesWinners;
	public final BooleanField includesLosers;
	public final BooleanField includesOpen;
	public final BooleanField includesClosed;
	public final EnumField<OrderChainsDaysBack> daysBack;
	
	public OrderChainsTableStatePreferences(NestedField parent, String name) {
		super(parent, name);
		// All four filters default to true, so no chain is hidden at first.
		this.includesWinners = new BooleanField(this, Property.includesWinners, true);
		this.includesLosers = new BooleanField(this, Property.includesLosers, true);
		this.includesOpen = new BooleanField(this, Property.includesOpen, true);
		this.includesClosed = new BooleanField(this, Property.includesClosed, true);
		// Defaults to ONE_MONTH, and the map built from every OrderChainsDaysBack value makes each
		// constant a valid stored choice.
		this.daysBack = new EnumField<>(this, Property.daysBack, OrderChainsDaysBack.ONE_MONTH, BiMap.toBiMap(OrderChainsDaysBack.values()));
	}
	
	public OrderChainsDaysBack getDaysBack() {
		return daysBack.getValue();
	}
	
	public boolean getIncludesClosed() {
		return this.includesClosed.getValue();
	}
	
	public boolean getIncludesLosers() {
		return this.includesLosers.getValue();
	}
	
	public boolean getIncludesOpen() {
		return this.includesOpen.getValue();
	}
	
	public boolean getIncludesWinners() {
		return this.includesWinners.getValue();
	}
	
	/**
	 * Forwards to the field; because the field is public it can also be set directly with the same
	 * effect.
	 */
	public void setDaysBack(OrderChainsDaysBack daysBack)
	{
		this.daysBack.setValue(daysBack);
	}
	
	public void setIncludesClosed(boolean selected)
	{
		this.includesClosed.setValue(selected);
	}
	
	public void setIncludesLosers(boolean selected)
	{
		this.includesLosers.setValue(selected);
	}
	
	public void setIncludesOpen(boolean selected)
	{
		this.includesOpen.setValue(selected);
	}
	
	public void setIncludesWinners(boolean selected)
	{
		this.includesWinners.setValue(selected);
	}
}
