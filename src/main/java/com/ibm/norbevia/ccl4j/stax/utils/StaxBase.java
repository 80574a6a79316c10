package com.ibm.norbevia.ccl4j.stax.utils;

import com.ibm.norbevia.ccl4j.stax.stream.XMLStreamFactory;

import java.io.StringWriter;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/***
 * Staxbase provides a general implementation of a {@link StaxElement}. While parsing, not complete xml documents 
 * will be provided. Only the part to be parsed by a particular element should be passed.
 * 
 * Staxbase implements the isNotNil functionality to make sure that elements that are nil are never parsed. This 
 * is the implementation of the Bus Api, and nil elements should not be contained within the xml that is passed to 
 * the individual elements. 
 * 
 */
@SuppressWarnings({"nls"})
public abstract class StaxBase
	implements StaxElement
{
	final protected static String SOAP_NAMESPACE_URI = "http://schemas.xmlsoap.org/soap/envelope/";
	final protected static String SOAPENC_NAMESPACE_URI = "http://schemas.xmlsoap.org/soap/encoding/";
	final protected static String SOAPENC_NAMESPACE_PREFIX = "SOAP-ENC";
	final protected static String SOAP_ENV = "SOAP-ENV";

	final protected static String BUS_NAMESPACE_PREFIX = "bus";
	final protected static String BUS_NAMESPACE_URI = "http://developer.norbevia.com/schemas/bibus/3/";

	final protected static String XSI_NAMESPACE_PREFIX = "xsi";
	final protected static String XSI_NAMESPACE_URI = "http://www.w3.org/2001/XMLSchema-instance";
	final protected static String XSI_NIL_NAME = "nil";

	final protected static String XSD_NAMESPACE_PREFIX = "xsd";
	final protected static String XSD_NAMESPACE_URI = "http://www.w3.org/2001/XMLSchema"; 

	final protected static String BASE64_BINARY = "base64Binary";
	final protected static String STRING = "string";
	final protected static String INT = "int";
	final protected static String INTEGER = "integer";
	final protected static String LONG = "long";
	final protected static String BOOLEAN = "boolean";
	final protected static String ITEM = "item";
	final protected static String TYPE = "type";
	final protected static String ARRAY = "Array";
	final protected static String ARRAY_TYPE = "arrayType";
	final protected static String NAME = "name";
	final protected static String VALUE = "value";

	// This is the size used when an arrayType attribute gives no number inside its brackets.
	public static final int DEFAULT_ARRAY_SIZE = 20;

	public static final int NOT_FOUND = -1;

	/**
	 * Write the start for an element that is in the bus namespace.
	 * 
	 * @param name
	 * @param writeNamespace
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeStartBusElement(String name, boolean writeNamespace, XMLStreamWriter xsw) throws XMLStreamException
	{
		writeStartBusElement(name, null, writeNamespace, xsw);
	}

	/**
	 * Write the start for an element that is in the bus namespace. This version will also
	 * write the qualified type as an xsi:type, if that was requested.
	 * 
	 * @param name
	 * @param writeNamespace
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeStartBusElement(String name, String type, boolean writeNamespace, XMLStreamWriter xsw) throws XMLStreamException
	{
		// The element is written without a prefix or namespace URI.
		xsw.writeStartElement(name);
		
		if (writeNamespace)
			setNamespaces(xsw);
		
		// The type is always qualified with the bus prefix. For example, type "x" gives
		// xsi:type="bus:x".
		if (type != null)
			xsw.writeAttribute(XSI_NAMESPACE_PREFIX, XSI_NAMESPACE_URI, TYPE, BUS_NAMESPACE_PREFIX + ":" + type);		
	}


	/**
	 * Write the start for an element that is in a particular namespace that is not known when building this library. 
	 * This also writes the xsd, xsi and SOAP-ENC namespace declarations.
	 * 
	 * @param name
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeStartServiceElement(String name, String prefixName, String namespaceUri, XMLStreamWriter xsw) throws XMLStreamException
	{
		xsw.writeStartElement(prefixName, name, namespaceUri);
		setNamespaces(xsw);
	}
	
	/**
	 * Write the start for an element that uses the bus namespace.
	 * 
	 * @param name
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeStartElement(String name, String type, XMLStreamWriter xsw) throws XMLStreamException
	{
		// Unlike the four-argument version, this always writes the xsd, xsi and SOAP-ENC
		// declarations after the xsi:type attribute.
		writeStartElement(name, BUS_NAMESPACE_PREFIX, type, xsw);
		setNamespaces(xsw);
	}

	/**
	 * Write the start for an element. The namespace is determine from the typeNamespacePrefix values 
	 * that was passed into this method. The qualified type name in the xsi:type field, uses
	 * this given typeNamespacePrefix in it
	 * 
	 * Does not write the xml namespace declarations
	 * 
	 * @param name
	 * @param typeNamespacePrefix
	 * @param type
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeStartElement(String name, String typeNamespacePrefix, String type, XMLStreamWriter xsw) throws XMLStreamException
	{
		xsw.writeStartElement(name);
		
		if (type != null)
			xsw.writeAttribute(XSI_NAMESPACE_PREFIX, XSI_NAMESPACE_URI, TYPE, typeNamespacePrefix + ":" + type);
	}
	
	// Declarations are only valid while the start tag is still open, before any text or child is
	// written.
	private static void setNamespaces(XMLStreamWriter xsw) throws XMLStreamException
	{
		xsw.writeNamespace(XSD_NAMESPACE_PREFIX, XSD_NAMESPACE_URI);
		xsw.writeNamespace(XSI_NAMESPACE_PREFIX, XSI_NAMESPACE_URI);
		xsw.writeNamespace(SOAPENC_NAMESPACE_PREFIX, SOAPENC_NAMESPACE_URI);
	}
	
	public static void writeStartArrayElement(String name, String type, int length, boolean writeNamespaces, XMLStreamWriter xsw) throws XMLStreamException
	{
		writeStartArrayElement(name, BUS_NAMESPACE_PREFIX, type, length, writeNamespaces, xsw);
	}
	
	public static void writeStartArrayElement(String name, String typeNamespacePrefix, String type, int length, boolean writeNamespaces, XMLStreamWriter xsw) throws XMLStreamException
	{
		xsw.writeStartElement(name);

		if (writeNamespaces)
			setNamespaces(xsw);
		
		// For example, type "string" with length 3 gives xsi:type="SOAP-ENC:Array" and
		// SOAP-ENC:arrayType="bus:string[3]".
		xsw.writeAttribute(XSI_NAMESPACE_PREFIX, XSI_NAMESPACE_URI, TYPE, SOAPENC_NAMESPACE_PREFIX + ":" + ARRAY);
		xsw.writeAttribute(SOAPENC_NAMESPACE_PREFIX, SOAPENC_NAMESPACE_URI, ARRAY_TYPE, typeNamespacePrefix + ":" + type + "[" + length + "]");
	}
	
	/**
	 * Write an element of type xsd:string.
	 * 
	 * @param localName
	 * @param text
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeStringElement(String localName, String text, XMLStreamWriter xsw) throws XMLStreamException
	{
		writeElement(localName, text, STRING, xsw);
	}

	/**
	 * Write an element of type xsd:base64Binary.
	 * 
	 * @param localName
	 * @param text
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeBase64BinaryElement(String localName, String text, XMLStreamWriter xsw) throws XMLStreamException
	{
		writeElement(localName, text, BASE64_BINARY, xsw);
	}

	/**
	 * Write an element of type xsd:int.
	 * 
	 * @param localName
	 * @param value
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeIntElement(String localName, Integer value, XMLStreamWriter xsw) throws XMLStreamException
	{
		writeElement(localName, value, INT, xsw);
	}

	/**
	 * Write an element of type xsd:long.
	 * 
	 * @param localName
	 * @param value
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeLongElement(String localName, Long value, XMLStreamWriter xsw) throws XMLStreamException
	{
		writeElement(localName, value, LONG, xsw);
	}

	/**
	 * Write an element of type xsd:boolean.
	 * 
	 * @param localName
	 * @param value
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeBooleanElement(String localName, Boolean value, XMLStreamWriter xsw) throws XMLStreamException
	{
		writeElement(localName, value, BOOLEAN, xsw);
	}
	
	public static void writeBusElement(String localName, String text, String type, XMLStreamWriter xsw) throws XMLStreamException
	{
		writeElement(localName, text, type, BUS_NAMESPACE_PREFIX, xsw);
	}

	/**
	 * Writes the string representation of a simple object to the stream.
	 * 
	 * No xsi:type attribute is written.
	 * 
	 * @param localName
	 * @param value
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeElement(String localName, Object value, XMLStreamWriter xsw) throws XMLStreamException
	{
		writeElement(localName, value, null, xsw);
	}
	
	/**
	 * Writes the string representation of a simple object to the stream. 
	 * The type can optionally be passed in. If the type is null, no xsi:type
	 * attribute is written.
	 * 
	 * Namepace prefix used is xsd.
	 * 
	 * @param localName
	 * @param value
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeElement(String localName, Object value, String type, XMLStreamWriter xsw) throws XMLStreamException
	{
		// A null value writes nothing at all, so the element is omitted rather than written empty.
		if (value != null)
		{
			// The xsd prefix is used. For example, writeIntElement("count", 5, xsw) gives <count
			// xsi:type="xsd:int">5</count>.
			writeElement(localName, value.toString(), type, XSD_NAMESPACE_PREFIX, xsw);
		}
	}
	
	/**
	 * Write a xsd type element, where the type and element prefix can be set.
	 * 
	 * @param localName
	 * @param text
	 * @param type
	 * @param typeNamespacePrefix
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeElement(String localName, String text, String type, String typeNamespacePrefix, XMLStreamWriter xsw) throws XMLStreamException
	{
		// A null text omits the element. An empty string still writes it.
		if (text != null)
		{
			writeStartElement(localName, typeNamespacePrefix, type, xsw);
			xsw.writeCharacters(text);
			xsw.writeEndElement();
		}
	}

	/**
	 * Write a StaxElement as a child, ie write it's element but not the namespace
	 * declarations.
	 * 
	 * @param element
	 * @param xsw
	 * @throws XMLStreamException
	 */
	public static void writeChildXML(StaxElement element, XMLStreamWriter xsw) throws XMLStreamException
	{
		// Absent elements are skipped. Namespaces are not repeated because the parent has already
		// declared them.
		if (element.isPresent())
		{
			element.writeXML(xsw, false);
		}
	}

	/**
	 * Get the boolean value of the current element.
	 * 
	 * @param xsr
	 * @return
	 * @throws XMLStreamException 
	 */	
	public static Boolean parseBoolean(XMLStreamReader xsr) throws XMLStreamException
	{
		// Any text other than "true" (case-insensitive) gives false, and that includes empty text.
		return Boolean.valueOf(xsr.getElementText());
	}
	
	/**
	 * Get the boolean value of the current element.
	 * 
	 * @param xsr
	 * @return
	 * @throws XMLStreamException 
	 */	
	public static Boolean parseOptionalBoolean(XMLStreamReader xsr) throws XMLStreamException
	{
		String text = xsr.getElementText();
		// Empty text gives null here, where parseBoolean would give false.
		if (text != null && text.length() > 0)
			return Boolean.valueOf(text);
		else
			return null;
	}

	/**
	 * Get the integer value of the current element.
	 * 
	 * @param xsr
	 * @return
	 * @throws XMLStreamException 
	 */
	public static int parseInt(XMLStreamReader xsr) throws XMLStreamException
	{
		// Empty or non-numeric text throws NumberFormatException rather than XMLStreamException.
		return Integer.parseInt(xsr.getElementText());
	}

	/**
	 * Get the Integer value of the current element.
	 * @param xsr
	 * @return
	 * @throws XMLStreamException
	 */
	public static Integer parseInteger(XMLStreamReader xsr) throws XMLStreamException
	{
		// The parsed int is autoboxed, so the result is never null.
		return Integer.parseInt(xsr.getElementText());
	}
	
	/**
	 * Get the Long value of the current element.
	 * @param xsr
	 * @return
	 * @throws XMLStreamException
	 */
	public static Long parseLong(XMLStreamReader xsr) throws XMLStreamException
	{
		return Long.parseLong(xsr.getElementText());
	}
	
	
	/**
	 * Returns the xml for a StaxElement, ie the children of the staxelement and all of the contained elements
	 * incrementally, as a string.
	 * 
	 * @param staxElement
	 * @return
	 * @throws XMLStreamException
	 */
	public static String toString(StaxElement staxElement) throws XMLStreamException
	{
		return toString(staxElement, true);
	}
	
	/**
	 * Returns the xml for a StaxElement, ie the children of the staxelement and all of the contained elements
	 * incrementally, as a string.
	 * 
	 * @param staxElement
	 * @return
	 * @throws XMLStreamException
	 */
	public static String toString(StaxElement staxElement, boolean writeNamespaces) throws XMLStreamException
	{
		StringWriter writer = new StringWriter();
		XMLStreamWriter xsw = XMLStreamFactory.createXMLStreamWriter(writer);
		
		staxElement.writeXML(xsw, writeNamespaces);

		// The writer may hold output back, so it is flushed before the buffer is read.
		xsw.flush();
		return writer.getBuffer().toString();
	}
	
	/**
	 * Parse the arrayType attribute in the SOAP encoding namespace.
	 * 
	 * @param xsr
	 * @return
	 */
	public static int parseArraySize(XMLStreamReader xsr)
	{
		// A missing attribute gives 0. An attribute without a size gives DEFAULT_ARRAY_SIZE
		// instead.
		int arraySize = 0;
		// The lookup is by namespace URI, so any prefix bound to SOAP-ENC matches.
		String arrayType = xsr.getAttributeValue(SOAPENC_NAMESPACE_URI, ARRAY_TYPE);
		if (arrayType != null)
			arraySize = parseArraySize(arrayType);
		return arraySize;
	}
	
    /**
     * Parse an array type from an attribute.
     * 
     * If no array size is specified, DEFAULT_ARRAY_SIZE is returned. ie like this: 
     * 
     * ssol:create.return
     *    ssol:ID SOAP-ENC:string
     *    ssol:timestamp SOAP-ENC:dateTime
     * 
     * @param arrayType
     * @return
     */
    public static int parseArraySize(String arrayType)
    {
    	// "bus:string[3]" gives 3, while "bus:string[]" and "bus:string" give 20. Non-numeric or
    	// multi-dimensional contents such as "[2,3]" throw NumberFormatException.
    	int arraySize = DEFAULT_ARRAY_SIZE;
    	int start = arrayType.indexOf('[');
    	if (start != -1)
    	{
    		int end = arrayType.indexOf(']', start);
    		if (end != -1)
    		{
    			if (end - start > 1)
    			{
    				arraySize = Integer.parseInt(arrayType.substring(start + 1,end));
    			}
    		}
    	}
    	return arraySize;
    }
	
	/**
	 * implements the staxElement with the argument loopTerminator. The loop terminator is the the 
	 * element before the all the elements that are to be parsed. So if something like this is parsed:
	 * 
	 * <A>
	 *   <B>
	 *     <C>
	 * </A>
	 * 
	 * and A was to be parsed in a Java class then B would be the loopTerminator. B would be before 
	 * everything that should be parsed. Using this terminator, then parse() will know when it should stop 
	 * parsing, so that everything in the xml that comes after the elements A to parse, will still be there.
	 * 
	 * If A's to be parsed need to be children, they must be enclosed in the loopTerminator: ie like this
	 * 
	 * <A>
	 *   <B>
	 *     <C>
	 *   </B>
	 * <A>
	 * 
	 * @param xsr
	 * @throws XMLStreamException
	 */
	public void parse(XMLStreamReader xsr, String loopTerminator) throws XMLStreamException
	{
		while (StaxUtils.moveToNextElementWithinParent(loopTerminator, xsr))
		{
			// Elements flagged xsi:nil="true" never reach parseElement.
			if (isNotNil(xsr))
				parseElement(xsr, xsr.getLocalName());
		}
	}
	
	/**
	 * Parses one element of information from the stream. This will be an element representing a single unit of Data.
	 *  
	 * @param xsr
	 * @throws XMLStreamException
	 */
	abstract protected void parseElement(XMLStreamReader xsr, String localname) throws XMLStreamException;

	// Namespace declarations are written by default.
	public void writeXML(XMLStreamWriter xsw) throws XMLStreamException
	{
		writeXML(xsw, true);
	}
	
	// Emptiness depends only on presence, never on content.
	public boolean isEmpty()
	{
		return !isPresent();
	}
	
	public String asXML() throws XMLStreamException
	{
		// The returned XML includes the xsd, xsi and SOAP-ENC namespace declarations.
		return toString(this);
	}
	
	/**
	 * Returns true if the staxElement is not nil. Returns false when
	 * the nil flag is set to "true". Returns true for everything else, even if
	 * the nil flag is something like "xxx".
	 * 
	 * @param xsr
	 * @return
	 */
	protected boolean isNotNil(XMLStreamReader xsr)
	{
		return !isNil(xsr);
	}
	
	/**
	 * Returns true if the staxElement is nil. Returns true when
	 * the nil flag is set to "true". Returns false for everything else, even if
	 * the nil flag is something like "xxx".
	 * 
	 * @param xsr
	 * @return
	 */
	private boolean isNil(XMLStreamReader xsr)
	{
        String xsiNil = xsr.getAttributeValue(XSI_NAMESPACE_URI, XSI_NIL_NAME);
        // A missing attribute or a value such as "xxx" gives false. "TRUE" counts as nil because
        // the comparison ignores case.
        return Boolean.parseBoolean(xsiNil);
	}
}
