package com.norbevia.ccl4j.util;

import java.io.InputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

/**
 * Class that encapsulates operations on XML documents.
 *
 */
public final class CCLXMLUtils
{
	/**
	 * No constructor for utility class
	 */
	private CCLXMLUtils()
	{
	}

	/**
	 * Parses an XML stream into a DOM document.
	 *
	 * @param is the stream holding the XML; the caller closes it
	 * @return the parsed document
	 * @throws DocumentException if the stream does not hold well-formed XML
	 */
	public static Document buildDOM(InputStream is) throws DocumentException
	{
		return new SAXReader().read(is);
	}
}
