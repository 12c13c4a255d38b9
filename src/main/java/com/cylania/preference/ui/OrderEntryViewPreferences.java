/*
 * Holds the order-entry screen's settings as one typed field per Property key, each created with
 * this object as owner and a starting value. The constructor first passes the update state and
 * OrderEntryViewPreferencesPlugin to NamespacePreferences, then builds each field; three of the
 * enum fields also get a BiMap pairing each constant with a literal text. Callers read and write
 * settings through unboxing getters and setters. A subset of settings also has a ...Property
 * accessor that hands out the field object itself instead of its value.
 */
package com.cylania.preference.ui;

import com.cylania.boule.Key;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.orderEntry.model.OrderEntryMode;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.preference.model.StringField;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.StandardDeviationCalculationType;
import com.cylania.util.BiMap;
import com.cylania.util.ImmutableList;

import java.util.List;

public class OrderEntryViewPreferences extends NamespacePreferences {

	/**
	 * Keys naming each setting; each field below is created with the constant of the same name, so
	 * renaming a constant changes the key that field is built with.
	 */
	public static enum Property implements Key {
		showCurveView,
		includeWeeklys,
		chartExpanded,
		showLowPercentageView,
		showHighPercentageView,
		showPositionView,
		showWorkingView,
		showStockView,
		showMechanicalZoneView,
		showZoneView,
		showZoneDescriptions,
		rangeOverlayType,
		scrollZoomEnabled,
		confirmationPauseLength,
		watchlistId,
		duplicateTradeAfterSuccessfulPlacement,
		useDefaultQuantityToClose,
		standardDeviationCalculationType,
		optionExpirationTypeFilter,
		initialOrderEntryMode
	}

	/**
	 * Choices offered for the confirmation pause; the constructor's starting value of 500 is the
	 * last entry of this list.
	 */
	public static final List<Integer> CONFIRMATION_PAUSE_LENGTH_OPTIONS = ImmutableList.of(0, 250, 500);

	private final BooleanField chartExpanded;
	private final IntegerField confirmationPauseLength;
	private final BooleanField duplicateTradeAfterSuccessfulPlacement;
	private final BooleanField includeWeeklys;
	private final EnumField<OrderEntryMode> initialOrderEntryMode;
	private final EnumField<OptionExpirationFilterType> optionExpirationTypeFilter;
	private final EnumField<PriceRangeOverlayMode> rangeOverlayType;
	private final BooleanField scrollZoomEnabled;
	private final BooleanField showCurveView;
	private final BooleanField showHighPercentageView;
	private final BooleanField showLowPercentageView;
	private final BooleanField showMechanicalZoneView;
	private final BooleanField showPositionView;
	private final BooleanField showWorkingView;
	private final BooleanField showStockView;
	private final BooleanField showZoneDescriptions;
	private final BooleanField showZoneView;
	private final EnumField<StandardDeviationCalculationType> standardDeviationCalculationType;
	private final BooleanField useDefaultQuantityToClose;
	/**
	 * Built by a field initializer, which Java runs after super(...) returns but before the
	 * constructor body, so this field exists before every other field here; its starting value is
	 * null.
	 */
	private final StringField watchlistId = new StringField(this, Property.watchlistId, null);

	public OrderEntryViewPreferences(PreferenceUpdateState updateState, OrderEntryViewPreferencesPlugin preferencesPlugin) {
		// Java requires this call first, and it means the superclass state is in place before any
		// field below is handed this.
		super(updateState, preferencesPlugin);
		// Starting values: TRUE for includeWeeklys, every show... toggle and scrollZoomEnabled;
		// FALSE for chartExpanded, duplicateTradeAfterSuccessfulPlacement and
		// useDefaultQuantityToClose.
		includeWeeklys = new BooleanField(this, Property.includeWeeklys, Boolean.TRUE);
		chartExpanded = new BooleanField(this, Property.chartExpanded, Boolean.FALSE);
		showCurveView = new BooleanField(this, Property.showCurveView, Boolean.TRUE);
		showLowPercentageView = new BooleanField(this, Property.showLowPercentageView, Boolean.TRUE);
		showHighPercentageView = new BooleanField(this, Property.showHighPercentageView, Boolean.TRUE);
		showPositionView = new BooleanField(this, Property.showPositionView, Boolean.TRUE);
		showWorkingView = new BooleanField(this, Property.showWorkingView, Boolean.TRUE);
		showStockView = new BooleanField(this, Property.showStockView, Boolean.TRUE);
		showMechanicalZoneView = new BooleanField(this, Property.showMechanicalZoneView, Boolean.TRUE);
		showZoneView = new BooleanField(this, Property.showZoneView, Boolean.TRUE);
		showZoneDescriptions = new BooleanField(this, Property.showZoneDescriptions, Boolean.TRUE);
		// Each map(constant, text) pairs an overlay mode with the text it is stored as, e.g.
		// EXPECTED_MOVE_EARNINGS with "expectedMoveEarnings", which is also the starting value;
		// unlike the other enum fields, this one also receives TextBundle.SETTINGS.
		rangeOverlayType = new EnumField<>(this, Property.rangeOverlayType, PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS, BiMap.enums(PriceRangeOverlayMode.class)
				.map(PriceRangeOverlayMode.NONE, "none")
				.map(PriceRangeOverlayMode.DAILY_LOW_HIGH, "dailyLowHigh")
				.map(PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS, "expectedMoveEarnings")
				.done(), TextBundle.SETTINGS);
		scrollZoomEnabled = new BooleanField(this, Property.scrollZoomEnabled, Boolean.TRUE);
		confirmationPauseLength = new IntegerField(this, Property.confirmationPauseLength, 500);
		duplicateTradeAfterSuccessfulPlacement = new BooleanField(this, Property.duplicateTradeAfterSuccessfulPlacement, Boolean.FALSE);
		useDefaultQuantityToClose = new BooleanField(this, Property.useDefaultQuantityToClose, Boolean.FALSE);
		// Here map is called with the constant alone, so the stored text comes from BiMap's
		// one-argument form rather than a literal; only percentOTM and delta are listed, and
		// percentOTM is the starting value.
		standardDeviationCalculationType = new EnumField<>(this, Property.standardDeviationCalculationType, StandardDeviationCalculationType.percentOTM, BiMap.enums(StandardDeviationCalculationType.class)
			.map(StandardDeviationCalculationType.percentOTM)
			.map(StandardDeviationCalculationType.delta)
			.done());

		// Six filter types with literal texts that follow no single pattern, such as END_OF_MONTH
		// as "end-of-month" but NON_REGULAR as "nonRegular", so a new entry's text has to be
		// chosen explicitly; ALL is the starting value.
		optionExpirationTypeFilter = new EnumField<>(this, Property.optionExpirationTypeFilter, OptionExpirationFilterType.ALL, BiMap.enums(OptionExpirationFilterType.class)
			.map(OptionExpirationFilterType.ALL, "all")
			.map(OptionExpirationFilterType.REGULAR, "regular")
			.map(OptionExpirationFilterType.WEEKLY, "weekly")
			.map(OptionExpirationFilterType.END_OF_MONTH, "end-of-month")
			.map(OptionExpirationFilterType.QUARTERLY, "quarterly")
			.map(OptionExpirationFilterType.NON_REGULAR, "nonRegular")
			.done());

		// CURVE is the starting value; each of the three modes maps to its lowercase name.
		initialOrderEntryMode = new EnumField<>(this, Property.initialOrderEntryMode, OrderEntryMode.CURVE, BiMap.enums(OrderEntryMode.class)
			.map(OrderEntryMode.CURVE, "curve")
			.map(OrderEntryMode.TABLE, "table")
			.map(OrderEntryMode.STOCK, "stock")
			.done());
	}

	/**
	 * Returns the confirmation-pause field object rather than its value, so callers work with the
	 * same instance this class reads from.
	 */
	public IntegerField confrmationPauseLengthProperty() {
		return confirmationPauseLength;
	}

	public BooleanField duplicateTradeAfterSuccessfulPlacementProperty() {
		return duplicateTradeAfterSuccessfulPlacement;
	}

	/**
	 * Unboxes the stored Boolean, so a null value would throw NullPointerException here; the same
	 * holds for every getter in this class that calls booleanValue or intValue.
	 */
	public boolean getChartExpanded() {
		return chartExpanded.getValue().booleanValue();
	}

	public int getConfirmationPauseLength() {
		return confirmationPauseLength.getValue().intValue();
	}

	public boolean getDuplicateTradeAfterSuccessfulPlacement() {
		return duplicateTradeAfterSuccessfulPlacement.getValue().booleanValue();
	}

	public boolean getIncludeWeeklys() {
		return includeWeeklys.getValue().booleanValue();
	}

	/**
	 * Enum getters return the stored value as is, with no unboxing.
	 */
	public OrderEntryMode getInitialOrderEntryMode() {
		return initialOrderEntryMode.getValue();
	}

	public OptionExpirationFilterType getOptionExpirationTypeFilter() {
		return optionExpirationTypeFilter.getValue();
	}

	public PriceRangeOverlayMode getRangeOverlayType() {
		return rangeOverlayType.getValue();
	}

	public boolean getScrollZoomEnabled() {
		return scrollZoomEnabled.getValue().booleanValue();
	}

	public boolean getShowCurveView() {
		return showCurveView.getValue().booleanValue();
	}

	public boolean getShowHighPercentageView() {
		return showHighPercentageView.getValue().booleanValue();
	}

	public boolean getShowLowPercentageView() {
		return showLowPercentageView.getValue().booleanValue();
	}

	public boolean getShowMechanicalZoneView() {
		return showMechanicalZoneView.getValue().booleanValue();
	}

	public boolean getShowPositionView() {
		return showPositionView.getValue().booleanValue();
	}

	/**
	 * Alias of getShowZoneDescriptions; both read the one showZoneDescriptions field.
	 */
	public boolean getShowProfitabilityZoneDescriptions() {
		return getShowZoneDescriptions();
	}

	/**
	 * Alias of getShowZoneView, so profitability zones and the zone view share one stored setting.
	 */
	public boolean getShowProfitabilityZones() {
		return getShowZoneView();
	}

	public boolean getShowStockView() {
		return showStockView.getValue().booleanValue();
	}

	public boolean getShowWorkingView() {
		return showWorkingView.getValue().booleanValue();
	}

	public boolean getShowZoneDescriptions() {
		return showZoneDescriptions.getValue().booleanValue();
	}

	public boolean getShowZoneView() {
		return showZoneView.getValue().booleanValue();
	}

	public BooleanField getShowZoneViewProperty() {
		return showZoneView;
	}

	public StandardDeviationCalculationType getStandardDeviationCalculationType() {
		return standardDeviationCalculationType.getValue();
	}

	/**
	 * Returns whatever the field holds; the field starts as null.
	 */
	public String getWatchlistId() {
		return watchlistId.getValue();
	}

	public EnumField<PriceRangeOverlayMode> rangeOverlayTypeProperty() {
		return rangeOverlayType;
	}

	/**
	 * Setters pass their boxed argument straight to the field; no range or null check happens in
	 * this class.
	 */
	public void setChartExpanded(Boolean chartExpanded) {
		this.chartExpanded.setValue(chartExpanded);
	}

	/**
	 * Accepts any Integer, including values not in CONFIRMATION_PAUSE_LENGTH_OPTIONS.
	 */
	public void setConfirmationPauseLength(Integer length) {
		confirmationPauseLength.setValue(length);
	}

	public void setDuplicateTradeAfterSuccessfulPlacement(Boolean duplicateTradeAfterSuccessfulPlacement) {
		this.duplicateTradeAfterSuccessfulPlacement.setValue(duplicateTradeAfterSuccessfulPlacement);
	}

	public void setIncludeWeeklys(Boolean builOptionsApply) {
		includeWeeklys.setValue(builOptionsApply);
	}

	public void setInitialOrderEntryMode(OrderEntryMode orderEntryMode) {
		initialOrderEntryMode.setValue(orderEntryMode);
	}

	public void setOptionExpirationTypeFilter(OptionExpirationFilterType optionExpirationTypeFilter) {
		this.optionExpirationTypeFilter.setValue(optionExpirationTypeFilter);
	}

	public void setRangeOverlayType(PriceRangeOverlayMode rangeOverlayMode) {
		rangeOverlayType.setValue(rangeOverlayMode);
	}

	public void setScrollZoomEnabled(Boolean scrollZoomEnabled) {
		this.scrollZoomEnabled.setValue(scrollZoomEnabled);
	}

	public void setShowCurveView(Boolean showCurveView) {
		this.showCurveView.setValue(showCurveView);
	}

	public void setShowHighPercentageView(Boolean showHighPercentageView) {
		this.showHighPercentageView.setValue(showHighPercentageView);
	}

	public void setShowLowPercentageView(Boolean showLowPercentageView) {
		this.showLowPercentageView.setValue(showLowPercentageView);
	}

	public void setShowMechanicalZoneView(Boolean showMechanicalZoneView) {
		this.showMechanicalZoneView.setValue(showMechanicalZoneView);
	}

	public void setShowPositionView(Boolean showPositionView) {
		this.showPositionView.setValue(showPositionView);
	}

	/**
	 * Takes a primitive boolean that is boxed when forwarded, so unlike setShowZoneDescriptions
	 * this path can never pass null.
	 */
	public void setShowProfitabilityZoneDescriptions(boolean showProfitabilityZoneDescriptions) {
		setShowZoneDescriptions(showProfitabilityZoneDescriptions);
	}

	/**
	 * Same as setShowZoneView, but with a primitive boolean, so null cannot reach the field
	 * through this method.
	 */
	public void setShowProfitabilityZones(boolean showProfitabilityZones) {
		setShowZoneView(showProfitabilityZones);
	}

	public void setShowStockView(Boolean showStockView) {
		this.showStockView.setValue(showStockView);
	}

	public void setShowWorkingView(Boolean showWorkingView) {
		this.showWorkingView.setValue(showWorkingView);
	}

	public void setShowZoneDescriptions(Boolean showZoneDescriptions) {
		this.showZoneDescriptions.setValue(showZoneDescriptions);
	}

	public void setShowZoneView(Boolean showZoneView) {
		this.showZoneView.setValue(showZoneView);
	}

	public void setStandardDeviationCalculationType(StandardDeviationCalculationType standardDeviationCalculationType) {
		this.standardDeviationCalculationType.setValue(standardDeviationCalculationType);
	}

	public void setUseDefaultQuantityToClose(Boolean useDefaultQuantityToClose) {
		this.useDefaultQuantityToClose.setValue(useDefaultQuantityToClose);
	}

	public void setWatchlistId(String watchlistId) {
		this.watchlistId.setValue(watchlistId);
	}

	public BooleanField showHighPercentageViewProperty() {
		return showHighPercentageView;
	}

	/**
	 * Returns the showCurveView field.
	 */
	public BooleanField showLCurveViewProperty() {
		return showCurveView;
	}

	public BooleanField showLowPercentageViewProperty() {
		return showLowPercentageView;
	}

	public BooleanField showPositionViewProperty() {
		return showPositionView;
	}

	public BooleanField showWorkingViewProperty() {
		return showWorkingView;
	}

	/**
	 * Reads the setting without a get prefix and unboxes like the other boolean getters.
	 */
	public boolean useDefaultQuantityToClose() {
		return useDefaultQuantityToClose.getValue().booleanValue();
	}

	public BooleanField useDefaultQuantityToCloseProperty() {
		return useDefaultQuantityToClose;
	}
}
