/*
 * Injectable Factory for ChartState. get() reads a RunLoop and a CandleSeriesService from its
 * providers and calls newInstance, which uses the public constructor and therefore the system
 * clock.
 */
package com.cylania.dx.model;

import com.cylania.dx.service.CandleSeriesService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class ChartState_Factory implements Factory
{
	private final Provider<RunLoop> runLoopProvider;
	private final Provider<CandleSeriesService> candleSeriesServiceProvider;

	public ChartState_Factory(
			Provider<RunLoop> runLoopProvider, Provider<CandleSeriesService> candleSeriesServiceProvider)
	{
		this.runLoopProvider = runLoopProvider;
		this.candleSeriesServiceProvider = candleSeriesServiceProvider;
	}

	@Override
	public ChartState get()
	{
		// Each get() builds a new ChartState with its own listeners and debounced updater; nothing
		// is cached here.
		return newInstance(runLoopProvider.get(), candleSeriesServiceProvider.get());
	}

	public static ChartState_Factory create(
			Provider<RunLoop> runLoopProvider, Provider<CandleSeriesService> candleSeriesServiceProvider)
	{
		return new ChartState_Factory(runLoopProvider, candleSeriesServiceProvider);
	}

	public static ChartState newInstance(RunLoop runLoop, CandleSeriesService candleSeriesService)
	{
		return new ChartState(runLoop, candleSeriesService);
	}
}
