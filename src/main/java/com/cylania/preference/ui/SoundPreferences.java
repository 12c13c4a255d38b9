/*
 * Stores the sound chosen for five events, namely quote alert, chart alert, market open, market
 * close and order fill, plus an on/off flag, under the namespace SoundPreferencesPlugin passes in.
 * All five event fields share one static BiMap from SoundEffect to stored text. Each event can be
 * read or written through its own methods or by Property through two switch-based methods that
 * reject soundEnabled.
 */
package com.cylania.preference.ui;

import com.cylania.boule.Key;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.ui.model.SoundEffect;
import com.cylania.util.BiMap;

public class SoundPreferences extends NamespacePreferences {

	/**
	 * Built once when the class loads and shared by every instance and all five event fields; most
	 * effects map to their getFilename() text, while chime and none use literal strings.
	 */
	private static final BiMap<SoundEffect, String> MAPPINGS = BiMap.enums(SoundEffect.class)
		.map(SoundEffect.baseballOrgan, SoundEffect.baseballOrgan.getFilename())
		.map(SoundEffect.basketballBuzzer, SoundEffect.basketballBuzzer.getFilename())
		.map(SoundEffect.bugleCharge, SoundEffect.bugleCharge.getFilename())
		.map(SoundEffect.doughBell, SoundEffect.doughBell.getFilename())
		.map(SoundEffect.videogameOver, SoundEffect.videogameOver.getFilename())
		.map(SoundEffect.videogameStart, SoundEffect.videogameStart.getFilename())
		.map(SoundEffect.cashRegister, SoundEffect.cashRegister.getFilename())
		.map(SoundEffect.gameshow, SoundEffect.gameshow.getFilename())
		.map(SoundEffect.typewriterDing, SoundEffect.typewriterDing.getFilename())
		.map(SoundEffect.videogameScore, SoundEffect.videogameScore.getFilename())
		.map(SoundEffect.chime, "chime")
		.map(SoundEffect.none, "")
		.done();

	/**
	 * soundEnabled is a key like the rest but has no SoundEffect field, so the by-property methods
	 * treat it as unsupported.
	 */
	public enum Property implements Key {
		soundEnabled,
		quoteAlert,
		chartAlert,
		marketOpen,
		marketClose,
		orderFill;
	}

	/**
	 * Field initializer, so it is created after super(...) and before the event fields; starts
	 * TRUE.
	 */
	private final BooleanField soundEnabled = new BooleanField(this, Property.soundEnabled, Boolean.TRUE);

	private final EnumField<SoundEffect> chartAlert;
	private final EnumField<SoundEffect> marketClose;
	private final EnumField<SoundEffect> marketOpen;
	private final EnumField<SoundEffect> orderFill;
	private final EnumField<SoundEffect> quoteAlert;

	public SoundPreferences(PreferenceUpdateState updateState, SoundPreferencesPlugin preferencePlugin) {
		super(updateState, preferencePlugin);
		// Market open and close start as doughBell; order fill, quote alert and chart alert start
		// as chime.
		marketOpen = new EnumField<>(this, Property.marketOpen, SoundEffect.doughBell, MAPPINGS);
		marketClose = new EnumField<>(this, Property.marketClose, SoundEffect.doughBell, MAPPINGS);
		orderFill = new EnumField<>(this, Property.orderFill, SoundEffect.chime, MAPPINGS);
		quoteAlert = new EnumField<>(this, Property.quoteAlert, SoundEffect.chime, MAPPINGS);
		chartAlert = new EnumField<>(this, Property.chartAlert, SoundEffect.chime, MAPPINGS);
	}

	public EnumField<SoundEffect> chartAlertProperty() {
		return chartAlert;
	}

	/**
	 * Named ...Triggered but reads the chartAlert field; getQuoteAlertTriggered follows the same
	 * pattern for quoteAlert.
	 */
	public SoundEffect getChartAlertTriggered() {
		return chartAlert.getValue();
	}

	public SoundEffect getMarketClose() {
		return marketClose.getValue();
	}

	public SoundEffect getMarketOpen() {
		return marketOpen.getValue();
	}

	public SoundEffect getOrderFill() {
		return orderFill.getValue();
	}

	public SoundEffect getQuoteAlertTriggered() {
		return quoteAlert.getValue();
	}

	/**
	 * Picks the field for a Property, e.g. orderFill returns the orderFill field's value, chime
	 * until changed. soundEnabled and any constant without a case throw IllegalArgumentException,
	 * and a null property throws NullPointerException, since a Java switch on an enum reads the
	 * constant.
	 */
	public SoundEffect getSoundEffectByProperty(Property property) {
		switch (property) {
			case quoteAlert: return quoteAlert.getValue();
			case chartAlert: return chartAlert.getValue();
			case marketOpen: return marketOpen.getValue();
			case marketClose: return marketClose.getValue();
			case orderFill: return orderFill.getValue();
			case soundEnabled:
			default:
				throw new IllegalArgumentException("Unsupported property: " + property);
		}
	}

	public boolean getSoundEnabled() {
		return soundEnabled.getValue().booleanValue();
	}

	public EnumField<SoundEffect> marketCloseProperty() {
		return marketClose;
	}

	public EnumField<SoundEffect> marketOpenProperty() {
		return marketOpen;
	}

	public EnumField<SoundEffect> orderFillProperty() {
		return orderFill;
	}

	public EnumField<SoundEffect> quoteAlertProperty() {
		return quoteAlert;
	}

	public void setChartAlertTriggered(SoundEffect effect) {
		chartAlert.setValue(effect);
	}

	public void setMarketClose(SoundEffect effect) {
		marketClose.setValue(effect);
	}

	public void setMarketOpen(SoundEffect effect) {
		marketOpen.setValue(effect);
	}

	public void setOrderFill(SoundEffect effect) {
		orderFill.setValue(effect);
	}

	public void setQuoteAlertTriggered(SoundEffect effect) {
		quoteAlert.setValue(effect);
	}

	/**
	 * Mirror of getSoundEffectByProperty: each case writes one field and breaks, because falling
	 * through would reach the throw; for soundEnabled nothing is stored and
	 * IllegalArgumentException is thrown.
	 */
	public void setSoundEffectByProperty(Property property, SoundEffect effect) {
		switch (property) {
			case quoteAlert: quoteAlert.setValue(effect); break;
			case chartAlert: chartAlert.setValue(effect); break;
			case marketOpen: marketOpen.setValue(effect); break;
			case marketClose: marketClose.setValue(effect); break;
			case orderFill: orderFill.setValue(effect); break;
			case soundEnabled:
			default:
				throw new IllegalArgumentException("Unsupported property: " + property);
		}
	}

	public void setSoundEnabled(Boolean soundEnabled) {
		this.soundEnabled.setValue(soundEnabled);
	}

	public BooleanField soundEnabledProperty() {
		return soundEnabled;
	}
}
