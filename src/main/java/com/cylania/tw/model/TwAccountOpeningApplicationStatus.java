/*
 * Enumerates application statuses, each pairing an exact display label with a severity level.
 * parse maps a label back to its status with a linear scan over all constants.
 */
package com.cylania.tw.model;

public enum TwAccountOpeningApplicationStatus
{
  /**
   * Levels group the statuses. IN_PROGRESS, IN_REVIEW and ACTION_REQUIRED are WARNING;
   * SEND_FAILED, REJECTED and CANCELED are FAILED; and COMPLETE is the only SUCCESS.
   */
  IN_PROGRESS("In Progress", TwAccountOpeningApplicationStatusLevel.WARNING),
  IN_REVIEW("In Review", TwAccountOpeningApplicationStatusLevel.WARNING),
  SUBMITTED("Submitted", TwAccountOpeningApplicationStatusLevel.INFO),
  APPROVED("Approved", TwAccountOpeningApplicationStatusLevel.INFO),
  SEND_FAILED("Send Failed", TwAccountOpeningApplicationStatusLevel.FAILED),
  REJECTED("Rejected", TwAccountOpeningApplicationStatusLevel.FAILED),
  NEEDS_REVIEW("Needs Review", TwAccountOpeningApplicationStatusLevel.INFO),
  NEEDS_PRINCIPAL_APPROVAL("Needs Principal Approval", TwAccountOpeningApplicationStatusLevel.INFO),
  SUPPORTING_DOCUMENTS_REQUIRED("Supporting Documents Required", TwAccountOpeningApplicationStatusLevel.WARNING),
  ACTION_REQUIRED("Action Required", TwAccountOpeningApplicationStatusLevel.WARNING),
  CANCELED("Canceled", TwAccountOpeningApplicationStatusLevel.FAILED),
  COMPLETE("Complete", TwAccountOpeningApplicationStatusLevel.SUCCESS),
  SUPPORTING_DOCUMENTS_APPROVED("Supporting Documents Approved", TwAccountOpeningApplicationStatusLevel.INFO),
  READY_FOR_SKETCH_APPROVAL("Ready For Sketch Approval", TwAccountOpeningApplicationStatusLevel.INFO);

  /**
   * Matching uses the label, not the constant name, and is exact and case-sensitive. "In Review"
   * gives IN_REVIEW, while "IN_REVIEW" or "in review" give null.
   */
  public static TwAccountOpeningApplicationStatus parse(String s)
  {
    if (s == null)
    {
      return null;
    }

    for (TwAccountOpeningApplicationStatus status : values())
    {
      if (s.equals(status.getLabel()))
      {
        return status;
      }
    }

    // Unknown labels, like null input, return null rather than throw, so callers must handle a
    // missing status.
    return null;
  }

  private final String label;
  private final TwAccountOpeningApplicationStatusLevel statusLevel;

  private TwAccountOpeningApplicationStatus(String label, TwAccountOpeningApplicationStatusLevel statusLevel)
  {
    this.label = label;
    this.statusLevel = statusLevel;
  }

  public String getLabel()
  {
    return label;
  }

  public TwAccountOpeningApplicationStatusLevel getStatusLevel()
  {
    return statusLevel;
  }

  /**
   * APPROVED and COMPLETE are separate constants, so an approved application does not report
   * complete and a complete one does not report approved.
   */
  public boolean isApproved()
  {
    return this == APPROVED;
  }

  public boolean isComplete()
  {
    return this == COMPLETE;
  }
}
