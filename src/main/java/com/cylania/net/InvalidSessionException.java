/*
 * Unchecked exception without a message, thrown by DefaultInvalidSessionHandler on an invalid
 * session.
 */
package com.cylania.net;

public class InvalidSessionException extends RuntimeException {
}
