/*
 * Tracks the user's selection of position entries for close and roll actions, keeping at most four
 * entries, all from one account and one underlying. selectedPositions and positionMap, keyed by
 * security, are updated together so that each security appears at most once. While anything is
 * selected, an observer on the account's stock and option arrays deselects entries before they are
 * removed there. An observer on the selection republishes two flags when its size crosses the
 * close and roll limits. getStrategyPlay hands the current selection to the detection service.
 */
package tasty.ui.position;

import androidx.annotation.NonNull;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;

import dagger.Reusable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry;

@Reusable
public class SelectedPositionsManager extends BouleObject implements TearDownable
{
    /**
     * Maximum number of selected entries; also passed as the ArrayProxy's constructor argument.
     */
    public static final int CLOSE_COUNT_LIMIT = 4;
    /**
     * Only drives isSizeGreaterThanRollLimit, which becomes true once three or more entries are
     * selected.
     */
    public static final int ROLL_COUNT_LIMIT = 2;
    private final BouleArray<PositionEntry> selectedPositions = new ArrayProxy<>(CLOSE_COUNT_LIMIT );
    /**
     * Lets toggle and select find the stored entry for a security even when the caller passes a
     * different instance for it.
     */
    private final Map<Security, PositionEntry> positionMap = new HashMap<>();

    private PositionGroup selectedPositionGroup = null;
    private Account account;
    /**
     * Underlying of the current selection; a new selection with a different underlying resets the
     * set.
     */
    private Security underlingSecurity;
    private boolean isSizeGreaterThanCloseLimit;
    private boolean isSizeGreaterThanRollLimit;

    /**
     * Runs before entries leave the account's stock or option arrays, so the selection never keeps
     * a position the account no longer holds.
     */
    private final Observer<ArrayEvent<PositionEntry>> arrayBeforeObserver  = event -> {
        for (PositionEntry positionEntry : event.toRemovedIterable())
        {
            deselect(positionEntry);
        }
    };

    /**
     * This wrapper, not arrayBeforeObserver itself, is what setAccount adds to and removes from
     * the account's arrays.
     */
    private final WeakObserver<ArrayEvent<PositionEntry>> weakArrayBeforeObserver =
            new WeakObserver<>(arrayBeforeObserver);
    private final StrategyPlayDetectionService strategyPlayDetectionService;

    /**
     * An entry counts as selected in three ways: it is in the list itself, it is a delegated view
     * whose source is selected with the same quantity, or it is the source of a selected delegated
     * view. For example, a delegated entry of quantity 2 whose source is selected with quantity 5
     * gives false.
     */
    public boolean contains(PositionEntry positionEntry)
    {
        if (null == positionEntry)
        {
            return false;
        }

        if (selectedPositions.contains(positionEntry))
        {
            return true;
        }

        if (positionEntry instanceof PositionEntryDelegated)
        {
            final PositionEntryDelegated target = (PositionEntryDelegated) positionEntry;

            return selectedPositions.stream()
                    .filter(e -> !(e instanceof PositionEntryDelegated))
                    .filter(target.getSource()::equals)
                    .findFirst()
                    .map(PositionEntry::getQuantity)
                    .map(q -> q.equals(target.getQuantity()))
                    .orElse(false);
        }
        else
        {
            return selectedPositions.stream()
                    .filter(e -> e instanceof PositionEntryDelegated)
                    .map(e -> (PositionEntryDelegated) e)
                    .map(PositionEntryDelegated::getSource)
                    .filter(positionEntry::equals)
                    .findFirst()
                    .isPresent();
        }
    }

    /**
     * Header rows handle their own toggle. A group header selects its whole group, or clears the
     * whole selection if every group entry is already contained. Other rows toggle their entry
     * only when it is non-null and valid.
     */
    public void toggle(@NonNull BasePositionRowEntry rowEntry)
    {
        if (rowEntry.isHeader())
        {
            rowEntry.toggle();
            return;
        }

        if (rowEntry instanceof PositionTableGroupHeaderRowEntry)
        {
            final PositionTableGroupHeaderRowEntry r = ((PositionTableGroupHeaderRowEntry) rowEntry);
            if (r.getPositionGroup().getEntries().stream().allMatch(this::contains))
            {
                clear();
            }
            else
            {
                selectAllPositions(r);
            }

            return;
        }

        final PositionEntry positionEntry = rowEntry.getPositionEntry();
        if (null != positionEntry && positionEntry.isValid())
        {
            toggle(positionEntry);
        }
    }

    /**
     * Deselects through positionMap so that the stored instance is removed even when contains
     * matched a delegated view of it.
     */
    public void toggle(PositionEntry positionEntry)
    {
        if (contains(positionEntry))
        {
            deselect(positionMap.getOrDefault(positionEntry.getSecurity(), positionEntry));
        }
        else
        {
            select(positionEntry);
        }
    }

    /**
     * Group header rows never count as selected, even when all of their entries are.
     */
    public boolean contains(BasePositionRowEntry rowEntry) {
        return null != rowEntry && !(rowEntry instanceof PositionTableGroupHeaderRowEntry)
                && contains(rowEntry.getPositionEntry());
    }

    @Inject
    public SelectedPositionsManager(StrategyPlayDetectionService strategyPlayDetectionService)
    {
        this.strategyPlayDetectionService = strategyPlayDetectionService;

        // Both flags are recomputed after every change, and their setters skip unchanged values,
        // so events fire only on crossings, e.g. going from 4 to 5 entries flips the close flag.
        selectedPositions.addArrayObserver(change -> {
            setSizeGreaterThanCloseLimit(selectedPositions.size() > CLOSE_COUNT_LIMIT );
            setSizeGreaterThanRollLimit(selectedPositions.size() > ROLL_COUNT_LIMIT);
        });

    }

    /**
     * Moves the removal observer from the old account's stock and option arrays to the new
     * account's; null only detaches it.
     */
    private void setAccount(Account account)
    {
        if (null != this.account)
        {
            final Position position = this.account.getPosition();
            position.getStocks().removeArrayBeforeObserver(weakArrayBeforeObserver);
            position.getOptions().removeArrayBeforeObserver(weakArrayBeforeObserver);
        }

        this.account = account;

        if (null != this.account)
        {
            final Position position = this.account.getPosition();
            position.getStocks().addArrayBeforeObserver(weakArrayBeforeObserver);
            position.getOptions().addArrayBeforeObserver(weakArrayBeforeObserver);
        }
    }

    private void setSizeGreaterThanCloseLimit(boolean sizeGreaterThanCloseLimit)
    {
        final boolean previous = isSizeGreaterThanCloseLimit;

        if (previous == sizeGreaterThanCloseLimit)
        {
            return;
        }

        final ChangeEvent event = willTrigger(Property.isSizeGreaterThanCloseLimit, previous, sizeGreaterThanCloseLimit);
        isSizeGreaterThanCloseLimit = sizeGreaterThanCloseLimit;
        trigger(event);
    }

    private void setSizeGreaterThanRollLimit(boolean sizeGreaterThanLimit)
    {
        final boolean previous = isSizeGreaterThanRollLimit;

        if (previous == sizeGreaterThanLimit)
        {
            return;
        }

        final ChangeEvent event = willTrigger(Property.isSizeGreaterThanRollLimit, previous, sizeGreaterThanLimit);
        isSizeGreaterThanRollLimit = sizeGreaterThanLimit;
        trigger(event);
    }

    /**
     * underlingSecurity is left as it is, but with account now null the next select takes its
     * reset branch anyway.
     */
    public void clear()
    {
        selectedPositions.clear();
        positionMap.clear();
        setAccount(null);
    }

    public void deselect(PositionEntry positionEntry)
    {
        selectedPositions.remove(positionEntry);
        positionMap.remove(positionEntry.getSecurity());

        // Detaches from the account once the last entry goes, so no observer stays registered for
        // an empty selection.
        if (selectedPositions.isEmpty())
        {
            setAccount(null);
        }
    }

    @NonNull
    public BouleArray<PositionEntry> getSelectedPositions()
    {
        return selectedPositions;
    }

    /**
     * Detects on the live selection at each call; nothing is cached.
     */
    public StrategyPlay getStrategyPlay()
    {
        return strategyPlayDetectionService.detect(selectedPositions);
    }

    public boolean isSizeGreaterThanCloseLimit()
    {
        return isSizeGreaterThanCloseLimit;
    }

    public boolean isSizeGreaterThanRollLimit()
    {
        return isSizeGreaterThanRollLimit;
    }

    public boolean isUnderlyingLikeSelected()
    {
        for (PositionEntry e : selectedPositions)
        {
            if (e.isUnderlyingLike())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Null, zero-quantity and bond entries are ignored. Selecting from another account or
     * underlying first discards the current selection.
     */
    public void select(PositionEntry positionEntry)
    {

        if (null == positionEntry || positionEntry.getQuantity().isZero() ||
                positionEntry.getSecurity().getAssetType().isBond())
        {
            return;
        }

        if (null == account || !account.equals(positionEntry.getAccount()) ||
            null == underlingSecurity || !underlingSecurity.equals(positionEntry.getUnderlyingSecurity()))
        {
            selectedPositions.clear();
            positionMap.clear();
            setAccount(positionEntry.getAccount());
            underlingSecurity = positionEntry.getUnderlyingSecurity();
        }

        // A second entry for the same security replaces the first and moves to the end of the
        // list.
        if (positionMap.containsKey(positionEntry.getSecurity()))
        {
            selectedPositions.remove(positionMap.remove(positionEntry.getSecurity()));
        }

        // At most four positions stay selected; the oldest one is dropped to make room
        if (CLOSE_COUNT_LIMIT == selectedPositions.size())
        {
            // With A, B, C, D selected, selecting E removes A, leaving B, C, D, E.
            final PositionEntry toReplace = selectedPositions.remove(0);
            positionMap.remove(toReplace.getSecurity());
        }

        selectedPositions.add(positionEntry);
        positionMap.put(positionEntry.getSecurity(), positionEntry);
    }

    /**
     * Only the first four group entries are considered. Invalid ones among them are skipped, not
     * replaced by later entries, so a group of six whose second entry is invalid yields at most
     * three selections.
     */
    public void selectAllPositions(PositionTableGroupHeaderRowEntry rowEntry) {

        clear();

        final ArrayProxyMap<Security ,PositionEntryDelegated> entries = rowEntry.getPositionGroup().getEntries();

        final List<PositionEntryDelegated> limitedEntries = entries.size() > CLOSE_COUNT_LIMIT ?
                entries.subList(0, CLOSE_COUNT_LIMIT) :
                entries;

        for (PositionEntryDelegated positionEntry : limitedEntries) {

            if (positionEntry.isValid()) {
                select(positionEntry);
            }
        }
    }


    /**
     * Keys for the events fired when the two size flags change.
     */
    public enum Property implements Key
    {
        isSizeGreaterThanCloseLimit,
        isSizeGreaterThanRollLimit
    }

}
