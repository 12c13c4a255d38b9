/*
 * Builds a price ladder for the active trader view from the order book of the selected security.
 * It places the current account's working limit and stop-market orders on the rows that match
 * their prices, tracks which row holds the last or mid price, and counts working orders that lie
 * outside the subscribed rows. A security change goes through handleSecurityChange, which sets a
 * new order book; the orderBook listener then fills rows from that book and schedules updates.
 * Three run-loop updaters do the work: a debounced order-status pass, a debounced current-price
 * pass, and a throttled indicator pass that the order-status pass schedules when it ends. Rows are
 * kept sorted highest price first, so a smaller index means a higher price, and rows are found by
 * the order book's key for their price.
 */
package tasty.ui.activetrader;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleIntegerReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.OrderBookService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.orderbook.DomOrder;
import com.cylania.trade.model.orderbook.OrderBook;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.OrderStatusUtil;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderZoomLevel;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import tasty.common.Quantity;
import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;

public class ActiveTraderLadderManager extends BouleObject
{
	/**
	 * Rows are keyed by the order book's key for each row's price, so lookups by key are
	 * consistent with keyForDouble. While no order book is set, every row's key is null.
	 */
	private final ArrayProxyMap<String, ActiveTraderLadderRow> activeTraderLadderRows =
			new ArrayProxyMap<>(ActiveTraderLadderRow.class,
			                    new KeyAccessor<String, ActiveTraderLadderRow>()
			                    {
				                    @Override
				                    public String get(ActiveTraderLadderRow activeTraderLadderRow)
				                    {
					                    return getOrderBookKeyForPrice(activeTraderLadderRow.getPrice());
				                    }
				
				                    // Left empty because the key is derived from the row's price
				                    // and is never written back to the row.
				                    @Override
				                    public void set(ActiveTraderLadderRow item, String key)
				                    {
				
				                    }
			                    },
			                    ArrayProxyMap.noCreator());

	private final ActiveTraderManager                   activeTraderManager;
	private final TradeSession                          tradeSession;
	private final UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager;
	private final OrderBookService                      orderBookService;
	private final RunLoopUpdater                        orderStatusLoop;
	private final RunLoopUpdater                        currentPriceLoop;
	protected final RunLoopUpdater                        priceIndicatorsLoop;
	/**
	 * Working order statuses for the current security. It stays null until a security is selected
	 * and becomes null again when the old security is dropped, and updateWorkingOrders does
	 * nothing while it is null.
	 */
	private       BouleArray<OrderStatus>                             selectedOrderStatuses  = null;


	/**
	 * orderStatusLoop observes this property, so a zoom change reruns updateWorkingOrders.
	 */
	private       BouleProperty<ActiveTraderZoomLevel>  zoomLevel            = new
			BouleProperty<>(this, ActiveTraderLadderManager.Property.zoomLevel, ActiveTraderZoomLevel.ONE);
	private final BouleProperty<OrderBook>              orderBookProperty    = new
			BouleProperty<>(this, ActiveTraderLadderManager.Property.orderBook, null);
	private final BouleProperty<ActiveTraderLadderRow>  currentPriceRow      = new
			BouleProperty<>(this, ActiveTraderLadderManager.Property.currentPriceRow);
	/**
	 * -1 means no row has matched the current price yet; resetState also restores -1.
	 */
	private final BouleIntegerProperty                  currentPriceRowIndex = new
			BouleIntegerProperty(this, ActiveTraderLadderManager.Property.currentPriceRowIndex, -1);
	/**
	 * Starts as NaN until the first quote arrives, but resetState writes 0 to both this value and
	 * the low.
	 */
	private final BouleDoubleProperty                   quoteHighPrice       = new
			BouleDoubleProperty(this, ActiveTraderLadderManager.Property.quoteHighPrice, Double.NaN);
	private final BouleDoubleProperty                   quoteLowPrice        = new
			BouleDoubleProperty(this, ActiveTraderLadderManager.Property.quoteLowPrice, Double.NaN);
	/**
	 * A change to this array schedules priceIndicatorsLoop; the indicator pass re-sorts it highest
	 * price first before reading its ends.
	 */
	private final BouleArray<ActiveTraderLadderRow> allSubscribedRows = new ArrayProxy<>();
	/**
	 * These four counts are written only by the indicator pass and by resetState.
	 */
	protected final BouleIntegerProperty buyOrderCountAboveFirst  = new
			BouleIntegerProperty(this, ActiveTraderLadderManager.Property.buyOrderCountAboveFirst);
	protected final BouleIntegerProperty sellOrderCountAboveFirst = new
			BouleIntegerProperty(this, Property.sellOrderCountAboveFirst);
	protected final BouleIntegerProperty buyOrderCountBelowLast   = new
			BouleIntegerProperty(this, Property.buyOrderCountBelowLast);
	protected final BouleIntegerProperty sellOrderCountBelowLast  = new
			BouleIntegerProperty(this, Property.sellOrderCountBelowLast);
	// 1 when the current price lies above the subscribed rows, -1 when below, otherwise 0
	protected final BouleIntegerProperty lastPriceIndicatorOrientation = new
			BouleIntegerProperty(this, Property.lastPriceIndicatorOrientation, 0);

	/**
	 * Remembers the row each working order was added to, so the removal pass can take the order
	 * off that row without recomputing its price. putIfAbsent keeps the first row recorded.
	 */
	private final Map<OrderStatus, ActiveTraderLadderRow> activeTraderLadderRowMap = new HashMap<>();
	/**
	 * Held in a field so that the very same observer instance can be removed from the old order
	 * book when the book changes.
	 */
	private final Observer<ArrayEvent<DomOrder>> orderBookObserver = this::handleOrderBookMapChange;

	public BouleArray<ActiveTraderLadderRow> activeTraderLadderRows()
    {
        return activeTraderLadderRows;
    }

	public BouleIntegerProperty buyOrderCountAboveFirst()
    {
        return buyOrderCountAboveFirst;
    }

	public BouleIntegerProperty buyOrderCountBelowLast()
    {
        return buyOrderCountBelowLast;
    }

	public BouleIntegerReadOnlyProperty currentPriceRowIndexProperty()
    {
        return currentPriceRowIndex.getReadOnlyProperty();
    }

	public BouleProperty<ActiveTraderLadderRow> currentPriceRowProperty()
    {
        return currentPriceRow;
    }

	/**
	 * Returns false while no current price row is known. Otherwise it compares indexes in the
	 * highest-first list. For example, with the current row at index 5 and the clicked row at
	 * index 8 (a lower price), a stop-market BUY returns true and a limit BUY returns false. With
	 * the clicked row at index 2 instead, a limit BUY returns true. A stop-market SELL needs the
	 * clicked row above the current row, and a limit SELL needs it below.
	 */
	public boolean enforceProperOrderType(ActiveTraderLadderRow activeTraderLadderRow, Action action)
    {
		if(getCurrentPriceRow() == null)
		{
			return false;
		}
		boolean stopLimitSelected = activeTraderManager.getActiveTraderState().
		                                               getOrderType() == OrderType.STOP_MARKET;
		boolean limitSelected = activeTraderManager.
		                                           getActiveTraderState().getOrderType() == OrderType.LIMIT;
		int currentPriceRowIndex = activeTraderLadderRows.indexOf(activeTraderLadderRow);
		int highlightedIndex = getCurrentPriceRowIndex();
		if(stopLimitSelected && action == Action.BUY && highlightedIndex < currentPriceRowIndex)
		{
			return true;
		}
		if(stopLimitSelected && action == Action.SELL && highlightedIndex > currentPriceRowIndex)
		{
			return true;
		}
		if(limitSelected && action == Action.BUY && highlightedIndex > currentPriceRowIndex)
		{
			return true;
		}
		return limitSelected && action == Action.SELL && highlightedIndex < currentPriceRowIndex;
	}

	public Map<OrderStatus, ActiveTraderLadderRow> getActiveTraderLadderRowMap()
    {
        return activeTraderLadderRowMap;
    }

	public BouleArray<ActiveTraderLadderRow> getAllSubscribedRows()
    {
        return allSubscribedRows;
    }

	public int getBuyOrderCountAboveFirst()
    {
        return buyOrderCountAboveFirst.getValue();
    }

	public int getBuyOrderCountBelowLast()
    {
        return buyOrderCountBelowLast.getValue();
    }

	public ActiveTraderLadderRow getCurrentPriceRow()
    {
        return currentPriceRow.get();
    }

	public int getCurrentPriceRowIndex()
    {
        return currentPriceRowIndex.getValue();
    }

	public int getLastPriceIndicatorOrientation()
    {
        return lastPriceIndicatorOrientation.getValue();
    }

	OrderBook getOrderBook()
	{
		return orderBookProperty.get();
	}

	/**
	 * Any lookup made while no book is set gets a null key and misses.
	 */
	String getOrderBookKeyForPrice(double priceAsDouble)
	{
		OrderBook orderBook = orderBookProperty.get();
		if(orderBook == null)
		{
			return null;
		}
		return orderBook.keyForDouble(priceAsDouble);
	}

	public double getQuoteHigh()
    {
        return quoteHighPrice.getValue();
    }

	public double getQuoteLow()
    {
        return quoteLowPrice.getValue();
    }

	public int getSellOrderCountAboveFirst()
    {
        return sellOrderCountAboveFirst.getValue();
    }

	public int getSellOrderCountBelowLast()
    {
        return sellOrderCountBelowLast.getValue();
    }

	/**
	 * The old book is unsubscribed and the old statuses are detached before any new state is
	 * built. For a new security, rows are torn down before resetState empties the list, and the
	 * new statuses are observed and processed at once. The new book is requested only after a last
	 * price exists; if there is none yet, a one-time observer on the quote's last waits for it.
	 */
	protected void handleSecurityChange(Security oldSecurity, Security newSecurity)
    {
		if(this.hasOrderBook())
		{
			orderBookService.unsubscribeOrderBook(this.getOrderBook());
		}
		if(oldSecurity != null)
		{
			orderStatusLoop.off(underlyingWorkingOrderStatusesManager.get(oldSecurity));
			selectedOrderStatuses = null;
		}
		if(newSecurity != null)
		{
			activeTraderLadderRows.forEach(ActiveTraderLadderRow::tearDown);
			resetState();
			selectedOrderStatuses =
					underlyingWorkingOrderStatusesManager.get(newSecurity);
			orderStatusLoop.on(selectedOrderStatuses);
			orderStatusLoop.schedule();
			// wait for the first last price before requesting the order book
			if(Double.isNaN(activeTraderManager.getUnderlyingQuote().getLast()))
			{
				activeTraderManager.getUnderlyingQuote().addObserverOnce(Quote.Property.last,
				                                                         event -> {
					                                                         // Guards against a security switch made before the
					                                                         // first last price arrived; in that case the book
					                                                         // for a security that is no longer selected is not
					                                                         // set.
					                                                         if(newSecurity.equals(activeTraderManager.getSecurity()))
					                                                         {
						                                                         setOrderBook(orderBookService.getOrderBook(newSecurity));
					                                                         }
				                                                         });
			}
			else
			{
				setOrderBook(orderBookService.getOrderBook(newSecurity));
			}
		}
	}

	boolean hasOrderBook()
	{
		return getOrderBook() != null;
	}

	public BouleIntegerReadOnlyProperty lastPriceIndicatorOrientationProperty()
    {
        return lastPriceIndicatorOrientation.getReadOnlyProperty();
    }

	public BouleDoubleProperty quoteHighPriceProperty()
    {
        return quoteHighPrice;
    }

	public BouleDoubleProperty quoteLowPriceProperty()
    {
        return quoteLowPrice;
    }

	/**
	 * Forces a fresh order-status pass, which in turn schedules the indicator pass.
	 */
	public void schedule()
    {
        orderStatusLoop.schedule();
    }

	public BouleIntegerProperty sellOrderCountAboveFirst()
    {
        return sellOrderCountAboveFirst;
    }

	public BouleIntegerProperty sellOrderCountBelowLast()
    {
        return sellOrderCountBelowLast;
    }

	public void setBuyOrderCountAboveFirst(int buyOrderCountAboveFirst)
    {
        this.buyOrderCountAboveFirst.setValue(buyOrderCountAboveFirst);
    }

	public void setBuyOrderCountBelowLast(int buyOrderCountBelowLast)
    {
        this.buyOrderCountBelowLast.setValue(buyOrderCountBelowLast);
    }

	void setCurrentPriceRow(ActiveTraderLadderRow currentPriceRow)
    {
        this.currentPriceRow.set(currentPriceRow);
    }

	void setCurrentPriceRowIndex(int currentPriceRowIndex)
    {
        this.currentPriceRowIndex.setValue(currentPriceRowIndex);
    }

	public void setLastPriceIndicatorOrientation(int lastPriceIndicatorOrientation)
    {
        this.lastPriceIndicatorOrientation.setValue(lastPriceIndicatorOrientation);
    }

	void setOrderBook(OrderBook orderBook)
	{
		orderBookProperty.set(orderBook);
	}

	public void setSellOrderCountAboveFirst(int sellOrderCountAboveFirst)
    {
        this.sellOrderCountAboveFirst.setValue(sellOrderCountAboveFirst);
    }

	public void setSellOrderCountBelowLast(int sellOrderCountBelowLast)
    {
        this.sellOrderCountBelowLast.setValue(sellOrderCountBelowLast);
    }

	/**
	 * Rows are torn down before resetState removes them from the list, and the book is
	 * unsubscribed before state is cleared.
	 */
	@Override
    public void tearDown()
    {
        super.tearDown();
        activeTraderLadderRows.forEach(ActiveTraderLadderRow::tearDown);
		if(this.getOrderBook() != null)
		{
			orderBookService.unsubscribeOrderBook(this.getOrderBook());
		}
		resetState();
	}

	/**
	 * Creates one row per order book order and sorts only once, at the end, and only if at least
	 * one row was added. An empty iterable leaves the existing order as it is.
	 */
	private void addAllDomOrdersToLadder(Iterable<DomOrder> domOrderIterator)
	{
		boolean addedNew = false;
		for(DomOrder domOrder : domOrderIterator)
		{
			ActiveTraderLadderRow activeTraderLadderRow = new ActiveTraderLadderRow(activeTraderManager, domOrder);

			activeTraderLadderRows.add(activeTraderLadderRow);
			addedNew = true;
		}
		if(addedNew)
		{
			sortActiveTraderLadderRows();
		}
	}

	/**
	 * The caller treats a result of -1 as no row for this key.
	 */
	private int getIndexOfCurrentPriceRow(String key)
	{
		ActiveTraderLadderRow value = activeTraderLadderRows.getLookupUnmodifiable().get(key);
		return activeTraderLadderRows.indexOf(value);
	}

	/**
	 * The price an order sits at on the ladder: the limit price for LIMIT and the trigger price
	 * for STOP_MARKET. Any other type throws, so callers must first filter to these two types, as
	 * updateWorkingOrders does.
	 */
	private double getOrderStatusPrice(final OrderStatus orderStatus)
	{
		switch(orderStatus.getOrderType())
		{
			case LIMIT:
				return orderStatus.getLimitPrice();
			case STOP_MARKET:
				return orderStatus.getStopTriggerPrice();
		}
		throw new UnsupportedOperationException();
	}

	/**
	 * Only orders the book reports as added produce new rows, and the ladder is re-sorted after
	 * they are added.
	 */
	private void handleOrderBookMapChange(ArrayEvent<DomOrder> orderArrayEvent)
    {
		for(DomOrder domOrder : orderArrayEvent.toRemovedIterable())
		{
		}
		addAllDomOrdersToLadder(orderArrayEvent.toAddedIterable());
	}

	/**
	 * Each row's buy and sell lists are cleared before the map that finds those rows is cleared.
	 * After that, the row arrays, counts, quote range and current row return to their empty
	 * values.
	 */
	private void resetState()
    {
        activeTraderLadderRowMap.forEach((orderStatus, activeTraderLadderRow) ->
        {
            activeTraderLadderRow.getBuyOrders().clear();
            activeTraderLadderRow.getSellOrders().clear();
        });
        activeTraderLadderRowMap.clear();
        allSubscribedRows.clear();
        activeTraderLadderRows.clear();
        setSellOrderCountBelowLast(0);
        setSellOrderCountAboveFirst(0);
        setBuyOrderCountBelowLast(0);
        setBuyOrderCountAboveFirst(0);
        quoteLowPrice.setValue(0D);
        quoteHighPrice.setValue(0D);
        currentPriceRowIndex.setValue(-1);
        currentPriceRow.set(null);
    }

	// highest price first
	private void sortActiveTraderLadderRows()
    {
        // Compares the second row to the first, which gives descending order: prices 10.00, 10.50,
        // 10.25 sort to 10.50, 10.25, 10.00.
        activeTraderLadderRows.sort((object1, object2) -> Double
                .compare(object2.getPrice(), object1.getPrice()));
    }

	/**
	 * Works in two passes. First, each live single-leg limit or stop-market order for the current
	 * account and security is added to its row's buy or sell list; orders whose price has no row
	 * are skipped. Second, map entries whose order has ended or left the selected statuses are
	 * taken off their rows. The contains checks keep repeated runs from adding the same order
	 * twice.
	 */
	private void updateWorkingOrders()
    {
		if(selectedOrderStatuses == null)
		{
			return;
		}
		selectedOrderStatuses.stream()
				.filter(OrderStatusUtil::isSingleLegUnderlying)
				.filter(orderStatus -> orderStatus
						.getOrderType() == OrderType.LIMIT || orderStatus.getOrderType() == OrderType.STOP_MARKET)
				.filter(orderStatus -> orderStatus.getAccount().equals(tradeSession.getCurrentAccount()))
				.filter(orderStatus -> orderStatus.getSecurity().equals(activeTraderManager.getSecurity()))
				.filter(orderStatus -> !orderStatus.getState().isEndState())
				.forEach(orderStatus -> {
					double price = getOrderStatusPrice(orderStatus);
					String key = getOrderBookKeyForPrice(price);
					ActiveTraderLadderRow row = activeTraderLadderRows.getLookupUnmodifiable().get(key);
					if(row == null)
					{
						return;
					}
					if(orderStatus.isBuyActiveTrader())
					{
						if(!(row.getBuyOrders().contains(orderStatus)))
						{
							row.getBuyOrders().add(orderStatus);
							activeTraderLadderRowMap.putIfAbsent(orderStatus, row);
						}
					}
					else if(!orderStatus.isBuyActiveTrader() && !(row.getSellOrders().contains(orderStatus)))
					{
						row.getSellOrders().add(orderStatus);
						activeTraderLadderRowMap.putIfAbsent(orderStatus, row);
					}
				});

		// The manager is notified after placement but before ended orders are taken off the rows.
		activeTraderManager.onWorkingOrderChange(selectedOrderStatuses);
		List<OrderStatus> orderStatusesToRemove = new ArrayList<>();
		// Keys are collected first and removed after the loop, because removing from the HashMap
		// while iterating over it would throw ConcurrentModificationException.
		Iterator<Map.Entry<OrderStatus, ActiveTraderLadderRow>> iterator =
				activeTraderLadderRowMap.entrySet().iterator();
		// drop orders that finished or are no longer among the selected statuses
		while(iterator.hasNext())
		{
			Map.Entry<OrderStatus, ActiveTraderLadderRow> orderStatusActiveTraderLadderRowEntry = iterator.next();
			if(orderStatusActiveTraderLadderRowEntry.getKey().getState().isEndState() ||
					!selectedOrderStatuses.contains(orderStatusActiveTraderLadderRowEntry.getKey()))
			{
				ActiveTraderLadderRow row = orderStatusActiveTraderLadderRowEntry.getValue();
				row.getSellOrders().remove(orderStatusActiveTraderLadderRowEntry.getKey());
				row.getBuyOrders().remove(orderStatusActiveTraderLadderRowEntry.getKey());
				orderStatusesToRemove.add(orderStatusActiveTraderLadderRowEntry.getKey());
			}
		}
		orderStatusesToRemove.forEach(activeTraderLadderRowMap::remove);
		// The order counts depend on the row order lists just changed, so the indicator pass is
		// scheduled here.
		priceIndicatorsLoop.schedule();
	}

	/**
	 * Wires the three updaters and the listeners that feed them. Debouncing merges bursts of
	 * changes into one pass.
	 */
	public ActiveTraderLadderManager(final ActiveTraderManager activeTraderManager, RunLoop runLoop,
	                                 TradeSession tradeSession,
	                                 UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager,
	                                 OrderBookService orderBookService)
	{
		this.activeTraderManager = activeTraderManager;
		this.tradeSession = tradeSession;
		this.underlyingWorkingOrderStatusesManager = underlyingWorkingOrderStatusesManager;
		this.orderBookService = orderBookService;

		orderStatusLoop = RunLoopUpdater.wrap(runLoop.debounce(33, this::updateWorkingOrders)).on(zoomLevel);
		// Runs when the rows or the quote property change, and when the quote's last, high or low
		// change through the observer below. It exits early without a quote or a usable last or
		// mid price.
		currentPriceLoop = RunLoopUpdater.wrap(runLoop.debounce(33, () -> {
			Quote underlyingQuote = activeTraderManager.getUnderlyingQuote();
			if(underlyingQuote == null || Double.isNaN(underlyingQuote.getLastOrMid()))
			{
				return;
			}
			quoteHighPrice.setValue(underlyingQuote.getHigh());
			quoteLowPrice.setValue(underlyingQuote.getLow());
			String orderBookKey = getOrderBookKeyForPrice(underlyingQuote.getLastOrMid());
			int currentPriceRowIndex = getIndexOfCurrentPriceRow(orderBookKey);
			// When no row matches the price, the previous current row and index are kept.
			if(currentPriceRowIndex == -1)
			{
				return;
			}
			setCurrentPriceRow(activeTraderLadderRows.get(currentPriceRowIndex));
			setCurrentPriceRowIndex(currentPriceRowIndex);
		})).on(activeTraderLadderRows).on(activeTraderManager.underlyingQuoteProperty());
		// Sorts the subscribed rows so that index 0 has the highest price. It counts orders in
		// ladder rows strictly above the first subscribed row, and in rows from the last
		// subscribed row downward, that row included. For example, with subscribed rows from 10.50
		// down to 10.00 and a current price row at 10.75 that is not subscribed, the orientation
		// becomes 1.
		priceIndicatorsLoop = RunLoopUpdater.wrap(runLoop.throttle(60, () -> {
			if(allSubscribedRows.isEmpty())
			{
				return;
			}
			allSubscribedRows.sort((object1, object2) -> Double
					.compare(object2.getPrice(), object1.getPrice()));
			ActiveTraderLadderRow firstActiveTraderLadderRow = allSubscribedRows.get(0);
			ActiveTraderLadderRow lastActiveTraderLadderRow =
					allSubscribedRows.get(allSubscribedRows.size() - 1);

			setBuyOrderCountAboveFirst(
					getWorkingOrderCount(firstActiveTraderLadderRow, Action.BUY));
			setSellOrderCountAboveFirst(
					getWorkingOrderCount(firstActiveTraderLadderRow, Action.SELL));
			setBuyOrderCountBelowLast(getWorkingOrderCount(lastActiveTraderLadderRow,
			                                               Action.BUY, true));
			setSellOrderCountBelowLast(
					getWorkingOrderCount(lastActiveTraderLadderRow, Action.SELL, true));
			ActiveTraderLadderRow currentPriceRow = getCurrentPriceRow();
			if(currentPriceRow == null || currentPriceRow.isSubscribed())
			{
				setLastPriceIndicatorOrientation(0);
			}
			else
			{
				if(firstActiveTraderLadderRow.getPrice() < currentPriceRow.getPrice())
				{
					setLastPriceIndicatorOrientation(1);
				}
				else if(lastActiveTraderLadderRow.getPrice() > currentPriceRow.getPrice())
				{
					setLastPriceIndicatorOrientation(-1);
				}
				else
				{
					setLastPriceIndicatorOrientation(0);
				}
			}
		}));
		priceIndicatorsLoop.on(allSubscribedRows).on(currentPriceRow);

		// A change of account makes every placed order stale, so all rows are emptied and the
		// order-status pass runs again for the new account.
		registerForTearDown(tradeSession.currentAccountProperty().addSimpleListener(account -> {
			activeTraderLadderRowMap.forEach((key, row) -> {
				row.getBuyOrders().clear();
				row.getSellOrders().clear();
			});
			activeTraderLadderRowMap.clear();
			orderStatusLoop.schedule();
		}), orderBookProperty.addListener((oldValue, newValue) -> {
			if(oldValue != null)
			{
				oldValue.getOrdersArray().removeArrayObserver(orderBookObserver);
			}
			if(newValue != null)
			{
				newValue.getOrdersArray().addArrayObserver(orderBookObserver);

				activeTraderLadderRows.forEach(ActiveTraderLadderRow::tearDown);
				addAllDomOrdersToLadder(newValue.getOrdersArray());

				currentPriceLoop.schedule();
				orderStatusLoop.schedule();
			}
		}));
		// Moves the current-price subscriptions for last, high and low from the old quote to the
		// new one. A quote that is not loaded yet schedules one more pass when loading completes.
		activeTraderManager.underlyingQuoteProperty().addObserver(event -> {

			final Quote oldQuote = (Quote) event.getOldValue();
			final Quote newQuote = (Quote) event.getNewValue();

			if(oldQuote != null)
			{
				currentPriceLoop.off(oldQuote, Quote.Property.last);
				currentPriceLoop.off(oldQuote, Quote.Property.high);
				currentPriceLoop.off(oldQuote, Quote.Property.low);
			}
			if(newQuote != null)
			{
				currentPriceLoop.on(newQuote, Quote.Property.last);
				currentPriceLoop.on(newQuote, Quote.Property.high);
				currentPriceLoop.on(newQuote, Quote.Property.low);
				if(!newQuote.isLoaded())
				{
					newQuote.addCompleteListener(requestState -> currentPriceLoop.schedule());
				}
			}
		});
	}

	/**
	 * Counts orders in the rows above the given row, not including the row itself.
	 */
	private int getWorkingOrderCount(ActiveTraderLadderRow aboveOrBelowActiveTraderLadderRow, Action buyOrSell)
    {
        return getWorkingOrderCount(aboveOrBelowActiveTraderLadderRow, buyOrSell, false);
	}

	// counts orders in the rows above the given row, or from the given row down when traverseDown is set
	private int getWorkingOrderCount(ActiveTraderLadderRow aboveOrBelowActiveTraderLadderRow, Action buyOrSell,
			boolean traverseDown)
	{
		// For example, with 10 rows and the given row at index 3, counting up sums rows 0 to 2 and
		// counting down sums rows 3 to 9. A null row or an empty ladder gives 0.
		if(aboveOrBelowActiveTraderLadderRow != null && !this.activeTraderLadderRows.isEmpty())
		{
			int activeTraderLadderRowIndex = this.activeTraderLadderRows.indexOf(aboveOrBelowActiveTraderLadderRow);
			return IntStream
					.range(traverseDown ? activeTraderLadderRowIndex : 0,
					       traverseDown ? activeTraderLadderRows.size() : activeTraderLadderRowIndex)
					.mapToObj(activeTraderLadderRows::get)
					.map(activeTraderLadderRow -> (buyOrSell == Action.BUY ?
							activeTraderLadderRow.getBuyOrders() :
							activeTraderLadderRow.getSellOrders()).size())
					.reduce(0, Integer::sum);
		}
        return 0;
    }

	/**
	 * Keys that name each observable property created by this class.
	 */
	enum Property implements Key
	{
		zoomLevel,
		orderBook,
		currentPriceRow,
		currentPriceRowIndex,
		quoteHighPrice,
		quoteLowPrice,

		buyOrderCountAboveFirst,
		sellOrderCountAboveFirst,
		buyOrderCountBelowLast,
		sellOrderCountBelowLast,

		shouldDisplayLastPriceIndicator,
		lastPriceIndicatorOrientation;
	}

	/**
	 * Returns "--" for an empty array. Otherwise it sums the first-leg quantities, starting from
	 * Quantity.ZERO, and formats the total with the first order's position type and security. It
	 * therefore assumes that all the orders share them.
	 */
	public static String getTotalQuantity(OrderStatus[] orderStatuses)
    {
        if(orderStatuses.length == 0)
        {
            return "--";
        }
        ActionSecurityEntry actionSecurityEntry = orderStatuses[0].getFirstLeg();
        return DataFormatUtil.quantity(Arrays.stream(orderStatuses)
		                                       .map(orderStatus -> orderStatus.getFirstLeg().getQuantity())
		                                       .reduce(Quantity.ZERO, Quantity::add),
                                       actionSecurityEntry.getPositionType(),
                                       actionSecurityEntry.getSecurity());
    }
}
