/*
 * Prepares the input and context before pricing. It copies the current price into the spot price,
 * derives the days and time to the earliest expiration, builds a weekday-only time path, and
 * starts the order volatility from the input volatility.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.fiftypercentpop.TimePathGenerator;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.zendebex.optiontheoretical.BlackScholes;
import com.zendebex.optiontheoretical.util.TimeUtil;

import java.util.Date;

import tasty.common.Percent;

public class Setup implements Stage{
	@Override
	public boolean process(Context context, FiftyPercentPopResult result){
		final FiftyPercentPopInput input = context.input;
		input.spotPrice = input.currentStockPrice;
		final Date lowestExpirationDate = SecurityEntriesUtil.getLowestExpirationDate(input.securityEntries);
		// Null means no entry has an expiration date; both failures mark the probability as NaN.
		if (lowestExpirationDate == null) {
			result.setErrorMessage("Cannot compute no option expirations");
			result.setProbabilityOfMakingTarget(Percent.NAN);
			return false;
		} else if (lowestExpirationDate.before(input.currentDate)) {
			result.setErrorMessage("Cannot compute after expiration");
			result.setProbabilityOfMakingTarget(Percent.NAN);
			return false;
		}
		final int daysToExpiration = OptionUtil.daysToExpiration(input.currentDate.getTime(), lowestExpirationDate, false);
		input.daysToExpiration = daysToExpiration;
		input.time = TimeUtil.daysToTime(daysToExpiration);

		{
			final double[] timePath = TimePathGenerator.generateTimePathForDaysExcludingWeekends(daysToExpiration, input.currentDate);
			context.timePath = timePath;
			// The path is null when daysToExpiration is below 1; the pipeline then stops without
			// an error message.
			if (timePath == null) {return false;}
		}

		context.orderImpliedVolatility = input.volatility;
		context.timeAdjustedVolatility = BlackScholes.timeAdjustedVolatility(context.orderImpliedVolatility, input.time);
		return true;
	}
}
