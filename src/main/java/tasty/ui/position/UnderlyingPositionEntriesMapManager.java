/*
 * Builds one merged collection of position groups, one per underlying security, across every
 * currently selected account, plus a flat list of those accounts' bond entries. Each selected
 * account's underlying-positions map and bond map get a before-observer that detaches removed
 * items and an after-observer that attaches added items, so the merged views follow later changes
 * without rescanning. Each group is keyed by the security from
 * UnderlyingUtil.translateToUnderlying, so groups from several accounts with the same translated
 * underlying share one UniquePositionEntries. Underlyings reported by the order-status manager
 * also create keys, even with no positions attached. After a detach, handleEmptyRemovedEntries
 * drops a group whose entries are empty.
 */
package tasty.ui.position;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.util.UnderlyingUtil;
import com.cylania.ui.manager.SelectedAccountsEvent;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.UniquePositionEntries;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;

import dagger.Reusable;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;

@Reusable
public class UnderlyingPositionEntriesMapManager {
	/**
	 * Before-observers run ahead of a change, while removed items can still be looked up and
	 * detached; after-observers receive the items that were added.
	 */
	private final Observer<ArrayEvent<UnderlyingPositionEntries>> handleBeforeArrayEvent;
	private final Observer<ArrayEvent<UnderlyingPositionEntries>> handleAfterArrayEvent;
	private final Observer<ArrayEvent<PositionEntry>> handleBeforeBondsArrayEvent;
	private final Observer<ArrayEvent<PositionEntry>> handleAfterBondsArrayEvent;
	private final Observer<ArrayEvent<Security>> handleAfterOrderStatusUnderlyingsChanged;

	/**
	 * Keyed by translated underlying; CREATOR builds a new group whenever findByKeyElseCreate
	 * misses.
	 */
	private final ArrayProxyMap<Security, UniquePositionEntries> underlyingEntries;
	private final BouleArray<PositionEntry> bondEntries;

	protected void add(Iterable<Account> accounts) {
		for (Account a : accounts) {
			add(a);
		}
	}

	protected void remove(Collection<Account> accounts) {
		for (Account a : accounts) {
			remove(a);
		}
	}

	/**
	 * Bonds are wired before the underlying map; in both, observers are registered first and the
	 * entries already present are then copied in.
	 */
	protected void add(Account a) {
		final ArrayProxyMap<Security, UnderlyingPositionEntries> map = a.getUnderlyingPositionsMap();

		ArrayProxyMap<Security, PositionEntry> bonds = a.getPosition().getBonds();
		bonds.addArrayBeforeObserver(handleBeforeBondsArrayEvent);
		bonds.addArrayObserver(handleAfterBondsArrayEvent);
		addBondEntries(bonds);

		map.addArrayBeforeObserver(handleBeforeArrayEvent);
		map.addArrayObserver(handleAfterArrayEvent);
		addEntries(map);
	}

	/**
	 * Mirrors add: observers come off first so no further events reach this manager, then the
	 * account's current entries are detached or removed.
	 */
	protected void remove(Account a) {
		final ArrayProxyMap<Security, UnderlyingPositionEntries> map = a.getUnderlyingPositionsMap();

		ArrayProxyMap<Security, PositionEntry> bonds = a.getPosition().getBonds();
		bonds.removeArrayBeforeObserver(handleBeforeBondsArrayEvent);
		bonds.removeArrayObserver(handleAfterBondsArrayEvent);
		removeBondEntries(bonds);

		map.removeArrayBeforeObserver(handleBeforeArrayEvent);
		map.removeArrayObserver(handleAfterArrayEvent);
		removeEntries(map);
	}

	@Inject
	public UnderlyingPositionEntriesMapManager(SelectedAccountsManager selectedAccountsManager,
	                                           UnderlyingOrderStatusesManager statusesManager) {
		// The observer fields are assigned before add() runs below, because add passes them to
		// each account's maps.
		handleBeforeArrayEvent = (e) -> {
			removeEntries(e.toRemovedIterable());
		};
		handleAfterArrayEvent = (e) -> {
			addEntries(e.toAddedIterable());
		};

		handleBeforeBondsArrayEvent = (e) -> {
			removeBondEntries(e.toRemovedIterable());
		};
		handleAfterBondsArrayEvent = (e) -> {
			addBondEntries(e.toAddedIterable());
		};

		handleAfterOrderStatusUnderlyingsChanged = (e) -> {
			addUnderlyingEntries(e.toAddedIterable());
		};

		// Both collections must exist before add() at the end of the constructor starts filling
		// them.
		underlyingEntries = new ArrayProxyMap<>(
				UniquePositionEntries.class,
				UniquePositionEntries.KEY_ACCESSOR,
				UniquePositionEntries.CREATOR
		);
		bondEntries = new ArrayProxy<>();

		selectedAccountsManager.addObserver(this::updateSelectedAccounts);
		// Subscribing first and then seeding with the current selection covers accounts selected
		// before this manager existed.
		this.add(selectedAccountsManager.getObservableSelectedAccounts());

		// For statuses manager
		BouleArray<Security> workingUnderlyings = statusesManager.getUnderlyingSecurities();
		workingUnderlyings.addArrayObserver(handleAfterOrderStatusUnderlyingsChanged);
		// These securities only gain keys; no observer here removes them, so such a key goes only
		// when a later detach under the same key leaves its group empty.
		addUnderlyingEntries(workingUnderlyings);
	}

	private void addBondEntries(Iterable<PositionEntry> entries) {
		for (PositionEntry entry : entries) {
			bondEntries.add(entry);
		}
	}

	private void addEntries(Iterable<UnderlyingPositionEntries> entries) {
		for (UnderlyingPositionEntries entry : entries) {
			Security translated = UnderlyingUtil.translateToUnderlying(entry.getUnderlyingSecurity());
			underlyingEntries.findByKeyElseCreate(translated)
					.attach(entry);
		}
	}

	private void addUnderlyingEntries(Iterable<Security> securities) {
		for (Security entry : securities) {
			Security translated = UnderlyingUtil.translateToUnderlying(entry);
			// Ensures a key exists without attaching anything, so the underlying shows up in
			// getEntries with an empty group.
			underlyingEntries.findByKeyElseCreate(translated);
		}
	}

	/**
	 * Used by get and getValidEntries, so a lookup for an unknown underlying creates an empty
	 * group that is not removed by this lookup.
	 */
	private UniquePositionEntries findOrCreate(Security s) {
		return underlyingEntries.findByKeyElseCreate(UnderlyingUtil.translateToUnderlying(s));
	}

	private void removeBondEntries(Iterable<PositionEntry> entries) {
		for (PositionEntry entry : entries) {
			bondEntries.remove(entry);
		}
	}

	private void removeEntries(Iterable<UnderlyingPositionEntries> entries) {
		for (UnderlyingPositionEntries entry : entries) {
			Security translated = UnderlyingUtil.translateToUnderlying(entry.getUnderlyingSecurity());
			// findByKey, not findByKeyElseCreate, so an entry whose group is already gone is
			// skipped instead of recreating it.
			UniquePositionEntries uniquePositionEntries = underlyingEntries.findByKey(translated);
			if (uniquePositionEntries != null) {
				uniquePositionEntries.detach(entry);
				handleEmptyRemovedEntries(translated, uniquePositionEntries);
			}
		}
	}

	/**
	 * The supplier is read on every event, so the target security can change after registration;
	 * it is compared with equals to the group's getUnderlyingSecurity without translation, and
	 * only the first matching added group is passed on. The returned TearDownable removes the
	 * observer.
	 */
	public TearDownable addNewValidEntriesObserver(Supplier<Security> securitySupplier,
	                                               Consumer<BouleArray<PositionEntry>> consumer) {
		final Observer<ArrayEvent<UniquePositionEntries>> observer = underlyingEntries.addArrayObserver(e -> {
			Security security = securitySupplier.get();
			if (security == null) {
				return;
			}
			for (UniquePositionEntries entries : e.toAddedIterable()) {
				if (security.equals(entries.getUnderlyingSecurity())) {
					consumer.accept(entries.getValidEntries());
					break;
				}
			}
		});
		return () -> underlyingEntries.removeArrayObserver(observer);
	}

	/**
	 * Finds the group for the translated underlying of s, then keeps only valid entries whose own
	 * security equals s; for example, an option s on underlying U yields only that option's
	 * entries from U's group. Null s, a missing group or no valid entries give an empty list.
	 */
	public List<PositionEntry> findValidPositionsAcrossAccountsFor(Security s) {
		if (s == null) { return Collections.emptyList(); }

		Security underlying = UnderlyingUtil.translateToUnderlying(s.getUnderlyingSecurity());
		UniquePositionEntries entries = underlyingEntries.findByKey(underlying);

		if (entries != null) {
			if (CollectionUtil.isEmpty(entries.getValidEntries())) {
				return Collections.emptyList();
			}

			return Collections.unmodifiableList(entries.getValidEntries().stream()
			    .filter(entry -> s.equals(entry.getSecurity()))
			    .collect(Collectors.toList()));
		}
		return Collections.emptyList();
	}

	public BouleArray<PositionEntry> get(Security s) {
		return findOrCreate(s).getEntries();
	}

	public BouleArray<PositionEntry> getBondEntries() {
		return bondEntries;
	}

	public BouleArray<UniquePositionEntries> getEntries() {
		return underlyingEntries;
	}

	public BouleArray<PositionEntry> getValidEntries(Security s) {
		return findOrCreate(s).getValidEntries();
	}

	/**
	 * The emptiness check uses all entries, not only the valid ones, so a group holding only
	 * invalid entries stays.
	 */
	protected void handleEmptyRemovedEntries(Security translated, UniquePositionEntries uniquePositionEntries) {
		if (uniquePositionEntries.getEntries().isEmpty()) {
			underlyingEntries.removeByKey(translated);
		}
	}

	/**
	 * Any event that is not an addition is treated as a removal of its accounts.
	 */
	protected void updateSelectedAccounts(SelectedAccountsEvent event) {
		if (event.isAdded()) {
			add(event.getAccounts());
		} else {
			remove(event.getAccounts());
		}
	}
}
