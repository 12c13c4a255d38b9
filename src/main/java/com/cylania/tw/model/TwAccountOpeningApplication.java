/*
 * A mutable model of an account-opening application: id, status, applicant list and account type
 * name, all filled in through setters. The only derived answer is whether the type name is one of
 * the two joint-tenancy labels from AccountTypeName. That match ignores case.
 */
package com.cylania.tw.model;

import com.cylania.util.ImmutableList;

import java.util.List;

public class TwAccountOpeningApplication
{
  /**
   * An immutable entry for one applicant, holding a completeness flag alongside name and email.
   */
  public static class Applicant
  {
    private final boolean isComplete;
    private final String fullName;
    private final String email;

    public Applicant(boolean isComplete, String fullName, String email)
    {
      this.isComplete = isComplete;
      this.fullName = fullName;
      this.email = email;
    }

    public String getEmail()
    {
      return email;
    }

    public String getFullName()
    {
      return fullName;
    }

    public boolean isComplete()
    {
      return isComplete;
    }
  }

  /**
   * Both labels are lowercased once here, so isJointAccountType only has to lowercase its input.
   * For example, "JOINT TENANTS IN COMMON" matches, while "Joint" alone does not.
   */
  private static final List<String> JOINT_ACCOUNT_TYPES =
      ImmutableList.of(AccountTypeName.JOINT_WITH_RIGHTS.getValue().toLowerCase(), AccountTypeName.JOINT_IN_COMMON.getValue().toLowerCase());
  private String accountTypeName;
  private List<Applicant> applicants;
  private String id;
  private TwAccountOpeningApplicationStatus status;

  /**
   * Returns the list exactly as it was set, which is null until setApplicants is called.
   */
  public List<Applicant> getApplicants()
  {
    return applicants;
  }

  public String getId()
  {
    return id;
  }

  public TwAccountOpeningApplicationStatus getStatus()
  {
    return status;
  }

  public Boolean isJointAccountType()
  {
    // An unset type name counts as not joint instead of failing on toLowerCase. The boxed result
    // is therefore never null.
    if (accountTypeName == null)
    {
      return Boolean.FALSE;
    }

    return JOINT_ACCOUNT_TYPES.contains(accountTypeName.toLowerCase());
  }

  public void setAccountTypeName(String accountTypeName)
  {
    this.accountTypeName = accountTypeName;
  }

  public void setApplicants(List<Applicant> applicants)
  {
    this.applicants = applicants;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setStatus(TwAccountOpeningApplicationStatus status)
  {
    this.status = status;
  }
}
