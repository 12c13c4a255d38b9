/*
 * Builder for one element of a document, adding attribute setting to XmlBuilderBase. Instances
 * come from addElement, which passes the shared document, the calling builder as parent and the
 * new element.
 */
package com.cylania.runtime.xml;

import com.cylania.xml.XmlBuilder;
import com.cylania.xml.XmlElementBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlElementBuilderImpl extends XmlBuilderBase implements XmlElementBuilder {

	private final Element element;

	XmlElementBuilderImpl(Document doc, XmlBuilder parentBuilder, Element element) {
		super(doc, parentBuilder, element);
		this.element = element;
	}

	@Override
	public XmlElementBuilder setAttribute(final String name, final String value) {
		// Setting a name that already exists replaces its value.
		element.setAttribute(name, value);
		return this;
	}
}
