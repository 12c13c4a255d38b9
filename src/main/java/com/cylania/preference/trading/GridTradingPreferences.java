/*
 * Holds four security slots as a nested preference group that passes the name grid-trading and its
 * parent NestedField to the base class. Each slot is a SecurityField keyed by one Property
 * constant, and all four default to the same SPY security. Getters read through the matching field
 * and setters write through it, while the ...Field accessors hand out the field objects themselves
 * so callers can work with them directly.
 */
package com.cylania.preference.trading;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;
import com.cylania.preference.model.SecurityField;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

public class GridTradingPreferences extends BaseNestedPreference {
    /**
     * One Security is built when the class loads and shared as the default of all four fields.
     */
    public static final Security DEFAULT_SECURITY = TwSymbolUtil.toSecurity("SPY", AssetType.STOCK);

    /**
     * Each constant keys the SecurityField of the same name in the constructor.
     */
    public enum Property implements Key {
        securityFieldOne, securityFieldTwo, securityFieldThree, securityFieldFour
    }

    private final SecurityField securityFieldOne;
    private final SecurityField securityFieldTwo;
    private final SecurityField securityFieldThree;
    private final SecurityField securityFieldFour;

    public Security getSecurityFieldFour() {
        return securityFieldFour.getValue();
    }

    public Security getSecurityFieldOne() {
        return securityFieldOne.getValue();
    }

    public Security getSecurityFieldThree() {
        return securityFieldThree.getValue();
    }

    public Security getSecurityFieldTwo() {
        return securityFieldTwo.getValue();
    }

    public SecurityField securityFieldFourField() {
        return securityFieldFour;
    }

    public SecurityField securityFieldOneField() {
        return securityFieldOne;
    }

    public SecurityField securityFieldThreeField() {
        return securityFieldThree;
    }

    public SecurityField securityFieldTwoField() {
        return securityFieldTwo;
    }

    public void setSecurityFieldFour(Security security) {
        securityFieldFour.setValue(security);
    }

    public void setSecurityFieldOne(Security security) {
        securityFieldOne.setValue(security);
    }

    public void setSecurityFieldThree(Security security) {
        securityFieldThree.setValue(security);
    }

    public void setSecurityFieldTwo(Security security) {
        securityFieldTwo.setValue(security);
    }

    public GridTradingPreferences(NestedField nestedField) {
        // The base constructor runs before any field exists. Each SecurityField then receives this
        // before the constructor ends, so while an earlier field is being built, the later fields
        // are still null.
        super(nestedField, "grid-trading");
        securityFieldOne = new SecurityField(this, Property.securityFieldOne, DEFAULT_SECURITY);
        securityFieldTwo = new SecurityField(this, Property.securityFieldTwo, DEFAULT_SECURITY);
        securityFieldThree = new SecurityField(this, Property.securityFieldThree, DEFAULT_SECURITY);
        securityFieldFour = new SecurityField(this, Property.securityFieldFour, DEFAULT_SECURITY);
    }
}
