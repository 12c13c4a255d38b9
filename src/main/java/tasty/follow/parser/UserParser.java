/*
 * Reads the user id, auth token and the three role flags from a response into a FollowUser. The
 * constructor hands the "user" key to the base parser.
 */
package tasty.follow.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.parser.BaseModelJsonParser;

import tasty.follow.model.FollowUser;

public class UserParser extends BaseModelJsonParser<FollowUser> {

    @Override
    public void parseSource(FollowUser user, SourceHelper helper) {
        user.setTtUserId(helper.getInt("tt_user_id"));
        user.setTtAuthToken(helper.getString("tt_auth_token"));
        user.setDoughTvPresenter(helper.getBoolean("is_dough_tv_presenter"));
        user.setPublicTrader(helper.getBoolean("is_public_trader"));
        user.setPremiumTrader(helper.getBoolean("is_premium_trader"));
    }

    public UserParser() {
        super("user");
    }
}
