/*
 * Holds one page of a paginated table's columns together with the total width of the fixed columns
 * and the page's minimum and maximum widths. distributeLeftOverWidth hands these widths to
 * BouleTableUtil.
 */
package tasty.ui.boule.table;

import androidx.annotation.NonNull;

import com.cylania.boule.Bouleable;

import java.util.Collections;
import java.util.List;

public class BoulePaginatedColumnPage<T extends Bouleable>
{
	private final List<BouleColumnMeta<T>> columns;
	private final double totalFixedColumnWidth;
	private final double minPageWidth;
	private final double maxPageWidth;

	public BoulePaginatedColumnPage(List<BouleColumnMeta<T>> columns, double totalFixedColumnWidth, double minPageWidth, double maxPageWidth)
	{
		// This is an unmodifiable view rather than a copy, so later changes to the caller's list
		// still show through it.
		this.columns = Collections.unmodifiableList(columns);
		this.totalFixedColumnWidth = totalFixedColumnWidth;
		this.minPageWidth = minPageWidth;
		this.maxPageWidth = maxPageWidth;
	}

	public void distributeLeftOverWidth(final double actualWidth)
	{
		// The actual width is passed together with the fixed total and the minimum page width. The
		// maximum page width is not passed.
		BouleTableUtil.distributeLeftOverWidth(columns, totalFixedColumnWidth, actualWidth, minPageWidth);
	}

	@NonNull
	public List<BouleColumnMeta<T>> getColumns()
	{
		return columns;
	}

	public double getMaxPageWidth()
	{
		return maxPageWidth;
	}

	public double getMinPageWidth()
	{
		return minPageWidth;
	}

	public int getSize()
	{
		return getColumns().size();
	}

	public boolean isEmpty()
	{
		return getColumns().isEmpty();
	}
}
