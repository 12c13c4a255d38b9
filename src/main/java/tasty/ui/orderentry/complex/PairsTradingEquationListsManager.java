/*
 * Keeps two sets of pairs equations for the entry screen. Preset lists are built from watchlists
 * fetched through TwPairsWatchlistService. The user's own equations are mirrored to and from the
 * pairs trading preferences in AppSession. When the preferences change, the user list is reloaded
 * with write-back suppressed; when the list is edited, a write of the list into the preferences is
 * scheduled through the run loop.
 */
package tasty.ui.orderentry.complex;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.net.AppSession;
import com.cylania.preference.trading.PairsTradingPreferences;
import com.cylania.trade.model.PairsEquation;
import com.cylania.tw.model.TwPairsWatchlist;
import com.cylania.tw.service.TwPairsWatchlistService;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.LoopRunnable;
import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

@Reusable
public class PairsTradingEquationListsManager {
	/**
	 * Keyed by the list name read from each PresetList; the key setter throws because names are
	 * fixed when a list is constructed.
	 */
	private final ArrayProxyMap<String, PresetList> presetLists =
			new ArrayProxyMap<>(PresetList.class, new KeyAccessor<String, PresetList>() {
				@Override
				public String get(PresetList object) {
					return object.getName();
				}

				@Override
				public void set(PresetList object, String key) {
					throw new UnsupportedOperationException();
				}
			}, ArrayProxyMap.noCreator());
	private final BouleArray<PairsEquation> userEquations = new ArrayProxy<>();
	/**
	 * Set only while the preference observer reloads userEquations, so that reload does not
	 * schedule a write back into the same preferences.
	 */
	private boolean ignoreUserEquationUpdates = false;
	private final LoopRunnable updateUserEquationPrefs;
	private final Observer<ArrayEvent<PairsEquation>> userEquationsChanged;
	// Strong reference keeps the weakly registered observer alive.
	private final Observer<ChangeEvent> pairsPrefObserver;

	@Inject
	public PairsTradingEquationListsManager(RunLoop runLoop, AppSession appSession, TwPairsWatchlistService twPairsWatchlistService) {
		// Preset lists are filled in when the asynchronous fetch completes; until then the map is
		// empty.
		twPairsWatchlistService.getPairsWatchlists().thenAccept(watchlists -> {
			for (TwPairsWatchlist twPairsWatchlist : watchlists) {
				presetLists.add(PresetList.fromTwPairsWatchlist(twPairsWatchlist));
			}
		});

		// Built on runLoop. When it runs, it reads the preferences then and skips the write when
		// none are set.
		updateUserEquationPrefs = new ScheduleOnce(runLoop, () -> {
			final PairsTradingPreferences currentPrefs = appSession.getPairsTradingPreferences();
			if (currentPrefs != null) {
				currentPrefs.setEquationList(userEquations);
			}
		});

		userEquationsChanged = event -> {
			if (ignoreUserEquationUpdates)
				return;

			updateUserEquationPrefs.schedule();
		};

		// Registered as both a before and an after observer, so every array change schedules the
		// write unless the flag is set.
		userEquations.addArrayBeforeObserver(userEquationsChanged);
		userEquations.addArrayObserver(userEquationsChanged);

		pairsPrefObserver = BouleUtil.addWeakObserverAndTrigger(appSession, AppSession.Property.pairsTradingPreferences, event -> {
			final PairsTradingPreferences currentPrefs = appSession.getPairsTradingPreferences();

			ignoreUserEquationUpdates = true;
			// Clear followed by addAll replaces the list wholesale; with null preferences the list
			// is left empty.
			userEquations.clear();
			if (currentPrefs != null) {
				userEquations.addAll(currentPrefs.getEquationList());
			}
			ignoreUserEquationUpdates = false;
		});
	}

	public ArrayProxyMap<String, PresetList> getPresetLists() {
		return presetLists;
	}

	public BouleArray<PairsEquation> getUserEquations() {
		return userEquations;
	}

	public static class PresetList {
		private final String name;
		private final BouleArray<PairsEquation> equations;

		public PresetList(String name, BouleArray<PairsEquation> equations) {
			this.name = name;
			this.equations = equations;
		}

		public BouleArray<PairsEquation> getEquations() {
			return equations;
		}

		/**
		 * The watchlist's equations are wrapped in a new ArrayProxy, giving each preset list its
		 * own BouleArray.
		 */
		public static PresetList fromTwPairsWatchlist(TwPairsWatchlist twPairsWatchlist) {
			return new PresetList(twPairsWatchlist.getName(), new ArrayProxy<>(twPairsWatchlist.getEquations()));
		}

		public String getName() {
			return name;
		}
	}
}
