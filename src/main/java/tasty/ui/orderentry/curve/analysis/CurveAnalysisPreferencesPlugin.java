/*
 * Connects curve-analysis preferences to the session preference system under the "curve-analysis"
 * namespace. createPreferences builds the model against this plugin, and acceptPreferences hands
 * the model to CurveAnalysisState.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.preference.model.PreferenceUpdateState;

import dagger.Lazy;
import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class CurveAnalysisPreferencesPlugin extends SessionPreferencePlugin<CurveAnalysisPreferences, CurveAnalysisState> {

	public static final String NAMESPACE = "curve-analysis";
	
	@Override
	public void acceptPreferences(CurveAnalysisState analysisState, CurveAnalysisPreferences model) {
		analysisState.setCurveAnalysisPreferences(model);
	}
	
	@Override
	public CurveAnalysisPreferences createPreferences(PreferenceUpdateState updateState) {
		return new CurveAnalysisPreferences(updateState, this);
	}

	@Inject
	public CurveAnalysisPreferencesPlugin(Lazy<CurveAnalysisState> analysisState) {
		// The state is resolved through the Lazy only when the base class calls the supplier, so
		// it is not created when the plugin is constructed.
		super(analysisState::get, NAMESPACE);
	}

}
