package com.ibm.norbevia.ccl4j.stax.utils;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Envelope Element is the base class of all envelope elements. It defines a contract
 * for parsing and rendering envelope elements.
 * 
 */
public interface StaxElement
	extends EnvelopeElement
{
    /**
     * Parse the element from the stream.
     * 
     * @param xsr
     * @param nameOfDataEntryElement
     * @throws XMLStreamException
     */
    public void parse(XMLStreamReader xsr, String nameOfDataEntryElement) throws XMLStreamException;

    /**
     * Render the entire document.
     * 
     * @param xsw
     * @throws XMLStreamException
     */
    public void writeXML(XMLStreamWriter xsw) throws XMLStreamException;
    
    /**
     * Render the entire document.
     * 
     * @param xsw
     * @param writeNamespace
     * @throws XMLStreamException
     */
    public void writeXML(XMLStreamWriter xsw, boolean writeNamespace) throws XMLStreamException;
    
    /**
     * Is this the StaxElement for the given element name.
     * 
     * @param elementName
     * @return
     */
    public boolean canParse(String elementName);
}
