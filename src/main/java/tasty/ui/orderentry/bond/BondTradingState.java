/*
 * Holds the editable state of a one-leg bond order ticket and turns pricing snapshots, account
 * holdings and the chosen quantity into display text, a limit price and quantity bounds. The
 * action and security properties are bound both ways to the order's single leg, so a change made
 * on either side reaches the other. Listeners registered in the constructor route every change. A
 * new security clears both snapshots and refilters holdings. A new action or lowest-quantity
 * snapshot recomputes the quantity bounds, and a new pricing snapshot or action rebuilds the quote
 * text and limit price. A quantity change drops the pricing snapshot and recomputes par value.
 * Snapshots, preflight and ready flags are pushed in through package-level setters, and the
 * listeners are undone through the registered tear-down.
 */
package tasty.ui.orderentry.bond;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.model.BondDetails;
import com.cylania.model.BondPricingSnapshot;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.DateFormatter;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.NumberPriceFormatter;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderentry.OrderEntryVisualState;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;
import tasty.ui.util.OrderEntryLegQuantityStepHelper;
import tasty.ui.util.OrderEntryLegQuantityStepHelperFactory;

/**
 * One instance owns one OrderEntry holding exactly one leg; the constructor ends by calling
 * clear(), so clear() defines the ticket's starting state.
 */
public class BondTradingState  extends BouleObject
{
    /**
     * Face value per unit, used when BondDetails.lookup has no entry for the security; dividing
     * dollar sizes by it turns them into unit counts, e.g. 25000 / 1000 = 25.
     */
    private static final double DEFAULT_FACE_VALUE = 1000.0;
    /**
     * Limit price text shown while no pricing snapshot is set; during that time the order's
     * numeric limit price is held at 1.0.
     */
    private static final String NO_QUOTE_LIMIT_PRICE = "RFQ";
    /**
     * Floor for the step helper's minimum quantity and the quantity clear() resets to; a larger
     * quoted minimum size raises the minimum above it.
     */
    private static final Quantity MINIMUM_QUANTITY = Quantity.of( 10 );
    
    /**
     * Mirrors the leg's action through a two-way binding; writes made through setAction also get
     * the no-short check.
     */
    private final BouleProperty<Action> action = new BouleProperty<>( this, Property.action );
    private final BouleProperty<Security> security = new BouleProperty<>( this, Property.security );
    /**
     * Holdings of the current account in the selected security, rebuilt by updatePositionEntries;
     * when empty only buying is allowed, and on the sell side the summed quantities cap the order
     * size.
     */
    private final BouleReadOnlyWrapperProperty<List<PositionEntry>> positionEntries = new BouleReadOnlyWrapperProperty<>( this, Property.positionEntries, Collections.emptyList() );
    private final BouleBooleanProperty ready = new BouleBooleanProperty( this, Property.ready, false );
    /**
     * Snapshot whose minimum sizes set the step helper's minimum quantity; kept apart from
     * pricingSnapshot, which feeds the quote text and limit price.
     */
    private final BouleReadOnlyWrapperProperty<BondPricingSnapshot> lowestQuantityPricingSnapshot = new BouleReadOnlyWrapperProperty<>( this, Property.lowestQuantityPricingSnapshot, null );
    /**
     * Snapshot shown in the ticket; set to null whenever the security or quantity changes, which
     * resets every quote text to placeholders.
     */
    private final BouleReadOnlyWrapperProperty<BondPricingSnapshot> pricingSnapshot = new BouleReadOnlyWrapperProperty<>( this, Property.pricingSnapshot, null );
    private final BouleReadOnlyWrapperProperty<String> pricingSnapshotDateText = new BouleReadOnlyWrapperProperty<>( this, Property.pricingSnapshotDateText );
    private final BouleReadOnlyWrapperProperty<String> pricingSnapshotMaturityDateText = new BouleReadOnlyWrapperProperty<>( this, Property.pricingSnapshotMaturityDateText );
    private final BouleReadOnlyWrapperProperty<String> pricingSnapshotMinSizeQuantityText = new BouleReadOnlyWrapperProperty<>( this, Property.pricingSnapshotMinSizeQuantityText );
    private final BouleReadOnlyWrapperProperty<String> pricingSnapshotMinSizeText = new BouleReadOnlyWrapperProperty<>( this, Property.pricingSnapshotMinSizeText );
    private final BouleReadOnlyWrapperProperty<String> pricingSnapshotPriceText = new BouleReadOnlyWrapperProperty<>( this, Property.pricingSnapshotPriceText );
    private final BouleReadOnlyWrapperProperty<String> pricingSnapshotQuantityText = new BouleReadOnlyWrapperProperty<>( this, Property.pricingSnapshotQuantityText );
    private final BouleReadOnlyWrapperProperty<String> pricingSnapshotSizeQuantityText = new BouleReadOnlyWrapperProperty<>( this, Property.pricingSnapshotSizeQuantityText );
    private final BouleReadOnlyWrapperProperty<String> pricingSnapshotSizeText = new BouleReadOnlyWrapperProperty<>( this, Property.pricingSnapshotSizeText );
    private final BouleReadOnlyWrapperProperty<String> pricingSnapshotYieldToMaturityText = new BouleReadOnlyWrapperProperty<>( this, Property.pricingSnapshotYieldToMaturityText );
    private final BouleReadOnlyWrapperProperty<String> pricingSnapshotPercentPriceText = new BouleReadOnlyWrapperProperty<>( this, Property.pricingSnapshotPercentPriceText );
    private final BouleReadOnlyWrapperProperty<String> limitPriceText = new BouleReadOnlyWrapperProperty<>( this, Property.limitPriceText );
    private final BouleReadOnlyWrapperProperty<String> notionalValueText = new BouleReadOnlyWrapperProperty<>( this, Property.notionalValueText );
    private final BouleReadOnlyWrapperProperty<String> parValueText = new BouleReadOnlyWrapperProperty<>( this, Property.parValueText );
    /**
     * The preflight and ready flags are written only through the package-level setters below; no
     * listener in this class reads them.
     */
    private final BouleBooleanProperty preflightRunning = new BouleBooleanProperty( this, Property.preflightRunning );
    private final BouleReadOnlyWrapperProperty<PreflightResult> preflightResult = new BouleReadOnlyWrapperProperty<>( this, Property.preflightResult );
    /**
     * Starts as NEW; the security listener switches it to EDIT once a security is chosen and back
     * to NEW when the security is cleared.
     */
    private final BouleReadOnlyWrapperProperty<OrderEntryVisualState> visualState = new BouleReadOnlyWrapperProperty<>( this, Property.visualState, OrderEntryVisualState.NEW );
    /**
     * The single order and leg this state edits; the constructor adds the leg to the order, and
     * action, security and quantity live on the leg.
     */
    private final OrderEntry orderEntry = new OrderEntry();
    private final OrderEntryLeg orderEntryLeg = new OrderEntryLeg();
    
    /**
     * Created once from the factory for the leg; updateQuantityStepHelper changes its bounds but
     * never replaces it.
     */
    private final OrderEntryLegQuantityStepHelper quantityStepHelper;
    private final OrderEntryLegQuantityStepHelperFactory quantityStepHelperFactory;
    /**
     * Table rows keyed by security; only updateParValue reads it, to find the face value of the
     * selected security.
     */
    private final ArrayProxyMap<Security,BondTableRowEntry> tableRowEntries;
    private final UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager;
    private final UnifiedAccountsManager unifiedAccountsManager;
    
    public BondTradingState( 
        ArrayProxyMap<Security,BondTableRowEntry> tableRowEntries,
        OrderEntryLegQuantityStepHelperFactory quantityStepHelperFactory,
        UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
        UnifiedAccountsManager unifiedAccountsManager )
    {
        this.tableRowEntries = tableRowEntries;
        this.quantityStepHelperFactory = quantityStepHelperFactory;
        this.underlyingPositionEntriesMapManager = underlyingPositionEntriesMapManager;
        this.unifiedAccountsManager = unifiedAccountsManager;
        
        // Starts as a long bond order with a placeholder limit price of 1.0, the same value used
        // whenever nothing is priced.
        orderEntry.setStrategyPlay( StrategyPlay.BONDS_LONG );
        orderEntry.setLimitPrice( 1.0 );
        orderEntry.getLegs().add( orderEntryLeg );
        quantityStepHelper = quantityStepHelperFactory.create( orderEntryLeg );
        
        // The leg's current action and security are copied in first, so both sides already agree
        // when the two-way bindings below are made.
        setAction( orderEntryLeg.getAction() );
        setSecurity( orderEntryLeg.getSecurity() );
        
        action.bindBothWays( orderEntryLeg.actionProperty() );
        security.bindBothWays( orderEntryLeg.securityProperty() );
        
        //----------------------------------------- Begin Update Logic ----------------------------------------------
        
        registerForTearDown( BouleUtil.multiTearDown( 
            () -> action.unbind(),
            () -> security.unbind(),
            action.addSimpleListener( a -> 
            {
                // A side change swaps the quantity bounds (ask minimum with no cap for buys, bid
                // minimum capped by holdings for sells) and the quoted side shown, then sets the
                // strategy play to match.
                updateQuantityStepHelper( a, getSecurity(), getLowestQuantityPricingSnapshot() );
                updatePricing( a, getPricingSnapshot() );
                orderEntry.setStrategyPlay( a.isLong() ? StrategyPlay.BONDS_LONG : StrategyPlay.BONDS_SHORT );
            }),
            security.addSimpleListener( security -> 
            {
                // The account and holdings are read up front; the listener then resets the
                // snapshots and holdings for the new security before it recomputes the bounds.
                final Account currentAccount = unifiedAccountsManager.getCurrentAccount();
                final BouleArray<PositionEntry> bondEntries = underlyingPositionEntriesMapManager.getBondEntries();
                
                // Both snapshots belong to the previous security, so they are dropped first; when
                // they change, their own listeners reset the quote text and the bounds.
                setLowestQuantityPricingSnapshot( null );
                setPricingSnapshot( null );
                // Holdings are refiltered before the step helper update, so a sell's maximum is
                // summed from the new security's positions; when there are none, this call also
                // forces BUY_TO_OPEN.
                updatePositionEntries( currentAccount, security, bondEntries );
                updateQuantityStepHelper( getAction(), security, getLowestQuantityPricingSnapshot() );
                // Recomputed here because par value depends on the selected security's face value.
                updateParValue( getOrderEntryLeg().getQuantity() );
                setVisualState( security == null ? OrderEntryVisualState.NEW : OrderEntryVisualState.EDIT );
            }),
            lowestQuantityPricingSnapshot.addSimpleListener( snapshot -> 
            {
                // Only the quantity bounds depend on this snapshot; the displayed quote comes from
                // pricingSnapshot.
                updateQuantityStepHelper( getAction(), getSecurity(), snapshot );
            }),
            pricingSnapshot.addSimpleListener( snapshot -> 
            {
                updatePricing( getAction(), snapshot );
            }),
            getOrderEntryLeg().quantityProperty().addSimpleListener( quantity -> 
            {
                // Any quantity change discards the current pricing snapshot, so the ticket shows
                // RFQ and placeholders until a snapshot is set again; par value is then recomputed
                // from the new quantity.
                setPricingSnapshot( null );
                updateParValue( quantity );
            }),
            unifiedAccountsManager.currentAccountProperty()
            .addSimpleListener( account -> 
            {
                // Refilters holdings for the same security against the newly selected account.
                final BouleArray<PositionEntry> bondEntries = underlyingPositionEntriesMapManager.getBondEntries();
                updatePositionEntries( account, getSecurity(), bondEntries );
            }),
            underlyingPositionEntriesMapManager.getBondEntries()
            .addSimpleArrayListener( array -> 
            {
                // Fires when the holdings array itself changes, and filters the array passed in
                // rather than fetching it again.
                updatePositionEntries( unifiedAccountsManager.getCurrentAccount(), getSecurity(), array );
            })
        ));
        
        //----------------------------------------- End Update Logic ----------------------------------------------
        
        clear();
    }

    private void setLimitPriceText( String text )
    {
        this.limitPriceText.set( text );
    }
    
    private void setNotionalValueText( String text )
    {
        this.notionalValueText.set( text );
    }
    
    private void setParValueText( String text )
    {
        this.parValueText.set( text );
    }
    
    private void setPositionEntries( List<PositionEntry> entries )
    {
        this.positionEntries.set( entries );
    }
    
    private void setPricingSnapshotDateText( String text )
    {
        this.pricingSnapshotDateText.set( text );
    }
    
    private void setPricingSnapshotMaturityDateText( String text )
    {
        this.pricingSnapshotMaturityDateText.set( text );
    }
    
    private void setPricingSnapshotMinSizeQuantityText( String text )
    {
        this.pricingSnapshotMinSizeQuantityText.set( text );
    }
    
    private void setPricingSnapshotMinSizeText( String text )
    {
        this.pricingSnapshotMinSizeText.set( text );
    }
    
    private void setPricingSnapshotPriceText( String text )
    {
        this.pricingSnapshotPriceText.set( text );
    }
    
    private void setPricingSnapshotQuantityText( String text )
    {
        this.pricingSnapshotQuantityText.set( text );
    }
    
    private void setPricingSnapshotSizeQuantityText( String text )
    {
        this.pricingSnapshotSizeQuantityText.set( text );
    }
    
    private void setPricingSnapshotSizeText( String text )
    {
        this.pricingSnapshotSizeText.set( text );
    }
    
    private void setPricingSnapshotYieldToMaturityText( String text )
    {
        this.pricingSnapshotYieldToMaturityText.set( text );
    }
    
    /**
     * Writes par value as the row's face value times the quantity, to two decimals, e.g. 1000
     * times 25 gives 25000.00; shows -- when the security has no table row or the quantity is
     * null.
     */
    private void updateParValue( Quantity quantity )
    {
        // Looks up by the leg's security rather than the security property; the two are bound
        // together.
        final BondTableRowEntry entry = tableRowEntries.findByKey( orderEntryLeg.getSecurity() );
        
        if ( entry == null || quantity == null )
        {
            setParValueText( "--" );
            return;
        }
        
        setParValueText( NumberFormatUtil.formatDecimal2( entry.getDetails().getFaceValue() * quantity.toDouble() ) );
    }

    /**
     * Keeps only the entries whose account and security equal the given ones, then publishes the
     * result.
     */
    private void updatePositionEntries( final Account account, final Security security, List<PositionEntry> entries )
    {
        final List<PositionEntry> filteredEntries = entries.stream().filter( e -> e.getAccount().equals( account ) )
            .filter( e -> e.getSecurity().equals( security ) )
            .collect( Collectors.toList() );
        
        setPositionEntries( filteredEntries );
        
        // setAction refuses a short action when there are no holdings, so the side is forced back
        // to buying; BUY_TO_OPEN is long, so this call passes that check.
        if ( filteredEntries.isEmpty() )
        {
            setAction( Action.BUY_TO_OPEN );
        }
        
        
    }
    
    /**
     * Builds every quote text from one side of the snapshot and sets the order's limit price from
     * that side's price.
     */
    private void updatePricing( Action action, BondPricingSnapshot snapshot )
    {
        // Without a side or a snapshot, every quote field shows a placeholder, the limit price
        // returns to 1.0 and its text to RFQ.
        if ( action == null || snapshot == null )
        {
            setPricingSnapshotDateText( "--" );
            setPricingSnapshotMaturityDateText( "--" );
            setPricingSnapshotMinSizeText( "--" );
            setPricingSnapshotQuantityText( "--" );
            setPricingSnapshotPriceText( "--" );
            setPricingSnapshotSizeText( "--" );
            setPricingSnapshotYieldToMaturityText( "--" );
            setPricingSnapshotMinSizeQuantityText( "--" );
            setPricingSnapshotSizeQuantityText( "--" );
            setPricingSnapshotPercentPriceText( "--%" );
            
            orderEntry.setLimitPrice( 1.0 );
            setLimitPriceText( NO_QUOTE_LIMIT_PRICE );
            setNotionalValueText( "--" );
            
            return;
        }
        
        final SecurityEntry securityEntry = snapshot.getSecurityEntry();
        // Face value comes from BondDetails for the snapshot's security and falls back to 1000
        // when there is none.
        final BondDetails details = BondDetails.lookup( securityEntry.getSecurity() );
        final double faceValue;
        
        if ( details != null )
        {
            faceValue = details.getFaceValue();
        }
        else
        {
            faceValue = DEFAULT_FACE_VALUE;
        }
        
        setPricingSnapshotDateText( DateFormatter.TIME_WITH_AM_PM.format( snapshot.getDate() ) );
        setPricingSnapshotMaturityDateText( DateFormatter.SHORT_MONTH_DAY_YEAR.format( snapshot.getMaturityDate() ) );
        
        final String minSizeQuantityText;
        final String minSizeText; 
        final String priceText;
        final String percentPriceText;
        final String sizeQuantityText;
        final String sizeText;
        final String yieldToMaturityText;
        final long minSize;
        final double price;
        final long size;
        final Percent priceAsPercent;
        final Percent yieldToMaturity;
        
        // The quantity text comes from the snapshot's security entry, not from the leg.
        setPricingSnapshotQuantityText( DataFormatUtil.quantity( securityEntry ) );
        
        // Buying reads the ask side and selling reads the bid side.
        if ( action.isLong() )
        {
            minSize = snapshot.getAskMinSize();
            price = snapshot.getAskPrice();
            size = snapshot.getAskSize();
            yieldToMaturity = snapshot.getAskYieldToMaturity();
            priceAsPercent = snapshot.getAskPercentagePrice();
        }
        else
        {
            minSize = snapshot.getBidMinSize();
            price = snapshot.getBidPrice();
            size = snapshot.getBidSize();
            yieldToMaturity = snapshot.getBidYieldToMaturity();
            priceAsPercent = snapshot.getBidPercentagePrice();
        }
        
        // Sizes arrive as dollar amounts and are also shown as unit counts, e.g. a minimum size of
        // 25000 at face 1000 becomes 25; a size of zero counts as missing and shows --.
        if ( 0 != minSize )
        {
            // The long is divided by a double face value, so fractions survive until rounding:
            // 2500 at face 1000 gives 2.5, which Math.round turns into 3.
            minSizeQuantityText = DataFormatUtil.bidAskSize( Math.round( minSize / faceValue ) );
            minSizeText = DataFormatUtil.bidAskSize( minSize );
        }
        else
        {
            minSizeQuantityText = minSizeText = "--";
        }
        
        // A zero price shows -- here, but the limit price below is still set from it.
        if ( 0.0 != price )
        {
            priceText = NumberPriceFormatter.dollar().toString( price, null );
        }
        else
        {
            priceText = "--";
        }
        
        // The percent price and the yield each count as missing when their fraction is exactly
        // 0.0.
        if ( 0.0 != priceAsPercent.getFraction() )
        {
            percentPriceText = NumberFormatUtil.percent( priceAsPercent, 3 );
        }
        else
        {
            percentPriceText = "--";
        }
        
        if ( 0 != size )
        {
            sizeQuantityText = DataFormatUtil.bidAskSize( Math.round( size / faceValue ) );
            sizeText = DataFormatUtil.bidAskSize( size );
        }
        else
        {
            sizeQuantityText = sizeText = "--";
        }
        
        if ( 0.0 != yieldToMaturity.getFraction() )
        {
            yieldToMaturityText = NumberFormatUtil.percent( yieldToMaturity, 3 );
        }
        else
        {
            yieldToMaturityText = "--";
        }
        
        
        
        setPricingSnapshotMinSizeQuantityText( minSizeQuantityText );
        setPricingSnapshotMinSizeText( minSizeText );
        setPricingSnapshotPriceText( priceText );
        setPricingSnapshotPercentPriceText( percentPriceText );
        setPricingSnapshotSizeQuantityText( sizeQuantityText );
        setPricingSnapshotSizeText( sizeText );
        setPricingSnapshotYieldToMaturityText( yieldToMaturityText );
        
        // Notional is the snapshot entry's quantity times the chosen side's price, e.g. 10 times
        // 98.5 gives 985.
        final long quantity = securityEntry.getQuantity().toLong();
        
        // The numeric limit price and its text both come from the same side price as priceText.
        orderEntry.setLimitPrice( price );
        setLimitPriceText( NumberPriceFormatter.dollar().toString( price, null ) );
        setNotionalValueText( NumberPriceFormatter.dollar().toString( quantity * price, null ) );
    }
    
    
    
    /**
     * Sets the step helper's bounds for the given side, then resubmits the leg's quantity under
     * them; the face value is found the same way as in updatePricing.
     */
    private void updateQuantityStepHelper(
        Action action,
        Security security,
        BondPricingSnapshot snapshot )
    {
        final BondDetails details = BondDetails.lookup( security );
        final double faceValue;
        
        if ( details != null )
        {
            faceValue = details.getFaceValue();
        }
        else
        {
            faceValue = DEFAULT_FACE_VALUE;
        }
        
        // Buying: the minimum is the larger of MINIMUM_QUANTITY and the ask minimum size in units,
        // e.g. 25000 at face 1000 gives 25, while 5000 gives 5 so 10 is used; the maximum passed
        // is null.
        if ( PositionType.LONG == action.getPositionType() )
        {
            // set min and max
            final Quantity min;
            final Quantity max;
            
            if ( snapshot != null )
            {
                min = Quantity.of( Math.round( snapshot.getAskMinSize() / faceValue ) );
            }
            else
            {
                min = Quantity.ZERO;
            }
            
            max = null;
            
            final Quantity lowest = MINIMUM_QUANTITY.lessThan( min ) ? min : MINIMUM_QUANTITY;
            
            quantityStepHelper.setMaximum( max );
            quantityStepHelper.setMinimum( lowest );
            
            // On the buy side the quantity is first set to the new minimum, and the final call
            // after the branch then resubmits the leg's quantity.
            quantityStepHelper.updateQuantity( lowest );
        }
        else
        {
            // Selling: the maximum is the sum of held quantities in positionEntries, so those must
            // already be filtered for the current account and security.
            Quantity sum = Quantity.ZERO;
            
            for ( final PositionEntry entry : getPositionEntries() )
            {
                sum = sum.add( entry.getQuantity() );
            }
            
            final Quantity min;
            final Quantity max = sum;
            
            if ( snapshot != null )
            {
                min = Quantity.of( Math.round( snapshot.getBidMinSize() / faceValue ) );
            }
            else
            {
                min = Quantity.ZERO;
            }
            
            final Quantity lowest = MINIMUM_QUANTITY.lessThan( min ) ? min : MINIMUM_QUANTITY;
            
            quantityStepHelper.setMaximum( max );
            // The minimum is capped at the maximum so the bounds never cross: holding 8 units with
            // a computed minimum of 10 gives minimum 8 and maximum 8, and with no holdings both
            // are 0.
            quantityStepHelper.setMinimum( max.lessThan( lowest ) ? max : lowest );
        }
        
        // Resubmitted so the helper can apply the new bounds to the quantity already on the leg.
        quantityStepHelper.updateQuantity( orderEntryLeg.getQuantity() );
    }
    
    public BouleProperty<Action> actionProperty()
    {
        return this.action;
    }
    
    /**
     * Returns the ticket to its start: no security, no snapshot, buying, a limit price of 1.0 and
     * a quantity of 10.
     */
    public void clear()
    {
        orderEntry.setLimitPrice( 1.0 );
        // If a security was selected, clearing it runs the security listener, which resets the
        // snapshots, the holdings and the visual state before the action is set.
        setSecurity( null );
        setPricingSnapshot( null );
        // BUY_TO_OPEN is long, so the no-holdings check in setAction passes.
        setAction( Action.BUY_TO_OPEN );
        quantityStepHelper.updateQuantity( MINIMUM_QUANTITY );
    }
    
    /**
     * Reads the manager's current account on each call; this class keeps no account of its own.
     */
    Account getAccount()
    {
        return unifiedAccountsManager.getCurrentAccount();
    }
    
    public Action getAction()
    {
        return this.action.get();
    }
    
    public String getLimitPriceText()
    {
        return this.limitPriceText.get();
    }
    
    public BondPricingSnapshot getLowestQuantityPricingSnapshot()
    {
        return this.lowestQuantityPricingSnapshot.get();
    }
    
    public String getNotionalValueText()
    {
        return this.notionalValueText.get();
    }
    
    public OrderEntry getOrderEntry()
    {
        return orderEntry;
    }
    
    OrderEntryLeg getOrderEntryLeg()
    {
        return orderEntryLeg;
    }
    
    /**
     * Returns the par value text itself, not the property.
     */
    public String getParValueTextProperty()
    {
        return parValueText.get();
    }
    
    public List<PositionEntry> getPositionEntries()
    {
        return this.positionEntries.get();
    }
    
    public PreflightResult getPreflightResult()
    {
        return preflightResult.get();
    }
    
    public BondPricingSnapshot getPricingSnapshot()
    {
        return this.pricingSnapshot.get();
    }
    
    public String getPricingSnapshotDateText()
    {
        return this.pricingSnapshotDateText.get();
    }
    
    public String getPricingSnapshotMaturityDateText()
    {
        return this.pricingSnapshotMaturityDateText.get();
    }
    
    public String getPricingSnapshotMinSizeQuantityText()
    {
        return this.pricingSnapshotMinSizeQuantityText.get();
    }
    
    public String getPricingSnapshotMinSizeText()
    {
        return this.pricingSnapshotMinSizeText.get();
    }
    
    public String getPricingSnapshotPriceText()
    {
        return this.pricingSnapshotPriceText.get();
    }
    
    public String getPricingSnapshotQuantityText()
    {
        return this.pricingSnapshotQuantityText.get();
    }
    
    public String getPricingSnapshotSizeQuantityText()
    {
        return this.pricingSnapshotSizeQuantityText.get();
    }
    
    public String getPricingSnapshotSizeText()
    {
        return this.pricingSnapshotSizeText.get();
    }
    
    public String getPricingSnapshotYieldToMaturityText()
    {
        return this.pricingSnapshotYieldToMaturityText.get();
    }
    
    public OrderEntryLegQuantityStepHelper getQuantityStepHelper()
    {
        return quantityStepHelper;
    }
    
    public Security getSecurity()
    {
        return this.security.get();
    }
    
    public OrderEntryVisualState getVisualState()
    {
        return visualState.get();
    }
    
    public boolean isPreflightRunning()
    {
        return preflightRunning.getValue();
    }
    
    public boolean isReady()
    {
        return this.ready.getValue();
    }
    
    public ReadOnlyProperty<String> limitPriceTextProperty()
    {
        return this.limitPriceText.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<BondPricingSnapshot> lowestQuantityPricingSnapshotProperty()
    {
        return this.lowestQuantityPricingSnapshot;
    }
    
    public ReadOnlyProperty<String> notionalValueTextProperty()
    {
        return this.notionalValueText.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<String> parValueTextProperty()
    {
        return this.parValueText.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<List<PositionEntry>> positionEntriesProperty()
    {
        return this.positionEntries.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<PreflightResult> preflightResultProperty()
    {
        return preflightResult.getReadOnlyProperty();
    }
    
    public BouleBooleanReadOnlyProperty preflightRunningProperty()
    {
        return preflightRunning.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<String> pricingSnapshotDateTextProperty()
    {
        return this.pricingSnapshotDateText.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<String> pricingSnapshotMaturityDateTextProperty()
    {
        return this.pricingSnapshotMaturityDateText.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<String> pricingSnapshotMinSizeQuantityTextProperty()
    {
        return this.pricingSnapshotMinSizeQuantityText.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<String> pricingSnapshotMinSizeTextProperty()
    {
        return this.pricingSnapshotMinSizeText.getReadOnlyProperty();
    }
    
    public BouleProperty<String> pricingSnapshotPercentPriceTextProperty()
    {
        return this.pricingSnapshotPercentPriceText;
    }
    
    public ReadOnlyProperty<String> pricingSnapshotPriceTextProperty()
    {
        return this.pricingSnapshotPriceText.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<BondPricingSnapshot> pricingSnapshotProperty()
    {
        return this.pricingSnapshot;
    }
    
    public ReadOnlyProperty<String> pricingSnapshotQuantityTextProperty()
    {
        return this.pricingSnapshotQuantityText.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<String> pricingSnapshotSizeQuantityTextProperty()
    {
        return this.pricingSnapshotSizeQuantityText.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<String> pricingSnapshotSizeTextProperty()
    {
        return this.pricingSnapshotSizeText.getReadOnlyProperty();
    }
    
    public ReadOnlyProperty<String> pricingSnapshotYieldToMaturityTextProperty()
    {
        return this.pricingSnapshotYieldToMaturityText.getReadOnlyProperty();
    }
    
    public BouleBooleanReadOnlyProperty readyProperty()
    {
        return ready;
    }
    
    public BouleProperty<Security> securityProperty()
    {
        return this.security;
    }
    
    /**
     * Rejects a short action while the current account holds none of the selected security; null
     * and long actions are accepted.
     */
    public void setAction( Action action )
    {
        if ( ( action != null && action.isShort() ) && getPositionEntries().isEmpty() )
        {
            throw new IllegalStateException( "Fixed-income does not support short-selling" );
        }
        
        this.action.set( action );
    }
    
    /**
     * Setting this runs the listener that recomputes the quantity bounds.
     */
    void setLowestQuantityPricingSnapshot( BondPricingSnapshot snapshot )
    {
        this.lowestQuantityPricingSnapshot.set( snapshot );
    }
    
    void setPreflightResult( PreflightResult result )
    {
        this.preflightResult.set( result );
    }
    
    void setPreflightRunning( boolean running )
    {
        this.preflightRunning.setValue( running );
    }
    
    /**
     * Setting this runs updatePricing through the listener with the current action.
     */
    void setPricingSnapshot( BondPricingSnapshot snapshot )
    {
        this.pricingSnapshot.set( snapshot );
    }

    /**
     * Public, unlike the other text setters; updatePricing also writes this text.
     */
    public void setPricingSnapshotPercentPriceText( String text )
    {
        this.pricingSnapshotPercentPriceText.set( text );
    }
    
    void setReady( boolean isReady )
    {
        this.ready.setValue( isReady );
    }
    
    public void setSecurity( Security security )
    {
        this.security.set( security );
    }
    
    void setVisualState( OrderEntryVisualState state )
    {
        this.visualState.set( state );
    }
    
    public ReadOnlyProperty<OrderEntryVisualState> visualStateProperty()
    {
        return this.visualState.getReadOnlyProperty();
    }
    
    /**
     * Keys handed to each property's constructor, one for each property field.
     */
    public static enum Property
    implements Key
    {
        action,
        security,
        positionEntries,
        pricingSnapshot,
        pricingSnapshotDateText,
        pricingSnapshotMaturityDateText,
        pricingSnapshotMinSizeQuantityText,
        pricingSnapshotMinSizeText,
        pricingSnapshotPriceText,
        pricingSnapshotQuantityText,
        pricingSnapshotSizeQuantityText,
        pricingSnapshotSizeText,
        pricingSnapshotYieldToMaturityText,
        pricingSnapshotPercentPriceText,
        limitPriceText,
        notionalValueText,
        preflightRunning,
        preflightResult,
        visualState,
        parValueText,
        lowestQuantityPricingSnapshot,
        ready
    }
}
