/*
 * Parses XML responses into a SourceHelper wrapping the document's first element. The byte-array
 * and String versions also keep the raw source, while the stream version does not. Each parse uses
 * the builderFactory field, whose default has external entity and external DTD loading switched
 * off. A factory set through setBuilderFactory is used exactly as given.
 */
package com.cylania.runtime.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.XmlResponseConverter;
import com.cylania.runtime.xml.DocumentXmlHelper;
import com.cylania.runtime.xml.XmlUtil;

import dagger.Reusable;

import java.io.InputStream;

import javax.inject.Inject;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

@Reusable
public class XmlResponseConverterImpl implements XmlResponseConverter {

	/**
	 * Built once per converter with the features below turned off.
	 */
	private DocumentBuilderFactory builderFactory = createBuilderFactory();
	
	// Keeps external entities and DTDs from being loaded while parsing responses
	private static DocumentBuilderFactory createBuilderFactory() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		disableFeature(factory, "http://xml.org/sax/features/external-general-entities");
		disableFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
		// Stops the parser from fetching an external DTD, even when it is not validating.
		disableFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
		return factory;
	}

	/**
	 * A parser that does not know a feature rejects it; the error is ignored so setup goes on with
	 * the remaining features.
	 */
	private static void disableFeature(DocumentBuilderFactory factory, String feature) {
		try {
			factory.setFeature(feature, false);
		} catch (ParserConfigurationException | RuntimeException e) {
			// the parser does not know this feature
		}
	}
	
	@Override
	public SourceHelper convert(InputStream input) {
		Document doc = XmlUtil.parseInputStream(input, builderFactory);
		return new DocumentXmlHelper(XmlUtil.getFirstElement(doc));
	}
	
	@Override
	public SourceHelper convert(byte[] bytes) {
		Document doc = XmlUtil.parseBytes(bytes, builderFactory);
		return new DocumentXmlHelper(XmlUtil.getFirstElement(doc), bytes);
	}

	@Override
	public SourceHelper convert(String xml) {
		Document doc = XmlUtil.parseString(xml, builderFactory);
		return new DocumentXmlHelper(XmlUtil.getFirstElement(doc), xml);
	}

	@Inject
	public XmlResponseConverterImpl() {
		super();
	}

	public DocumentBuilderFactory getBuilderFactory() {
		return builderFactory;
	}

	@Override
	public String getMimeType() {
		return "application/xml, text/xml"; 
	}

	public void setBuilderFactory(DocumentBuilderFactory builderFactory) {
		// Replaces the default factory, so the features switched off in createBuilderFactory no
		// longer apply unless the new factory sets them itself.
		this.builderFactory = builderFactory;
	}

}
