/*
 * Turns existing complex orders of type PAIRS, OCO and OTOCO into new order entry flows, and
 * forwards edit and cancel requests. duplicate waits until the status is loaded, copies it into a
 * ComplexOrderEntry, then branches on the copy's type. PAIRS opens pairs trading through the UI
 * callbacks, and an OTOCO bracket goes whole to the bracket order manager. An OCO bracket must
 * first have every leg of its first order matched to an existing position. The static canDuplicate
 * and canEdit checks apply the same type rules without side effects.
 */
package tasty.ui.orderentry.complex;

import com.cylania.orderEntry.util.ComplexOrderUtil;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Instances hold only final references set at construction and keep no state between calls, so a
 * reused instance behaves like a fresh one.
 */
@Reusable
public class ComplexOrderManager {

	private final ComplexOrderEntryService	complexOrderEntryService;
	private final ComplexOrderManagerUiCallbacks complexOrderManagerUiCallbacks;
	private final BracketOrderEntryManager bracketOrderEntryManager;
	private final UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager;

	/**
	 * Same as passing skipFilledQuantity as false.
	 */
	public RequestState duplicate(ComplexOrderStatus complexOrderStatus) {
		return duplicate(complexOrderStatus, false);
	}
	/**
	 * A null status returns an error state with the message "null". A loaded status is copied at
	 * once. Otherwise the result is the composed state, which completes only after the status's
	 * own request finishes and duplicateLoaded has run.
	 */
	public RequestState duplicate(ComplexOrderStatus complexOrderStatus, boolean skipFilledQuantity) {
		if (complexOrderStatus == null) {
			return RequestState.error("null");
		}
		if (complexOrderStatus.isLoaded()) {
			return duplicateLoaded(complexOrderStatus, skipFilledQuantity);
		}
		// load the status first, then duplicate it
		return WrappedRequestState.wrappedLegacy(complexOrderStatus)
				.thenComposeLegacy(ignored -> duplicateLoaded(complexOrderStatus, skipFilledQuantity));
	}

	@Inject
	public ComplexOrderManager(
			ComplexOrderEntryService complexOrderEntryService,
			ComplexOrderManagerUiCallbacks complexOrderManagerUiCallbacks,
			BracketOrderEntryManager bracketOrderEntryManager,
			UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager
	) {
		this.complexOrderEntryService = complexOrderEntryService;
		this.complexOrderManagerUiCallbacks = complexOrderManagerUiCallbacks;
		this.bracketOrderEntryManager = bracketOrderEntryManager;
		this.underlyingPositionEntriesMapManager = underlyingPositionEntriesMapManager;
	}

	/**
	 * Follows duplicateLoaded's type rules without side effects. PAIRS is always true and OTOCO is
	 * true only for a bracket. OCO is true only for a bracket whose first order has every leg
	 * covered by a position. Null or any other type is false.
	 */
	public static boolean canDuplicate(ComplexOrderStatus complexOrderStatus) {
		if (complexOrderStatus == null) {
			return false;
		}
		switch (complexOrderStatus.getType()) {
			case PAIRS:
				return true;
			case OCO:
				if (!ComplexOrderUtil.isBracket(complexOrderStatus)) {
					return false;
				}
				// if existing quantities can fill all the order entry legs
				final OrderEntry orderEntry = ComplexOrderUtil.copy(complexOrderStatus).getOrders().getFirstObject();
				// Positions are looked up in the status's own account by the order's underlying
				// security, not through the injected map manager that duplicateOco uses.
				final UnderlyingPositionEntries underlyingPositionEntries = complexOrderStatus.getAccount().getUnderlyingPositionsMap().getByUnderlying(orderEntry.getUnderlyingSecurity());
				// With no positions under that underlying, no leg can be covered.
				if (underlyingPositionEntries == null) {
					return false;
				}
				final List<PositionEntry> allPositionEntries = underlyingPositionEntries.getFlattenedEntries();

				// Every leg has to be covered by at least one flattened position; other positions
				// under the same underlying do not affect the result.
				for (OrderEntryLeg leg : orderEntry.getLegs()) {
					if (allPositionEntries.stream().noneMatch(existingPositionEntry -> hasEnoughExistingQuantityForOco(existingPositionEntry, leg))) {
						return false;
					}
				}
				return true;
			case OTOCO:
				return ComplexOrderUtil.isBracket(complexOrderStatus);
			default:
				return false;
		}
	}
	/**
	 * Same condition edit checks: a non-null, cancelable PAIRS order.
	 */
	public static boolean canEdit(ComplexOrderStatus complexOrderStatus) {
		return complexOrderStatus != null && complexOrderStatus.isCancelable() && complexOrderStatus.getType() == ComplexOrderType.PAIRS;
	}


	/**
	 * skipFilledQuantity is passed through to createFrom. The switch reads the type of the copy,
	 * not of the status. Any type other than OCO, PAIRS or OTOCO yields an error reading "Not
	 * supported: " followed by that type.
	 */
	private RequestState duplicateLoaded(ComplexOrderStatus complexOrderStatus, boolean skipFilledQuantity) {
		final ComplexOrderEntry copiedComplexOrderEntry = ComplexOrderUtil.createFrom(complexOrderStatus, skipFilledQuantity);
		switch (copiedComplexOrderEntry.getType()) {
			case OCO:
				return duplicateOco(copiedComplexOrderEntry);
			case PAIRS:
				return complexOrderManagerUiCallbacks.openNewPairsTrading(copiedComplexOrderEntry);
			case OTOCO:
				return duplicateOtoco(copiedComplexOrderEntry);
			default:
				return RequestState.error("Not supported: " + copiedComplexOrderEntry.getType());
		}
	}

	/**
	 * Only the first order's legs are matched, against the valid positions under its underlying. A
	 * single unmatched leg returns "Missing position entries" before the bracket manager or the
	 * view is touched. On success, the bracket order is started before showBracketOrderView, whose
	 * state is returned.
	 */
	private RequestState duplicateOco(ComplexOrderEntry orderEntry) {
		if (!ComplexOrderUtil.isBracket(orderEntry)) {
			return RequestState.error("Not a bracket: OCO");
		}
		final OrderEntry oco = orderEntry.getOrders().getFirstObject();

		final List<PositionEntry> validPositionEntries = underlyingPositionEntriesMapManager.getValidEntries(oco.getUnderlyingSecurity());
		final List<OrderEntryLeg> legs = oco.getLegs();

		final Optional<List<PositionEntry>> positionEntriesOptional = matchExistingPositionsToOcoEntryLegs(validPositionEntries, legs);
		if (!positionEntriesOptional.isPresent()) {
			return RequestState.error("Missing position entries");
		}
		bracketOrderEntryManager.startBracketOrder(positionEntriesOptional.get(), orderEntry);
		return complexOrderManagerUiCallbacks.showBracketOrderView();
	}

	/**
	 * An OTOCO bracket needs no position matching; the whole copied entry is passed to
	 * startBracketOrder.
	 */
	private RequestState duplicateOtoco(ComplexOrderEntry orderEntry) {
		if (!ComplexOrderUtil.isBracket(orderEntry)) {
			return RequestState.error("Not a bracket: OTOCO");
		}

		bracketOrderEntryManager.startBracketOrder(orderEntry);
		return complexOrderManagerUiCallbacks.showBracketOrderView();
	}

	/**
	 * A position covers a leg only when all three hold: same security, at least the leg's
	 * quantity, and a cost effect equal to the opposite of the leg's. For example, a position of
	 * 100 covers a leg of 100 or 60 but not one of 150.
	 */
	private static boolean hasEnoughExistingQuantityForOco(PositionEntry existingPositionEntry, OrderEntryLeg leg) {
		final boolean sameSecurity = existingPositionEntry.getSecurity().equals(leg.getSecurity());
		final boolean enoughQuantity = existingPositionEntry.getQuantity().greaterOrEqual(leg.getQuantity());
		final boolean oppositeSides = existingPositionEntry.getCostEffect().equals(leg.getCostEffect().getOpposite());
		return sameSecurity && enoughQuantity && oppositeSides;
	}

	/**
	 * Match each order entry leg to the first existing position entry that can fill it,
	 * setting the matched entry's quantity to the leg's quantity.
	 * @param allPositionEntries the existing position entries
	 * @param legs the order entry legs to match
	 * @return An Optional holding the list of matched position entries, or empty() if existing positions could not satisfy the order
	 */
	static Optional<List<PositionEntry>> matchExistingPositionsToOcoEntryLegs(List<PositionEntry> allPositionEntries, List<OrderEntryLeg> legs) {
		// Each leg takes the first qualifying entry in list order. Matched entries are not
		// removed, so one entry can be matched by several legs. An empty legs list yields an
		// Optional holding an empty list.
		final List<PositionEntry> totalMatchedPositionEntries = new ArrayList<>(legs.size());
		for (OrderEntryLeg leg : legs) {
			final Optional<PositionEntry> matchedPositionEntry = allPositionEntries.stream()
					.filter(slightlyModifiedPositionEntry -> hasEnoughExistingQuantityForOco(slightlyModifiedPositionEntry, leg))
					.findFirst();
			if (matchedPositionEntry.isPresent()) {
				final PositionEntry slightlyModifiedPositionEntry = matchedPositionEntry.get();
				// This changes the entry inside the caller's list, so later legs see the reduced
				// quantity. With a single position of 100 and legs of 60 then 30, the first leg
				// sets the entry to 60, and the second matches the same entry and sets it to 30.
				// With legs of 30 then 60, the second leg finds only 30 and the match fails.
				slightlyModifiedPositionEntry.setQuantity(leg.getQuantity());
				totalMatchedPositionEntries.add(slightlyModifiedPositionEntry);
			} else {
				// Returning empty discards the list built so far, but quantities already set on
				// earlier matched entries stay changed.
				return Optional.empty();
			}
		}
		return Optional.of(totalMatchedPositionEntries);
	}

	/**
	 * The status is dereferenced without a null check; the service receives its account and id.
	 */
	public RequestState cancel(ComplexOrderStatus complexOrderStatus) {
		return complexOrderEntryService.cancel(complexOrderStatus.getAccount(), complexOrderStatus.getId());
	}

	/**
	 * A null status returns an error with a null message. A non-null status follows the same rule
	 * as canEdit: only a cancelable PAIRS order reaches openEditPairsTrading.
	 */
	public RequestState edit(ComplexOrderStatus complexOrderStatus) {
		if (complexOrderStatus == null) {
			return RequestState.error(null);
		}
		if (complexOrderStatus.getType() == ComplexOrderType.PAIRS && complexOrderStatus.isCancelable()) {
			return complexOrderManagerUiCallbacks.openEditPairsTrading(complexOrderStatus);
		} else {
			return RequestState.error("cannot edit");
		}
	}

}
