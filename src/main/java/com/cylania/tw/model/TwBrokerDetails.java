/*
 * A fixed description of the broker for shared trading code. It gives a name plus the allowed
 * order types for stock, option and futures-option orders, each split by single or multiple legs.
 * Every set is an unmodifiable EnumSet built once, so the getters hand out the same shared
 * objects. INSTANCE is a ready-made shared object.
 */
package com.cylania.tw.model;

import com.cylania.trade.model.OrderType;
import com.cylania.trade.service.BrokerDetails;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class TwBrokerDetails implements BrokerDetails
{
  public static final TwBrokerDetails INSTANCE = new TwBrokerDetails();

  public static final String TW = "tastytrade";
  /**
   * The single-leg stock and option sets hold the same four types but are separate objects.
   */
  private static final Set<OrderType> SINGLE_STOCK = Collections.unmodifiableSet(EnumSet.of(OrderType.LIMIT, OrderType.MARKET, OrderType.STOP_LIMIT, OrderType.STOP_MARKET));
  private static final Set<OrderType> SINGLE_OPTION = Collections.unmodifiableSet(EnumSet.of(OrderType.LIMIT, OrderType.MARKET, OrderType.STOP_LIMIT, OrderType.STOP_MARKET));
  /**
   * Futures options are narrower. Single legs allow only limit and market orders, and multiple
   * legs allow only net debit or net credit.
   */
  private static final Set<OrderType> SINGLE_FUTURE_OPTION = Collections.unmodifiableSet(EnumSet.of(OrderType.LIMIT, OrderType.MARKET));
  private static final Set<OrderType> MULTI_FUTURE_OPTION = Collections.unmodifiableSet(EnumSet.of(OrderType.NET_DEBIT, OrderType.NET_CREDIT));
  /**
   * Ordinary multi-leg orders also accept STOP_LIMIT, which the futures-option multi-leg set
   * lacks.
   */
  private static final Set<OrderType> MULTI_LEG = Collections.unmodifiableSet(EnumSet.of(OrderType.NET_DEBIT, OrderType.NET_CREDIT, OrderType.STOP_LIMIT));

  @Override
  public Set<OrderType> getMultiLegFuturesOptionOrderTypes()
  {
    return MULTI_FUTURE_OPTION;
  }

  @Override
  public Set<OrderType> getMultiLegOrderTypes()
  {
    return MULTI_LEG;
  }

  @Override
  public String getName()
  {
    return TW;
  }

  @Override
  public Set<OrderType> getSingleLegFuturesOptionOrderTypes()
  {
    return SINGLE_FUTURE_OPTION;
  }

  @Override
  public Set<OrderType> getSingleLegOptionOrderTypes()
  {
    return SINGLE_OPTION;
  }

  @Override
  public Set<OrderType> getSingleLegStockOrderTypes()
  {
    return SINGLE_STOCK;
  }
}
