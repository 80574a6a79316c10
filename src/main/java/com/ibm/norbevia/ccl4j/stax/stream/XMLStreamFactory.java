/*
 * Creates StAX readers and writers from one shared input factory and one shared output factory,
 * both built once when the class loads. The static block sets up the input factory before any
 * reader is made: text is not coalesced, and external entities are not supported. Byte streams are
 * decoded as UTF-8 unless another encoding is given, and strings are read through a buffered
 * reader. Every later reader uses whichever input factory setInputFactoryForTesting last
 * installed.
 */
package com.ibm.norbevia.ccl4j.stax.stream;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.xml.stream.StreamFilter;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class XMLStreamFactory
{
	private static final int DEFAULT_BUFFER_SIZE = 4096;
	private static final boolean OPTIMIZED_FOR_SPEED = true;

	private static XMLOutputFactory outputFactory = XMLOutputFactory.newInstance();
	private static XMLInputFactory inputFactory = XMLInputFactory.newInstance();

	static
	{
		// coalescing is turned off when optimizing for speed
		if (OPTIMIZED_FOR_SPEED)
		{
			// With coalescing off, one run of text may arrive as several CHARACTERS or CDATA
			// events, so callers reading text event by event must join them; getElementText still
			// returns the whole text.
			inputFactory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.FALSE);
		}
		// external entities are never resolved
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
	}
	
	public static XMLStreamWriter createXMLStreamWriter(Writer writer)
			throws XMLStreamException
	{
		return outputFactory.createXMLStreamWriter(writer);
	}

	public static XMLStreamReader createXMLStreamReader(Reader reader)
			throws XMLStreamException
	{
		return inputFactory.createXMLStreamReader(reader);
	}

	public static XMLStreamReader createXMLStreamReader(InputStream in)
			throws XMLStreamException
	{
		// Decoding is fixed to UTF-8 here, because the factory is given an already decoded Reader
		// and so cannot act on an encoding declared in the XML prolog.
		return createXMLStreamReader(in, "UTF-8");
	}

	public static XMLStreamReader createXMLStreamReader(InputStream in,
			String encoding) throws XMLStreamException
	{
		Reader reader = convertInputStreamToReader(in, encoding);
		return createXMLStreamReader(reader);
	}

	private static Reader convertInputStreamToReader(InputStream in,
			String encoding) throws XMLStreamException
	{
		try
		{
			return new InputStreamReader(in, encoding);
		}
		catch (UnsupportedEncodingException e)
		{
			// An unknown encoding name becomes an XMLStreamException that keeps the
			// UnsupportedEncodingException as its cause.
			throw new XMLStreamException("Can't convert input stream to a reader", e);
		}
	}
	
	public static XMLStreamWriter createXMLStreamWriter(OutputStream output)
			throws XMLStreamException
	{
		return outputFactory.createXMLStreamWriter(output);
	}

	public static XMLStreamReader createFilteredReader(
			XMLStreamReader xmlstreamreader, StreamFilter streamfilter)
			throws XMLStreamException
	{
		return inputFactory.createFilteredReader(xmlstreamreader, streamfilter);
	}
	
	public static XMLEventReader createXMLEventReader(InputStream input)
			throws XMLStreamException
	{
		return inputFactory.createXMLEventReader(input);
	}

	public static XMLEventWriter createXMLEventWriter(OutputStream output)
			throws XMLStreamException
	{
		return outputFactory.createXMLEventWriter(output);
	}
	
    public static XMLStreamReader createXMLStreamReader( String xml )
            throws XMLStreamException
        {
		StringReader reader = new StringReader(xml);
		
		// The string is read through a buffer of DEFAULT_BUFFER_SIZE characters, 4096, before
		// parsing.
		BufferedReader  bufferedReader = new BufferedReader( reader, DEFAULT_BUFFER_SIZE);
		return createXMLStreamReader(bufferedReader);
        }	
    
    /**
     * Returns the factory it replaces so a test can put it back; the new factory does not get the
     * properties set in the static block.
     */
    public static XMLInputFactory setInputFactoryForTesting(XMLInputFactory newInputFactory)
    {
    	XMLInputFactory previousInputFactory = inputFactory;
    	inputFactory = newInputFactory;
    	return previousInputFactory;
    }    
}
