/*
 * Contract for a table column over Bouleable rows, covering its field, sort order, alignment,
 * width and name.
 */
package tasty.ui.boule.table;

import com.cylania.boule.Bouleable;

import java.util.Comparator;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public interface BouleColumnType<T extends Bouleable>
{
	UiBouleBaseField<?, T> getBouleField();

	Comparator<? super T> getComparator();

	TextAlignment getTextAlignment();

	WidthSize getWidthSize();

	/**
	 * Enums already have a public name(), so enum column types meet this method without extra
	 * code.
	 */
	String name();
}
