/*
 * Static helpers over JAXP for turning XML bytes, streams, strings and class-path resources into
 * DOM documents, and for serializing nodes back to text. Parsing builds a fresh DocumentBuilder
 * from the factory passed in, so settings such as namespace awareness come from the caller.
 * Serialization uses a new identity Transformer on each call. Checked parser and transformer
 * exceptions are rethrown wrapped in RuntimeException. The enum's single constant is not used by
 * these members, which are all static.
 */
package com.cylania.runtime.xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import tasty.common.util.IoUtil;

public enum XmlUtil {
    $;

    /**
     * ParserConfigurationException arises when the factory cannot meet its configured features.
     */
    public static DocumentBuilder getDocumentBuilder(final DocumentBuilderFactory factory)  {
        try {
            return factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Skips text and comment nodes and returns the first direct child element, or null if there is
     * none; for a Document this is the root element.
     */
    public static final Element getFirstElement(final Node parent) {
        final NodeList childs = parent.getChildNodes();
        for (int i = 0; i < childs.getLength(); i++) {
            final Node child = childs.item(i);
            if (Node.ELEMENT_NODE == child.getNodeType()) {
                return (Element) child;
            }
        }
        return null;
    }

    public static final Element loadClassPathResourceForRoot(final String resourcePath) {
        // The default factory is not namespace aware.
        final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        final InputStream inputStream = IoUtil.openResource(resourcePath);
        final Document document = parseInputStream(inputStream, dbf);
        return getFirstElement(document);
    }

    public static Document parseBytes(byte[] bytes, final DocumentBuilderFactory factory) {
        return parseInputStream(new ByteArrayInputStream(bytes), factory);
    }

    public static Document parseInputStream(InputStream inputStream, DocumentBuilderFactory factory) {
        try {
            final DocumentBuilder documentBuilder = getDocumentBuilder(factory);
            return documentBuilder.parse(inputStream);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static Document parseString(final String content, DocumentBuilderFactory factory) {
        // Reading characters through a StringReader means any encoding declared in the content is
        // not used for decoding.
        final InputSource inputSource = new InputSource(new StringReader(content));
        try {
            final DocumentBuilder documentBuilder = getDocumentBuilder(factory);
            return documentBuilder.parse(inputSource);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String toString(final Node node) {
        if (node == null) {
            // A null node gives null instead of an exception.
            return null;
        }
        StringWriter writer = new StringWriter();
        toWriter(node, writer);
        return writer.toString();
    }

    public static void toWriter(final Node node, Writer writer) {
        try {
            TransformerFactory tf = TransformerFactory.newInstance();
            // A transformer made without a stylesheet is an identity transform that copies the
            // node using default output settings.
            Transformer transformer = tf.newTransformer();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
        } catch (TransformerConfigurationException e) {
            throw new RuntimeException(e);
        } catch (TransformerFactoryConfigurationError e) {
            throw new RuntimeException(e);
        } catch (TransformerException e) {
            throw new RuntimeException(e);
        }
    }
}
