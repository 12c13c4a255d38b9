package tasty.ui.portfolioanalysis;

/**
 * Price cell of the summary row for a price slice; it has no security entry.
 */
public class SummarySliceCell extends BasePriceCell{
	public SummarySliceCell(PriceSliceGroup priceSliceGroup,
			PriceSlice slice) {
		// Summary cells have a null security entry.
		super(priceSliceGroup, null, slice);
	}
}
