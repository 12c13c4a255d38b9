/*
 * Connects the follow preferences to the session preference machinery under the "follow"
 * namespace. It builds a FollowPreferences bound to itself for each update state and hands
 * accepted preferences to the FollowSession.
 */
package tasty.follow.model;

import com.cylania.preference.SessionPreferencePlugin;
import com.cylania.preference.model.PreferenceUpdateState;

import dagger.Reusable;

import java.util.function.Supplier;

import javax.inject.Inject;

import tasty.follow.net.FollowSession;

@Reusable
public class FollowPreferencesPlugin extends SessionPreferencePlugin<FollowPreferences, FollowSession> {

	public static final String NAMESPACE = "follow";

	@Inject
	public FollowPreferencesPlugin(Supplier<FollowSession> sessionSupplier) {
		super(sessionSupplier, NAMESPACE);
	}

	@Override
	public void acceptPreferences(FollowSession session, FollowPreferences preferences) {
		session.setPreferences(preferences);
	}

	@Override
	public FollowPreferences createPreferences(PreferenceUpdateState state) {
		return new FollowPreferences(state, this);
	}
}
