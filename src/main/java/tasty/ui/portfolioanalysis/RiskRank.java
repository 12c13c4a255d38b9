/*
 * Assigns a gain or loss grade to a P/L ratio. findRiskRank looks the ratio up in a per-side array
 * of grades, each holding the smallest ratio it accepts.
 */
package tasty.ui.portfolioanalysis;

/**
 * Grade of a price cell's theoretical P/L against the largest gain or loss of the grid. The ratio
 * is the cell's value divided by that largest value, so it lies in (0, 1]; each grade starts at
 * its minimum ratio. Gains and losses have grades of their own.
 */
public enum RiskRank {
	NO_RANK(false, 0),
	GAIN_1(true, 0),
	GAIN_2(true, .2),
	GAIN_3(true, .4),
	GAIN_4(true, .6),
	GAIN_5(true, .8),
	LOSS_1(false, 0),
	LOSS_2(false, .2),
	LOSS_3(false, .4),
	LOSS_4(false, .6),
	LOSS_5(false, .8);

	private static final RiskRank[] GAIN_RANKS = { GAIN_1, GAIN_2, GAIN_3, GAIN_4, GAIN_5 };
	private static final RiskRank[] LOSS_RANKS = { LOSS_1, LOSS_2, LOSS_3, LOSS_4, LOSS_5 };

	private final boolean gain;
	private final double minimumRatio;

	RiskRank(boolean gain, double minimumRatio) {
		this.gain = gain;
		this.minimumRatio = minimumRatio;
	}

	/**
	 * Finds the grade of the ratio on the gain or loss side. The search starts at the previous
	 * grade of that side, since cells are ranked in sorted order and neighbours share or adjoin
	 * grades; any other previous grade starts it at the lowest.
	 */
	public static RiskRank findRiskRank(double ratio, RiskRank previous, boolean gain) {
		RiskRank[] ranks = gain ? GAIN_RANKS : LOSS_RANKS;
		// The start index is the previous grade's position within its side. For example, LOSS_3
		// has ordinal 8 and LOSS_1 has ordinal 6, giving index 2. This works only while each
		// side's constants stay declared together and in array order.
		int index = previous != NO_RANK && previous.gain == gain ? previous.ordinal() - ranks[0].ordinal() : 0;
		// Climbs while the next grade still accepts the ratio. A ratio of 0.5 starting from GAIN_1
		// passes 0.2 and 0.4, stops at 0.6, and ends on GAIN_3. A ratio of exactly 0.2 reaches
		// GAIN_2.
		while (index + 1 < ranks.length && ratio >= ranks[index + 1].minimumRatio) {
			index++;
		}
		// Descends when the previous grade was too high. A ratio of 0.1 starting from GAIN_5 falls
		// to GAIN_1, and index 0 is the floor.
		while (index > 0 && ratio < ranks[index].minimumRatio) {
			index--;
		}
		return ranks[index];
	}
}
