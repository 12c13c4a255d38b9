/*
 * Dagger-injectable factory. Each createXmlDocument call returns a new root builder over a new
 * empty DOM document from a fresh DocumentBuilderFactory; @Reusable lets Dagger share one factory.
 */
package com.cylania.runtime.xml;

import com.cylania.xml.XmlBuilder;
import com.cylania.xml.XmlBuilderFactory;

import dagger.Reusable;

import javax.inject.Inject;
import javax.xml.parsers.DocumentBuilderFactory;

@Reusable
public class XmlBuilderFactoryImpl implements XmlBuilderFactory {

    /**
     * Constructor that creates an instance of XmlBuilderFactory which can be used to create XML documents
     */
    @Inject
    public XmlBuilderFactoryImpl(){
    }

	@Override
	public XmlBuilder createXmlDocument() {
		return new XmlDocumentBuilderImpl(DocumentBuilderFactory.newInstance());
	}
}
