/*
 * Starting point for XML writing: each call begins a separate document with its own builder.
 */
package com.cylania.xml;

public interface XmlBuilderFactory {
	/**
	 * A builder for a new, empty document.
	 */
	XmlBuilder createXmlDocument();
}
