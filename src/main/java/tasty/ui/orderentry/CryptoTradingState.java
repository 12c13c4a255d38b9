/*
 * Holds the state of a crypto order ticket on top of the shared single-underlying state: dollar
 * and coin estimates with their display text, step and tick multipliers, input-disabled flags, a
 * preflight warning flag and the selected crypto account. The constructor sets up the reactive
 * rules. Order-type changes decide whether the dollar amount or the quantity is editable and
 * adjust time in force. Confirmation-note changes recompute the warning flag, and the crypto
 * account is kept in step with the accounts manager in both directions. Package-private setters
 * let same-package code push computed estimates in, while callers read most values through
 * read-only property views.
 */
package tasty.ui.orderentry;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.CryptoQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.model.confirmation.ConfirmationNoteType;
import com.cylania.trade.util.TimeInForceUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tasty.common.Quantity;
import tasty.common.util.StreamUtil;
import tasty.common.util.NumberUtil;
import tasty.ui.account.UnifiedAccountsManager;

public class CryptoTradingState
    extends SingleUnderlyingTradingState
{
    public static final int CRYPTO_DEFAULT_PRICE_MULTIPLIER = 100;
    public static final int CRYPTO_DEFAULT_QUANTITY_MULTIPLIER = 1;

    /**
     * The same seven values serve as both the quantity step and the price tick multiplier choices;
     * this array and the list built from it are created once and shared by all four constants
     * below.
     */
    private static final int[] multiplierChoices = {1, 2, 5, 10, 100, 500, 1000};
    /**
     * The list is unmodifiable, so list users cannot change the choices; its capacity is the array
     * length, seven.
     */
    private static final List<Integer> multiplierChoiceList = Collections.unmodifiableList(
        Arrays.stream(multiplierChoices)
            .boxed()
            .collect(StreamUtil.toListWithCapacity(multiplierChoices.length)));

    public static final List<Integer> QUANTITY_STEP_MULTIPLIER_CHOICES = multiplierChoiceList;

    public static final List<Integer> PRICE_TICK_MULTIPLIER_CHOICES = QUANTITY_STEP_MULTIPLIER_CHOICES;

    /**
     * Both int array constants refer to this one array, so writing an element through either one
     * changes the choices for both quantity and price.
     */
    static final int[] QUANTITY_STEP_MULTIPLIERS = multiplierChoices;

    static final int[] PRICE_TICK_MULTIPLIERS = QUANTITY_STEP_MULTIPLIERS;

    /**
     * Held in dollars; setEstimatedDollarAmount keeps it finite and never negative, starting from
     * 0.
     */
    private final BouleDoubleProperty estimatedDollarAmount = new BouleDoubleProperty(
        this, Property.estimateDollarAmount, 0);
    private final BouleReadOnlyWrapperProperty<String> dollarAmountText = new BouleReadOnlyWrapperProperty<>(
        this, Property.dollarAmountText, "");

    private final BouleReadOnlyWrapperProperty<Quantity> estimatedQuantityCoin = new BouleReadOnlyWrapperProperty<>(
        this, Property.estimatedQuantityCoin, Quantity.ZERO);
    private final BouleReadOnlyWrapperProperty<String> quantityCoinText = new BouleReadOnlyWrapperProperty<>(
        this, Property.quantityCoinText, "");

    private final BouleIntegerProperty quantityStepMultiplier = new BouleIntegerProperty(
        this, Property.quantityStepMultiplier, CRYPTO_DEFAULT_QUANTITY_MULTIPLIER);
    private final BouleIntegerProperty priceTickMultiplier = new BouleIntegerProperty(
        this, Property.priceTickMultiplier, CRYPTO_DEFAULT_PRICE_MULTIPLIER);

    /**
     * A plain field rather than a property, so setShowSecuritySellShortMessage has to fire its
     * change event by hand.
     */
    private boolean showSecuritySellShortMessage = false;

    /**
     * Dollar input starts disabled and quantity enabled; the order-type observer flips both once
     * the constructor selects notional market.
     */
    private final BouleBooleanProperty dollarAmountInputDisabled = new BouleBooleanProperty(
        this, Property.dollarAmountInputDisabled, true);
    private final BouleBooleanProperty quantityFieldDisabled = new BouleBooleanProperty(
        this, Property.quantityFieldDisabled, false);

    private final BouleBooleanProperty hasPreflightWarningMessage = new BouleBooleanProperty(
        this, Property.hasPreflightWarningMessage, false);

    private final BouleProperty<Account> cryptoAccount = new BouleProperty<>(this, Property.cryptoAccount);

    /**
     * The cast holds for any quote set through setQuote, which rejects anything that is not a
     * CryptoQuote.
     */
    @Override
    public CryptoQuote getQuote() {
        return (CryptoQuote)this.quote;
    }

    /**
     * The order of steps matters. Time in force defaults to GTC, and the order-type observer is
     * attached before the order type is set, so the initial notional-market choice passes through
     * it. The default notional value is set next, followed by the note and account wiring.
     */
    public CryptoTradingState(UnifiedAccountsManager accountsManager) {
        // Set Crypto trades to default to GTC
        orderEntry.setTimeInForce(TimeInForce.GTC);

        // Adjusting certain properties on order type change.
        orderEntry.addObserver(OrderEntry.Property.orderType, e -> {
            // Example: NOTIONAL_MARKET enables dollar input and disables quantity, and any other
            // type does the reverse. Limit price is disabled for any type in MARKET_LIKE. The GTC
            // set above can be replaced here by whatever time in force TimeInForceUtil picks for
            // the type.
            final OrderType orderType = orderEntry.getOrderType();
            setLimitPriceInputDisabled(OrderType.MARKET_LIKE.contains(orderType));
            setDollarAmountInputDisabled(OrderType.NOTIONAL_MARKET != orderType);
            setQuantityFieldDisabled(OrderType.NOTIONAL_MARKET == orderType);
            TimeInForceUtil.updateTimeInForceBasedOnOptions(
                orderEntry, TimeInForceUtil.determineTimeInForceForCrypto(orderType));
        });

        setOrderType(OrderType.NOTIONAL_MARKET);
        setNotionalValue(CryptoTradingManager.DEFAULT_NOTIONAL_VALUE);

        // True when at least one confirmation note is a WARNING; an empty list gives false.
        addObserver(CommonOrderEntryState.Property.confirmationNotes, e -> {
            setHasPreflightWarningMessage(getConfirmationNotes()
                .stream()
                .anyMatch(note -> note.getType() == ConfirmationNoteType.WARNING));
        });

        // Links the account in both directions: a local change is pushed to the manager, and a
        // manager change is copied here. Both listeners are removed together on tear down.
        registerForTearDown(BouleUtil.multiTearDown(
            cryptoAccount.addSimpleListener(accountsManager::setCurrentCryptoAccount),
            accountsManager.currentCryptoAccountProperty()
                .addSimpleListener(this::setCryptoAccount)));

        // initialize
        setCryptoAccount(accountsManager.getCurrentCryptoAccount());
    }

    private void setHasPreflightWarningMessage(boolean hasPreflightWarningMessage) {
        this.hasPreflightWarningMessage.setValue(hasPreflightWarningMessage);
    }

    public BouleProperty<Account> cryptoAccountProperty() {
        return cryptoAccount;
    }

    /**
     * Returned as a read-only view; only the package-private setter, driven by the order-type
     * observer, changes the value.
     */
    public BouleBooleanReadOnlyProperty dollarAmountInputDisabledProperty() {
        return dollarAmountInputDisabled.getReadOnlyProperty();
    }

    public ReadOnlyProperty<String> dollarAmountTextProperty() {
        return dollarAmountText.getReadOnlyProperty();
    }

    public BouleDoubleReadOnlyProperty estimatedDollarAmountProperty() {
        return estimatedDollarAmount.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Quantity> estimatedQuantityCoinProperty() {
        return estimatedQuantityCoin.getReadOnlyProperty();
    }

    public Account getCryptoAccount() {
        return cryptoAccount.get();
    }

    public boolean getDollarAmountInputDisabled() {
        return dollarAmountInputDisabled.getValue();
    }

    public @NonNull
    String getDollarAmountText() {
        return dollarAmountText.get();
    }

    public double getEstimatedDollarAmount() {
        return estimatedDollarAmount.getValue();
    }

    public Quantity getEstimatedQuantityCoin() {
        return estimatedQuantityCoin.get();
    }

    /**
     * The notional value is stored on the order entry, not in a field of this class.
     */
    public double getNotionalValue() {
        return orderEntry.getNotionalValue();
    }

    public int getPriceTickMultiplier() {
        return priceTickMultiplier.getValue();
    }

    public @NonNull
    String getQuantityCoinText() {
        return quantityCoinText.get();
    }

    public boolean getQuantityFieldDisabled() {
        return quantityFieldDisabled.getValue();
    }

    public int getQuantityStepMultiplier() {
        return quantityStepMultiplier.getValue();
    }

    public boolean hasPreflightWarningMessage() {
        return hasPreflightWarningMessage.getValue();
    }

    public BouleBooleanReadOnlyProperty hasPreflightWarningMessageProperty() {
        return hasPreflightWarningMessage.getReadOnlyProperty();
    }

    public boolean isNotionalMarket() {
        return orderEntry.getOrderType() == OrderType.NOTIONAL_MARKET;
    }

    public boolean isShowSecuritySellShortMessage() {
        return showSecuritySellShortMessage;
    }

    /**
     * Unlike most accessors here, the multiplier properties are returned writable, so callers can
     * set or bind them directly.
     */
    public BouleIntegerProperty priceTickMultiplierProperty() {
        return priceTickMultiplier;
    }

    public ReadOnlyProperty<String> quantityCoinTextProperty() {
        return quantityCoinText.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty quantityFieldDisabledProperty() {
        return quantityFieldDisabled.getReadOnlyProperty();
    }

    public BouleIntegerProperty quantityStepMultiplierProperty() {
        return quantityStepMultiplier;
    }

    public void setCryptoAccount(Account cryptoAccount) {
        this.cryptoAccount.set(cryptoAccount);
    }

    void setDollarAmountInputDisabled(boolean dollarAmountInputDisabled) {
        this.dollarAmountInputDisabled.setValue(dollarAmountInputDisabled);
    }

    /**
     * Null becomes the empty string so getDollarAmountText can keep its non-null result.
     */
    void setDollarAmountText(String dollarAmountText) {
        if (dollarAmountText == null) {
            dollarAmountText = "";
        }
        this.dollarAmountText.set(dollarAmountText);
    }

    void setEstimatedDollarAmount(double estimatedDollarAmount) {
        // Zero is accepted; negative values, NaN and infinities throw.
        if (estimatedDollarAmount < 0 || !NumberUtil.isFinite(estimatedDollarAmount)) {
            throw new IllegalArgumentException("Estimated dollar amount must be valid positive number");
        }
        this.estimatedDollarAmount.setValue(estimatedDollarAmount);
    }

    /**
     * Null throws instead of defaulting, so the estimate keeps a Quantity value, starting at
     * Quantity.ZERO.
     */
    void setEstimatedQuantityCoin(Quantity estimatedQuantityCoin) {
        if (estimatedQuantityCoin == null) {
            throw new IllegalArgumentException("Estimated quantity coin cannot be null");
        }
        this.estimatedQuantityCoin.set(estimatedQuantityCoin);
    }

    void setNotionalValue(double notionalValue) {
        orderEntry.setNotionalValue(notionalValue);
    }

    public void setPriceTickMultiplier(int priceTickMultiplier) {
        this.priceTickMultiplier.setValue(priceTickMultiplier);
    }

    void setQuantityCoinText(String quantityCoinText) {
        if (quantityCoinText == null) {
            quantityCoinText = "";
        }
        this.quantityCoinText.set(quantityCoinText);
    }

    void setQuantityFieldDisabled(boolean quantityFieldDisabled) {
        this.quantityFieldDisabled.setValue(quantityFieldDisabled);
    }

    public void setQuantityStepMultiplier(int quantityStepMultiplier) {
        this.quantityStepMultiplier.setValue(quantityStepMultiplier);
    }

    @Override
    protected void setQuote(Quote quote) {
        // instanceof is false for null, so a null quote also throws.
        if (!(quote instanceof CryptoQuote)) {
            throw new IllegalArgumentException();
        }
        super.setQuote(quote);
    }

    void setShowSecuritySellShortMessage(boolean showSecuritySellShortMessage) {
        // Returns early when the value is unchanged, so repeated values fire no event.
        if (this.showSecuritySellShortMessage == showSecuritySellShortMessage) {
            return;
        }

        // The event is prepared before the field is overwritten so it captures the old value, and
        // it is triggered afterwards so listeners read the new one.
        final ChangeEvent event = willTrigger(
            Property.showSecuritySellShortMessage,
            this.showSecuritySellShortMessage,
            showSecuritySellShortMessage);
        this.showSecuritySellShortMessage = showSecuritySellShortMessage;
        trigger(event);
    }

    /**
     * Keys that identify each property of this state in change events and observer registration.
     */
    public enum Property
        implements Key
    {
        estimateDollarAmount,
        dollarAmountText,
        estimatedQuantityCoin,
        quantityCoinText,
        quantityStepMultiplier,
        priceTickMultiplier,
        showSecuritySellShortMessage,
        dollarAmountInputDisabled,
        quantityFieldDisabled,
        cryptoAccount,
        hasPreflightWarningMessage
    }
}
