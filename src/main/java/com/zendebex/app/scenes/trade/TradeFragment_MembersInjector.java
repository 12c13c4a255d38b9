/*
 * Fills four fields of a TradeFragment that has already been constructed: controller, view model
 * factory, trade coordinator and request-to-review manager. injectMembers asks each provider once
 * and hands the value to a static setter, which writes the field directly. The static setters can
 * also be called on their own to set a single field. create() returns the injector typed as
 * MembersInjector.
 */
package com.zendebex.app.scenes.trade;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import tasty.mobile.requesttoreview.RequestToReviewManager;

public final class TradeFragment_MembersInjector implements MembersInjector<TradeFragment> {
  /**
   * Each provider here is read once per injectMembers call, not once per fragment class, so
   * injecting two fragments asks every provider twice.
   */
  private final Provider<TradeController> controllerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TradeCoordinator> tradeCoordinatorProvider;

  private final Provider<RequestToReviewManager> requestToReviewManagerProvider;

  public TradeFragment_MembersInjector(Provider<TradeController> controllerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<RequestToReviewManager> requestToReviewManagerProvider) {
    this.controllerProvider = controllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tradeCoordinatorProvider = tradeCoordinatorProvider;
    this.requestToReviewManagerProvider = requestToReviewManagerProvider;
  }

  public static MembersInjector<TradeFragment> create(Provider<TradeController> controllerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TradeCoordinator> tradeCoordinatorProvider,
      Provider<RequestToReviewManager> requestToReviewManagerProvider) {
    return new TradeFragment_MembersInjector(controllerProvider, viewModelFactoryProvider, tradeCoordinatorProvider, requestToReviewManagerProvider);
  }

  @Override
  public void injectMembers(TradeFragment instance) {
    // Fields are set in this order: controller, view model factory, coordinator, review manager.
    // If a provider throws, the fields before it are already assigned and the later ones stay
    // unchanged.
    injectController(instance, controllerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTradeCoordinator(instance, tradeCoordinatorProvider.get());
    injectRequestToReviewManager(instance, requestToReviewManagerProvider.get());
  }

  public static void injectController(TradeFragment instance, TradeController controller) {
    // A direct field write, so controller on TradeFragment must not be private.
    instance.controller = controller;
  }

  public static void injectViewModelFactory(TradeFragment instance,
      ViewModelFactory viewModelFactory) {
    // A plain assignment that replaces any earlier factory reference on the fragment.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTradeCoordinator(TradeFragment instance,
      TradeCoordinator tradeCoordinator) {
    // The fragment holds whatever this provider returned; this injector does not share it with
    // TradeHeaderViewModel_Factory or TradeControllerImpl_Factory.
    instance.tradeCoordinator = tradeCoordinator;
  }

  public static void injectRequestToReviewManager(TradeFragment instance,
      RequestToReviewManager requestToReviewManager) {
    // The last field set by injectMembers, so it is the one left unassigned if any earlier
    // provider fails.
    instance.requestToReviewManager = requestToReviewManager;
  }
}
