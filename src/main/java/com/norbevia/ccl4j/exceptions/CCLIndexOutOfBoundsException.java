package com.norbevia.ccl4j.exceptions;

/** Just like java.lang.IndexOutOfBoundsException, but part of the CCL4J hierarchy. */
public class CCLIndexOutOfBoundsException extends CCLRuntimeException
{
    /**
     * Fixed for serialization compatibility; do not change.
     */
    private static final long serialVersionUID = 309703165560519651L;

    public CCLIndexOutOfBoundsException(String sMsg)
    {
        // Passes plain text rather than a code, so no resource lookup applies.
        super(sMsg);
    }

}
