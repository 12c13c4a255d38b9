/*
 * Keeps the strategy play of the tracked order entry in step with its legs. A structure-change
 * event calls update() at once, while schedule() defers it through a run-loop handle. update()
 * reads the tracker's current entry, clears the play when the entry has no legs, and otherwise
 * sets the play from detection over the entry legs.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.Observer;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.OrderEntry;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

@Reusable
public class OrderEntryStrategyState implements OrderEntryStateUpdater
{
    private final StructureChangedTracker structureChangedTracker;
    private final StrategyPlayDetectionService strategyPlayDetectionService;
    private final RunLoop runLoop;
    private final ScheduleOnce scheduleOnce;

    @Inject
    public OrderEntryStrategyState(StructureChangedTracker structureChangedTracker,
                                   StrategyPlayDetectionService strategyPlayDetectionService,
                                   RunLoop runLoop)
    {
        this.structureChangedTracker = structureChangedTracker;
        this.strategyPlayDetectionService = strategyPlayDetectionService;
        this.runLoop = runLoop;

        // schedule() goes through this handle rather than calling update() directly, so the
        // recompute runs on a later run-loop pass.
        this.scheduleOnce = runLoop.scheduleOnce(this::update);

        // Structure changes run update() synchronously on the event, not through the scheduled
        // handle.
        structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
            @Override
            public void observe(StructureChangedEvent event)
            {
                OrderEntryStrategyState.this.update();
            }
        });
    }

    @Override
    public void schedule()
    {
        scheduleOnce.schedule();
    }

    @Override
    public void update()
    {
        final OrderEntry orderEntry = structureChangedTracker.getOrderEntry();

        // No entry is tracked yet, so there is nothing to update.
        if (orderEntry == null) {
            return;
        }

        // The emptiness test uses getLegs, but detection below is given getEntryLegs.
        if (orderEntry.getLegs().isEmpty()) {
            orderEntry.setStrategyPlay(null);

            return;
        }

        orderEntry.setStrategyPlay(strategyPlayDetectionService.detect(orderEntry.getEntryLegs()));
    }
}
