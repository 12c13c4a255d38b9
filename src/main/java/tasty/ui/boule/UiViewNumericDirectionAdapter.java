/*
 * Text view adapter that can also show a numeric direction or clear it.
 */
package tasty.ui.boule;

import com.cylania.trade.model.NumericDirection;

public interface UiViewNumericDirectionAdapter extends UiViewAdapter {
    void setNumericDirection(NumericDirection direction);
    void clearNumericDirection();
}
