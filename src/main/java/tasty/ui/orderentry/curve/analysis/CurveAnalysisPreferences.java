/*
 * Declares the curve-analysis preference namespace: Property lists one key per setting, and the
 * constructor creates a typed field for each key, bound to this namespace with its default value.
 * Seven boolean toggles cover line, quote-price, info-flag, distribution-curve and
 * volatility-source choices. Two enum fields go through BiMaps built from all the values of their
 * enum. getZoneMode and setZoneMode read and write the zoneMode field directly.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.Key;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.util.BiMap;

public class CurveAnalysisPreferences extends NamespacePreferences {

	/**
	 * Pairs each GreekEquationFactory value with a String and back; theoGreekMode uses it to
	 * convert between the enum and its stored form.
	 */
	public final static BiMap<GreekEquationFactory,String> GREEK = BiMap.toBiMap(GreekEquationFactory.values());
	/**
	 * Does the same string pairing for every CurveAnalysisZoneMode value, for the zoneMode field.
	 */
	public final static BiMap<CurveAnalysisZoneMode,String> ZONE_MODE = BiMap.toBiMap(CurveAnalysisZoneMode.values());
	
	/**
	 * Each field built in the constructor passes exactly one of these constants as its key, so the
	 * constant names and the fields must stay paired one to one.
	 */
	public enum Property implements Key {
		showTheoProfitLossLine,
		showAtExpProfitLossLine,
		theoGreekMode,
		showOptionStrikeQuotePrices,
		showInfoFlag,
		showAnalysisDistributionCurve,
		showDefaultDistributionCurve,
		zoneMode,
		usePerContractImpliedVolatilitySource,
		;
	}

	public final BooleanField showTheoProfitLossLine;
	public final BooleanField showAtExpProfitLossLine;
	public final EnumField<GreekEquationFactory> theoGreekMode;
	public final BooleanField showOptionStrikeQuotePrices;
	public final BooleanField showInfoFlag;
	public final BooleanField showAnalysisDistributionCurve;
	public final BooleanField showDefaultDistributionCurve;
	public final EnumField<CurveAnalysisZoneMode> zoneMode;
	public final BooleanField usePerContractImpliedVolatilitySource;
	
	public CurveAnalysisPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin namespace) {
		super(updateState, namespace);
		
		// The third argument is the default used when nothing has been stored; the P/L lines start
		// with at-expiration shown and theoretical hidden.
		showTheoProfitLossLine = new BooleanField(this, Property.showTheoProfitLossLine, Boolean.FALSE);
		showAtExpProfitLossLine = new BooleanField(this, Property.showAtExpProfitLossLine, Boolean.TRUE);

		// theoGreekMode has no default, so readers must handle a null value until one is chosen.
		// zoneMode, by contrast, falls back to AT_EXP.
		theoGreekMode = new EnumField<>(this, Property.theoGreekMode, null, GREEK);
		showOptionStrikeQuotePrices = new BooleanField(this, Property.showOptionStrikeQuotePrices, Boolean.FALSE);
		showInfoFlag = new BooleanField(this, Property.showInfoFlag, Boolean.TRUE);
		showAnalysisDistributionCurve = new BooleanField(this, Property.showAnalysisDistributionCurve, Boolean.FALSE);
		showDefaultDistributionCurve = new BooleanField(this, Property.showDefaultDistributionCurve, Boolean.FALSE);
		zoneMode = new EnumField<>(this, Property.zoneMode, CurveAnalysisZoneMode.AT_EXP, ZONE_MODE);
		usePerContractImpliedVolatilitySource = new BooleanField(this, Property.usePerContractImpliedVolatilitySource, Boolean.FALSE);
	}
	
	public CurveAnalysisZoneMode getZoneMode() {
		return zoneMode.getValue();
	}
	
	public void setZoneMode(CurveAnalysisZoneMode mode) {
		zoneMode.setValue(mode);
	}
}
