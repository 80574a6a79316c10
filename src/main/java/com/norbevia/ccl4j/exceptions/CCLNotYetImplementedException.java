package com.norbevia.ccl4j.exceptions;

/**
 * This class is used to indicate something is not implemented yet. To get a good exception trace you can call
 * 
 * <pre>
 * theException.printStackTrace();
 * </pre>
 */
public class CCLNotYetImplementedException extends CCLRuntimeException
{
    private static final long serialVersionUID = -4895966871286907696L;

    public CCLNotYetImplementedException(String sMsg)
    {
        // With no cause given, the exception itself is recorded as its root.
        super(sMsg);
    }

    public CCLNotYetImplementedException(Throwable th, String sMsg)
    {
        // th becomes the root; if it is a CCL exception, its context is taken over instead.
        super(th, sMsg);
    }

}
