/*
 * Empty abstract base class with no members of its own.
 */
package com.zendebex.app.util;

public abstract class UtilityBaseSecond {

}
