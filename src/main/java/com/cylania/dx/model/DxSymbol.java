/*
 * Lets a type supply its symbol in feed form, never null.
 */
package com.cylania.dx.model;

import androidx.annotation.NonNull;

public interface DxSymbol {
	@NonNull
	String getDxSymbol();
}
