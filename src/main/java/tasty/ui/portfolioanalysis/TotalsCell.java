/*
 * Builds a price cell with all three constructor arguments null, so the cell holds only the values
 * the totals row sets on it.
 */
package tasty.ui.portfolioanalysis;

/**
 * Price cell of the totals row for one slice column; it belongs to no group, security entry or
 * slice, and its change is the sum set by the totals row.
 */
public class TotalsCell extends BasePriceCell {
	public TotalsCell() {
		super(null, null, null);
	}
}
