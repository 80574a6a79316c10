package com.ibm.norbevia.ccl4j.stax.stream;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.util.StreamReaderDelegate;

/**
 * An iterating XMLStreamReader that keeps track of the nodes that have been
 * visited in the stream hierarchy.
 */
public class PathIterator
    extends StreamReaderDelegate
{
    /**
     * With no patterns, moveToNextPath() walks the rest of the subtree and returns -1.
     */
    private static String[] EMPTY_PATH_ARRAY = new String[] {};

    private String[] pathArray;
    /**
     * This holds the element names from the starting element down, such as "/a/b". Each
     * START_ELEMENT appends "/name" and each END_ELEMENT removes it again.
     */
    private StringBuffer currentPath;
    /**
     * This is set when the path becomes empty, at the END_ELEMENT of the starting element. After
     * that, hasNext is false, so following siblings are left unread.
     */
    private boolean navigatedSubTree;

    public PathIterator(XMLStreamReader reader)
    {
        this(reader, EMPTY_PATH_ARRAY);
    }

    public PathIterator(XMLStreamReader reader, String[] pathArray)
    {
        super(reader);
        this.pathArray = pathArray;
        this.currentPath = new StringBuffer();
        // handling the first event specially, because calling next would get
        // us to the next event
        if (reader.getEventType() == XMLStreamReader.START_ELEMENT)
        {
            handleEvent(XMLStreamReader.START_ELEMENT);
        }
    }

    /**
     * Used to change the search pattern during parsing.
     * 
     * @param pathArray
     */
    public void setPathArray(String[] pathArray)
    {
        this.pathArray = pathArray;
    }

    /**
     * Move to the next path of the previously specified pathArray.
     * 
     * @return the index of the path that was found, or -1 if none are found.
     * @throws XMLStreamException
     */
    public int moveToNextPath()
        throws XMLStreamException
    {
        return moveToNextPath(pathArray);
    }

    /**
     * Move to the next path of the given pathArray.
     * 
     * @param pathArray
     * @return the index of the path that was found, or -1 if none are found.
     * @throws XMLStreamException
     */
    public int moveToNextPath(String[] pathArray)
        throws XMLStreamException
    {
        while (hasNext())
        {
            int _event = next();
            switch (_event)
            {
                case XMLStreamReader.START_ELEMENT:
                    for (int _i = 0; _i < pathArray.length; _i++)
                    {
                        // Matches compare against the whole path from the starting element, not a
                        // suffix. The first matching index wins.
                        if (pathArray[_i].contentEquals(currentPath))
                        {
                            return _i;
                        }
                    }
                    break;
            }
        }

        return -1;
    }

    @Override
    public boolean hasNext()
        throws XMLStreamException
    {
        return super.hasNext() && !navigatedSubTree;
    }

    /**
     * Move to the next element at the given path, relative to the current path.
     * 
     * @param path
     * @return true if the path was found, false otherwise.
     * @throws XMLStreamException
     */
    public boolean moveToNextPath(String path)
        throws XMLStreamException
    {
        // The path must start with '/'. For a current path "/a", the argument "/b/c" searches for
        // "/a/b/c".
        String absolutePath = currentPath.toString() + path;

        while (hasNext())
        {
            int _event = next();
            switch (_event)
            {
                case XMLStreamReader.START_ELEMENT:
                    if (absolutePath.contentEquals(currentPath))
                        return true;
                    break;
            }
        }

        return false;
    }

    @Override
    public int next()
        throws XMLStreamException
    {
        return handleEvent(super.next());
    }

    @Override
    public String getElementText()
        throws XMLStreamException
    {
        // getElementText ends at the END_ELEMENT, so remove the current
        // element from the current path
        String text = super.getElementText();
        // getElementText leaves the reader on the END_ELEMENT, so getLocalName names the element
        // being removed.
        currentPath.setLength(currentPath.length() - getLocalName().length()
            - 1);
        if (currentPath.length() == 0)
            navigatedSubTree = true;
        return text;
    }

    @Override
    public int nextTag()
        throws XMLStreamException
    {
        return handleEvent(super.nextTag());
    }

    /**
     * Handles the current event from the stream when start and end elements are
     * involved.
     * 
     * @param event
     * @return
     */
    private int handleEvent(int event)
    {
        // keep track of the current path.
        switch (event)
        {
            case XMLStreamReader.START_ELEMENT:
                currentPath.append('/');
                currentPath.append(getLocalName());
                break;

            case XMLStreamReader.END_ELEMENT:
                // The name plus its '/' separator is removed. For example, "/a/bc" shortened by 3
                // leaves "/a".
                currentPath.setLength(currentPath.length()
                    - getLocalName().length() - 1);
                if (currentPath.length() == 0)
                    navigatedSubTree = true;
                break;
        }
        return event;
    }
}
