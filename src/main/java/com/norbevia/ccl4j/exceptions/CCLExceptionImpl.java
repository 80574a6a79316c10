/*
 * Holds the state behind CCLException and CCLRuntimeException, which forward their calls to it: a
 * property map, a message list, a root exception, and client/system and recoverable flags. The
 * constructor first processes the chained exception, possibly adopting the list, properties and
 * flags of a chained CCL exception, then appends its own message built from a code with parameters
 * or from plain text. getMessage builds the text by quoting a non-CCL root's message and then
 * appending each message, with "WHILE" between them. The messages are rendered in debug form, or
 * localized when a resource is given, or taken from a string saved by prepareMessage.
 */
package com.norbevia.ccl4j.exceptions;

import com.norbevia.ccl4j.diagnostics.CCLCheck;
import com.norbevia.ccl4j.message.CCLMsg;
import com.norbevia.ccl4j.message.CCLMsgInfo;
import com.norbevia.ccl4j.message.CCLMsgParam;
import com.norbevia.ccl4j.resource.CCLResource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class CCLExceptionImpl
{
    /**
     * The owning exception, whose class name and localized message toString reports.
     */
    private ICCLExceptionHandling _exOwner = null;

    /**
     * Created on the first setProperty, so getProperties returns null until a property is set.
     */
    private HashMap _mProperties = null;

    private CCLMsgInfo _miException = null;
    /**
     * Set by prepareMessage and returned by getMessage(null) instead of building the text again.
     */
    private String _sPreparedMessage = null;

    /**
     * A wrapped non-CCL exception, a chained CCL exception adopted from its source, or the owner
     * itself when nothing was chained.
     */
    private Throwable _exRootException = null;

    /**
     * The message this exception added in its constructor; null when neither the code nor the text
     * was a valid string, and then beTextException and bePresentableException do nothing.
     */
    private CCLMsg _msg = null;

    /**
     * A new exception counts as a non-recoverable system problem until it is reclassified or
     * adopts a chained exception's flags.
     */
    private boolean _bIsSystemProblem = true;
    private boolean _bIsRecoverable = false;
    private int _nOnClientError = -1;

    private String _sApplicationAction = null;

    /**
     * Shared by all instances; the flag turns false after one failed lookup, so Class.forName is
     * not tried again.
     */
    private static Class _clsSoapFaultException = null;
    private static boolean _bGetClassSoapFault = true;

    /*
     * Copies the context of a chained CCL exception into this one.
     */
    void copyFromCCLExceptionImpl(CCLExceptionImpl exSrc)
    {
        // The map and message list are the same objects as the source's, so properties or messages
        // added later through either exception show up in both.
        _mProperties = exSrc._mProperties;
        _miException = exSrc._miException;
        _exRootException = exSrc._exRootException;

        // A source created without a chain has itself as root, so the adopted root is then the
        // chained exception; clearing its root field makes its getRootException return null
        // afterwards.
        if (_exRootException instanceof CCLException)
        {
            CCLException cclex = (CCLException) _exRootException;
            cclex._impl._exRootException = null;
        }
        else if (_exRootException instanceof CCLRuntimeException)
        {
            CCLRuntimeException cclrex = (CCLRuntimeException) _exRootException;
            cclrex._impl._exRootException = null;
        }

        // Only the classification flags are taken over; the on-client-error value and application
        // action keep their own defaults.
        _bIsSystemProblem = exSrc._bIsSystemProblem;
        _bIsRecoverable = exSrc._bIsRecoverable;
    }

    /*
     * properties handling
     */

    void setProperty(String sPropertyKey, Object propertyValue)
    {
        if (_mProperties == null)
        {
            _mProperties = new HashMap(107);
        }
        _mProperties.put(sPropertyKey, propertyValue);
    }

    Object getProperty(String sPropertyKey)
    {
        if (_mProperties == null)
        {
            return null;
        }
        return _mProperties.get(sPropertyKey);
    }

    Map getProperties()
    {
        return _mProperties;
    }

    /*
     * public interface
     */

    void setIsSystemProblem(boolean b)
    {
        _bIsSystemProblem = b;
        if (_msg != null)
            _msg.setIsSystemMessage(b);
    }

    void setIsRecoverableSystemProblem(boolean b)
    {
        // One value sets both flags: true gives a recoverable system problem, false a client
        // problem that is not recoverable.
        setIsSystemProblem(b);
        _bIsRecoverable = b;
    }

    void setIsRecoverable(boolean b)
    {
        _bIsRecoverable = b;
    }

    boolean isRecoverableProblem()
    {
        return _bIsRecoverable;
    }

    boolean isClientProblem()
    {
        return !_bIsSystemProblem;
    }

    void beClientProblem()
    {
        // A client problem is always also marked recoverable.
        setIsSystemProblem(false);
        setIsRecoverable(true);
    }

    void beSystemProblem()
    {
        // The recoverable flag is left unchanged.
        setIsSystemProblem(true);
    }

    void beRecoverableSystemProblem()
    {
        setIsRecoverableSystemProblem(true);
    }

    void setOnClientError(int n)
    {
        _nOnClientError = n;
    }

    int getOnClientError()
    {
        return _nOnClientError;
    }

    void setApplicationAction(String val)
    {
        _sApplicationAction = val;
    }

    String getApplicationAction()
    {
        return _sApplicationAction;
    }

    void beTextException()
    {
        if (_msg != null)
        {
            _msg.beTextMessage();
        }
    }

    void bePresentableException()
    {
        if (_msg != null)
        {
            _msg.bePresentableMessage();
        }
    }

    Throwable getRootException()
    {
        return _exRootException;
    }

    CCLMsgInfo getMsgInfo()
    {
        return _miException;
    }

    /*
     * message system
     */

    // either a message code with parameters or a plain text is used for the message
    CCLExceptionImpl(
            ICCLExceptionHandling exICCL,
            Throwable exIn,
            String sCode,
            int nType,
            CCLMsgParam[] vP,
            String sText)
    {
        _exOwner = exICCL;

        Exception exCCL = null;
        // exCCL stays null when the owner is not an Exception, and a non-chained exception then
        // has no root.
        if (exICCL instanceof Exception)
        {
            exCCL = (Exception) exICCL;
        }

        // This must come before the message is added, because it may replace _miException with a
        // chained exception's list; the new message then goes after the chained ones.
        processChainedException(exIn, exCCL);

        if (_miException == null)
        {
            _miException = new CCLMsgInfo();
        }

        CCLMsg msg = null;

        // A valid code wins over the text; when both are invalid no message is added.
        if (CCLCheck.isValidString(sCode))
        {
            msg = _miException.addMessage(new CCLMsg(sCode, vP));
        }
        else if (CCLCheck.isValidString(sText))
        {
            msg = _miException.addMessage(new CCLMsg(sText));
            msg.beTextMessage();
        }

        if (msg != null)
        {
            msg.setType(nType);
            // The system flag here may already have been copied from a chained CCL exception.
            msg.setIsSystemMessage(_bIsSystemProblem);
        }

        _msg = msg;
    }

    /*
     * Loads the dispatcher SOAP fault class by name; once it is found missing, no further lookup is tried.
     */
    private static Class getDispatcherSOAPFaultExceptionClass()
    {
        // The lookup runs only while the class is not yet loaded and no earlier lookup has failed.
        if (_bGetClassSoapFault && _clsSoapFaultException == null)
        {
            try
            {
                _clsSoapFaultException = Class.forName("com.norbevia.pogo.bibus.SoapFaultException");
            }
            catch (ClassNotFoundException e)
            {
                _bGetClassSoapFault = false;
            }

        }

        return _clsSoapFaultException;
    }

    private static String getMessageFromDispatcherSOAPFaultException(Throwable exSOAPFault)
    {
        CCLCheck.nonNull(exSOAPFault);

        String sRet = null;

        Class clsSOAPFault = getDispatcherSOAPFaultExceptionClass();
        if (clsSOAPFault != null)
        {
            try
            {
                // Any failure of the reflective getDetail call, including a non-String result,
                // leaves sRet null so the plain getMessage text is used.
                Method m = clsSOAPFault.getMethod("getDetail", null);
                sRet = (String) m.invoke(exSOAPFault, null);
            }
            catch (Exception e)
            {
                // the generic message below is used instead
            }
        }

        if (sRet == null) // Fall back to normal normal stuff
        {
            sRet = exSOAPFault.getMessage();
        }

        return sRet;
    }

    private void processChainedException(Throwable exIn, Exception exCCL)
    {
        // With nothing chained, the owner becomes its own root; being an ICCLExceptionHandling, it
        // is not quoted by getMessage.
        if (exIn == null)
        {
            _exRootException = exCCL;
            return;
        }

        if (exIn instanceof InvocationTargetException)
        {

            // Reflective wrappers are replaced by the exception the invoked method threw, so a CCL
            // exception inside one is still adopted below; the wrapper is kept only when it is an
            // instance of the fault class.
            Class clsSOAPFault = getDispatcherSOAPFaultExceptionClass();
            // SOAP faults are kept as they are; other invocation targets are unwrapped
            if (clsSOAPFault == null || !clsSOAPFault.isInstance(exIn))
            {
                InvocationTargetException ite = (InvocationTargetException) exIn;
                exIn = ite.getTargetException();
            }
        }

        // take over the context of a chained CCL exception
        if (exIn instanceof CCLException)
        {
            CCLException cclex = (CCLException) exIn;
            CCLExceptionImpl implSrc = cclex._impl;
            copyFromCCLExceptionImpl(implSrc);
        }
        else if (exIn instanceof CCLRuntimeException)
        {
            CCLRuntimeException cclex = (CCLRuntimeException) exIn;
            CCLExceptionImpl implSrc = cclex._impl;
            copyFromCCLExceptionImpl(implSrc);
        }
        else if (exIn != null)
        {
            // If an unwrapped target was null, the root stays null.
            _exRootException = exIn;
        }
    }

    // helper
    CCLMsg addMessage(CCLMsg msg)
    {
        if (_miException == null)
        {
            _miException = new CCLMsgInfo();
        }

        _miException.addMessage(msg);

        return msg;
    }

    void addMessages(CCLMsgInfo mi)
    {
        // A null info or null list adds nothing; otherwise each message is appended in order to
        // this exception's list.
        if (mi != null && mi.getMessages() != null)
        {
            ArrayList vMsgs = mi.getMessages();
            for (int i = 0; i < vMsgs.size(); i++)
            {
                CCLMsg msg = (CCLMsg) vMsgs.get(i);

                addMessage(msg);
            }
        }
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(500);
        sb.append(_exOwner.getClass().getName());
        if (_exRootException != null)
        {
            sb.append(" (root ").append(_exRootException.getClass().getName()).append(")");
        }
        // For the owners this resolves to getMessage(null), so the prepared text or the debug form
        // is shown.
        sb.append(": \r\n").append(_exOwner.getLocalizedMessage());
        String sRet = sb.toString();

        return sRet;
    }

    /**
     * With a null resource the saved string is the debug form of the messages.
     */
    void prepareMessage(CCLResource res)
    {
        _sPreparedMessage = getMessage(res);
    }

    String getMessage()
    {
        String sRet = getMessage(null);
        return sRet;
    }

    String getLocalizedMessage(CCLResource res)
    {
        return getMessage(res);
    }

    String getMessage(CCLResource res)
    {
        String sRet = null;

        // Only calls without a resource use the saved string, which does not include messages
        // added after it was prepared.
        if ((res == null) && (_sPreparedMessage != null))
        {
            return _sPreparedMessage; // take the prepared message (it can become stale if messages are added later)
        }

        StringBuffer sb = new StringBuffer(1024);

        boolean bCCLRootException = false;

        if (_exRootException != null)
        {
            // A CCL root is not quoted, since its messages are already in the adopted list.
            if (_exRootException instanceof ICCLExceptionHandling)
            {
                bCCLRootException = true;
            }
            else
            {
                Class clsSOAPFault = getDispatcherSOAPFaultExceptionClass();
                String sRootMessage;
                if (clsSOAPFault != null && clsSOAPFault.isInstance(_exRootException))
                {
                    sRootMessage = getMessageFromDispatcherSOAPFaultException(_exRootException);
                }
                else
                    sRootMessage = _exRootException.getMessage();

                // A root with no message is shown through its toString.
                if (sRootMessage == null && _exRootException != null)
                {
                    sRootMessage = _exRootException.toString();
                }

                sb.append('\'').append(sRootMessage).append('\'');
            }
        }

        if (_miException != null)
        {
            ArrayList vMsg = _miException.getMessages();

            if (vMsg != null)
            {
                for (int i = 0; i < vMsg.size(); i++)
                {
                    CCLMsg msg = (CCLMsg) vMsg.get(i);

                    // For example, a plain root with message "disk full" and messages A and B
                    // gives "'disk full'", then "WHILE A", then "WHILE B"; with a CCL root or no
                    // root it gives A, then "WHILE B".
                    if (i == 0)
                    {
                        if (_exRootException != null && !bCCLRootException)
                        {
                            sb.append("\r\n WHILE ");
                        }
                    }
                    else
                    {
                        sb.append("\r\n WHILE ");
                    }

                    // Without a resource each message is written in debug form from its code and
                    // parameters; with one, text messages are written as they are and coded ones
                    // are looked up through res.get.
                    if (res == null) // if we didnt have a resource, then display by the parms
                    {
                        msg.debugStringToSB(sb);
                    }
                    else if (msg.isTextMessage())
                    {
                        sb.append(msg.getText());
                    }
                    else
                    {
                        String s = res.get(msg);
                        sb.append(s);
                    }
                }
            }
        }

        sRet = sb.toString();

        return sRet;
    }

} // CCLExceptionImpl
