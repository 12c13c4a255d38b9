/*
 * Both strings are fixed at construction and returned as given; neither is checked, so either may
 * be null.
 */
package com.cylania.model;

/**
 * One error or warning: a machine-readable code and a message for the user.
 */
public class ErrorDetailMessage {
    private final String code;
    private final String message;

    public ErrorDetailMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
