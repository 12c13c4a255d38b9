/*
 * Extends the generic Account with a type, an authority level, a margin or cash mode, foreign and
 * test-drive flags, and optional error details. Capital requirements sit in an observable
 * BouleProperty. A listener registered in the constructor copies their total buying power into the
 * inherited buying-power usage, so the usage follows each requirements value that goes through the
 * property. Account type and authority level are stored as free strings and are not checked
 * against any enum.
 */
package com.cylania.tw.model;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.model.ErrorContainer;
import com.cylania.model.HasDetailedErrors;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.tw.amargination.CapitalRequirements;

public class TwAccount extends Account implements HasDetailedErrors
{
  public enum Property implements Key
  {
    /**
     * The key passed to the capital-requirements BouleProperty when it is created.
     */
    capitalRequirements;
  }

  private String accountType;
  private String authorityLevel;
  private final BouleProperty<CapitalRequirements> capitalRequirements = new BouleProperty<>(this, Property.capitalRequirements);
  /**
   * Null means no error details, and hasErrorDetails tests exactly that.
   */
  private ErrorContainer errorContainer;
  private boolean isForeign;
  private MarginOrCash marginOrCash;
  private boolean testDrive;

  public TwAccount(String id)
  {
    super(id);

    // Keep buying power usage in sync with the capital requirements
    capitalRequirements.addSimpleListener(requirements -> {
      // Clearing the requirements resets usage to Cost.ZERO, so a stale total is not left behind.
      if (requirements == null)
      {
        setBuyingPowerUsage(Cost.ZERO);
      }
      else
      {
        setBuyingPowerUsage(requirements.getTotalBuyingPower());
      }
    });
  }

  /**
   * Exposes the property itself, so callers can observe or set requirements directly. A set made
   * this way still reaches the listener above.
   */
  public BouleProperty<CapitalRequirements> capitalRequirementsProperty()
  {
    return capitalRequirements;
  }

  public String getAccountType()
  {
    return accountType;
  }

  public String getAuthorityLevel()
  {
    return authorityLevel;
  }

  public CapitalRequirements getCapitalRequirements()
  {
    return capitalRequirements.get();
  }

  @Override
  public ErrorContainer getErrorContainer()
  {
    return errorContainer;
  }

  public MarginOrCash getMarginOrCash()
  {
    return marginOrCash;
  }

  @Override
  public boolean hasErrorDetails()
  {
    return errorContainer != null;
  }

  public boolean isForeign()
  {
    return isForeign;
  }

  public boolean isMargin()
  {
    // A null mode counts as not margin, the same as CASH.
    return this.marginOrCash == MarginOrCash.MARGIN;
  }

  public boolean isTestDrive()
  {
    return testDrive;
  }

  public void setAccountType(String accountType)
  {
    this.accountType = accountType;
  }

  public void setAuthorityLevel(String authorityLevel)
  {
    this.authorityLevel = authorityLevel;
  }

  /**
   * Writes through the property, which the constructor's listener watches. As a result,
   * buying-power usage is updated along with the requirements.
   */
  public void setCapitalRequirements(CapitalRequirements capitalRequirements)
  {
    this.capitalRequirements.set(capitalRequirements);
  }

  @Override
  public void setErrorContainer(ErrorContainer errorContainer)
  {
    this.errorContainer = errorContainer;
  }

  public void setForeign(boolean isForeign)
  {
    this.isForeign = isForeign;
  }

  public void setMarginOrCash(MarginOrCash marginOrCash)
  {
    this.marginOrCash = marginOrCash;
  }

  public void setTestDrive(boolean testDrive)
  {
    this.testDrive = testDrive;
  }
}
