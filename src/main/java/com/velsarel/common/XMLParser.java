package com.velsarel.common;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the server's XML replies.
 */
public class XMLParser {

	/**
	 * Returns null when the text does not parse as XML.
	 */
	public Document getDomElement(String xml) {
		// Any failure gives null, a null string included.
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Text of the first element of that name inside the element, or "" when there is none.
	 */
	public String getValue(Element item, String str) {
		// Searches all descendants in document order, so a nested match counts. getTextContent
		// joins all the text below it.
		NodeList n = item.getElementsByTagName(str);
		if (n.getLength() == 0) {
			return "";
		}
		return n.item(0).getTextContent();
	}
}
