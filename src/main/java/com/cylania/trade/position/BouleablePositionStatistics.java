/*
 * Joins the position statistics with Bouleable under one type.
 */
package com.cylania.trade.position;

import com.cylania.boule.Bouleable;

public interface BouleablePositionStatistics extends PositionStatistics, Bouleable {
}
