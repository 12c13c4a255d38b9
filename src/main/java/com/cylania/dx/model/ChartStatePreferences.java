/*
 * Stores the chart's aggregation and period as a nested preference with the same defaults as
 * ChartState, FIVE_MINUTES and FIVE_DAYS. Each EnumField maps enum constants to stored values
 * through a BiMap built from the enum's values(). ChartState.loadAndBindToPreference reads these
 * getters and then writes later changes back through the setters.
 */
package com.cylania.dx.model;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NestedField;
import com.cylania.util.BiMap;

public class ChartStatePreferences extends BaseNestedPreference
{
	private final EnumField<ChartTimeAggregation> aggregation = new EnumField<>(this, Property.aggregation,
			ChartTimeAggregation.FIVE_MINUTES, BiMap.toBiMap(ChartTimeAggregation.values()));
	private final EnumField<ChartTimePeriod> period = new EnumField<>(this, Property.period,
			ChartTimePeriod.FIVE_DAYS, BiMap.toBiMap(ChartTimePeriod.values()));

	public ChartStatePreferences(NestedField parent, String name)
	{
		super(parent, name);
	}

	/**
	 * Keys passed to the two fields; renaming a constant changes the key each field is created
	 * with.
	 */
	enum Property implements Key
	{
		aggregation,
		period
	}

	public EnumField<ChartTimeAggregation> aggregationField()
	{
		return aggregation;
	}

	public ChartTimeAggregation getAggregation()
	{
		return aggregation.getValue();
	}

	public ChartTimePeriod getPeriod()
	{
		return period.getValue();
	}

	public EnumField<ChartTimePeriod> periodField()
	{
		return period;
	}

	public void setAggregation(ChartTimeAggregation aggregation)
	{
		this.aggregation.setValue(aggregation);
	}

	public void setPeriod(ChartTimePeriod period)
	{
		this.period.setValue(period);
	}
}
