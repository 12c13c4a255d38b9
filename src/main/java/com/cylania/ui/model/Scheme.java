/*
 * The two color schemes, light and dark.
 */
package com.cylania.ui.model;

public enum Scheme {
    LIGHT, DARK
}
