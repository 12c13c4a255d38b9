/*
 * Adds attribute setting to element builders; setAttribute returns an element builder, so several
 * attributes can be chained.
 */
package com.cylania.xml;

/**
 * Builder for an element, which can also carry attributes.
 */
public interface XmlElementBuilder extends XmlBuilder {
	XmlElementBuilder setAttribute(String name, String value);
}
