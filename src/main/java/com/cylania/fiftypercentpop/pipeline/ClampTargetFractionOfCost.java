/*
 * Clamps the input's target fraction of cost in place to the range 0.01 to 0.99, so 1.2 becomes
 * 0.99. It never stops the pipeline.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;

public class ClampTargetFractionOfCost implements Stage{
	@Override
	public boolean process(Context context, FiftyPercentPopResult result){
		final FiftyPercentPopInput input = context.input;
		if (input.targetFractionOfCost > 0.99) {
			input.targetFractionOfCost = 0.99;
		}
		if (input.targetFractionOfCost < 0.01) {
			input.targetFractionOfCost = 0.01;
		}
		return true;
	}
}
