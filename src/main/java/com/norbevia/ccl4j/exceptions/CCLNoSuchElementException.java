package com.norbevia.ccl4j.exceptions;

/** Just like java.util.NoSuchElementException, but part of the CCL4J hierarchy. */
public class CCLNoSuchElementException extends CCLRuntimeException
{
    /**
     * Fixed for serialization compatibility; do not change.
     */
    private static final long serialVersionUID = -6095678240743837857L;

    public CCLNoSuchElementException(String sMsg)
    {
        // Passes plain text rather than a code, so no resource lookup applies.
        super(sMsg);
    }

}
