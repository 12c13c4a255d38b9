/*
 * Writes XML by nesting. The add-element methods return a builder for the new element, text and
 * CDATA calls return a builder for further calls, and getParentBuilder climbs back out, so a whole
 * document can be written as one chain of calls.
 */
package com.cylania.xml;

/**
 * Builds an XML document node by node; each call adds to the node this builder stands for.
 */
public interface XmlBuilder {
	XmlBuilder addCData(String text);

	XmlElementBuilder addElement(String elementName);

	/**
	 * Adds an element holding the text.
	 */
	XmlElementBuilder addElement(String elementName, String text);

	XmlElementBuilder addElementWithCData(String elementName, String text);

	XmlBuilder addText(String text);

	/**
	 * The builder of the enclosing node; the document's builder is its own parent.
	 */
	XmlBuilder getParentBuilder();

	/**
	 * The whole document as text.
	 */
	String toXmlString();
}
