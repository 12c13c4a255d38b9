/*
 * Privacy-aware variant of the crypto current value field, whose key and formatter match
 * UiPositionEntries.TOTAL_CRYPTO_CURRENT_VALUE. subscribe and update delegate directly to the
 * UiBoulePrivacyAwareField defaults with a UiViewPrivacyAwareAdapter.
 */
package tasty.ui.boule;

import androidx.annotation.NonNull;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.model.PositionEntries;
import com.cylania.trade.util.CostFormatUtil;

public enum UiPositionEntriesPrivacyAware implements UiBoulePrivacyAwareField<PositionEntries> {

    TOTAL_CRYPTO_CURRENT_VALUE(PositionEntries.Property.totalCryptoCurrentValue,
            s -> CostFormatUtil.Field.mark.formatCurrency2Decimal(s.getTotalCryptoCurrentValue()))


    ;

    private final Key key;

    private final UiFormatter<PositionEntries> formatter;

    @NonNull
    @Override
    public UiUnsubscriber subscribe(UiViewPrivacyAwareAdapter adapter, PositionEntries state, Observer<ChangeEvent> observer) {
        return UiBoulePrivacyAwareField.super.subscribe(adapter, state, observer);
    }

    @Override
    public void update(UiViewPrivacyAwareAdapter adapter, PositionEntries state) {
        UiBoulePrivacyAwareField.super.update(adapter, state);
    }

    /**
     * No separate privacy formatter is supplied, so null is returned here.
     */
    @Override
    public UiFormatter<PositionEntries> getPrivacyFormatter() {
        return null;
    }

    UiPositionEntriesPrivacyAware(Key key, UiFormatter<PositionEntries> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<PositionEntries> getFormatter() { return formatter; }

    @Override
    public Key getKey() { return key; }
}
