/*
 * Text view adapter that also exposes the account preferences it renders under.
 */
package tasty.ui.boule;

import com.cylania.preference.account.AccountPreferences;

public interface UiViewPrivacyAwareAdapter extends UiViewAdapter {
    AccountPreferences getAccountPreferences();
}
