/*
 * Keeps its own read-only copy of another manager's result. The constructor wraps update in a
 * run-loop throttle and triggers it from the source manager's fiftyPercentPopProperty. It then
 * schedules the updater once and registers it for teardown, so the updater stops with this object.
 */
package com.cylania.fiftypercentpop;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;

import dagger.Reusable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

/**
 * Mirrors the result of {@link FiftyPercentPopManager}, refreshing it at most
 * every two seconds.
 */
@Reusable
public class QuickAnalysisPopManager extends BouleObject {

    public enum Property implements Key {
        fiftyPercentPopResult,
    }

    /**
     * The writable wrapper stays private; outside code sees only the read-only view returned by
     * fiftyPercentPopResultProperty.
     */
    private final BouleReadOnlyWrapperProperty<FiftyPercentPopResult> fiftyPercentPopResult = new BouleReadOnlyWrapperProperty<>(this, Property.fiftyPercentPopResult);

    private final FiftyPercentPopManager fiftyPercentPopManager;
    private final RunLoopUpdater updater;

    @Inject
    public QuickAnalysisPopManager(RunLoop runloop, FiftyPercentPopManager fiftyPercentPopManager) {
        this.fiftyPercentPopManager = fiftyPercentPopManager;
        this.updater = RunLoopUpdater.wrap(runloop.throttle(TimeUnit.SECONDS.toMillis(2), this::update))
                .on(fiftyPercentPopManager.fiftyPercentPopProperty());
        updater.schedule();
        registerForTearDown(updater);
    }

    private void setFiftyPercentPopResult(FiftyPercentPopResult value) {
        fiftyPercentPopResult.set(value);
    }
    public ReadOnlyProperty<FiftyPercentPopResult> fiftyPercentPopResultProperty() {
        return fiftyPercentPopResult.getReadOnlyProperty();
    }

    /**
     * Copies whatever value the source's fiftyPercentPopResultProperty holds when the throttled
     * call runs.
     */
    public void update() {
        setFiftyPercentPopResult(fiftyPercentPopManager.fiftyPercentPopResultProperty().get());
    }
}
