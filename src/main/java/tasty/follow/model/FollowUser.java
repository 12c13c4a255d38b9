/*
 * Model of the follow user: four role flags, an auth token and a numeric user id. Only the token
 * setter fires a change event; the other setters store silently. The two user-id setters return
 * this for chaining.
 */
package tasty.follow.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.model.BaseModel;

public class FollowUser extends BaseModel {

	public static enum Property implements Key {
		ttAuthToken,
	}

	private boolean isRecipeSourceTrader = false;
	private boolean isPublicTrader = false;
	private boolean isDoughTvPresenter = false;
	private boolean isPremiumTrader = false;
	private String ttAuthToken;
	private int ttUserId;

	public String getTtAuthToken() {
		return ttAuthToken;
	}

	public int getTtUserId() {
		return ttUserId;
	}

	public boolean isDoughTvPresenter() {
		return isDoughTvPresenter;
	}

	/**
	 * Linked only when both the id is positive and a token is present. For example, id 0 with a
	 * token gives false.
	 */
	public boolean isLinkedToBob() {
		return ttUserId > 0 && ttAuthToken != null;
	}

	public boolean isPremiumTrader() {
		return isPremiumTrader;
	}

	public boolean isPublicTrader() {
		return isPublicTrader;
	}

	public boolean isRecipeSourceTrader() {
		return isRecipeSourceTrader;
	}

	public void setDoughTvPresenter(boolean doughTvPresenter) {
		isDoughTvPresenter = doughTvPresenter;
	}

	public void setPremiumTrader(boolean premiumTrader) {
		isPremiumTrader = premiumTrader;
	}

	public void setPublicTrader(boolean publicTrader) {
		isPublicTrader = publicTrader;
	}

	public void setRecipeSourceTrader(boolean recipeSourceTrader) {
		isRecipeSourceTrader = recipeSourceTrader;
	}

	public FollowUser setTtAuthToken(String ttAuthToken) {
		// The event is built before the field changes, so it carries the old token. It is sent
		// only after the new token is stored.
		ChangeEvent event = willTrigger(Property.ttAuthToken, this.ttAuthToken, ttAuthToken);
		this.ttAuthToken = ttAuthToken;
		trigger(event);
		return this;
	}

	public FollowUser setTtUserId(int ttUserId) {
		this.ttUserId = ttUserId;
		return this;
	}
}
