/*
 * Validates and reformats a dollar amount typed by the user, publishing the parsed value, the
 * normalized input text and any error as observable properties. setInputString is the single entry
 * point: it clears the error, resets on blank input, parses the cleaned text and checks range and
 * scale. Only on success does it update the value and rewrite the text. onFocusLost then shows the
 * accepted value with two decimals, or restores the default when none was accepted.
 */
package tasty.ui.util;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.util.NumberFormatUtil;

import java.math.BigDecimal;
import java.util.Optional;

import tasty.common.util.TextCase;

/**
 * Helper to validate a user inputed dollar amount
 */
public class DollarInputHelper extends BouleObject {

  public static final int MAX_SCALE = 2;
  /**
   * These bounds are compared with compareTo, which ignores scale, so 1000000 and 1000000.00 count
   * as the same limit.
   */
  private static final BigDecimal ONE_MILLION = new BigDecimal("1000000.00");
  private static final BigDecimal ZERO = new BigDecimal("0.00");

  /**
   * Keys naming the three observable properties registered with this BouleObject.
   */
  enum Property implements Key {
    value,
    inputString,
    errorMessage
  }

  private final String defaultInputValue;
  private final BigDecimal minimumInputValue;
  private final BigDecimal maximumInputValue;

  /**
   * value and errorMessage are read-only wrappers: outside code observes them through
   * getReadOnlyProperty, but only this class sets them.
   */
  private final BouleReadOnlyWrapperProperty<BigDecimal> value = new BouleReadOnlyWrapperProperty<>(this,
      Property.value);
  /**
   * Non-null property starting at "0" and exposed writable through inputStringProperty.
   */
  private final BouleProperty<String> inputString = new BouleNonNullProperty<>(this, Property.inputString, "0");
  private final BouleReadOnlyWrapperProperty<String> errorMessage = new BouleReadOnlyWrapperProperty<>(this,
      Property.errorMessage);

  private DollarInputHelper(String defaultInputValue, BigDecimal minimumInputValue, BigDecimal maximumInputValue) {
    this.defaultInputValue = defaultInputValue;
    this.minimumInputValue = minimumInputValue;
    this.maximumInputValue = maximumInputValue;
    // reset runs last, after the default and bounds are assigned, because it feeds the default
    // through setInputString, which validates against them.
    this.reset();
  }

  public static DollarInputHelper createTransferMoneyHelper() {
    return new DollarInputHelper("0", ZERO, ONE_MILLION);
  }

  private String formatInput(BigDecimal decimal, String input) {
    // Input ending in a dot is kept as typed so the user can go on entering decimals; "12." stays
    // "12." instead of being reformatted to "12".
    if (input.endsWith(".")) {
      return input;
    }
    String formattedInput;
    // The formatter is chosen by how many decimals were typed: "5" (scale 0) uses formatDecimal0,
    // "5.5" (scale 1) uses formatDecimal1, and scale 2 uses formatDecimal2; validation has already
    // rejected higher scales.
    switch (decimal.scale()) {
      case 0:
        formattedInput = NumberFormatUtil.formatDecimal0(decimal);
        break;
      case 1:
        formattedInput = NumberFormatUtil.formatDecimal1(decimal);
        break;
      default:
        formattedInput = NumberFormatUtil.formatDecimal2(decimal);
    }
    return formattedInput;
  }

  private void setErrorMessage(String errorMessage) {
    this.errorMessage.set(errorMessage);
  }

  private void setValue(BigDecimal value) {
    this.value.set(value);
  }

  /**
   * Rules are checked in the order minimum, maximum, scale, and only the first failure is
   * reported; for example, "2000000.123" reports the maximum rule, not the scale.
   */
  private Optional<String> validateValue(BigDecimal value) {
    if (value.compareTo(minimumInputValue) < 0) {
      return Optional.of("Input less than minimumInputValue");
    } else if (value.compareTo(maximumInputValue) > 0) {
      return Optional.of("Input greater than maximumInputValue");
    } else if (value.scale() > MAX_SCALE) {
      return Optional.of("Input scale greater than two");
    }

    return Optional.empty();
  }

  public String getErrorMessage() {
    return errorMessage.get();
  }

  public ReadOnlyProperty<String> getErrorMessageProperty() {
    return errorMessage.getReadOnlyProperty();
  }

  public ReadOnlyProperty<BigDecimal> getInputDecimalProperty() {
    return value.getReadOnlyProperty();
  }

  @NonNull
  public String getInputString() {
    return inputString.get();
  }

  public BigDecimal getValue() {
    return value.get();
  }

  public BouleProperty<String> inputStringProperty() {
    return inputString;
  }

  /**
   * With no accepted value the default is restored. Otherwise the text is rewritten with two
   * decimals by setting the property directly, skipping validation the value has already passed.
   */
  public void onFocusLost() {
    BigDecimal inputValue = getValue();
    if (inputValue == null) {
      reset();
      return;
    }

    String s = NumberFormatUtil.formatDecimal2(inputValue);
    inputString.set(s);
  }

  public void reset() {
    setInputString(defaultInputValue);
  }

  public void setInputString(String newInputString) {
    // The error is cleared first so a valid input removes an earlier message. Each failing branch
    // below sets a new message and returns.
    setErrorMessage(null);
    if (TextCase.isBlank(newInputString)) {
      // Blank input is replaced by the default, which must itself be non-blank or this reset would
      // recurse.
      reset();
      return;
    }

    // Only these exact spellings are rejected as zero; "0" or "0.0" go on to parsing and, with the
    // transfer helper's minimum of zero, are accepted.
    if ("00".equals(newInputString) || "0.00".equals(newInputString)) {
      setErrorMessage("Input cannot be zero");
      return;
    }

    // An empty result from getCleanInput and a NumberFormatException from BigDecimal both end as
    // an empty Optional, which leads to the parse error below.
    Optional<String> oCleanInput = NumberFormatUtil.getCleanInput(newInputString);
    Optional<BigDecimal> oDecimal = oCleanInput.flatMap(cleanInput -> {
      BigDecimal decimal;
      try {
        decimal = new BigDecimal(cleanInput);
      }
      catch (NumberFormatException nfe) {
        return Optional.empty();
      }
      return Optional.of(decimal);
    });

    if (!oDecimal.isPresent()) {
      setErrorMessage("Unable to parse input as decimal");
      return;
    }

    BigDecimal decimal = oDecimal.get();
    // On any error the previous value and text are left as they were, so value holds the last
    // accepted amount, or null if none was accepted.
    Optional<String> oValidationMessage = validateValue(decimal);
    if (oValidationMessage.isPresent()) {
      String validationMessage = oValidationMessage.get();
      setErrorMessage(validationMessage);
      return;
    }

    String formattedInput = formatInput(decimal, newInputString);

    // Value and text are written only after every check passes, keeping them consistent with each
    // other.
    setValue(decimal);
    inputString.set(formattedInput);
  }

}
