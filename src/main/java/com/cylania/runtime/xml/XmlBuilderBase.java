/*
 * Builds a DOM document by appending nodes to one current node. Each added element gets its own
 * XmlElementBuilderImpl that keeps this builder as its parent, so callers go down with addElement
 * and back up with getParentBuilder. All builders share one Document, so toXmlString on any of
 * them serializes the whole document.
 */
package com.cylania.runtime.xml;

import com.cylania.xml.XmlBuilder;
import com.cylania.xml.XmlElementBuilder;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class XmlBuilderBase implements XmlBuilder {

	final private Node node;

	final private XmlBuilder parentBuilder;

	final private Document doc;

	/**
	 * Create a builder for a node of the document
	 */
	XmlBuilderBase(final Document doc, final XmlBuilder parentBuilder, final Node node) {
		this.doc = doc;
		this.node = node;
		this.parentBuilder = parentBuilder;
	}

	/**
	 * Create the root document
	 */
	XmlBuilderBase(final Document doc) {
		this.doc = doc;
		this.node = doc;
		// The root builder is its own parent, so getParentBuilder on it returns itself, never
		// null.
		this.parentBuilder = this;
	}

	private static String nullSafe(final String text) {
		if (text == null) {
			// Null text is written as the four-character string "null" instead of failing.
			return "null";
		}
		return text;
	}

	@Override
	public XmlBuilder addCData(final String text) {
		CDATASection txt = doc.createCDATASection(nullSafe(text));
		// On the root builder the node is the Document itself, which DOM does not allow to hold
		// text or CDATA directly, and which may hold only one element.
		node.appendChild(txt);
		return this;
	}

	@Override
	public XmlElementBuilder addElement(final String elementName) {
		Element newElement = doc.createElement(elementName);
		node.appendChild(newElement);
		// Returns the child's builder, not this one, so chained calls continue inside the new
		// element.
		return new XmlElementBuilderImpl(doc, this, newElement);
	}

	@Override
	public XmlElementBuilder addElement(final String elementName, final String text) {
		final XmlElementBuilder element = addElement(elementName);
		element.addText(text);
		return element;
	}

	@Override
	public XmlElementBuilder addElementWithCData(final String elementName, final String text) {
		final XmlElementBuilder element = addElement(elementName);
		element.addCData(text);
		return element;
	}

	@Override
	public XmlBuilder addText(final String text) {
		Text txt = doc.createTextNode(nullSafe(text));
		node.appendChild(txt);
		return this;
	}

	public Document getDocument() {
		return doc;
	}

	public Node getNode() {
		return node;
	}

	@Override
	public XmlBuilder getParentBuilder() {
		return parentBuilder;
	}

	@Override
	public String toXmlString() {
        return XmlUtil.toString(doc);
	}
}
