package com.norbevia.ccl4j.exceptions;

/** Just like java.lang.IllegalArgumentException, but part of the CCL4J hierarchy and easier to catch. */
public class CCLIllegalArgumentException extends CCLRuntimeException
{
    /**
     * Fixed for serialization compatibility; do not change.
     */
    private static final long serialVersionUID = -2062766175002388844L;

    public CCLIllegalArgumentException(String sMsg)
    {
        // Passes plain text rather than a code, so no resource lookup applies.
        super(sMsg);
    }

}
