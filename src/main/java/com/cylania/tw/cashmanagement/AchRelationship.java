/*
 * Models an ACH relationship whose fields AchRelationshipDeSer fills through the setters below.
 * Most fields are plain values, but status lives in an observable BouleReadOnlyWrapperProperty
 * keyed by Property.status. Callers can watch it through getStatusProperty, while only setStatus
 * changes it. Each is* status check compares the current status with exactly one
 * AchRelationshipStatus constant, so a null status makes all of them false.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.tw.model.TwResource;

import tasty.common.util.TextCase;

public class AchRelationship extends TwResource {
  /**
   * Keys of this object's observable properties; status is the only one.
   */
  public enum Property implements Key {
    status;
  }

  private String accountNumber;
  private String bankAccountNumberMask;
  private String externalAccountNumber;
  private String externalAccountType;
  private String nickname;
  /**
   * Wrapped in a property so status changes can be observed; reads go through getStatus and writes
   * through setStatus.
   */
  private final BouleReadOnlyWrapperProperty<AchRelationshipStatus> status =
      new BouleReadOnlyWrapperProperty<>(this, Property.status);
  private AchApprovalMethod approvalMethod;
  /**
   * A flag, not a count; it is filled from the boolean "max-approval-attempts" field, while the
   * count itself is approvalAttemptsCount.
   */
  private boolean maxApprovalAttempts;
  private String cancellationComment;
  private int approvalAttemptsCount;
  private ExternalInstitution externalInstitution;

  public String getAccountNumber() {
    return accountNumber;
  }

  public int getApprovalAttemptsCount() {
    return approvalAttemptsCount;
  }

  public AchApprovalMethod getApprovalMethod() {
    return approvalMethod;
  }

  public String getBankAccountNumberMask() {
    return bankAccountNumberMask;
  }

  public String getCancellationComment() {
    return cancellationComment;
  }

  public String getExternalAccountNumber() {
    return externalAccountNumber;
  }

  public String getExternalAccountType() {
    return externalAccountType;
  }

  public ExternalInstitution getExternalInstitution() {
    return externalInstitution;
  }

  public String getNickname() {
    return nickname;
  }

  public AchRelationshipStatus getStatus() {
    return status.get();
  }

  /**
   * Returns the read-only view, so observers can listen but cannot set the status themselves.
   */
  public ReadOnlyProperty<AchRelationshipStatus> getStatusProperty() {
    return status.getReadOnlyProperty();
  }

  /**
   * @return {@code true} if the relationship has an id and is still in the pre-send status.
   */
  public boolean hasCompletedRelationship() {
    // Both parts must hold: an id with text (from the inherited id field) and PRE_SEND status. A
    // blank or null id, or any other status such as PENDING, gives false.
    return TextCase.hasText(id) && isPresend();
  }

  public boolean isApproved() {
    // Identity comparison is enough because statuses are enum constants; a null status is simply
    // not equal.
    return getStatus() == AchRelationshipStatus.APPROVED;
  }

  public boolean isIdentityFail() {
    return getStatus() == AchRelationshipStatus.IDENTITY_FAIL;
  }

  public boolean isMaxApprovalAttempts() {
    return maxApprovalAttempts;
  }

  public boolean isPending() {
    return getStatus() == AchRelationshipStatus.PENDING;
  }

  public boolean isPresend() {
    return getStatus() == AchRelationshipStatus.PRE_SEND;
  }

  public boolean isPreviousAchReturned() {
    return getStatus() == AchRelationshipStatus.PREVIOUS_ACH_RETURNED_R10;
  }

  public boolean isRejected() {
    return getStatus() == AchRelationshipStatus.REJECTED;
  }

  public void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
  }

  public void setApprovalAttemptsCount(int approvalAttemptsCount) {
    this.approvalAttemptsCount = approvalAttemptsCount;
  }

  public void setApprovalMethod(AchApprovalMethod approvalMethod) {
    this.approvalMethod = approvalMethod;
  }

  public void setBankAccountNumberMask(String bankAccountNumberMask) {
    this.bankAccountNumberMask = bankAccountNumberMask;
  }

  public void setCancellationComment(String cancellationComment) {
    this.cancellationComment = cancellationComment;
  }

  public void setExternalAccountNumber(String externalAccountNumber) {
    this.externalAccountNumber = externalAccountNumber;
  }

  public void setExternalAccountType(String externalAccountType) {
    this.externalAccountType = externalAccountType;
  }

  public void setExternalInstitution(ExternalInstitution externalInstitution) {
    this.externalInstitution = externalInstitution;
  }

  public void setMaxApprovalAttempts(boolean maxApprovalAttempts) {
    this.maxApprovalAttempts = maxApprovalAttempts;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setStatus(AchRelationshipStatus status) {
    // Goes through the wrapper property so listeners on getStatusProperty are notified of the
    // change.
    this.status.set(status);
  }
}
