/*
 * Holds the follow-feed session state (the authorization token, app header key, user and
 * preferences) as a BouleObject whose setters publish change events. Each setter builds its event
 * with willTrigger while the field still holds the old value, assigns the new value, then calls
 * trigger. Listeners therefore see both values and run after the field is updated.
 */
package tasty.follow.net;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.follow.model.FollowPreferences;
import tasty.follow.model.FollowUser;

@Reusable
public class FollowSession extends BouleObject {

  public static final String X_ZENDEBEX = "X-Zendebex";

  /**
   * Keys that identify which property a change event concerns.
   */
  public enum Property implements Key {
    authorizationToken,
    appHeaderKey,
    user,
    bobUser,
    preferences
  }

  @Inject
  public FollowSession() {}

  /**
   * Defaults to the X-Zendebex header name. Setting it to null stops addApiToken from sending
   * the app header.
   */
  private String appHeaderKey = X_ZENDEBEX;
  /**
   * Null until set; while it is null, addApiToken sends no authorization header.
   */
  private String authorizationToken;
  private FollowPreferences preferences;
  private FollowUser user;

  public String getAppHeaderKey() {
    return appHeaderKey;
  }

  public String getAuthorizationToken() {
    return authorizationToken;
  }

  public FollowPreferences getPreferences() {
    return preferences;
  }

  public FollowUser getUser() {
    return user;
  }

  public void setAppHeaderKey(String appHeaderKey) {
    // Must run before the assignment, since it needs the previous value from this.appHeaderKey.
    ChangeEvent event = willTrigger(Property.appHeaderKey, this.appHeaderKey, appHeaderKey);
    this.appHeaderKey = appHeaderKey;
    trigger(event);
  }

  public void setAuthorizationToken(String authorizationToken) {
    ChangeEvent event =
        willTrigger(Property.authorizationToken, this.authorizationToken, authorizationToken);
    this.authorizationToken = authorizationToken;
    trigger(event);
  }

  public void setPreferences(FollowPreferences preferences) {
    ChangeEvent event = willTrigger(Property.preferences, this.preferences, preferences);
    this.preferences = preferences;
    trigger(event);
  }

  public void setUser(FollowUser user) {
    ChangeEvent event = willTrigger(Property.user, this.user, user);
    this.user = user;
    trigger(event);
  }
}
