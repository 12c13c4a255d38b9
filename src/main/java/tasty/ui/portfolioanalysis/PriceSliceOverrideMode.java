/*
 * Decides how a slice's target percent is built from its adjusted percent and the table's override
 * percent. None passes the adjusted percent through. Uncorrelated uses the override's size with
 * the adjusted percent's sign. BetaWeighted does the same and then multiplies by the relative beta
 * of the quote against the manager's beta quote. Both override modes then multiply by the slice's
 * percent scale factor, and fall back to the adjusted percent when their inputs are unusable.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DeltaUtil;

import tasty.common.Percent;
import tasty.common.util.NumberUtil;

public enum PriceSliceOverrideMode {
	None {
		@Override
		Percent computeTargetPercent(PortfolioAnalysisManager portfolioAnalysisManager,
		                             PriceSlice priceSlice, UnderlyingQuote quote) {
			return priceSlice.getAdjustedPriceChangePercent();
		}
	},
	BetaWeighted {
		@Override
		Percent computeTargetPercent(PortfolioAnalysisManager portfolioAnalysisManager, PriceSlice priceSlice, UnderlyingQuote quote) {
			final Percent testSliceOverridePercent = portfolioAnalysisManager.getTableState().getPriceSliceOverridePercent();
			final Percent adjustedPercent = priceSlice.getAdjustedPriceChangePercent();
			UnderlyingQuote betaQuote = portfolioAnalysisManager.getBetaQuote();
			final double relativeBeta = DeltaUtil.getRelativeBeta(betaQuote, quote);
			// A non-finite override or a zero or non-finite relative beta leaves the adjusted
			// percent in effect.
			if (!testSliceOverridePercent.isFinite() || !NumberUtil.isFiniteNonZero(relativeBeta)) {
				// Math Error
				return adjustedPercent;
			}
			double coefficient = relativeBeta;
			double pctFraction = adjustedPercent.getFraction();
			double pctFractionOverride = testSliceOverridePercent.getFraction();
			// A negative adjusted percent flips the override's sign; zero counts as non-negative.
			// Example: adjusted -10%, override 8%, relative beta 1.5, scale 1.0 gives -0.08 × 1.5
			// = -12%.
			if (pctFraction < 0) {
				pctFractionOverride = -pctFractionOverride;
			}
			pctFractionOverride *= coefficient;
			pctFractionOverride *= priceSlice.getPercentScaleFactor();
			return Percent.fromFraction(pctFractionOverride);
		}
	},
	Uncorrelated {
		@Override
		Percent computeTargetPercent(PortfolioAnalysisManager portfolioAnalysisManager, PriceSlice priceSlice, UnderlyingQuote quote) {
			final Percent testSliceOverridePercent = portfolioAnalysisManager.getTableState()
					.getPriceSliceOverridePercent();
			final Percent adjustedPercent = priceSlice.getAdjustedPriceChangePercent();
			if (!testSliceOverridePercent.isFinite()) {
				// Math Error
				return adjustedPercent;
			}
			// Same sign rule without beta. Example: adjusted -5%, override 8%, scale 0.5 gives
			// -4%.
			double pctFractionOverride = adjustedPercent.getFraction() < 0
					? -testSliceOverridePercent.getFraction()
					: testSliceOverridePercent.getFraction();
			pctFractionOverride *= priceSlice.getPercentScaleFactor();
			return Percent.fromFraction(pctFractionOverride);
		}
	};

	abstract Percent computeTargetPercent(PortfolioAnalysisManager portfolioAnalysisManager, PriceSlice priceSlice, UnderlyingQuote underlyingQuote);
}
