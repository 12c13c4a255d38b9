/*
 * Keeps the order-chains table's filter settings as observable properties. There are four include
 * switches that start true, a days-back range that starts at ONE_MONTH, the selected security, and
 * a read-only supported flag derived from it. The constructor listens to the selected security and
 * recomputes the flag on each change, and that listener is registered for teardown with this
 * object. loadAndBindToPreference first copies stored values into the properties. It then adds
 * listeners that write later changes back to the preferences, and returns one handle that removes
 * all of those listeners together.
 */
package tasty.ui.orderchains;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.Security;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.ui.preferences.OrderChainsTableStatePreferences;

@Reusable
public class OrderChainsTableState extends BouleObject {
	/**
	 * Each key names one property to the owning BouleObject.
	 */
	public enum Property implements Key {
		includeWinners,
		includeLosers,
		includeOpen,
		includeClosed,
		daysBack,
		selectedSecurity,
		selectedSecuritySupported,
	}

	private final BouleBooleanProperty includeWinners = new BouleBooleanProperty(this, Property.includeWinners, true);
	private final BouleBooleanProperty includeLosers = new BouleBooleanProperty(this, Property.includeLosers, true);
	private final BouleBooleanProperty includeOpen = new BouleBooleanProperty(this, Property.includeOpen, true);
	private final BouleBooleanProperty includeClosed = new BouleBooleanProperty(this, Property.includeClosed, true);

	private final BouleProperty<OrderChainsDaysBack> daysBack = new BouleProperty<>(this, Property.daysBack, OrderChainsDaysBack.ONE_MONTH);
	private final BouleProperty<Security> selectedSecurity = new BouleProperty<>(this, Property.selectedSecurity);
	/**
	 * Starts false. Only the constructor's listener changes it, through the private setter, so
	 * outside code cannot set it directly.
	 */
	private final BouleBooleanProperty selectedSecuritySupported = new BouleBooleanProperty(this, Property.selectedSecuritySupported, false);
	
	@Inject
	public OrderChainsTableState() {
		registerForTearDown(selectedSecurityProperty().addSimpleListener((security) -> {
			// The flag is set to the negation of LiquidityPoolSecurity.supportsSecurity for the
			// new security.
			setSelectedSecuritySupported(!LiquidityPoolSecurity.supportsSecurity(security));
		}));
	}

	public BouleProperty<OrderChainsDaysBack> daysBackProperty() {
		return daysBack;
	}

	@NonNull
	public OrderChainsDaysBack getDaysBack() {
		return daysBack.get();
	}

	public Security getSelectedSecurity() {
		return selectedSecurity.get();
	}

	public boolean includeClosed() {
		return includeClosed.getValue();
	}

	public BouleBooleanProperty includeClosedProperty() {
		return includeClosed;
	}

	public boolean includeLosers() {
		return includeLosers.getValue();
	}

	public BouleBooleanProperty includeLosersProperty() {
		return includeLosers;
	}

	public boolean includeOpen() {
		return includeOpen.getValue();
	}

	public BouleBooleanProperty includeOpenProperty() {
		return includeOpen;
	}

	public boolean includeWinners() {
		return includeWinners.getValue();
	}

	public BouleBooleanProperty includeWinnersProperty() {
		return includeWinners;
	}

	public boolean isSelectedSecuritySupported() {
		return selectedSecuritySupported.getValue();
	}

	/**
	 * Values are loaded before the listeners are added, so loading does not write the same values
	 * straight back to the preferences. The caller owns the returned handle and must tear it down
	 * to stop the syncing.
	 */
	public TearDownable loadAndBindToPreference(OrderChainsTableStatePreferences preferences) {
		setIncludeClosed(preferences.getIncludesClosed());
		setIncludeLosers(preferences.getIncludesLosers());
		setIncludeOpen(preferences.getIncludesOpen());
		setIncludeWinners(preferences.getIncludesWinners());
		setDaysBack(preferences.getDaysBack());

		return BouleUtil.multiTearDown(
				includeClosed.addSimpleListener(preferences::setIncludesClosed),
				includeLosers.addSimpleListener(preferences::setIncludesLosers),
				includeWinners.addSimpleListener(preferences::setIncludesWinners),
				includeOpen.addSimpleListener(preferences::setIncludesOpen),
				daysBack.addSimpleListener(preferences::setDaysBack)
		);
	}

	public BouleProperty<Security> selectedSecurityProperty() {
		return selectedSecurity;
	}

	/**
	 * Only a read-only view is handed out, so listeners can watch the flag but cannot set it.
	 */
	public BouleBooleanReadOnlyProperty selectedSecuritySupportedProperty() {
		return selectedSecuritySupported.getReadOnlyProperty();
	}

	public void setDaysBack(@NonNull OrderChainsDaysBack daysBack) {
		this.daysBack.set(daysBack);
	}

	public void setIncludeClosed(boolean includeClosed) {
		this.includeClosed.setValue(includeClosed);
	}

	public void setIncludeLosers(boolean includeLosers) {
		this.includeLosers.setValue(includeLosers);
	}

	public void setIncludeOpen(boolean includeOpen) {
		this.includeOpen.setValue(includeOpen);
	}

	public void setIncludeWinners(boolean includeWinners) {
		this.includeWinners.setValue(includeWinners);
	}

	public void setSelectedSecurity(Security security) {
		selectedSecurity.set(security);
	}

	private void setSelectedSecuritySupported(boolean selectedSecuritySupported) {
		this.selectedSecuritySupported.setValue(selectedSecuritySupported);
	}
}
