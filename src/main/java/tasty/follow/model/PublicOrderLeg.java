/*
 * Holds one leg of a public order as a security entry. The security is fixed at construction,
 * while action, quantity, price and option details are filled in through setters afterwards. The
 * cost, position, open, credit and debit queries all delegate to the action, so setAction must run
 * before any of them is called. The underlying symbol falls back to the security's own data when
 * none was set explicitly.
 */
package tasty.follow.model;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

import java.util.Date;

import tasty.common.Quantity;
import tasty.common.util.TextCase;

public class PublicOrderLeg extends ActionSecurityEntry {
    private String id;
    /**
     * Final: set once by the constructor and never replaced.
     */
    private final Security security;
    private Action action;
    private Quantity quantity;

    private double price;
    private OptionType optionType;
    private Date expirationDate;
    private String underlyingSymbol;
    /**
     * Starts as NaN, so callers can tell a strike that was never set from a real 0.0 strike; price
     * has no such marker and defaults to 0.0.
     */
    private double strikePrice = Double.NaN;

    public PublicOrderLeg(Security security) {
        this.security = security;
    }

    @Override
    public Action getAction() {
        return action;
    }

    @Override
    public CostEffect getCostEffect() {
        // Delegates to the action, as do the position and credit/debit/open queries below, so each
        // throws NullPointerException while no action is set.
        return action.getCostEffect();
    }

    @Override
    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getId() {
        return id;
    }

    public OptionType getOptionType() {
        return optionType;
    }

    @Override
    public PositionEffect getPositionEffect() {
        return action.getPositionEffect();
    }

    @Override
    public PositionType getPositionType() {
        return action.getPositionType();
    }

    public double getPrice() {
        return price;
    }

    @Override
    public Quantity getQuantity() {
        return quantity;
    }

    @Override
    public Security getSecurity() {
        return security;
    }

    @Override
    public double getStrikePrice() {
        return strikePrice;
    }

    /**
     * An explicitly set symbol wins when TextCase.hasText accepts it. Otherwise the symbol of the
     * security's underlying is used, or the security's own symbol when it has no underlying, so a
     * leg on a security without an underlying reports that security's symbol.
     */
    public String getUnderlyingSymbol() {
        if (TextCase.hasText(underlyingSymbol)) {
            return underlyingSymbol;
        }

        Security underlyingSecurity = security.getUnderlyingSecurity();
        if (underlyingSecurity == null) {
            return security.getSymbol();
        }
        return underlyingSecurity.getSymbol();
    }

    @Override
    public boolean isCredit() {
        return action.isCredit();
    }

    @Override
    public boolean isDebit() {
        return action.isDebit();
    }

    @Override
    public boolean isOpen() {
        return action.isOpen();
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptionType(OptionType optionType) {
        this.optionType = optionType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(Quantity quantity) {
        this.quantity = quantity;
    }

    public void setStrikePrice(double strikePrice) {
        this.strikePrice = strikePrice;
    }

    public void setUnderlyingSymbol(String underlyingSymbol) {
        this.underlyingSymbol = underlyingSymbol;
    }

    @Override
    public String toString() {
        return "PublicOrderLeg{" +
                "id='" + id + '\'' +
                ", security=" + security +
                ", action=" + action +
                ", quantity=" + quantity +
                ", price=" + price +
                ", optionType=" + optionType +
                '}';
    }
}
