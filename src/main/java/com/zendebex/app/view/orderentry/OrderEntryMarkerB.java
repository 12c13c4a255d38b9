/*
 * Declares an empty abstract class with no fields or methods, usable only through subclasses.
 */
package com.zendebex.app.view.orderentry;

abstract public class OrderEntryMarkerB {
}
