/*
 * Holds view state for one account and one underlying security: the matching stock position entry,
 * formatted quantity and delta-net text, unit description, and flags for having a position, a
 * valid position and working orders. Changes to the account, the underlying security, the
 * account's stock positions or the underlying's working order statuses schedule two throttled
 * recomputations on the run loop rather than updating at once. When the position entry changes,
 * two renderers are pointed at it and push formatted text back into the text properties. It also
 * sets an order leg's action, and may cap its quantity, from the current position.
 */
package tasty.ui.position;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntries;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.util.PositionOrderEntryLegActionUtil;
import com.cylania.trade.util.PositionUtil;

import java.util.Objects;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;
import tasty.ui.boule.UiBouleRenderer;
import tasty.ui.boule.UiPositionEntry;
import tasty.ui.boule.UiPositionStatistics;
import tasty.ui.boule.UiViewAdapter;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;

public class UnderlyingPositionOrderViewHelper extends BouleObject {
	/**
	 * Keys for change events; some are backed by BouleProperty fields, while account, hasPosition,
	 * hasWorking and unitDescription are plain fields whose setters fire events by hand.
	 */
	public enum Property implements Key {
		account,
		underlyingSecurity,
		positionEntry,
		deltaNetText,
		quantityText,
		unitDescription,
		hasPosition,
		hasWorking,
		hasValidPosition
	}
	private final BouleBooleanProperty hasValidPosition = new BouleBooleanProperty(this, Property.hasValidPosition);
	private final BouleProperty<Security> underlyingSecurity = new BouleProperty<>(this, Property.underlyingSecurity);
	private final BouleReadOnlyWrapperProperty<PositionEntry> positionEntry = new BouleReadOnlyWrapperProperty<>(this, Property.positionEntry);
	private final BouleProperty<String> quantityText = new BouleProperty<>(this, Property.quantityText);
	private final BouleProperty<String> deltaNetText = new BouleProperty<>(this, Property.deltaNetText);
	private final UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager;
	/**
	 * posEntryUpdater reruns updatePositionEntry and workingUpdater reruns updateWorking, each
	 * through a Throttle built with 33L on the run loop.
	 */
	private final RunLoopUpdater posEntryUpdater;
	private final RunLoopUpdater workingUpdater;

	/**
	 * Renderers that format a field of their current source into a string setter, each given "0"
	 * as its last argument.
	 */
	private final UiBouleRenderer<UiViewAdapter,PositionEntry> quantityUpdater;
	private final UiBouleRenderer<UiViewAdapter,BouleablePositionStatistics> deltaNetUpdater;

	private Account account;
	private boolean hasPosition;
	private boolean hasWorking;

	private String unitDescription;

	@Inject
	public UnderlyingPositionOrderViewHelper(RunLoop runLoop,
	                                         UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager) {
		this.underlyingWorkingOrderStatusesManager = underlyingWorkingOrderStatusesManager;
		this.posEntryUpdater = RunLoopUpdater.wrap(new Throttle(runLoop, 33L, () -> {
			updatePositionEntry();
		}));
		this.workingUpdater = RunLoopUpdater.wrap(new Throttle(runLoop, 33L, () -> {
			updateWorking();
		}));

		// Both updaters are registered for tear-down here.
		registerForTearDown(posEntryUpdater);
		registerForTearDown(workingUpdater);

		// Before-observers still see the old account in the field, so they can stop listening to
		// the old account's stocks.
		addBeforeObserver(Property.account, e -> {
			if (account == null) return;

			PositionEntries stocks = account.getPosition().getStocks();
			posEntryUpdater.off(stocks);
		});
		addObserver(Property.account, e -> {
			// Scheduled even for a null account so the position entry gets recomputed to null.
			posEntryUpdater.schedule();

			if (account == null) return;

			posEntryUpdater.on(account.getPosition().getStocks());
		});

		// A new underlying also changes which stock entry matches, so it recomputes the position
		// entry too.
		posEntryUpdater.on(this, Property.underlyingSecurity);

		addBeforeObserver(Property.underlyingSecurity, (e) -> {
			if (getUnderlyingSecurity() == null) return;

			// Stops listening to the old underlying's working statuses before the property takes
			// the new value.
			workingUpdater.off(underlyingWorkingOrderStatusesManager.get(getUnderlyingSecurity()));
		});

		addObserver(Property.underlyingSecurity, e -> {
			workingUpdater.schedule();

			// With no underlying, the unit description becomes empty and no working list is
			// observed; workingUpdater was already scheduled and will set hasWorking to false.
			if (getUnderlyingSecurity() == null) {
				setUnitDescription("");
			} else {
				setUnitDescription(SecurityFormatter.unitDescription(getUnderlyingSecurity()));
				workingUpdater.on(underlyingWorkingOrderStatusesManager.get(getUnderlyingSecurity()));
			}
		});

		quantityUpdater = UiBouleRenderer.withStringSetter(runLoop, UiPositionEntry.QUANTITY, s -> {
			setQuantityText(s);
			// Validity is refreshed with the quantity text, so a quantity change also updates
			// hasValidPosition.
			setHasValidPosition(PositionUtil.isValid(getPositionEntry()));
		}, "0");

		deltaNetUpdater = UiBouleRenderer.withStringSetter(runLoop, UiPositionStatistics.DELTA_NET_ROUNDED, s -> {
			setDeltaNetText(s);
		}, "0");

		// Rebinding both renderers keeps quantity and delta-net text tied to the current entry;
		// hasPosition follows whether an entry exists.
		addObserver(Property.positionEntry, (e) -> {
			quantityUpdater.setSource(getPositionEntry());
			deltaNetUpdater.setSource(getPositionEntry());
			setHasPosition(getPositionEntry() != null);
		});
	}

	public ReadOnlyProperty<String> deltaNetTextProperty() {
		return deltaNetText;
	}

	public Account getAccount() {
		return account;
	}

	public String getDeltaNetText() {
		return deltaNetText.get();
	}

	public PositionEntry getPositionEntry() {
		return positionEntry.get();
	}

	public String getQuantityText() {
		return quantityText.get();
	}

	public Security getUnderlyingSecurity() {
		return underlyingSecurity.get();
	}

	public String getUnitDescription() {
		return unitDescription;
	}

	public boolean hasPosition() {
		return hasPosition;
	}

	public boolean hasValidPosition() {
		return hasValidPosition.getValue();
	}

	public BouleBooleanReadOnlyProperty hasValidPositionProperty() {
		return hasValidPosition.getReadOnlyProperty();
	}

	public boolean hasWorking() {
		return hasWorking;
	}

	public ReadOnlyProperty<PositionEntry> positionEntryProperty() {
		return positionEntry.getReadOnlyProperty();
	}

	public BouleProperty<String> quantityTextProperty() {
		return quantityText;
	}

	public void setAccount(Account account) {
		// Equal accounts fire no event; willTrigger is called before assignment so
		// before-observers see the previous account.
		if (Objects.equals(this.account, account)) return;

		ChangeEvent event = willTrigger(Property.account, this.account, account);
		this.account = account;
		trigger(event);
	}

	private void setDeltaNetText(String text) {
		this.deltaNetText.set(text);
	}

	private void setHasPosition(boolean hasPosition) {
		if (this.hasPosition == hasPosition) return;

		ChangeEvent event = willTrigger(Property.hasPosition, this.hasPosition, hasPosition);
		this.hasPosition = hasPosition;
		trigger(event);
	}

	private void setHasValidPosition(boolean isValid) {
		this.hasValidPosition.setValue(isValid);
	}

	private void setHasWorking(boolean hasWorking) {
		if (this.hasWorking == hasWorking) return;

		ChangeEvent event = willTrigger(Property.hasWorking, this.hasWorking, hasWorking);
		this.hasWorking = hasWorking;
		trigger(event);
	}

	private void setPositionEntry(PositionEntry positionEntry) {
		this.positionEntry.set(positionEntry);
	}

	private void setQuantityText(String s) {
		this.quantityText.set(s);
	}

	public void setUnderlyingSecurity(Security underlyingSecurity) {
		this.underlyingSecurity.set(underlyingSecurity);
	}

	/**
	 * Unlike the other manual setters, this one has no equality check and fires on every call.
	 */
	private void setUnitDescription(String unitDescription) {
		ChangeEvent event = willTrigger(Property.unitDescription, this.unitDescription, unitDescription);
		this.unitDescription = unitDescription;
		trigger(event);
	}

	public BouleProperty<Security> underlyingSecurityProperty() {
		return underlyingSecurity;
	}

	/**
	 * Only legs on the underlying security itself are checked against the position; any other leg
	 * or null is ignored.
	 */
	public void updateLegAction(OrderEntryLeg leg) {
		if (leg == null || !Objects.equals(leg.getSecurity(), getUnderlyingSecurity())) {
			return;
		}
		PositionOrderEntryLegActionUtil.checkLeg(leg, false, getPositionEntry());
	}

	public void updateLegAction(OrderEntryLeg leg, Action action) {
		if (leg == null || !Objects.equals(leg.getSecurity(), getUnderlyingSecurity())) {
			return;
		}

		PositionEntry positionEntry = getPositionEntry();
		// The leg's action comes from the current position together with the requested action.
		Action legAction = PositionOrderEntryLegActionUtil.determineAction(positionEntry, action);

		// If trying to close out a position, leg quantity should be position quantity
		if (legAction.isClose() &&
				leg.getQuantity().greaterThan(positionEntry.getQuantity()) &&
				!positionEntry.isFutures()) {
			leg.setQuantity(positionEntry.getQuantity());
		}

		leg.setAction(legAction);
	}

	private void updatePositionEntry() {
		Security sec = getUnderlyingSecurity();

		if (sec == null || account == null) {
			setPositionEntry(null);
		} else {
			// findByKey may find nothing, in which case the entry becomes null and hasPosition
			// turns false.
			setPositionEntry(account.getPosition().getStocks().findByKey(sec));
		}
	}

	private void updateWorking() {
		Security s = getUnderlyingSecurity();
		if (s == null) {
			setHasWorking(false);
		} else {
			// Working is true when the manager's list for this underlying is non-empty.
			setHasWorking(!underlyingWorkingOrderStatusesManager.get(s).isEmpty());
		}
	}
}
