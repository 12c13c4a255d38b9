/*
 * Holds the position table's filter and grouping settings as observable properties, on top of the
 * row sort state it inherits. Each asset-type flag, the closed and working flags and the group
 * mode have a setter that prepares a change event, stores the value and then fires the event. The
 * group mode and the plain isGroup flag are kept in step: setGroupMode calls setGroup, which may
 * call setGroupMode back once. A listener added in the constructor switches closed positions off
 * while order chains are grouped. loadAndSaveToPositionPreferences first copies stored preferences
 * in and then writes later changes back.
 */
package tasty.ui.position;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.ui.SecurityEntryAssetTypeFilter;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.position.model.BasePositionRowEntry;

@Reusable
public class PositionTableState extends BouleTableSortState<BasePositionRowEntry> implements SecurityEntryAssetTypeFilter
{
    /**
     * Plain field rather than a property; setGroup announces its changes under Property.isGroup.
     */
    private boolean isGroup;
    private final BouleProperty<PositionGroupMode> groupMode = new BouleProperty<>(this, Property.groupMode, PositionGroupMode.NONE);
    private final BouleBooleanProperty includesStocks = new BouleBooleanProperty(this, Property.includesStocks);
    private final BouleBooleanProperty includesOptions = new BouleBooleanProperty(this, Property.includesOptions);
    private final BouleBooleanProperty includesFutures = new BouleBooleanProperty(this, Property.includesFutures);
    private final BouleBooleanProperty includesCrypto = new BouleBooleanProperty(this, Property.includesCrypto);
    private final BouleBooleanProperty includesBonds = new BouleBooleanProperty(this, Property.includesBonds);
    private final BouleBooleanProperty includesClosedPositions = new BouleBooleanProperty(this, Property.includesClosedPositions);
    private final BouleBooleanProperty includesWorking = new BouleBooleanProperty(this, Property.includesWorking);
    private final BouleBooleanProperty summarizeWorkingOrders = new BouleBooleanProperty(this, Property.summarizeWorkingOrders);

    /**
     * Closed-positions setting saved on entering ORDER_CHAINS mode, so it can be restored on
     * leaving; starts true.
     */
    private boolean previousClosedPositionsState = true;



    @Inject
    public PositionTableState()
    {
        // Registered for tear-down, so the listener lives only as long as this state object.
        registerForTearDown(groupModeProperty().addListener(((oldMode, newMode) -> {

            if (PositionGroupMode.ORDER_CHAINS == newMode)
            {
                // Remember the user's choice before forcing closed positions off for order chains.
                previousClosedPositionsState = includesClosedPositions();
                setIncludesClosedPositions(false);
            }
            else if (PositionGroupMode.ORDER_CHAINS == oldMode && !includesClosedPositions())
            {
                setIncludesClosedPositions(previousClosedPositionsState);
            }
        })));
    }


    /**
     * Holds because setGroupMode maps null to NONE and the property starts at NONE.
     */
    @NonNull
    public PositionGroupMode getGroupMode()
    {
        return groupMode.get();
    }

    public BouleProperty<PositionGroupMode> groupModeProperty()
    {
        return groupMode;
    }

    @Override
    public boolean includesBonds()
    {
        return this.includesBonds.getValue();
    }

    public boolean includesClosedPositions()
    {
        return this.includesClosedPositions.getValue();
    }

    public BouleBooleanProperty includesClosedPositionsProperty()
    {
        return this.includesClosedPositions;
    }

    @Override
    public boolean includesCrypto()
    {
        return this.includesCrypto.getValue();
    }

    @Override
    public boolean includesFutures()
    {
        return this.includesFutures.getValue();
    }

    @Override
    public boolean includesOptions()
    {
        return this.includesOptions.getValue();
    }

    @Override
    public boolean includesStocks()
    {
        return this.includesStocks.getValue();
    }

    public boolean includesWorking()
    {
        return this.includesWorking.getValue();
    }

    public boolean isGroup()
    {
        return this.isGroup;
    }

    /**
     * Order matters: values are applied before the write-back listeners are added, so the initial
     * load is not echoed into the preferences. The returned TearDownable removes all eight
     * listeners at once. summarizeWorkingOrders is not part of this load or save.
     */
    public TearDownable loadAndSaveToPositionPreferences(PositionTablePreferences preferences)
    {
        // If the stored mode is ORDER_CHAINS, the constructor listener turns closed positions off
        // here. The stored closed-positions value set a few lines later then overrides that.
        setGroupMode(preferences.groupMode.getValue());
        setIncludesStocks(preferences.includeStocks.getValue());
        setIncludesOptions(preferences.includeOptions.getValue());
        setIncludesFutures(preferences.includeFutures.getValue());
        setIncludesCrypto(preferences.includeCrypto.getValue());
        setIncludesBonds(preferences.includesBonds.getValue());
        setIncludesClosedPositions(preferences.includeClosedPositions.getValue());
        setIncludesWorking(preferences.includeWorking.getValue());


        return BouleUtil.multiTearDown(
                groupModeProperty().addSimpleListener(preferences.groupMode::setValue),
                includesStocks.addSimpleListener(preferences.includeStocks::setValue),
                includesOptions.addSimpleListener(preferences.includeOptions::setValue),
                includesFutures.addSimpleListener(preferences.includeFutures::setValue),
                includesCrypto.addSimpleListener(preferences.includeCrypto::setValue),
                includesBonds.addSimpleListener(preferences.includesBonds::setValue),
                includesClosedPositions.addSimpleListener(preferences.includeClosedPositions::setValue),
                includesWorking.addSimpleListener(preferences.includeWorking::setValue)
        );
    }

    /**
     * Round trip, e.g. setGroup(true) while the mode is NONE: the mode becomes UNDERLYING, and
     * setGroupMode calls setGroup(true) again, which now matches the mode and stops.
     */
    public void setGroup(boolean b)
    {
        // The event is built with the current isGroup as old value and b as new value.
        final ChangeEvent event = willTrigger(Property.isGroup, isGroup, b);
        this.isGroup = b;
        trigger(event);

        if (getGroupMode() == PositionGroupMode.NONE && b)
        {
            setGroupMode(PositionGroupMode.UNDERLYING);
        }
        else if (getGroupMode() != PositionGroupMode.NONE && !b)
        {
            setGroupMode(PositionGroupMode.NONE);
        }
    }

    /**
     * setGroupMode(UNDERLYING) sets the property, then setGroup(true), whose checks both fail
     * because the mode is already non-NONE, so the calls do not loop.
     */
    public void setGroupMode(PositionGroupMode mode)
    {
        if (null == mode)
        {
            mode = PositionGroupMode.NONE;
        }


        this.groupMode.set(mode);

        setGroup(PositionGroupMode.NONE != mode);
    }

    public void setIncludesBonds(boolean b)
    {
        final ChangeEvent event = willTrigger(Property.includesBonds, includesBonds, b);
        this.includesBonds.setValue(b);
        trigger(event);
    }

    public void setIncludesClosedPositions(boolean b)
    {
        final ChangeEvent event = willTrigger(Property.includesClosedPositions, includesClosedPositions, b);
        this.includesClosedPositions.setValue(b);
        trigger(event);
    }

    public void setIncludesCrypto(boolean b)
    {
        final ChangeEvent event = willTrigger(Property.includesCrypto, includesCrypto, b);
        this.includesCrypto.setValue(b);
        trigger(event);
    }

    public void setIncludesFutures(boolean b)
    {
        final ChangeEvent event = willTrigger(Property.includesFutures, includesFutures, b);
        this.includesFutures.setValue(b);
        trigger(event);
    }

    public void setIncludesOptions(boolean b)
    {
        final ChangeEvent event = willTrigger(Property.includesOptions, includesOptions, b);
        this.includesOptions.setValue(b);
        trigger(event);
    }

    public void setIncludesStocks(boolean b)
    {
        final ChangeEvent event = willTrigger(Property.includesStocks, includesStocks, b);
        this.includesStocks.setValue(b);
        trigger(event);
    }

    public void setIncludesWorking(boolean b)
    {
        final ChangeEvent event = willTrigger(Property.includesWorking, includesWorking, b);
        this.includesWorking.setValue(b);
        trigger(event);
    }

    /**
     * Sets the property directly, so no event under Property.summarizeWorkingOrders is triggered
     * here, unlike the other setters.
     */
    public void setSummarizeWorkingOrders(boolean b)
    {
        summarizeWorkingOrders.setValue(b);
    }

    public boolean summarizeWorkingOrders()
    {
        return summarizeWorkingOrders.getValue();
    }

    /**
     * Returns the same property as summarizeWorkingOrders, under a different accessor name.
     */
    public BouleBooleanProperty summaryTextProperty()
    {
        return summarizeWorkingOrders;
    }



    /**
     * Keys that name which setting changed in the events this object triggers.
     */
    public enum Property implements Key
    {
        includesStocks,
        includesOptions,
        includesFutures,
        includesClosedPositions,
        includesWorking,
        includesCrypto,
        includesBonds,
        isGroup,
        summarizeWorkingOrders,
        groupMode,

    }
}
