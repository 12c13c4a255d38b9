/*
 * Member-less abstract class; extending it adds nothing but the type.
 */
package com.zendebex.app.extension;

public abstract class ExtensionProvider {


}
