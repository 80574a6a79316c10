package com.ibm.norbevia.ccl4j.stax.utils;

import javax.xml.stream.XMLStreamException;

/**
 * Envelope element to be used for the Envelope as a whole.
 * 
 * 
 */
public interface EnvelopeElement
{
    /**
     * Element could be present but still contain nothing.
     * 
     * @return
     */
    public boolean isPresent();

    /**
     * Is this element empty? Empty is when it is not present or when present
     * and contains nothing.
     * 
     * @return
     */
    public boolean isEmpty();

    /**
     * Returns the staxElement as XML.
     * 
     * @return
     * @throws XMLStreamException
     */
    public String asXML()
        throws XMLStreamException;

}
