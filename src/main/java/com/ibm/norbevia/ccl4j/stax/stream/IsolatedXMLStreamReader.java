package com.ibm.norbevia.ccl4j.stax.stream;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.util.StreamReaderDelegate;

/**
 * An IsolatedXMLStreamReader will read an isolated part of the stream. Reading
 * from the wrapped XMLStreamReader will set to a START_ELEMENT event. The
 * IsolatedXMLStreamReader will signal END_DOCUMENT when the matching
 * END_ELEMENT event is retrieved from it's wrapped XMLStreamReader.
 * 
 */
public class IsolatedXMLStreamReader
    extends StreamReaderDelegate
{
    /**
     * This is 0 before the isolated element is delivered and the nesting depth inside it. It
     * becomes -1 after its END_ELEMENT and -2 once END_DOCUMENT has been returned.
     */
    private int level = 0;

    public IsolatedXMLStreamReader(XMLStreamReader reader)
    {
        super(reader);

    }

    @Override
    public int getEventType()
    {
        if (level == 0)
            return XMLStreamConstants.START_DOCUMENT;

        return super.getEventType();
    }

    @Override
    public boolean hasNext()
        throws XMLStreamException
    {
        // At 0 and -1 there is still a simulated event to hand out: the start element and
        // END_DOCUMENT. At -2 the stream is exhausted even if the wrapped reader has more.
        if (level == 0 || level == -1)
            return true;
        else if (level > 0)
            return super.hasNext();
        else
            return false;
    }

    @Override
    public int next()
        throws XMLStreamException
    {
        if (level == 0)
        {
            // simulate START_DOCUMENT when initialized with a
            // START_ELEMENT event
            level++;
            // level is already incremented, so this reads the wrapped reader's real event and not
            // the masked START_DOCUMENT.
            int event = getEventType();
            if (XMLStreamReader.START_ELEMENT == event)
            {
                return event;
            }
            else
            {
                throw new XMLStreamException("The initial iterator position must be at START_ELEMENT");
            }
        }

        if (level == -1)
        {
            // simulate END_DOCUMENT
            level--;
            return XMLStreamConstants.END_DOCUMENT;
        }

        if (hasNext())
        {
            int event = super.next();
            switch (event)
            {
                case XMLStreamConstants.START_ELEMENT:
                    level++;
                    break;

                case XMLStreamConstants.END_ELEMENT:
                    endElement();
                    break;
            }

            return event;
        }
        throw new XMLStreamException("There are no more events");
    }

    @Override
    public String getElementText()
        throws XMLStreamException
    {
        // getElementText consumes up to and including the END_ELEMENT, so the level is lowered
        // here to match.
        endElement();
        return super.getElementText();
    }

    /**
     * Notes an END_ELEMENT; the one of the isolated element ends the document.
     */
    private void endElement()
    {
        level--;
        if (level == 0)
        {
            // -1 is used instead of 0 so the finished state is not mistaken for the
            // not-yet-started one.
            level = -1;
        }
    }

    @Override
    public int nextTag()
        throws XMLStreamException
    {
        // The wrapped reader is checked directly, because getEventType reports START_DOCUMENT
        // while level is 0.
        if (level == 0 && super.getParent().isStartElement())
        {
            // already positioned on the isolated start element
            level++;
            return XMLStreamConstants.START_ELEMENT;
        }

        if (level == -1)
        {
            // simulate END_DOCUMENT, as next() does
            return next();
        }

        int next = super.nextTag();
        if (next == XMLStreamConstants.START_ELEMENT)
        {
            level++;
        }
        else if (next == XMLStreamConstants.END_ELEMENT)
        {
            endElement();
        }

        return next;
    }
}
