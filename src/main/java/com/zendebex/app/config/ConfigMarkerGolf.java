/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.zendebex.app.config;

abstract public class ConfigMarkerGolf
{
}
