/*
 * The two kinds of deliverable: cash or shares.
 */
package com.cylania.trade.model;

public enum DeliverableType {
	Cash,
	Shares,
}
