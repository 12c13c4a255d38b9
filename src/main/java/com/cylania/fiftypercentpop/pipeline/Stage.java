/*
 * A pipeline step; returning false stops the later stages from running.
 */
package com.cylania.fiftypercentpop.pipeline;

import com.cylania.fiftypercentpop.FiftyPercentPopResult;

public interface Stage{
	boolean process(Context context, FiftyPercentPopResult result);
}
