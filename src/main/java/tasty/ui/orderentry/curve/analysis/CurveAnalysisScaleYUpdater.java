/*
 * Keeps the vertical scale of the profit/loss line in graphicsState in step with the analysis.
 * Changes to show-analysis, total cost, either line toggle or the selected entries schedule one
 * debounced run of calcScaleY. A change of the underlying security in the loading state cancels
 * any pending run and resets the scale to 1. determineScaleY maps a cost basis onto the steps 8, 4
 * and 1.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class CurveAnalysisScaleYUpdater {

	/**
	 * Examples: a cost of 5 gives 8.0, 50 gives 4.0, and 100 or more gives 1.0. Any negative value
	 * is below 10 and so gives 8.0.
	 */
	public static double determineScaleY(double costBasis) {
		double scaleY;

		if (costBasis < 10) {
			scaleY = 8.0;
		} else if (costBasis < 100) {
			scaleY = 4.0;
		} else {
			scaleY = 1.0;
		}

		return scaleY;
	}

	/**
	 * The strong handler is held in a field so that the weakly held observer registered below
	 * stays reachable for as long as this updater exists.
	 */
	private final Observer<ChangeEvent> securityChangedHandler = event -> handleSecurityChanged();
	private final WeakObserver<ChangeEvent> weakSecurityChangedHandler = new WeakObserver<>(securityChangedHandler);

	private final CurveAnalysisState analysisState;
	private final CurveAnalysisGraphicsState graphicsState;
	private final CurveAnalysisSecurityEntriesState entriesState;
	private final RunLoopUpdater updater;

	@Inject
	public CurveAnalysisScaleYUpdater(
			RunLoop runLoop,
			OrderEntryLoadingState orderEntryLoadingState,
			CurveAnalysisState analysisState,
			CurveAnalysisGraphicsState graphicsState,
			CurveAnalysisSecurityEntriesState entriesState
	) {
		this.analysisState = analysisState;
		this.graphicsState = graphicsState;
		this.entriesState = entriesState;

		// The scale is written only from this callback, and only after the debounce has settled.
		RunLoop.Callback callback = () -> this.graphicsState.setProfitLossLineScaleY(calcScaleY());
		orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, weakSecurityChangedHandler);

		// coalesce multiple calls into a single, deferred update.
		updater = RunLoopUpdater
				.wrap(runLoop.debounce(100, callback))
				.on(analysisState.showAnalysisProperty())
				.on(analysisState.totalCostProperty())
				.on(analysisState.showTheoProfitLossLineProperty())
				.on(analysisState.showAtExpProfitLossLineProperty())
				.on(entriesState.getSelectedEntries())
		;
	}

	private void handleSecurityChanged() {
		// Cancelling first stops a pending recalculation for the old security from overwriting the
		// reset to 1.
		updater.cancel();
		graphicsState.setProfitLossLineScaleY(1);
	}


	/**
	 * Returns 1 unless exactly one entry is selected, at least one P/L line is shown, and the
	 * total cost is non-null and non-zero. For example, one selected entry with a cost of 50 and
	 * the at-expiration line shown gives 4.0.
	 */
	double calcScaleY() {
		List<SecurityEntry> selectedEntries = entriesState.getSelectedEntries();
		
		if ( selectedEntries.isEmpty() ) {
			return 1;
		} else if ( selectedEntries.size() > 1 ) {
			return 1;
		} else if ( !analysisState.isShowTheoProfitLossLine() && !analysisState.isShowAtExpProfitLossLine() ) {
			// don't ever do this when no graph line is being drawn
			return 1;
		} else {
			double scaleY;
			Cost costBasis = analysisState.getTotalCost();

			if ( costBasis == null || costBasis.isZero() ) {
				scaleY = 1;
			} else {
				scaleY = determineScaleY(costBasis.getValue());
			}
			
			return scaleY;
		}
	}

}
