/*
 * Keeps the analysis readouts for one curve column: a theoretical profit/loss and a theoretical
 * greek value at the column's ruler price. The constructor registers a debounced update on the run
 * loop that fires when the column, the analysis settings, the total cost or the selected entries
 * change. update either asks CurveAnalysisManager for both values or, when analysis is hidden or
 * no column is set, resets them to null and NaN. The listener registration is handed to
 * registerForTearDown.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Cost;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.curve.CurveColumn;

public class CurveAnalysisColumnHelper extends BouleObject {
	enum Property implements Key {
		theoGreekValue, profitLossValue, curveColumn;
	}
	
	/**
	 * NaN marks "no value" until the first update sets a number.
	 */
	private final BouleDoubleProperty theoGreekValue = new BouleDoubleProperty(this, Property.theoGreekValue, Double.NaN);
	private final BouleReadOnlyWrapperProperty<Cost> profitLossValue = new BouleReadOnlyWrapperProperty<>(this, Property.profitLossValue);
	private final BouleProperty<CurveColumn> curveColumn = new BouleProperty<>(this, Property.curveColumn);
	
	private final CurveAnalysisState analysisState;
	private final CurveAnalysisManager analysisManager;
	
	@Inject
	public CurveAnalysisColumnHelper(RunLoop runLoop, CurveAnalysisState analysisState,
			CurveAnalysisSecurityEntriesState securityEntriesState,
			CurveAnalysisManager analysisManager) {
		
		this.analysisState = analysisState;
		this.analysisManager = analysisManager;
		
		final CurveAnalysisColumnHelper helper = this;
		// debounce(100, ...) folds a burst of changes to the listed properties into a single
		// update call.
		registerForTearDown(RunLoopUpdater.wrap(runLoop.debounce(100, () -> {
		
			helper.update();
	
		}))
		
		.on(curveColumn)
		.on(analysisState.showAnalysisProperty())
		.on(analysisState.theoProfitLossEquationProperty())
		.on(analysisState.zoneModeProperty())
		.on(analysisState.totalCostProperty())
		.on(securityEntriesState.getSelectedEntries())
		.on(analysisState.theoGreekModeProperty()));
	}
	
	private void setProfitLossValue(Cost value) {
		profitLossValue.set(value);
	}
	
	private void setTheoGreekValue(double value) {
		theoGreekValue.setValue(value);
	}
	
	private void update() {
		final CurveColumn column = getCurveColumn();
		
		// Both analysis being on and a column being set are needed; otherwise the readouts are
		// cleared, not left stale.
		if (analysisState.isShowAnalysis() && column != null) {
			final double targetPrice = column.getRulerPrice();
			// Both values come from the same ruler price of the current column.
			setProfitLossValue(analysisManager.calcProfitLossAt(targetPrice));
			setTheoGreekValue(analysisManager.calcTheoGreek(targetPrice));
			
		} else {
			setProfitLossValue(null);
			setTheoGreekValue(Double.NaN);
		}
	}

	public BouleProperty<CurveColumn> curveColumnProperty() { return curveColumn; }
	public CurveColumn getCurveColumn() { return curveColumn.get(); }
	
	public Cost getProfitLossValue() { return profitLossValue.get(); }

	public double getTheoGreekValue() { return theoGreekValue.getValue(); }

	public ReadOnlyProperty<Cost> profitLossValueProperty() { return profitLossValue.getReadOnlyProperty(); }
	
	public void setCurveColumn(CurveColumn value) { curveColumn.set(value); }

	public BouleDoubleReadOnlyProperty theoGreekValueProperty() { return theoGreekValue.getReadOnlyProperty(); }
}
