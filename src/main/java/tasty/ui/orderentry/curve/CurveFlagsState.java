/*
 * Maintains curve flags, in full and mini forms, for the account's valid position entries and
 * working order-status legs, and publishes two combined, sorted lists of them. Two list observers
 * mirror the manager's lists: entries that are added get new flags from the injected factories,
 * and entries that are removed have their flags torn down and dropped. A debounced updater watches
 * the four per-kind flag lists and the show-position and show-working preferences, then rebuilds
 * the combined flags and miniFlags. The constructor wires these sources and builds once; tearDown
 * undoes the wiring and disposes of the per-kind flags.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.boule.util.BouleUtil;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import javax.inject.Inject;

import tasty.common.util.StreamUtil;
import tasty.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;

@Reusable
public class CurveFlagsState implements TearDownable
{
    /**
     * One flag per entry in the observed source list; these per-kind lists are the inputs that
     * updateFlags merges.
     */
    private final BouleArray<CurveFlag<PositionEntry>> positionFlags = new ArrayProxy<>();
    private final BouleArray<CurveFlag<OrderStatusLeg>> workingFlags = new ArrayProxy<>();

    private final BouleArray<MiniCurveFlag<PositionEntry>> miniPositionFlags = new ArrayProxy<>();
    private final BouleArray<MiniCurveFlag<OrderStatusLeg>> miniWorkingFlags = new ArrayProxy<>();

    /**
     * Translates changes in the position-entry list into matching changes in positionFlags and
     * miniPositionFlags.
     */
    private final BouleArrayObserver<PositionEntry> positionEntriesObserver =
        new BouleArrayObserver<>(new BouleArrayObserver.Callback<>() {

            @Override
            public void addedItems(
                    List<PositionEntry> items,
                    final int addIndex,
                    final int positionsCount)
            {
                // New flags are appended and addIndex is ignored; order does not matter because
                // updateFlags sorts the combined list.
                positionFlags.addAll(toPositionFlags(items));
                miniPositionFlags.addAll(toMiniPositionFlags(items));
            }

            // Matches flags to removed entries by items.contains on the flag's entry, so the work
            // grows with flags times items. peek tears each match down as collect pulls it, before
            // removeAll drops it. Example: flags for A, B and C with B removed tears down and
            // removes only B's flag.
            private void removePositionFlags(
                    List<? extends CurveFlag<PositionEntry>> flags,
                    List<PositionEntry> items)
            {
                final List<? extends CurveFlag<PositionEntry>> removeFlags =
                        flags
                        .stream()
                        .filter(p -> items.contains(p.getSecurityEntry()))
                        .peek(TearDownable::tearDown)
                        .collect(StreamUtil.toListSized(items));

                flags.removeAll(removeFlags);
            }

            @Override
            public void removedItems(
                    List<PositionEntry> items,
                    final int removeIndex,
                    final int positionsCount)
            {
                // Full and mini flags are removed with the same helper, which compiles because
                // each mini list is a list of CurveFlag subtypes.
                removePositionFlags(positionFlags, items);
                removePositionFlags(miniPositionFlags, items);
            }

        });

    /**
     * The same add and remove handling as for positions, applied to working order-status legs.
     */
    private final BouleArrayObserver<OrderStatusLeg> orderStatusesObserver =
        new BouleArrayObserver<>(new BouleArrayObserver.Callback<>() {

            @Override
            public void addedItems(
                    List<OrderStatusLeg> items,
                    final int addIndex,
                    final int workingsCount)
            {
                workingFlags.addAll(toWorkingFlags(items));
                miniWorkingFlags.addAll(toMiniWorkingFlags(items));
            }

            private void removeWorkingFlags(
                    List<? extends CurveFlag<OrderStatusLeg>> flags,
                    List<OrderStatusLeg> items)
            {
                final List<? extends CurveFlag<OrderStatusLeg>> removeFlags =
                        flags
                        .stream()
                        .filter(p -> items.contains(p.getSecurityEntry()))
                        .peek(TearDownable::tearDown)
                        .collect(StreamUtil.toListSized(items));

                flags.removeAll(removeFlags);
            }

            @Override
            public void removedItems(
                    List<OrderStatusLeg> items,
                    final int removeIndex,
                    final int workingsCount)
            {
                removeWorkingFlags(workingFlags, items);
                removeWorkingFlags(miniWorkingFlags, items);
            }

        });

    /**
     * Combined outputs, replaced wholesale on each rebuild; they are never edited directly.
     */
    private final BouleArray<CurveFlag<?>> flags = new ArrayProxy<>();
    private final BouleArray<MiniCurveFlag<?>> miniFlags = new ArrayProxy<>();

    private final AppSession appSession;
    private final UnifiedAccountsManager unifiedAccountsManager;
    private final CurvePositionFlagFactory positionFlagFactory;
    private final CurveWorkingFlagFactory workingFlagFactory;

    private final MiniCurvePositionFlagFactory miniPositionFlagFactory;
    private final MiniCurveWorkingFlagFactory miniWorkingFlagFactory;

    /**
     * Kept so that tearDown can remove this exact observer from the accounts manager.
     */
    private final Observer<ChangeEvent> validPositionEntriesBinding;

    private final RunLoopUpdater flagsUpdater;

    @Inject
    public CurveFlagsState(
            AppSession appSession,
            RunLoop runLoop,
            CurvePositionFlagFactory positionFlagFactory,
            CurveWorkingFlagFactory workingFlagFactory,
            UnifiedAccountsManager unifiedAccountsManager,
            MiniCurvePositionFlagFactory miniPositionFlagFactory,
            MiniCurveWorkingFlagFactory miniWorkingFlagFactory)
    {
        this.appSession = appSession;
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.positionFlagFactory = positionFlagFactory;
        this.workingFlagFactory = workingFlagFactory;
        this.miniPositionFlagFactory = miniPositionFlagFactory;
        this.miniWorkingFlagFactory = miniWorkingFlagFactory;

        // The manager can swap out its validPositionEntries list, so the binding re-points the
        // observer at each new list.
        validPositionEntriesBinding = BouleUtil.bind(
                unifiedAccountsManager,
                UnifiedAccountsManager.Property.validPositionEntries,
                UnifiedAccountsManager::getValidPositionEntries,
                v -> positionEntriesObserver.setSource(v, true));

        // Unlike positions, the working-leg list is read once here and is not rebound if the
        // manager later swaps it.
        orderStatusesObserver.setSource(unifiedAccountsManager.getWorkingOrderStatusLegs(), true);

        /*
         * Rebuild the combined flag lists, debounced, whenever a source list changes
         */
        flagsUpdater = RunLoopUpdater
                .wrap(runLoop.debounce(33L, this::updateAllFlags))
                .on(positionFlags)
                .on(workingFlags)
                .on(miniPositionFlags)
                .on(miniWorkingFlags);
        // When the preferences object is replaced, the updater stops watching the old object's
        // show toggles and starts watching the new one's, so toggling a view triggers a rebuild.
        appSession.addObserver(AppSession.Property.orderEntryPreferences, evt -> {
            final var oldPrefs = (OrderEntryViewPreferences) evt.getOldValue();
            if( oldPrefs != null ) {
                flagsUpdater.off(oldPrefs.showPositionViewProperty().valueProperty());
                flagsUpdater.off(oldPrefs.showWorkingViewProperty().valueProperty());
            }
            final var newPrefs = (OrderEntryViewPreferences) evt.getNewValue();
            if( newPrefs != null ) {
                flagsUpdater.on(newPrefs.showPositionViewProperty().valueProperty());
                flagsUpdater.on(newPrefs.showWorkingViewProperty().valueProperty());
            }
        });
        // Covers the preferences that exist at construction time, which the property observer
        // above does not handle.
        final var prefs = appSession.getOrderEntryViewPreferences();
        if( prefs != null ) {
            flagsUpdater.on(prefs.showPositionViewProperty().valueProperty());
            flagsUpdater.on(prefs.showWorkingViewProperty().valueProperty());
        }
        // Builds the combined lists right away instead of waiting for the first change to pass
        // through the debounce.
        updateAllFlags();
    }

    /**
     * Maps each entry through the creator in order; the result list is sized to the input, so the
     * flags line up one to one with the entries.
     */
    private <T extends CurveFlag<PositionEntry>> List<T> createPositionFlags(
            List<PositionEntry> results,
            Function<PositionEntry, T> flagCreator)
    {
        return results
                .stream()
                .map(flagCreator)
                .collect(StreamUtil.toListSized(results));
    }

    private <T extends CurveFlag<OrderStatusLeg>> List<T> createWorkingFlags(
            List<OrderStatusLeg> results,
            Function<OrderStatusLeg, T> flagCreator)
    {
        return results
                .stream()
                .map(flagCreator)
                .collect(StreamUtil.toListSized(results));
    }

    private List<MiniCurveFlag<PositionEntry>> toMiniPositionFlags(List<PositionEntry> results)
    {
        return createPositionFlags(results, miniPositionFlagFactory::create);
    }

    private List<MiniCurveFlag<OrderStatusLeg>> toMiniWorkingFlags(List<OrderStatusLeg> results)
    {
        return createWorkingFlags(results, miniWorkingFlagFactory::create);
    }

    private List<CurveFlag<PositionEntry>> toPositionFlags(List<PositionEntry> results)
    {
        return createPositionFlags(results, this::createPositionFlag);
    }

    private List<CurveFlag<OrderStatusLeg>> toWorkingFlags(List<OrderStatusLeg> results)
    {
        return createWorkingFlags(results, this::createWorkingFlag);
    }

    /**
     * Full and mini lists are rebuilt together so that both apply the same visibility preferences.
     */
    private void updateAllFlags()
    {
        updateFlags(flags, positionFlags, workingFlags);
        updateFlags(miniFlags, miniPositionFlags, miniWorkingFlags);
    }

    /**
     * Null preferences show both kinds. Example: 3 position flags and 2 working flags with
     * position view off and working view on give a sorted list of the 2 working flags. count is
     * only a capacity hint, and setAll replaces the array's contents in one step.
     */
    private <T extends CurveFlag<?>, P extends T, W extends T>
    void updateFlags(BouleArray<T> array, List<P> positionFlags, List<W> workingFlags)
    {
        final int count = positionFlags.size() + workingFlags.size();
        final List<T> allFlags = new ArrayList<>(count);

        final var prefs = appSession.getOrderEntryViewPreferences();
        if( prefs == null || prefs.getShowPositionView() )
            allFlags.addAll(positionFlags);
        if( prefs == null || prefs.getShowWorkingView() )
            allFlags.addAll(workingFlags);

        // Sorting makes the result independent of the order in which the observers appended flags.
        Collections.sort(allFlags, CurveFlag.COMPARATOR);

        array.setAll(allFlags);
    }

    /**
     * @see MiniCurvePositionFlag
     */
    MiniCurvePositionFlag createMiniPositionFlag(PositionEntry se)
    {
        return miniPositionFlagFactory.create(se);
    }

    /**
     * @see MiniCurveWorkingFlag
     */
    MiniCurveWorkingFlag createMiniWorkingFlag(OrderStatusLeg se)
    {
        return miniWorkingFlagFactory.create(se);
    }

    /**
     * @see CurvePositionFlag
     */
    CurvePositionFlag createPositionFlag(PositionEntry se)
    {
        return positionFlagFactory.create(se);
    }

    /**
     * @see CurveWorkingFlag
     */
    CurveWorkingFlag createWorkingFlag(OrderStatusLeg se)
    {
        return workingFlagFactory.create(se);
    }

    /**
     * @see #positionFlags
     * @see #workingFlags
     */
    public BouleArray<CurveFlag<?>> getFlags()
    {
        return flags;
    }

    /**
     * @see #miniPositionFlags
     * @see #miniWorkingFlags
     */
    public BouleArray<MiniCurveFlag<?>> getMiniFlags()
    {
        return miniFlags;
    }

    public BouleArray<MiniCurveFlag<PositionEntry>> getMiniPositionFlags()
    {
        return miniPositionFlags;
    }

    public BouleArray<MiniCurveFlag<OrderStatusLeg>> getMiniWorkingFlags()
    {
        return miniWorkingFlags;
    }

    /**
     * @see CurvePositionFlag
     */
    public BouleArray<CurveFlag<PositionEntry>> getPositionFlags()
    {
        return positionFlags;
    }

    public BouleArray<CurveFlag<OrderStatusLeg>> getWorkingFlags()
    {
        return workingFlags;
    }

    /**
     * Observers are detached before any flag is disposed, so the loops below run on lists the
     * callbacks no longer change; flags are torn down before the lists are cleared so that no flag
     * is dropped without disposal.
     */
    @Override
    public void tearDown()
    {
        flagsUpdater.tearDown();
        unifiedAccountsManager.removeObserver(UnifiedAccountsManager.Property.validPositionEntries, validPositionEntriesBinding);
        positionEntriesObserver.setSource(null, false);
        orderStatusesObserver.setSource(null, false);
        positionFlags.forEach(TearDownable::tearDown);
        workingFlags.forEach(TearDownable::tearDown);
        miniPositionFlags.forEach(TearDownable::tearDown);
        miniWorkingFlags.forEach(TearDownable::tearDown);
        positionFlags.clear();
        workingFlags.clear();
        miniPositionFlags.clear();
        miniWorkingFlags.clear();
    }

}
