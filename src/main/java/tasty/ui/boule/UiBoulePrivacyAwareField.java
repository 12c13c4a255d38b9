/*
 * Masks a field's text while the account privacy preference is on. It re-renders when that
 * preference flips as well as when the field's own key changes.
 */
package tasty.ui.boule;

import androidx.annotation.NonNull;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.preference.account.AccountPreferences;

public interface UiBoulePrivacyAwareField<T extends Bouleable> extends UiBouleBaseField<UiViewPrivacyAwareAdapter, T>{
	String DEFAULT_PRIVACY_TEXT = "••••";

	/**
	 * Without account preferences, only the field key is observed.
	 */
	@NonNull
	@Override
	default UiUnsubscriber subscribe(UiViewPrivacyAwareAdapter view, T bouleable, Observer<ChangeEvent> updateObserver) {
		UiUnsubscriber innerDisconnector = UiBouleBaseField.super.subscribe(view, bouleable, updateObserver);
		AccountPreferences accountPreferences = view.getAccountPreferences();
		if (accountPreferences != null) {
			accountPreferences.addBeforeObserver(AccountPreferences.Property.privacy, updateObserver);
		}
		return () -> {
			innerDisconnector.unsubscribe();
			if (accountPreferences != null) {
				accountPreferences.removeBeforeObserver(AccountPreferences.Property.privacy, updateObserver);
			}
		};
	}

	/**
	 * Missing preferences or privacy off uses the normal formatted text. With privacy on and no
	 * privacy formatter, the text is DEFAULT_PRIVACY_TEXT. Otherwise the privacy formatter output
	 * is used.
	 */
	@Override
	default void update(UiViewPrivacyAwareAdapter view, T bouleable) {
		AccountPreferences accountPreferences = view.getAccountPreferences();
		if (accountPreferences == null || !accountPreferences.getPrivacy()) {
			UiBouleBaseField.super.update(view, bouleable);
			return;
		}

		UiFormatter<T> privacyFormatter = getPrivacyFormatter();
		view.setText(privacyFormatter == null
			? DEFAULT_PRIVACY_TEXT
			: privacyFormatter.format(bouleable));
	}

	UiFormatter<T> getPrivacyFormatter();
}
