package com.norbevia.ccl4j.exceptions;

import com.norbevia.ccl4j.message.CCLMsgInfo;
import com.norbevia.ccl4j.resource.CCLResource;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Map;

/**
 * Interface for exceptions with CCL message handling. CCLException and CCLRuntimeException implement it by delegating to a
 * CCLExceptionImpl.
 */
public interface ICCLExceptionHandling
{
    /*
     * infrastructure
     */
    /** Returns the exception that was used to create this exception, if any. */
    public Throwable getRootException();

    /** This sets a property name and value on the exception. Returns a reference to itself. */
    public ICCLExceptionHandling setProperty(String sPropertyKey, Object propertyValue);

    /** This gets the value of the property with the given name. */
    public Object getProperty(String sPropertyKey);

    /** This returns a map of all of the properties and property values currently on this exception. */
    public Map getProperties();

    /** This returns "true" if this is not a system problem. */
    public boolean isClientProblem();

    /** Use at your own risk. */
    public void setOnClientError(int n);

    /** Use at your own risk. */
    public int getOnClientError();

    /** This returns "true" if this exception is recoverable. */
    public boolean isRecoverableProblem();

    /** Returns the objct that contains all of the details of the message represented by this exception. */
    public CCLMsgInfo getMsgInfo();

    /** Returns the text of all the messages contained in this exception. */
    public String getLocalizedMessage();

    /** Returns the localized text of all the messages contained in this exception. */
    public String getLocalizedMessage(CCLResource res);

    /** Pre-localizes this exception into a string NOW, and keeps that string. */
    public void prepareMessage(CCLResource res);

    /** Returns the localized text of all the messages contained in this exception. */
    public String getMessage(CCLResource res);

    /**
     * Prints a stack trace showing the localized messages contained in this exception as well as all the lower level exceptions chained to
     * it.
     */
    public void printStackTrace(CCLResource res);

    /**
     * Prints a stack trace showing the localized messages contained in this exception as well as all the lower level exceptions chained to
     * it.
     */
    public void printStackTrace(PrintStream s, CCLResource res);

    /**
     * Prints a stack trace showing the localized messages contained in this exception as well as all the lower level exceptions chained to
     * it.
     */
    public void printStackTrace(PrintWriter s, CCLResource res);
}
