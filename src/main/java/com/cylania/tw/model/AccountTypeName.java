/*
 * Enumerates account types, each holding a readable label that getValue returns. Labels differ
 * from constant names, e.g. SEP_IRA maps to "SEP", so code that compares labels must use getValue,
 * not name().
 */
package com.cylania.tw.model;

public enum AccountTypeName
{
  BENEFICIARY_ROTH_IRA("Beneficiary Roth IRA"), BENEFICIARY_TRADITIONAL_IRA("Beneficiary Traditional IRA"), BUSINESS("Business"), COVERDELL("Coverdell"), FUTURES("Futures"), INDIVIDUAL("Individual"), INVESTMENT_CLUB(
      "Investment Club"), JOINT_IN_COMMON("Joint Tenants in Common"), JOINT_WITH_RIGHTS("Joint Tenants with Rights of Survivorship"), ROTH_IRA(
          "Roth IRA"), SEP_IRA("SEP"), TRADITIONAL_IRA("Traditional IRA"), TRUST("Trust"), UGMA_UTMA("UGMA/UTMA");

  private final String value;

  private AccountTypeName(String value)
  {
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }
}
