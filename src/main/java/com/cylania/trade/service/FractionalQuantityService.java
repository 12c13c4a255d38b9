/*
 * Declares one asynchronous fetch of the fractional quantity scale helper.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.FractionalQuantityScaleHelper;
import com.cylania.util.WrappedRequestState;

public interface FractionalQuantityService {

    WrappedRequestState<FractionalQuantityScaleHelper> fetchFractionalQuantityScales();

}
