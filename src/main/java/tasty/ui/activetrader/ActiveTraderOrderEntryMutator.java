/*
 * Changes the order quantity held in the manager's ActiveTraderState. Increment and decrement move
 * it by the manager's quantity step and snap the result to a multiple of that step, while a typed
 * entry replaces it outright. The state object is read from the manager once, in the constructor,
 * so the manager must already have its state when this mutator is built.
 */
package tasty.ui.activetrader;

import com.cylania.boule.BouleObject;
import com.cylania.parser.QuantityUtil;

import tasty.common.Quantity;

public class ActiveTraderOrderEntryMutator extends BouleObject {

  private final ActiveTraderManager manager;
  private final ActiveTraderState activeTraderState;

  public ActiveTraderOrderEntryMutator(ActiveTraderManager manager) {
    this.manager = manager;
    this.activeTraderState = manager.getActiveTraderState();
  }

  /**
   * With step 5, 12 becomes 7, which is not below the step, and 7 mod 5 is 2, so it rounds up to
   * 10. 8 becomes 3, which is below the step, so 5 is returned. 4 is already below the step and
   * stays 4. A step below 1 leaves the quantity unchanged.
   */
  private Quantity nextDecrementQuantity(Quantity currentQuantity, Quantity stepAmount) {
    if (stepAmount.lessThan(1)) {
      return currentQuantity;
    }
    if (currentQuantity.lessThan(stepAmount)) {
      return currentQuantity;
    }
    Quantity next = currentQuantity.subtract(stepAmount);
    if (next.lessThan(stepAmount)) {
      return stepAmount;
    }
    // Round up to the next multiple of the step
    final Quantity mod = Quantity.of(next.getValue().remainder(stepAmount.getValue()));
    if (!mod.isZero()) {
      next = next.add(stepAmount.subtract(mod));
    }
    return next;
  }

  /**
   * With step 5, 12 plus 5 is 17, and 17 mod 5 is 2, giving 15; 10 plus 5 is 15 and stays 15. A
   * step below 1 leaves the quantity unchanged.
   */
  private Quantity nextIncrementQuantity(Quantity currentQuantity, Quantity stepAmount) {
    if (stepAmount.lessThan(1)) return currentQuantity;
    Quantity next = currentQuantity.add(stepAmount);
    // Round down to a multiple of the step
    final Quantity mod = Quantity.of(next.getValue().remainder(stepAmount.getValue()));
    if (!mod.isZero()) {
      next = next.subtract(mod);
    }
    return next;
  }

  public void decrementQuantity() {
    Quantity next = nextDecrementQuantity(activeTraderState.getQuantity(), Quantity.of(manager.getQuantityStep()));
    activeTraderState.setQuantity(next);
  }

  public void incrementQuantity() {
    Quantity next =
        nextIncrementQuantity(activeTraderState.getQuantity(), Quantity.of(manager.getQuantityStep()));
    activeTraderState.setQuantity(next);
  }

  /**
   * The cleaned and parsed value is stored as the state's quantity. A negative value is replaced
   * by one, while zero is stored as is.
   */
  public void setQuantityStepFromInput(String quantityStr) {

    if (quantityStr == null) throw new NullPointerException("Quantity Step cannot be null");
    quantityStr = QuantityUtil.cleanInput(quantityStr);

    Quantity quantity;

    quantity = Quantity.parse(quantityStr);

    if (quantity.lessThan(0)) {
      activeTraderState.setQuantity(Quantity.ONE);
      return;
    }

    activeTraderState.setQuantity(quantity);
  }
}
