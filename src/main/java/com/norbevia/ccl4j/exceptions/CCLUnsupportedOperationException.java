package com.norbevia.ccl4j.exceptions;

/** Just like java.lang.UnsupportedOperationException, but is a part of the CCL4J hierarchy for easier catching. */
public class CCLUnsupportedOperationException extends CCLRuntimeException
{
    private static final long serialVersionUID = 3173890337694782103L;

    public CCLUnsupportedOperationException(String sMsg)
    {
        // Passes plain text rather than a code, so no resource lookup applies.
        super(sMsg);
    }

}
