package com.norbevia.ccl4j.logging;

import com.norbevia.ccl4j.message.CCLMsgParam;

/**
 * <p>
 * Logging system for service messages (high-level/consistent
 * framing).
 *
 */
public interface ICCLServiceAuditLogging {


	/**
	 * Send a system-message (typically a resource-message)
	 * to the logger.  The text may be translated (this is typical of
	 * most resource-messages).
	 * 
	 * @param msgCode a message-identifier/code/key that will be used to
	 *  retrieve the message from resource
	 */
	public void systemMessage(String msgCode);

	
	/**
	 * Send a system-message (typically a resource-message)
	 * with arguments to the logger.  The text may be translated 
	 * (this is typical of most resource-messages).
	 * 
	 * @param msgCode a message-identifier/code/key that will be used to
	 *  retrieve the message from resource
     * 
     * @param resourceArgs arguments to be formatted into the resource-message
     * if required
	 */
	public void systemMessage(String msgCode, CCLMsgParam[] resourceArgs);

	
	/**
	 * Send a system-message (typically a resource-message)
	 * with optional arguments to the logger.  The text may be translated 
	 * (this is typical of most resource-messages).
	 * 
	 * @param msgCode a message-identifier/code/key that will be used to
	 *  retrieve the message from resource
     * 
     * @param resourceArgs arguments to be formatted into the resource-message
     * if required, may be NULL.  
	 * @param exception
     *  An exception to be associated with the message.
	 */
	public void systemMessage(String msgCode, CCLMsgParam[] resourceArgs, Throwable exception);

	
	/**
	 * Send an error-message that is NOT a resource-message,
	 * but is rather a literal message or is otherwise not a pre-translated
	 * resource-message.  This message should generally be a fully-formed
	 * and human-presentable message.
	 * 
	 * @param errorMsg a string representing the fully-formed error message.
	 */
	public void errorText(String errorMsg);

	
	/**
	 * Send an error-message that is NOT a resource-message,
	 * but is rather a literal message or is otherwise not a pre-translated
	 * resource-message.
	 * 
	 * @param errorMsg a string representing the fully-formed error message.
	 * @param exception
     *  An exception to be associated with the message.
	 */
	public void errorText(String errorMsg, Throwable exception);

	
}
