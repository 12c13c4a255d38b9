/*
 * Gives mapping code read access to one DOM element through the SourceHelper interface. At
 * construction it indexes the element's direct child elements by tag name and its attributes by
 * name. get looks a field up as a child element first and falls back to an attribute; the typed
 * getters parse that string, or return the caller's default when it is null. Child helpers are
 * created on demand. Raw content comes from the supplied string, otherwise from the supplied bytes
 * decoded as UTF-8, otherwise from serializing the element.
 */
package com.cylania.runtime.xml;

import com.cylania.mapping.AbstractSourceHelper;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DocumentXmlHelper extends AbstractSourceHelper {
	public static final String YYYY_MM_DD_HH_MM_SS_Z = "yyyy-MM-dd HH:mm:ss z";

	/**
	 * Holds direct child elements only. When a tag repeats, the last one in document order wins,
	 * so get and getChild see only that one while getChildren sees all of them.
	 */
	private final Map<String, Element> elementCache;
	private final Map<String, String> attributeCache;
	/**
	 * Locale.US fixes how zone names in the z field are read, whatever the default locale is. This
	 * one formatter instance serves every parseDateTime call on this helper.
	 */
	private final DateFormat dateTimeFormatWithTimeZoneName = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS_Z, Locale.US);
	private final Element root;
    private final byte[] bytes;
    private final String raw;

    public DocumentXmlHelper(final Element root, final String raw, final byte[] bytes) {
		// The root is checked first because both caches are built from it straight away.
		if (root == null) {
			throw new IllegalArgumentException("Root element is null");
		}
        this.root = root;
        this.bytes = bytes;
        this.raw = raw;
		elementCache = createElementCache(this.root);
		attributeCache = createAttributeCache(root);
	}

	@Override
	public BigDecimal getBigDecimal(final String fieldName, final BigDecimal defaultValue) {
		String value = get(fieldName);
		if (value == null) {
			return defaultValue;
		}
		// An element holding only whitespace gives "" and makes this throw NumberFormatException,
		// while an empty element gives the default.
		return new BigDecimal(value);
	}

	@Override
	public boolean getBoolean(final String fieldName, final boolean defaultValue) {
		String value = get(fieldName);
		if (value == null) {
			return defaultValue;
		}
		// Only "true", ignoring case, gives true; any other present text, including "", gives
		// false instead of the default.
		return Boolean.parseBoolean(value);
	}

	public DocumentXmlHelper(Element root){
        this(root, null, null);
    }

    public DocumentXmlHelper(Element root, String raw){
        this(root, raw, null);
    }

    public DocumentXmlHelper(Element root, byte[] bytes){
        this(root, null, bytes);
    }

    /**
	 * Returns the child elements with the given tag name from the current element.
	 */
	@Override
	public Iterable<SourceHelper> getChildren(String fieldName, final boolean calculateRawContent) {
		// Reads the live child list instead of elementCache, so every sibling with the tag
		// appears, in document order.
		NodeList childNodes = root.getChildNodes();
		return new Children(childNodes, fieldName, calculateRawContent);
	}

	/**
	 * Each iterator scans the node list from index 0 and yields a helper for every direct element
	 * whose tag name matches exactly.
	 */
	public static class Children implements Iterable<SourceHelper> {

		private final NodeList list;
		private final String tagName;
		private final boolean extractRawContent;

		public Children(NodeList list, String tagName, final boolean extractRawContent) {
			this.list = list;
			this.tagName = tagName;
			this.extractRawContent = extractRawContent;
		}

		@Override
		public Iterator<SourceHelper> iterator() {

			return new Iterator<SourceHelper>() {

				private SourceHelper next;

				private int index = 0;

				@Override
				public boolean hasNext() {
					// hasNext both advances the scan and stores the match, so each next must
					// follow exactly one hasNext that returned true. next without it throws
					// IndexOutOfBoundsException, and a second hasNext moves past the stored
					// element.
					next = null;
					while (index < list.getLength()) {
						Node node = list.item(index++);
						if (Element.ELEMENT_NODE == node.getNodeType()) {
							Element element = (Element) node;
							if (tagName.equals(element.getTagName())) {
                                if (extractRawContent) {
                                    // Raw content here is the element's text content, meaning the
                                    // concatenated text of all descendants without markup, not its
                                    // serialized XML.
                                    next = new DocumentXmlHelper(element, element.getTextContent());
                                } else {
                                    next = new DocumentXmlHelper(element);
                                }
                                return true;
							}
						}
					}
					return false;
				}

				@Override
				public SourceHelper next() {
					if (next == null) {
						throw new IndexOutOfBoundsException();
					}
					return next;
				}

				@Override
				public void remove() {
					throw new UnsupportedOperationException();
				}
			};
		}
	}

	@Override
	public double getDouble(final String fieldName, final double defaultValue) {
		String value = get(fieldName);
		if (value == null) {
			return defaultValue;
		}
		return Double.parseDouble(value);
	}

	public static Map<String, Element> createElementCache(Element root) {
		NodeList childNodes = root.getChildNodes();
		Map<String, Element> elementMap = new HashMap<String, Element>(childNodes.getLength());
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node item = childNodes.item(i);
			if (Node.ELEMENT_NODE == item.getNodeType()) {
				Element element = (Element) item;
				elementMap.put(element.getTagName(), element);
			}
		}
		return elementMap;
	}

	public Element getElement(String fieldName) {
		return elementCache.get(fieldName);
	}

    @Override
    public SourceHelper getChild(String fieldName) {
        final Element element = getElement(fieldName);
        if (element == null) {
            return null;
        }
        // The child helper gets no raw text or bytes, so its getRawContent serializes the element.
        return new DocumentXmlHelper(element);
    }

    @Override
    public Iterable<String> getFieldNames() {
		// Lists only child element names; attribute names are left out, even though get and
		// hasField accept them.
		return elementCache.keySet();
	}

	@Override
	public float getFloat(final String fieldName, final float defaultValue) {
		String value = get(fieldName);
		if (value == null) {
			return defaultValue;
		}
		return Float.parseFloat(value);
	}

	@Override
    public String getRawContent(){
        if (raw != null){
            return raw;
        }
        if (bytes != null){
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return XmlUtil.toString(root);
    }

	@Override
	public SourceArrayHelper getArray(String fieldName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String get(String fieldName) {

		// A child element hides an attribute of the same name.
		final Element element = getElement(fieldName);
		if (element == null) {
			return getAttribute(fieldName);
		}
		NodeList nodeList = element.getChildNodes();
		// An empty element such as <a/> gives null, so the typed getters fall back to their
		// default; <a> </a> gives "" after trimming.
		if (nodeList.getLength() == 0) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node n = nodeList.item(i);
			// Only direct text nodes are joined. CDATA sections have a different node type, and
			// nested elements are skipped, so <a><![CDATA[x]]></a> gives "".
			if (Node.TEXT_NODE == n.getNodeType()) {
				builder.append(n.getNodeValue());
			}
		}
		return builder.toString().trim();
	}

	public static Map<String, String> createAttributeCache(Element root) {
		NamedNodeMap attributes = root.getAttributes();
		if (attributes == null || attributes.getLength() == 0) {
			// No attributes gives a shared immutable empty map.
			return Collections.emptyMap();
		}
		Map<String, String> attributeMap = new HashMap<String, String>(attributes.getLength());
		for (int i = 0; i < attributes.getLength(); i++) {
			Node node = attributes.item(i);
			switch (node.getNodeType()) {
				case Node.ATTRIBUTE_NODE:
					Attr attrNode = (Attr) node;
					attributeMap.put(attrNode.getName(), attrNode.getValue());
					break;
			}
		}
		return Collections.unmodifiableMap(attributeMap);
	}

	public String getAttribute(String fieldName) {
		return attributeCache.get(fieldName);
	}

	@Override
	public int getInt(final String fieldName, final int defaultValue) {
		String value = get(fieldName);
		if (value == null) {
			return defaultValue;
		}
		// get has already trimmed the text; "1.5" or "" still throws NumberFormatException.
		return Integer.parseInt(value);
	}

	@Override
	public long getLong(final String fieldName, final long defaultValue) {
		String value = get(fieldName);
		if (value == null) {
			return defaultValue;
		}
		return Long.parseLong(value);
	}

	public Element getRoot() {
		return root;
	}

	@Override
	public String getString(final String fieldName, final String defaultValue) {
		String value = get(fieldName);
		if (value == null) {
			return defaultValue;
		}
		return value;
	}

	public String getStringAttribute(String fieldName) {
		// Unlike getAttribute, this reads the DOM directly, which returns an empty string, not
		// null, for a missing attribute.
		return root.getAttribute(fieldName);
	}

	@Override
	public boolean hasField(String fieldName) {
		return elementCache.containsKey(fieldName) || attributeCache.containsKey(fieldName);
	}

	@Override
	public Date parseDateTime(String dateTime) {
		try {
			// DateFormat.parse may stop before the end of the text; a ParseException is rethrown
			// wrapped in RuntimeException.
			return dateTimeFormatWithTimeZoneName.parse(dateTime);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

}
