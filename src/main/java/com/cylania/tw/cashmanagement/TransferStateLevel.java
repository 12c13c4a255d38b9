/*
 * Coarse outcome group that TransferState attaches to every state.
 */
package com.cylania.tw.cashmanagement;

public enum TransferStateLevel {

	SUCCESS,
	FAILED,
	INFO;

}
