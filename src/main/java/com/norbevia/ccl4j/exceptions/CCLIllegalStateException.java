package com.norbevia.ccl4j.exceptions;

/** Just like java.lang.IllegalStateException, but extends from CCL4J exception hierarchy, and is easier to catch. */
public class CCLIllegalStateException extends CCLRuntimeException
{
    /**
     * Fixed for serialization compatibility; do not change.
     */
    private static final long serialVersionUID = -1687997157417562294L;

    public CCLIllegalStateException(String sMsg)
    {
        // Passes plain text rather than a code, so no resource lookup applies.
        super(sMsg);
    }

}
