/*
 * Holds the span scenario underlying groups for a table, kept sorted by underlying symbol, and
 * hands out the columns manager for that table. updateUnderlyings replaces the whole array with a
 * sorted copy of its input. The columns manager is created only on the first getColumnsManager
 * call.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;
import com.cylania.util.ArrayProxy;

import dagger.Lazy;
import dagger.Reusable;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class SpanScenariosManager extends BouleObject {

	private final BouleArray<SpanScenariosUnderlyingGroup> underlyings;
	private final Lazy<SpanScenariosPaginatedColumnsManager> columnsManager;

	@Inject
	public SpanScenariosManager(RunLoop runLoop,
			Lazy<SpanScenariosPaginatedColumnsManager> columnsManager) {
		super();

		this.underlyings = new ArrayProxy<>();
		this.columnsManager = columnsManager;
	}

	public SpanScenariosPaginatedColumnsManager getColumnsManager() {
		// Lazy.get creates the manager on the first call and returns that same one afterwards.
		return this.columnsManager.get();
	}

	public BouleArray<SpanScenariosUnderlyingGroup> getUnderlyings() {
		return this.underlyings;
	}

	protected void updateUnderlyings(List<SpanScenariosUnderlyingGroup> underlyingGroups) {
		// Sorts by the natural order of getUnderlyingSymbol, so a null symbol makes the comparison
		// throw; the input list itself is not reordered.
		List<SpanScenariosUnderlyingGroup> collect = underlyingGroups.stream().sorted(Comparator.comparing(SpanScenariosUnderlyingGroup::getUnderlyingSymbol)).collect(Collectors.toList());
		this.underlyings.setAll(collect);
	}
}
