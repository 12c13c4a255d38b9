package com.zendebex.app.scenes.trade.header

import androidx.lifecycle.e_2

/**
 * Adds no members of its own beyond e_2.
 */
interface TradeInformationController : e_2
