/*
 * Fills the dependency fields of a CurveModeFragment from fourteen providers supplied at
 * construction. injectMembers sets the bus through BaseFragment_MembersInjector.injectBus and sets
 * every other field through this class's public static setters. Eleven dependencies are resolved
 * with Provider.get() during injection. The order entry manager, pricing state and mutation helper
 * arrive as DoubleCheck.lazy wrappers and are built on the first get(). Each setter writes one
 * fragment field directly, so those fields must stay reachable from this class.
 */
package com.zendebex.app.fragment.orderentry;

import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.squareup.otto.Bus;
import com.zendebex.app.fragment.BaseFragment_MembersInjector;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;

import dagger.Lazy;
import dagger.MembersInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Keeps only providers and no per-fragment state, so one instance can inject many fragments. Each
 * injectMembers call asks every provider again.
 */
public final class CurveModeFragment_MembersInjector implements MembersInjector<CurveModeFragment> {
  private final Provider<Bus> busProvider;

  /**
   * This provider is never read directly in this class, and neither are the pricing state and
   * mutation helper providers below; all three are only handed to DoubleCheck.lazy.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;

  private final Provider<OrderEntryLegSelectionTracker> selectionTrackerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderEntryBuilder> orderEntryBuilderProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

  private final Provider<OrderEntryPriceStepHelper> stepHelperProvider;

  /**
   * Each fragment gets whatever this provider returns, so this fragment and others share one run
   * loop only if the binding behind the provider returns one instance.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider;

  /**
   * Stores each provider as given, without null checks or calls, so nothing is built until
   * injectMembers runs.
   */
  public CurveModeFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider,
      Provider<OrderEntryLegSelectionTracker> selectionTrackerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryBuilder> orderEntryBuilderProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider,
      Provider<OrderEntryPriceStepHelper> stepHelperProvider, Provider<RunLoop> runLoopProvider,
      Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider) {
    this.busProvider = busProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.orderEntryMutatorServiceProvider = orderEntryMutatorServiceProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.orderEntryBuilderProvider = orderEntryBuilderProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
    this.stepHelperProvider = stepHelperProvider;
    this.runLoopProvider = runLoopProvider;
    this.midNatViewModelFactoryProvider = midNatViewModelFactoryProvider;
  }

  /**
   * A static factory that takes the same providers in the same order as the constructor and simply
   * forwards them to it.
   */
  public static MembersInjector<CurveModeFragment> create(Provider<Bus> busProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider,
      Provider<OrderEntryLegSelectionTracker> selectionTrackerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryBuilder> orderEntryBuilderProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider,
      Provider<OrderEntryPriceStepHelper> stepHelperProvider, Provider<RunLoop> runLoopProvider,
      Provider<MidNatViewModel.Factory> midNatViewModelFactoryProvider) {
    return new CurveModeFragment_MembersInjector(busProvider, orderEntryManagerProvider, structureChangedTrackerProvider, orderEntryMutatorServiceProvider, selectionTrackerProvider, orderEntryPricingStateProvider, orderEntryMutationHelperProvider, orderEntryLoadingStateProvider, orderEntryBuilderProvider, strategyPlayDetectionServiceProvider, orderEntryPreferenceHelperProvider, stepHelperProvider, runLoopProvider, midNatViewModelFactoryProvider);
  }

  /**
   * If any eager provider throws, injection stops there: fields assigned earlier keep their values
   * and later fields keep their defaults.
   */
  @Override
  public void injectMembers(CurveModeFragment instance) {
    // The bus field is set through the base fragment's injector, so any change to how that field
    // is stored belongs there. busProvider.get() is still evaluated here, before that call.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    // The manager, pricing state and mutation helper are injected as Lazy wrappers from DoubleCheck.lazy.
    // They are resolved only when the fragment first calls get(), which defers building them until
    // they are actually used.
    injectOrderEntryManager(instance, DoubleCheck.lazy(orderEntryManagerProvider));
    // From here, values are resolved immediately, except the two lazy wrappers created on the next
    // two lines.
    injectStructureChangedTracker(instance, structureChangedTrackerProvider.get());
    injectOrderEntryMutatorService(instance, orderEntryMutatorServiceProvider.get());
    injectSelectionTracker(instance, selectionTrackerProvider.get());
    // For example, if the fragment never calls orderEntryPricingState.get(), then
    // orderEntryPricingStateProvider.get() is never called and no pricing state is built for it.
    injectOrderEntryPricingState(instance, DoubleCheck.lazy(orderEntryPricingStateProvider));
    injectOrderEntryMutationHelper(instance, DoubleCheck.lazy(orderEntryMutationHelperProvider));
    // Eager resolution resumes here. The loading state, builder, detection service, preference
    // helper, step helper, run loop and view model factory are all obtained now, so a failure in
    // building any of them stops injection at that point.
    injectOrderEntryLoadingState(instance, orderEntryLoadingStateProvider.get());
    injectOrderEntryBuilder(instance, orderEntryBuilderProvider.get());
    injectStrategyPlayDetectionService(instance, strategyPlayDetectionServiceProvider.get());
    injectOrderEntryPreferenceHelper(instance, orderEntryPreferenceHelperProvider.get());
    injectStepHelper(instance, stepHelperProvider.get());
    injectRunLoop(instance, runLoopProvider.get());
    injectMidNatViewModelFactory(instance, midNatViewModelFactoryProvider.get());
  }

  /**
   * The setters are public plain assignments with no null checks, so passing null clears the
   * field, and each can be called on its own without a full injectMembers pass.
   */
  public static void injectMidNatViewModelFactory(CurveModeFragment instance,
      MidNatViewModel.Factory midNatViewModelFactory) {
    instance.midNatViewModelFactory = midNatViewModelFactory;
  }

  public static void injectOrderEntryBuilder(CurveModeFragment instance,
      OrderEntryBuilder orderEntryBuilder) {
    instance.orderEntryBuilder = orderEntryBuilder;
  }

  public static void injectOrderEntryLoadingState(CurveModeFragment instance,
      OrderEntryLoadingState orderEntryLoadingState) {
    instance.orderEntryLoadingState = orderEntryLoadingState;
  }

  /**
   * Stores the wrapper as given; the fragment reaches the manager through get() on this field, and
   * the first such call builds it.
   */
  public static void injectOrderEntryManager(CurveModeFragment instance,
      Lazy<OrderEntryManager> orderEntryManager) {
    instance.orderEntryManager = orderEntryManager;
  }

  public static void injectOrderEntryMutationHelper(CurveModeFragment instance,
      Lazy<OrderEntryMutationHelper> orderEntryMutationHelper) {
    instance.orderEntryMutationHelper = orderEntryMutationHelper;
  }

  public static void injectOrderEntryMutatorService(CurveModeFragment instance,
      OrderEntryMutatorService orderEntryMutatorService) {
    instance.orderEntryMutatorService = orderEntryMutatorService;
  }

  public static void injectOrderEntryPreferenceHelper(CurveModeFragment instance,
      OrderEntryPreferenceHelper orderEntryPreferenceHelper) {
    instance.orderEntryPreferenceHelper = orderEntryPreferenceHelper;
  }

  /**
   * The fragment holds a Lazy here, not the pricing state, so code that reads this field must call
   * get() to reach the state.
   */
  public static void injectOrderEntryPricingState(CurveModeFragment instance,
      Lazy<OrderEntryPricingState> orderEntryPricingState) {
    instance.orderEntryPricingState = orderEntryPricingState;
  }

  public static void injectRunLoop(CurveModeFragment instance, RunLoop runLoop) {
    instance.runLoop = runLoop;
  }

  public static void injectSelectionTracker(CurveModeFragment instance,
      OrderEntryLegSelectionTracker selectionTracker) {
    instance.selectionTracker = selectionTracker;
  }

  /**
   * Unlike the manager and pricing state, the step helper is held directly, so the fragment keeps
   * the object that was resolved at injection time.
   */
  public static void injectStepHelper(CurveModeFragment instance, OrderEntryPriceStepHelper stepHelper) {
    instance.stepHelper = stepHelper;
  }

  public static void injectStrategyPlayDetectionService(CurveModeFragment instance,
      StrategyPlayDetectionService strategyPlayDetectionService) {
    instance.strategyPlayDetectionService = strategyPlayDetectionService;
  }

  public static void injectStructureChangedTracker(CurveModeFragment instance,
      StructureChangedTracker structureChangedTracker) {
    // Writing this field directly means that making it private, or moving it out of reach of this
    // package, breaks this setter at compile time.
    instance.structureChangedTracker = structureChangedTracker;
  }
}
