package com.norbevia.ccl4j.exceptions;

import com.norbevia.ccl4j.diagnostics.CCLCheck;
import com.norbevia.ccl4j.message.CCLMsg;
import com.norbevia.ccl4j.message.CCLMsgInfo;
import com.norbevia.ccl4j.resource.CCLResource;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Map;

/**
 * The CCL4J unchecked exception, carrying a text message.
 * <p>
 * The messages of this exception include those of the exceptions chained to it.
 */
public class CCLRuntimeException extends RuntimeException implements ICCLExceptionHandling
{
    private static final long serialVersionUID = -7529325715186218856L;

    /**
     * Set once in the constructor, and setImpl refuses null. Every call delegates here.
     */
    CCLExceptionImpl _impl = null;

    public CCLRuntimeException(String sMsg)
    {
        // A null cause makes the exception itself its root.
        this(null, sMsg);
    }

    public CCLRuntimeException(Throwable th, String sMsg)
    {
        // The prefixed detail is stored by Throwable, but getMessage is overridden, so callers see
        // the impl's rendering of sMsg instead.
        super("CCL Runtime Error: " + sMsg, th);
        CCLCheck.validString(sMsg);

        // Built from text, not a code. The message is marked as text, so with a resource its text
        // is used unchanged.
        _impl = new CCLExceptionImpl(this, th, null, CCLMsg.TYPE_ERROR, null, sMsg);
    }

    /** This sets a property name and value on the exception. Returns a reference to itself. */
    public ICCLExceptionHandling setProperty(String sPropertyKey, Object propertyValue)
    {
        CCLCheck.validString(sPropertyKey);
        CCLCheck.nonNull(propertyValue);

        _impl.setProperty(sPropertyKey, propertyValue);

        return this;
    }

    /** This gets the value of the property with the given name. */
    public Object getProperty(String sPropertyKey)
    {
        CCLCheck.validString(sPropertyKey);

        return _impl.getProperty(sPropertyKey);
    }

    /** This returns a map of all of the properties and property values currently on this exception. */
    public Map getProperties()
    {
        return _impl.getProperties();
    }

    /** If the CCLException was initialized by a lower level ("root") exception, this returns it. */
    public Throwable getRootException()
    {
        return _impl.getRootException();
    }

    /** Use at your own risk. */
    public void setOnClientError(int n)
    {
        _impl.setOnClientError(n);
    }

    /** Use at your own risk. */
    public int getOnClientError()
    {
        return _impl.getOnClientError();
    }

    /** This returns "true" if this is not a system problem. */
    public boolean isClientProblem()
    {
        return _impl.isClientProblem();
    }

    /** This sets whether this exception is to be treated as a problem that is correctable by the user rather than a system problem. */
    public void setIsClientProblem(boolean b)
    {
        // Stores the inverse as the system flag. The recoverable flag is left as it was.
        _impl.setIsSystemProblem(!b);
    }

    /** This returns "true" if this exception is recoverable. */
    public boolean isRecoverableProblem()
    {
        return _impl.isRecoverableProblem();
    }

    /** Returns the object that contains all of the details of the message represented by this exception. */
    public CCLMsgInfo getMsgInfo()
    {
        return _impl.getMsgInfo();
    }

    /*
     * infrastructure
     */
    public void setImpl(CCLExceptionImpl impl)
    {
        CCLCheck.nonNull(impl);

        _impl = impl;
    }

    public CCLExceptionImpl getImpl()
    {
        return _impl;
    }

    public String toString()
    {
        return _impl.toString();
    }

    /** Returns the text of all the messages contained in this exception. */
    public String getMessage()
    {
        String sRet = null;
        // Synchronized so rendering does not interleave with the synchronized printStackTrace
        // methods, which replace the stored text.
        synchronized (this)
        {
            sRet = _impl.getMessage(null);
        }

        return sRet;
    }

    /** Pre-localizes this exception into a string NOW, and keeps that string. */
    public void prepareMessage(CCLResource res)
    {
        _impl.prepareMessage(res);
    }

    /** Returns the localized text of all the messages contained in this exception. */
    public String getLocalizedMessage(CCLResource res)
    {
        return _impl.getLocalizedMessage(res);
    }

    /** Returns the localized text of all the messages contained in this exception. */
    public String getMessage(CCLResource res)
    {
        // Not synchronized. A null resource returns the prepared string if one exists.
        return _impl.getMessage(res);
    }

    /**
     * Prints a stack trace showing the localized messages contained in this exception as well as all the lower level exceptions chained to
     * it.
     */
    public synchronized void printStackTrace(CCLResource res)
    {
        // res is unchecked; null stores the debug form, which getMessage() then returns.
        prepareMessage(res); // ensure pre-localized, so we dont lose of messages and locale

        super.printStackTrace();
    }

    /**
     * Prints a stack trace showing the localized messages contained in this exception as well as all the lower level exceptions chained to
     * it.
     */
    public synchronized void printStackTrace(PrintStream s, CCLResource res)
    {
        CCLCheck.nonNull(s);

        prepareMessage(res); // ensure pre-localized, so we dont lose of messages and locale

        super.printStackTrace(s);
    }

    /**
     * Prints a stack trace showing the localized messages contained in this exception as well as all the lower level exceptions chained to
     * it.
     */
    public synchronized void printStackTrace(PrintWriter s, CCLResource res)
    {
        CCLCheck.nonNull(s);

        prepareMessage(res); // ensure pre-localized, so we dont lose of messages and locale

        super.printStackTrace(s);
    }
}
