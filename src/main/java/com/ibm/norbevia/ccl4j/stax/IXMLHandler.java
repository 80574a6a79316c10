package com.ibm.norbevia.ccl4j.stax;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Define callback interface that implements expected events.
 */
public abstract interface IXMLHandler
{
    /**
     * Called when expected event for registered path is encountered.
     * 
     * @param reader
     * @throws XMLStreamException
     */
    public void handle(XMLStreamReader reader)
        throws XMLStreamException;
}
