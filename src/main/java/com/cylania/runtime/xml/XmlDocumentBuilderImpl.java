/*
 * Root XML builder. Its constructors chain from a DocumentBuilderFactory to a DocumentBuilder to a
 * new empty Document, which becomes both the builder's document and its current node.
 */
package com.cylania.runtime.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class XmlDocumentBuilderImpl extends XmlBuilderBase {

	public XmlDocumentBuilderImpl() {
		this(DocumentBuilderFactory.newInstance());
	}

	public XmlDocumentBuilderImpl(DocumentBuilderFactory factory) {
		this(XmlUtil.getDocumentBuilder(factory));
	}

	public XmlDocumentBuilderImpl(DocumentBuilder documentBuilder) {
		this(documentBuilder.newDocument());
	}

	public XmlDocumentBuilderImpl(Document document) {
		super(document);
	}

}
