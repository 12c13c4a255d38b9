/*
 * Looks up the option chain for an underlying security.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.Security;

public interface OptionChainService {

    OptionChain getForUnderlyingSecurity(Security security);

}
