package com.norbevia.ccl4j.exceptions;

import com.norbevia.ccl4j.diagnostics.CCLCheck;
import com.norbevia.ccl4j.message.CCLMsg;
import com.norbevia.ccl4j.message.CCLMsgInfo;
import com.norbevia.ccl4j.message.CCLMsgParam;
import com.norbevia.ccl4j.resource.CCLResource;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Map;

/**
 * The CCL4J general wrapper class for checked exceptions.
 * <p>
 * This is a checked exception that lets you attach properties to it for logging or other purposes.
 */
public class CCLException extends Exception implements ICCLExceptionHandling
{
    /**
     * Fixed so serialized instances stay compatible; changing it breaks reading previously written
     * ones.
     */
    static final long serialVersionUID = -1006155497243764567L;

    /**
     * Every constructor sets this through init, and setImpl refuses null, so it is never null
     * after construction. All message, property and classification calls delegate here.
     */
    CCLExceptionImpl _impl = null;

    // message code
    /** This creates a new CCL Exception with a message code. */
    public CCLException(String sCode)
    {
        // The code becomes the Throwable detail, but getMessage is overridden, so callers see the
        // text rendered by the impl.
        super(sCode);
        CCLCheck.validString(sCode);
        init(null, sCode, CCLMsg.TYPE_ERROR, null);
    }

    // wrapping Exception
    /** This creates a new CCL Exception that is based on (and wraps) a lower layer exception. */
    public CCLException(Throwable thChained) // wrap
    {
        // Throwable records the cause. The impl records the root separately: it unwraps
        // InvocationTargetException and takes over the context of a wrapped CCL exception.
        super(thChained);

        CCLCheck.nonNull(thChained);

        init(thChained, null, CCLMsg.TYPE_ERROR, null);
    }

    // wrapping with message code
    /** This creates a new CCL Exception that is based on (and wraps) a lower layer exception. */
    public CCLException(Throwable thChained, String sCode) // wrap
    {
        super(sCode, thChained);

        CCLCheck.nonNull(thChained);

        CCLCheck.validString(sCode);

        init(thChained, sCode, CCLMsg.TYPE_ERROR, null);
    }

    // single parm.
    /** This creates a new CCL Exception with a message code and a parameter. */
    public CCLException(String sCode, CCLMsgParam param)
    {
        super(sCode);
        CCLCheck.validString(sCode);
        CCLCheck.nonNull(param);

        // One parameter is wrapped in a one-element array so init has a single shape to handle.
        CCLMsgParam[] vP = (param == null ? null : new CCLMsgParam[] { param });

        init(null, sCode, CCLMsg.TYPE_ERROR, vP);
    }

    /**
     * This creates a new CCL Exception based on (and wrapping) a lower layer exception, and also tied to a message code, along with one
     * parameter for substitution.
     */
    public CCLException(Throwable thChained, String sCode, CCLMsgParam param)
    {
        super(sCode, thChained);
        CCLCheck.nonNull(thChained, param);
        CCLCheck.validString(sCode);

        init(thChained, sCode, CCLMsg.TYPE_ERROR, new CCLMsgParam[] { param });
    }

    /** This creates a new CCL Exception with a message code and 2 parameters for substitution. */
    public CCLException(String sCode, CCLMsgParam param1, CCLMsgParam param2)
    {
        super(sCode);
        CCLCheck.validString(sCode);
        CCLCheck.nonNull(param1, param2);

        init(null, sCode, CCLMsg.TYPE_ERROR, new CCLMsgParam[] { param1, param2 });
    }

    // wrapping
    /**
     * This creates a new CCL Exception based on (and wrapping) a lower layer exception, and also tied to a message code, along with 2
     * parameters for substitution.
     */
    public CCLException(Throwable thChained, String sCode, CCLMsgParam param1, CCLMsgParam param2)
    {
        super(sCode, thChained);
        CCLCheck.validString(sCode);
        CCLCheck.nonNull(thChained, param1, param2);

        init(thChained, sCode, CCLMsg.TYPE_ERROR, new CCLMsgParam[] { param1, param2 });
    }

    // message code with parameters
    /** This creates a new CCL Exception with a message code and parameters for substitution. */
    public CCLException(String sCode, CCLMsgParam[] vP)
    {
        super(sCode);
        CCLCheck.validString(sCode);
        CCLCheck.nonNull(vP);

        init(null, sCode, CCLMsg.TYPE_ERROR, vP);
    }

    // wrapping
    /**
     * This creates a new CCL Exception based on (and wrapping) a lower layer exception, and also tied to a message code, along with
     * parameters for substitution.
     */
    public CCLException(Throwable thChained, String sCode, CCLMsgParam[] vP)
    {
        super(sCode, thChained);
        CCLCheck.validString(sCode);
        CCLCheck.nonNull(thChained, vP);

        init(thChained, sCode, CCLMsg.TYPE_ERROR, vP);
    }

    /**
     * Runs after super(), so the owner passed to the impl is already a constructed Throwable.
     * Every constructor here uses TYPE_ERROR and no text, so the own message always comes from the
     * code.
     */
    private void init(Throwable exChained, String sCode, int nType, CCLMsgParam[] vP)
    {
        _impl = new CCLExceptionImpl(this, exChained, sCode, nType, vP, null);
    }

    /** This sets a property name and value on the exception. Returns a reference to itself. */
    public ICCLExceptionHandling setProperty(String sPropertyKey, Object propertyValue)
    {
        CCLCheck.validString(sPropertyKey);
        CCLCheck.nonNull(propertyValue);

        // The property map is created on the first set.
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
        // Returns the impl's own map, so changes to it show on this exception. It is null until a
        // property is set.
        return _impl.getProperties();
    }

    /** This sets whether this exception is to be treated as a non-recoverable system problem that is NOT correctable by the user. */
    public void setIsSystemProblem(boolean b)
    {
        _impl.setIsSystemProblem(b);
    }

    /** This sets whether this exception is to be treated as a recoverable system problem that is NOT correctable by the user. */
    public void setIsRecoverableSystemProblem(boolean b)
    {
        // Passing false clears the system flag as well as the recoverable flag.
        _impl.setIsRecoverableSystemProblem(b);
    }

    /** This returns "true" if this is not a system problem (ie it is a user correctable error). */
    public boolean isClientProblem()
    {
        return _impl.isClientProblem();
    }

    /** This returns "true" if this exception is recoverable. */
    public boolean isRecoverableProblem()
    {
        return _impl.isRecoverableProblem();
    }

    /** This tags this exception as being correctable by the user. Returns a reference to itself. */
    public CCLException beClientProblem()
    {
        // Also marks the exception recoverable. beSystemProblem does not reset that flag.
        _impl.beClientProblem();

        return this;
    }

    /** This tags this exception as being a system level problem that the user cannot correct. Returns a reference to itself. */
    public CCLException beSystemProblem()
    {
        _impl.beSystemProblem();

        return this;
    }

    /** This tags this exception as being recoverable, and not correctable by the user. Returns a reference to itself. */
    public CCLException beRecoverableSystemProblem()
    {
        // Sets both the system flag and the recoverable flag to true.
        _impl.beRecoverableSystemProblem();

        return this;
    }

    /** Use at you own risk. */
    public void setOnClientError(int n)
    {
        _impl.setOnClientError(n);
    }

    /** Use at you own risk. */
    public int getOnClientError()
    {
        return _impl.getOnClientError();
    }

    /** Set the CCLMsg to be a text message. Returns a reference to itself. */
    public CCLException beTextException()
    {
        // Has no effect when the exception was built only by wrapping. In that case it has no own
        // message.
        _impl.beTextException();

        return this;
    }

    /** Set the CCLMsg to be a presentable message. Returns a reference to itself. */
    public CCLException bePresentableException()
    {
        _impl.bePresentableException();

        return this;
    }

    /*
     * infrastructure
     */
    public void setImpl(CCLExceptionImpl impl)
    {
        CCLCheck.nonNull(impl);

        // Replaces all state: properties, messages, root and classification. toString still names
        // the owner the new impl was built with.
        _impl = impl;
    }

    public CCLExceptionImpl getImpl()
    {
        return _impl;
    }

    /** Returns the objct that contains all of the details of the message represented by this exception. */
    public CCLMsgInfo getMsgInfo()
    {
        return _impl.getMsgInfo();
    }

    /** If the CCLException was initialized by a lower level ("root") exception, this returns it. */
    public Throwable getRootException()
    {
        return _impl.getRootException();
    }

    // helper
    public CCLMsg addMessage(CCLMsg msg)
    {
        CCLCheck.nonNull(msg);

        // Appended after existing messages. When rendered, each message after the first is
        // preceded by " WHILE ".
        return _impl.addMessage(msg);
    }

    /** Adds messages to this exception. */
    public void addMessages(CCLMsgInfo mi)
    {
        CCLCheck.nonNull(mi);

        _impl.addMessages(mi);
    }

    /** Returns the class name of this exception followed by its messages. */
    public String toString()
    {
        return _impl.toString();
    }

    /** Returns the text of all the messages contained in this exception. */
    public String getMessage()
    {
        // Without a resource, returns the string stored by prepareMessage if there is one,
        // otherwise the debug form.
        return _impl.getMessage(null);
    }

    /** Pre-localizes this exception into a string NOW, and keeps that string. */
    public void prepareMessage(CCLResource res)
    {
        // The stored string is returned by getMessage() until it is replaced, so messages added
        // later do not show in it. A null resource stores the debug form.
        _impl.prepareMessage(res);
    }

    /** Returns the localized text of all the messages contained in this exception. */
    public String getLocalizedMessage(CCLResource res)
    {
        return _impl.getLocalizedMessage(res);
    }

    /** Returns the localized text of all the messages contained in this exception. */
    public synchronized String getMessage(CCLResource res)
    {
        // Null is rejected here, so the prepared-string shortcut never applies on this path.
        CCLCheck.nonNull(res);

        String sRet = null;

        sRet = _impl.getMessage(res);

        return sRet;
    }

    /**
     * Prints a stack trace showing the localized messages contained in this exception as well as all the lower level exceptions
     * chained to it.
     */
    public synchronized void printStackTrace(CCLResource res)
    {
        CCLCheck.nonNull(res);

        // Throwable prints toString, which reaches getMessage() through getLocalizedMessage().
        // Preparing first makes the trace show the localized text.
        prepareMessage(res); // ensure pre-localized, so we dont lose of messages and locale

        super.printStackTrace();
    }

    /**
     * Prints a stack trace showing the localized messages contained in this exception as well as all the lower level exceptions
     * chained to it.
     */
    public synchronized void printStackTrace(PrintStream printstream, CCLResource res)
    {
        CCLCheck.nonNull(printstream);

        // res is not checked, so null prepares the debug form.
        prepareMessage(res); // ensure pre-localized, so we dont lose of messages and locale

        super.printStackTrace(printstream);
    }

    /**
     * Prints a stack trace showing the localized messages contained in this exception as well as all the lower level exceptions
     * chained to it.
     */
    public synchronized void printStackTrace(PrintWriter printwriter, CCLResource res)
    {
        CCLCheck.nonNull(printwriter);

        prepareMessage(res); // ensure pre-localized, so we dont lose of messages and locale

        super.printStackTrace(printwriter);
    }
}
