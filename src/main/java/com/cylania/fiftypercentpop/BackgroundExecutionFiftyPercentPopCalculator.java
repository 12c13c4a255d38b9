/*
 * Hands each input to LocalFiftyPercentPopCalculator.calculateResult on the
 * BackgroundExecutionService, so the caller gets back a WrappedRequestState right away and the
 * work finishes later.
 */
package com.cylania.fiftypercentpop;

import com.cylania.util.BackgroundExecutionService;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class BackgroundExecutionFiftyPercentPopCalculator implements FiftyPercentPopCalculator {
    private final BackgroundExecutionService backgroundExecutionService;
    private final LocalFiftyPercentPopCalculator calculator;

    @Inject
    public BackgroundExecutionFiftyPercentPopCalculator(BackgroundExecutionService backgroundExecutionService, LocalFiftyPercentPopCalculator calculator) {
        this.backgroundExecutionService = backgroundExecutionService;
        this.calculator = calculator;
    }

    @Override public WrappedRequestState<FiftyPercentPopResult> calculate(FiftyPercentPopInput input) {
        // The lambda captures input by reference, so the fields of the input must stay unchanged
        // until the returned state completes.
        return backgroundExecutionService.backgroundCallable(() -> calculator.calculateResult(input));
    }
}
