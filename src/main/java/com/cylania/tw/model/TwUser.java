/*
 * Trading user model that also carries request state. Identity and session strings, a two-factor
 * method and an error container sit in plain fields, while the external CRM id and regulatory
 * domain live in BouleProperty objects keyed by the nested Property enum. Getters and setters for
 * those two delegate to the property's get and set, and the property objects are also exposed
 * directly, so both routes read and write the same value.
 */
package com.cylania.tw.model;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.model.ErrorContainer;
import com.cylania.model.HasDetailedErrors;
import com.cylania.trade.model.TradingUser;
import com.cylania.util.RequestState;

public class TwUser extends RequestState implements HasDetailedErrors,TradingUser {
    private static final String IG_CUSTOMER_DOMAIN = "GBR";
    private String email;
    private ErrorContainer errorContainer;
    private String externalId;
    private String name;
    private String nickname;
    private String sessionToken;
    private TwTwoFactorMethod twoFactorMethod;
    private String username;
    /**
     * Each property is built with this user as owner and its own Property key; the key's name
     * matches the field's name.
     */
    private final BouleProperty<String> externalCrmId =
            new BouleProperty<>(this, Property.externalCrmId);
    private final BouleProperty<String> regulatoryDomain =
            new BouleProperty<>(this,Property.regulatoryDomain);

    public BouleProperty<String> externalCrmIdProperty()
    {
        return externalCrmId;
    }

    @Override
    public String getEmail()
    {
        return email;
    }

    @Override
    public ErrorContainer getErrorContainer()
    {
        return errorContainer;
    }

    public String getExternalCrmId()
    {
        return externalCrmId.get();
    }

    public String getExternalId()
    {
        return externalId;
    }

    @Override
    public String getName()
    {
        return name;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getRegulatoryDomain()
    {
        return regulatoryDomain.get();
    }

    @Override
    public String getSessionId()
    {
        // TradingUser's session id is the session token; there is no separate field.
        return getSessionToken();
    }

    public String getSessionToken()
    {
        return sessionToken;
    }

    public TwTwoFactorMethod getTwoFactorMethod()
    {
        return twoFactorMethod;
    }

    @Override
    public String getUsername()
    {
        return username;
    }

    @Override
    public boolean hasErrorDetails()
    {
        // True whenever a container is set; setErrorContainer(null) clears it.
        return errorContainer != null;
    }

    public boolean isAtIg()
    {
        // The constant is the receiver, so a null domain gives false instead of throwing. Only the
        // exact string "GBR" gives true.
        return IG_CUSTOMER_DOMAIN.equals(getRegulatoryDomain());
    }

    public BouleProperty<String> regulatoryDomainProperty()
    {
        return regulatoryDomain;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    @Override
    public void setErrorContainer(ErrorContainer errorContainer)
    {
        this.errorContainer = errorContainer;
    }

    public void setExternalCrmId(String externalCrmId)
    {
        this.externalCrmId.set(externalCrmId);
    }

    public void setExternalId(String externalId)
    {
        this.externalId = externalId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setRegulatoryDomain(String regulatoryDomain)
    {
        this.regulatoryDomain.set(regulatoryDomain);
    }


    public void setSessionToken(String sessionToken)
    {
        this.sessionToken = sessionToken;
    }

    public void setTwoFactorMethod(TwTwoFactorMethod twoFactorMethod)
    {
        this.twoFactorMethod = twoFactorMethod;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    /**
     * Keys for the two BouleProperty fields; renaming a constant changes the key that its property
     * is created with.
     */
    public enum Property implements Key
    {
        externalCrmId, regulatoryDomain
    }
}
