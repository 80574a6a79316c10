package com.norbevia.ccl4j.exceptions;

/**
 * This exception is thrown for routines that require an argument to be non-null and the argument was null or some part of a compound structure was null.
 */
public class CCLNullArgumentException extends CCLIllegalArgumentException
{
    private static final long serialVersionUID = -8465943587830621371L;

    public CCLNullArgumentException(String sMsg)
    {
        // Catchable as CCLIllegalArgumentException too. It carries text only, no code.
        super(sMsg);
    }

}
