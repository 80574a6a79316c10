package com.norbevia.ccl4j.util;

import com.norbevia.ccl4j.exceptions.CCLException;
import com.norbevia.ccl4j.exceptions.CCLRuntimeException;
import com.norbevia.ccl4j.exceptions.ICCLExceptionHandling;
import com.norbevia.ccl4j.message.CCLMsgInfo;
import com.norbevia.ccl4j.resource.CCLResource;
import com.norbevia.ccl4j.resource.CCLResourceManager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Performs common things involving exception handling: printing
 * information, generation messages from exceptions, and so on. 
 */
public class CCLExceptionHelper 
{
	/**
	 * No constructor on utility class
	 */
	private CCLExceptionHelper()
	{
	}
	
	/**
	 * Prepares a message-aware exception instance-- makes sure its message is set.
	 * Will do nothing if the throwable doesn't implement ICCLExceptionHandling.
	 *@param ex the exception instance to check 
	 *@param res the resource to use to get and build the message; may be
	 * null to cause generation of an English message.
	 */
	public static void prepareMessage(Throwable ex,CCLResource res)
	{
		if (ex != null)
		{
			// Null and ordinary throwables are left untouched. Only message-aware exceptions build
			// their message, in English when res is null.
			if (ex instanceof ICCLExceptionHandling )
			{
				ICCLExceptionHandling icclex = (ICCLExceptionHandling)ex;
				icclex.prepareMessage(res);
			}//end if/else-- check exception implements interface 
		}//end if we own the passed-in exception 
	}//end prepareMessage()

	/**
	 * Ensures a throwable has its message generated in the given context.
	 * If it is not an Exception, it creates a CCLException which wraps the
	 * original throwable, so the stack trace of the original is retained.
	 *@param th the exception instance to check; not null,
	 *@param res the resource to use to get and build the message; may be
	 * null to cause generation of an English message.
	 */
	public static Exception localizeException(Throwable th, CCLResource res) 
	{
		Exception exRet = null;

		// An Exception is returned as the same instance, with its message prepared in place. An
		// Error or other Throwable is wrapped in a CCLException, so the caller always gets an
		// Exception.
		if (th instanceof Exception)
		{
			exRet = (Exception)th;
		}
		else
		{
			exRet = new CCLException(th);
		}//end if/else check for exception 

		// This runs on the returned instance, so for a wrapped throwable the message is prepared
		// on the CCLException rather than on the original.
		prepareMessage(exRet, res);

		return exRet;
	}//end localizeException()

	/**
	 * Gets the localized message contained in a message-aware exception. Will
	 * just get the message from the throwable if it is a normal
	 * exception thrown by Java.
	 */
	public static String getLocalizedMessage(Throwable th, CCLResource res) 
	{
		String sRet = null;

		// th must not be null on this path.
		if (th instanceof ICCLExceptionHandling)
		{
			ICCLExceptionHandling icclex = (ICCLExceptionHandling)th;
			sRet = icclex.getLocalizedMessage(res);
		}
		else
		{
			sRet = th.getLocalizedMessage();//just get the message out of the exception
		}//end if/else

		return sRet;
	}//end getLocalizedMessage()

	/**
	 * Return a presentable message built from the passed-in throwable. Only works if the given Throwable
	 * is a message-aware exception; returns <code>null</code> otherwise.
	 */
	public static String getPresentableMessage(Throwable th, CCLResource res)
	{
		String sRet = null;

		if (th != null)
		{//only handle valid exceptions
			// The result stays null when th is null or not message-aware.
			if (th instanceof ICCLExceptionHandling)
			{//this is a message-aware exception: we should have a presentable message
				ICCLExceptionHandling ialpex = (ICCLExceptionHandling)th;
				CCLMsgInfo miEx = ialpex.getMsgInfo();
				// Only the client and presentable part of the message info is used. With a
				// resource it is formatted by the resource. Without one, the debug form is used
				// only when client messages exist; otherwise the result stays null.
				CCLMsgInfo miClient = miEx.getClientAndPresentableMsgInfo();
				if (res != null)
					sRet = res.get(miClient);
				else if (miClient.hasClientMessages()) // no resource: the debug form, as getLocalizedMessage gives
					sRet = miClient.getDebugString();
			}//end if exception is a message-aware exception
		}//end if we were handed a valid exception 

		return sRet;
	}//end CCLExceptionHelper.getPresentableMessage()

	/**
	 * Prints a localized stack trace to System.err.
	 * Will print a 'normal' stack trace for other throwables.
	 *@param th throwable to print from
	 *@param res resource which will be used to localize 
	 * the message received when printing a message-aware exception
	 */
	public static void printLocalizedStackTrace(Throwable th, CCLResource res)
	{
		_printLocalizedStackTrace(th,res,null);
	}//end printLocalizedStackTrace()

	/**
	 * Prints a localized stack trace to System.err, using the "en" resource.
	 * Will print a 'normal' stack trace for other throwables.
	 *@param th throwable to print from
	 *@param resMgr can be used to get a resource in the
	 *  default language
	 */
	public static void printLocalizedStackTrace(Throwable th, CCLResourceManager resMgr)
	{
		// This defaults the language to "en". The String literal selects the language overload
		// rather than the PrintStream or PrintWriter one.
		printLocalizedStackTrace(th,resMgr,"en");
	}//end printLocalizedStackTrace()

	/**
	 * Prints a localized stack trace to System.err.
	 * Will print a 'normal' stack trace for other throwables.
	 *@param th throwable to print from
	 *@param resMgr can be used to get a resource in the given
	 * language
	 *@param sLanguage the language code used to get a resource for
	 */
	public static void printLocalizedStackTrace(Throwable th, CCLResourceManager resMgr, String sLanguage)
	{
		// A null printing object means System.err.
		_printLocalizedStackTrace(th,resMgr,sLanguage,null);
	}//end printLocalizedStackTrace()

	/**
	 * Prints a localized stack trace to the given stream.
	 * Will print a 'normal' stack trace for other throwables.
	 *@param th throwable to print from
	 *@param res resource which will be used to localize 
	 * the message received when printing a message-aware exception
	 *@param ps output stream to which to print the stack trace 
	 */
	public static void printLocalizedStackTrace(Throwable th, CCLResource res, PrintStream ps)
	{
		_printLocalizedStackTrace(th,res,ps);
	}//end printLocalizedStackTrace()

	/**
	 * Prints a localized stack trace to the given stream, using the "en" resource.
	 * Will print a 'normal' stack trace for other throwables.
	 *@param th throwable to print from
	 *@param resMgr can be used to get a resource in the
	 *  default language
	 *@param ps output stream to which to print the stack trace 
	 */
	public static void printLocalizedStackTrace(
		Throwable th,
		CCLResourceManager resMgr,
		PrintStream ps
		)
	{
		printLocalizedStackTrace(th,resMgr,"en",ps);
	}//end printLocalizedStackTrace()

	/**
	 * Prints a localized stack trace to the given stream.
	 * Will print a 'normal' stack trace for other throwables.
	 *@param th throwable to print from
	 *@param resMgr can be used to get a resource in the given
	 * language
	 *@param sLanguage the language code used to get a resource for
	 *@param ps output stream to which to print the stack trace 
	 */
	public static void printLocalizedStackTrace(
		Throwable th,
		CCLResourceManager resMgr,
		String sLanguage,
		PrintStream ps
		)
	{
		_printLocalizedStackTrace(th,resMgr,sLanguage,ps);
	}//end printLocalizedStackTrace()

	/**
	 * Prints a localized stack trace to the given writer.
	 * Will print a 'normal' stack trace for other throwables.
	 *@param th throwable to print from
	 *@param res resource which will be used to localize 
	 * the message received when printing a message-aware exception
	 *@param pw writer to use to print the stack trace 
	 */
	public static void printLocalizedStackTrace(Throwable th, CCLResource res, PrintWriter pw)
	{
		_printLocalizedStackTrace(th,res,pw);
	}//end printLocalizedStackTrace()

	/**
	 * Prints a localized stack trace to the given writer, using the "en" resource.
	 * Will print a 'normal' stack trace for other throwables.
	 *@param th throwable to print from
	 *@param resMgr can be used to get a resource in the
	 *  default language
	 *@param pw writer to use to print the stack trace 
	 */
	public static void printLocalizedStackTrace(Throwable th, CCLResourceManager resMgr, PrintWriter pw)
	{
		printLocalizedStackTrace(th,resMgr,"en",pw);
	}//end printLocalizedStackTrace()

	/**
	 * Prints a localized stack trace to the given writer.
	 * Will print a 'normal' stack trace for other throwables.
	 *@param th throwable to print from
	 *@param resMgr can be used to get a resource in the given
	 * language
	 *@param sLanguage the language code used to get a resource for
	 *@param pw writer to use to print the stack trace 
	 */
	public static void printLocalizedStackTrace(
		Throwable th,
		CCLResourceManager resMgr,
		String sLanguage,
		PrintWriter pw
		)
	{
		_printLocalizedStackTrace(th,resMgr,sLanguage,pw);
	}//end printLocalizedStackTrace()

	/**
	 * Private worker method to handle printing of localized stack traces. Gets
	 * the resource for the given language from the resource manager, if one
	 * was passed.
	 *@param th throwable to print from
	 *@param resMgr can be used to get a resource in the
	 * passed language; may be null
	 *@param sLanguage the language code used to get a resource for
	 *@param print the object used to print the stack trace. Legal
	 * values are null (print to System.err), a PrintWriter
	 * instance, or a PrintStream instance.
	 */
	private static void _printLocalizedStackTrace(
		Throwable th,
		CCLResourceManager resMgr,
		String sLanguage,
		Object print
		)
	{
		CCLResource res = null;
		
		// With no resource manager the resource stays null, which gives the English message for
		// message-aware exceptions, and sLanguage is ignored.
		if (resMgr != null)
		{//sending us a resource manager-- also send a resource
			res = resMgr.getResourceForLanguage(sLanguage);
		}//end if we're sending a resource manager too
		
		_printLocalizedStackTrace(th,res,print);		
	}//end _printLocalizedStackTrace()	

	/**
	 * Private worker method to handle printing of localized stack traces.
	 *@param th throwable to print from
	 *@param res resource which will be used to localize 
	 * the message received when printing a message-aware exception; may
	 * be null
	 *@param print the object used to print the stack trace. Legal
	 * values are null (print to System.err), a PrintWriter
	 * instance, or a PrintStream instance.
	 */
	private static void _printLocalizedStackTrace(
		Throwable th, 
		CCLResource res,
		Object print
		)
	{
		// Null prints to System.err. Otherwise the overload taking the same stream or writer is
		// used, so the localized message and the trace go to the same place.
		if (print == null)
		{
			if (th instanceof ICCLExceptionHandling)
			{
				ICCLExceptionHandling alpex = (ICCLExceptionHandling)th;
				alpex.printStackTrace(res);
			}
			else
			{
				th.printStackTrace();
			}
		}
		else
		if (print instanceof PrintWriter)
		{
			PrintWriter pw = (PrintWriter)print;
			
			if (th instanceof ICCLExceptionHandling) 
			{
				ICCLExceptionHandling alpex = (ICCLExceptionHandling)th;
				alpex.printStackTrace(pw,res);
			}
			else
			{
				th.printStackTrace(pw);
			}			
		}
		else
		if (print instanceof PrintStream)
		{
			PrintStream ps = (PrintStream)print;
			
			if (th instanceof ICCLExceptionHandling) 
			{
				ICCLExceptionHandling alpex = (ICCLExceptionHandling)th;
				alpex.printStackTrace(ps,res);
			}
			else
			{
				th.printStackTrace(ps);
			}
		}
		else
		{
			// The public overloads only pass null, a PrintStream or a PrintWriter, so this branch
			// is not reached from this class.
			throw new CCLRuntimeException( "Invalid printing object sent to CCLException.printLocalizeStackTrace: " +
					"object='"+ print.toString() + "'"); 
		}//end if/else we know what we're printing to
	}//end _printLocalizedStackTrace()

	/**
	 * Gets the CCLMsgInfo object from the passed-in throwable. If the parameter
	 * isn't an message-aware exception, returns <code>null</code>.
	 *@param th (<i>optional</i>) throwable to extract the message and its parameters from 
	 *@return message/message parameters taken from the exception
	 */
	public static CCLMsgInfo getMsgInfoFromThrowable(Throwable th)
	{
		CCLMsgInfo msgInfo = null;
		
		if (th != null)
		{
			// The result is null for a null or ordinary throwable; callers must check it before
			// use.
			if (th instanceof ICCLExceptionHandling)
			{//this is an message-aware exception: get the CCLMsgInfo from it
				ICCLExceptionHandling ialpex = (ICCLExceptionHandling)th;
				msgInfo = ialpex.getMsgInfo();
			}//end if we have a message-aware exception
		}//end if we received an actual exception 
	
		return msgInfo;
	}//end getMsgInfoFromThrowable()
}//end CCLExceptionHelper{}
