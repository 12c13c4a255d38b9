/*
 * Contract for compact curve sliders that expose one observable text property, with a static
 * helper that builds the label and default helpers for visibility and for shifting the view
 * offset.
 */
package tasty.ui.orderentry.curve;

import androidx.annotation.NonNull;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.DataFormatUtil;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiOrderEntryLeg;

public interface MiniCurveSlider extends Bouleable {
  enum Property implements Key {
    text
  }

  @NonNull
  static String miniInfoText(OrderEntryLeg stockLeg) {
    // A null leg gives an empty string, which keeps the @NonNull promise. Otherwise the formatted
    // quantity is joined to the simplified asset type with no separator between them.
    return stockLeg == null ? "" : DataFormatUtil.quantity(stockLeg) + UiOrderEntryLeg.SIMPLIFIED_ASSET_TYPE.format(stockLeg);
  }

  @NonNull
  String getText();

  @NonNull
  UiBouleField<MiniCurveSlider> getTextUiBouleField();

  default boolean miniDetermineIsVisible(ExpirationVisibilityMode expirationVisibilityMode) {
    // The slider is visible in every mode except LEGS, and a null mode also counts as visible.
    return ExpirationVisibilityMode.LEGS != expirationVisibilityMode;
  }

  default double miniTopViewOffsetShift(double topViewOffset, CurveVisibleState curveVisibleState) {
    // Moves the offset up by half a row. For example, an offset of 100 with a row height of 20
    // gives 90.
    return topViewOffset - curveVisibleState.getRowHeight() / 2.0;
  }

  @NonNull
  ReadOnlyProperty<String> textProperty();
}
