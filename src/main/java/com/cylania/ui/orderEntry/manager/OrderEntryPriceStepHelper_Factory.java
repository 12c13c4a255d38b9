/*
 * Creates OrderEntryPriceStepHelper instances for injection. get pulls a pricing state and a
 * structure tracker from their providers on each call and hands them to newInstance. newInstance
 * uses the helper's injectable constructor, so the helper reads its step config from that pricing
 * state. create only stores the two providers, and nothing is resolved until get runs.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryPriceStepHelper_Factory implements Factory<OrderEntryPriceStepHelper> {
  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  public OrderEntryPriceStepHelper_Factory(
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
  }

  @Override
  public OrderEntryPriceStepHelper get() {
    // The providers are resolved in constructor-argument order, pricing state first and tracker
    // second.
    return newInstance(
        orderEntryPricingStateProvider.get(), structureChangedTrackerProvider.get());
  }

  public static OrderEntryPriceStepHelper_Factory create(
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    return new OrderEntryPriceStepHelper_Factory(
        orderEntryPricingStateProvider, structureChangedTrackerProvider);
  }

  public static OrderEntryPriceStepHelper newInstance(
      OrderEntryPricingState orderEntryPricingState,
      StructureChangedTracker structureChangedTracker) {
    return new OrderEntryPriceStepHelper(orderEntryPricingState, structureChangedTracker);
  }
}
