/*
 * Unchecked exception without a message, thrown when subscriptions would reach the limit.
 */
package com.cylania.dx.net;

public class DxLinkSubscriptionLimitExceededException extends RuntimeException {
}
