/*
 * Joins the Bouleable and mutable views of position statistics.
 */
package com.cylania.trade.position;

public interface MutableBouleablePositionStatistics extends BouleablePositionStatistics, MutablePositionStatistics {
}
