/*
 * Converts a source response into CapitalRequirements. It reads the data field, parses the group
 * tree recursively with parent links, and attaches each group's position entries sorted by
 * security. It then parses the SPAN scenario blocks and keeps only those whose underlying symbol
 * matches the description of a top-level group holding a futures option. A bond group is appended
 * when the bond margin is non-zero. Scenario values are read with negatives as debits, and "worst"
 * throughout means the minimum under DEBIT_BEFORE_CREDIT.
 */
package com.cylania.tw.amargination;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.tw.parser.TwParseUtil;
import com.cylania.tw.util.TwCostUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.NullableUtil;
import tasty.common.util.StreamUtil;
import tasty.common.util.TextCase;
import tasty.common.util.Tuple;

public enum CapitalRequirementsParser
{
	/**
	 * The only constant; every method is static, so the enum serves as a namespace.
	 */
	$;

	/**
	 * Orders position entries by comparing their securities with SecurityComparators.DEFAULT;
	 * entries carry no asset-type key of their own.
	 */
	static final Comparator<CapitalRequirementsPositionEntry> ASSET_TYPE_COMPARATOR =
		(a, b) -> SecurityComparators.DEFAULT.compare(a.getSecurity(), b.getSecurity());

	public static CapitalRequirementsGroup parseGroup(SourceHelper helper)
	{
		return parseGroup(null, helper);
	}

	/**
	 * Returns null when the description is blank. The group is constructed before its children are
	 * parsed so that each child can receive it as parent; children and position entries are then
	 * added into its lists.
	 */
	public static CapitalRequirementsGroup parseGroup(CapitalRequirementsGroup parent, SourceHelper helper)
	{
		final String description = helper.getString("description");
		if(!TextCase.hasText(description))
			return null;

		final Security underlying = TwParseUtil.parseInstrument(helper, "underlying");
		final String marginCalculationType = helper.getString("margin-calculation-type");
		final Cost marginRequirement = TwCostUtil.parseCost(helper, "margin-requirement");
		final Cost initialRequirement = TwCostUtil.parseCost(helper, "initial-requirement");
		final Cost regTMarginRequirement = TwCostUtil.parseCost(helper, "reg-t-margin-requirement");
		final Cost maintenanceRequirement = TwCostUtil.parseCost(helper, "maintenance-requirement");
		final boolean includesWorkingOrder = helper.getBoolean("includes-working-order");
		final Cost buyingPower = TwCostUtil.parseCost(helper, "buying-power");
		final Cost alternativeMinimumCharge = TwCostUtil.parseCost(helper, "alternative-minimum-charge");
		final Cost finraAlternativeMinimumCharge = TwCostUtil.parseCost(helper, "minimum-charge");
		final Cost alternativeVegaMinimumCharge = TwCostUtil.parseCost(helper, "alternative-vega-minimum-charge");
		final Cost alternativeExtrinsicMinimumCharge = TwCostUtil.parseCost(helper, "alternative-extrinsic-minimum-charge");
		final Percent expectedPriceRangeUp = parsePercent(helper, "expected-price-range-up-percent");
		final Percent expectedPriceRangeDown = parsePercent(helper, "expected-price-range-down-percent");
		final Percent pointOfNoReturn = parsePercent(helper, "point-of-no-return-percent");
		final Percent priceIncrease = parsePercent(helper, "price-increase-percent");
		final Percent priceDecrease = parsePercent(helper, "price-decrease-percent");
		final boolean hasElevatedEarningsRequirements = helper.getBoolean("has-elevated-earnings-requirements");

		final CapitalRequirementsGroup group = new CapitalRequirementsGroup(
			description,
			underlying,
			marginCalculationType,
			marginRequirement,
			initialRequirement,
			buyingPower,
			maintenanceRequirement,
			regTMarginRequirement,
			includesWorkingOrder,
			parent,
			priceIncrease,
			priceDecrease,
			alternativeMinimumCharge,
			finraAlternativeMinimumCharge,
			alternativeVegaMinimumCharge,
			alternativeExtrinsicMinimumCharge,
			expectedPriceRangeUp,
			expectedPriceRangeDown,
			pointOfNoReturn,
			hasElevatedEarningsRequirements);

		// Recurses into nested "groups", passing this group as the parent of each child.
		final List<CapitalRequirementsGroup> children = TwParseUtil.parseArray(
			helper.getArray("groups"),
			child -> parseGroup(group, child));

		group.getGroups().addAll(children);

		final List<CapitalRequirementsPositionEntry> positionEntries =
			parsePositionEntries(group, helper.getArray("position-entries"));

		group.getPositionEntries().addAll(positionEntries);

		return group;
	}

	/**
	 * Builds a label for each of three candidate maintenance sources (the worst SPAN scenarios,
	 * the worst price scenario and the short option minimum) and returns the label whose cost
	 * sorts first under DEBIT_BEFORE_CREDIT. For example, if worst cases are scenarios 3 and 4 and
	 * their cost sorts first, the result is "SPAN Scenarios 3, 4". With no worst case, the SPAN
	 * candidate costs zero and its label lists no numbers.
	 */
	static String determineMaintenanceRequirementSource(SourceHelper helper, List<SpanScenarioResult> spanScenarioResults)
	{
		final List<SpanScenarioResult> worstCases = spanScenarioResults
			.stream()
			.filter(SpanScenarioResult::isWorstCase)
			.collect(Collectors.toList());

		// e.g. "SPAN Scenarios 3, 4"
		final String spanScenarioDescription = (worstCases.size() > 1 ? "SPAN Scenarios" : "SPAN Scenario")
			+ " "
			+ String.join(", ", worstCases
				.stream()
				.map(result -> result.getScenario().getScenarioNumber())
				.map(String::valueOf)
				.collect(Collectors.toList()));

		// The stream always holds three tuples, so get() on the minimum always has a value.
		return Stream.of(
			Tuple.of(spanScenarioDescription, spanScenarioRisk(worstCases)),
			Tuple.of("Price Scenario", parsePriceScenarioRisk(helper)),
			Tuple.of("Short Option Min.", TwCostUtil.parseCost(helper, "short-option-minimum")))
			.min((a,b) -> CostComparators.DEBIT_BEFORE_CREDIT.compare(a.getSecond(), b.getSecond()))
			.get()
			.getFirst();
	}

	/**
	 * Span scenarios are filtered against the parsed groups before the bond group is appended. A
	 * missing bond margin is treated as zero, so no bond group is added for it.
	 */
	public static CapitalRequirements parse(SourceHelper helper)
	{
		final SourceHelper source = TwParseUtil.getDataField(helper);
		final List<CapitalRequirementsGroup> groups = parseGroups(source.getArray("groups"));
		final List<SpanScenariosUnderlyingGroup> spanScenariosUnderlyingGroups = parseSpanScenarios(source.getArray("span"), groups);
		final Cost bondMarginRequirement = NullableUtil.orElse(TwCostUtil.parseCost(source, "bond-margin-requirement"), Cost.ZERO);
		// The bond group is added before the CapitalRequirements constructor runs, so it is part
		// of the list that total buying power is folded from.
		if(!bondMarginRequirement.isZero())
			groups.add(CapitalRequirementsGroup.bond(bondMarginRequirement));

		return new CapitalRequirements(
			source.getString("account-number"),
			source.getString("description"),
			source.getString("margin-calculation-type"),
			TwCostUtil.parseCost(source, "margin-requirement"),
			TwCostUtil.parseCost(source, "initial-requirement"),
			TwCostUtil.parseCost(source, "maintenance-requirement"),
			TwCostUtil.parseCost(source, "option-buying-power"),
			TwCostUtil.parseCost(source, "reg-t-margin-requirement"),
			TwCostUtil.parseCost(source, "reg-t-option-buying-power"),
			groups,
			source.getDouble("long-bond-value"),
			bondMarginRequirement,
			spanScenariosUnderlyingGroups);
	}

	public static List<CapitalRequirementsGroup> parseGroups(SourceArrayHelper helper)
	{
		return TwParseUtil.parseArray(helper, CapitalRequirementsParser::parseGroup);
	}

	/**
	 * Combines the block's maintenance requirement, a label naming its source, the SPAN
	 * multiplier, the net option value and the initial requirement.
	 */
	private static InitialRequirementFormula parseInitialRequirementFormula(SourceHelper helper, List<SpanScenarioResult> spanScenarioResults)
	{
		return new InitialRequirementFormula(
			TwCostUtil.parseCost(helper, "maintenance-requirement"),
			determineMaintenanceRequirementSource(helper, spanScenarioResults),
			helper.getDouble("span-multiplier"),
			TwCostUtil.parseCost(helper, "net-option-value"),
			TwCostUtil.parseCost(helper, "initial-requirement"));
	}

	/**
	 * A missing key yields NaN before conversion. Values are read as fractions here, whereas the
	 * scenario volatility in parseSpanScenario is read as a percentage.
	 */
	private static Percent parsePercent(SourceHelper source, String key)
	{
		return Percent.fromFraction(source.getDouble(key, Double.NaN));
	}

	public static List<CapitalRequirementsPositionEntry> parsePositionEntries(CapitalRequirementsGroup group, SourceArrayHelper helper)
	{
		final List<CapitalRequirementsPositionEntry> entries = TwParseUtil.parseArray(helper, child -> parsePositionEntry(group, child));
		// Sorting in place fixes which entry getUnderlying treats as first for the group.
		Collections.sort(entries, ASSET_TYPE_COMPARATOR);
		return entries;
	}

	public static CapitalRequirementsPositionEntry parsePositionEntry(CapitalRequirementsGroup group, SourceHelper helper)
	{
		final Security security = TwParseUtil.parseInstrument(helper, "instrument");
		// The quantity text is split into a Quantity and a PositionType. The casts rely on the
		// tuple holding them in that order.
		final Tuple tuple = TwParseUtil.parseQuantityWithPositionType(helper.getString("quantity"));
		final Quantity quantity = (Quantity)tuple.getFirst();
		final PositionType type = (PositionType)tuple.getSecond();

		return new CapitalRequirementsPositionEntry(group, security, quantity, type);
	}

	/**
	 * Reads "price-scenario-" plus each PriceScenario key, treats negative values as debits, and
	 * returns the worst cost. INFINITE_LOSS results only if PriceScenario has no values.
	 */
	private static Cost parsePriceScenarioRisk(SourceHelper helper)
	{
		return Arrays.stream(PriceScenario.values())
			.map(scenario ->
			{
				final double doubleValue = helper.getDouble("price-scenario-" + scenario.getScenarioNumberKey());
				return TwCostUtil.toCostNegativeIsDebit(doubleValue);
			})
			.collect(StreamUtil.toListWithCapacity(PriceScenario.values().length))
			.stream()
			.min(CostComparators.DEBIT_BEFORE_CREDIT)
			.orElse(Cost.INFINITE_LOSS);
	}

	/**
	 * Scenario values sit under the child "data". Volatility there is read as a percentage, unlike
	 * the fraction-based parsePercent.
	 */
	private static SpanScenariosUnderlyingGroup parseSpanScenario(SourceHelper helper)
	{
		final SourceHelper data = helper.getChild("data");
		final List<SpanScenarioResult> results = parseSpanScenarioResults(data);

		return new SpanScenariosUnderlyingGroup(
			helper.getString("description"),
			helper.getString("underlying-symbol"),
			results,
			Percent.fromPercentage(data.getDouble("scenario-current-price-volatility")),
			parseInitialRequirementFormula(data, results));
	}

	/**
	 * Creates one result per SpanScenario value, finds the worst net-liquidation change, then
	 * marks as worst case every result equal to it. Ties therefore mark several scenarios, which
	 * feeds the plural label in determineMaintenanceRequirementSource.
	 */
	private static List<SpanScenarioResult> parseSpanScenarioResults(SourceHelper source)
	{
		final List<SpanScenarioResult> results = Arrays.stream(SpanScenario.values())
			.map(scenario ->
			{
				final double doubleValue = source.getDouble("span-scenario-" + scenario.getScenarioNumberKey());
				return new SpanScenarioResult(scenario, TwCostUtil.toCostNegativeIsDebit(doubleValue));
			})
			.collect(StreamUtil.toListWithCapacity(SpanScenario.values().length));

		final Cost minimum = results
			.stream()
			.map(SpanScenarioResult::getNetLiqChange)
			.min(CostComparators.DEBIT_BEFORE_CREDIT)
			.orElse(Cost.INFINITE_LOSS);

		// Uses Cost.equals against the minimum, so only results exactly equal to the worst cost
		// are flagged.
		results.forEach(result -> result.setWorstCase(result.getNetLiqChange().equals(minimum)));

		return results;
	}

	/**
	 * Keeps only scenario groups whose underlying symbol equals the description of a group with at
	 * least one futures option entry. Only the top-level groups passed in are checked; their child
	 * groups are not searched.
	 */
	private static List<SpanScenariosUnderlyingGroup> parseSpanScenarios(
		SourceArrayHelper helper,
		List<CapitalRequirementsGroup> groups)
	{
		final Collection<SpanScenariosUnderlyingGroup> scenarios = TwParseUtil.parseArray(helper, CapitalRequirementsParser::parseSpanScenario);

		final Set<String> descriptions = groups.stream()
			.filter(group -> group.getPositionEntries()
				.stream()
				.anyMatch(entry -> entry.getSecurity().getAssetType().isFuturesOption()))
			.map(CapitalRequirementsGroup::getDescription)
			.collect(Collectors.toSet());

		return scenarios
			.stream()
			.filter(scenario -> descriptions.contains(scenario.getUnderlyingSymbol()))
			.collect(Collectors.toList());
	}

	/**
	 * Every worst-case result shares the minimum cost, so the first one's cost stands for all of
	 * them. An empty list gives zero.
	 */
	private static Cost spanScenarioRisk(List<SpanScenarioResult> spanScenarioResults)
	{
		if(spanScenarioResults.isEmpty())
			return Cost.ZERO;

		return spanScenarioResults.get(0).getNetLiqChange();
	}
}
