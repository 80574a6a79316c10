package com.norbevia.ccl4j.logging;

import com.norbevia.ccl4j.message.CCLMsgParam;

/**
 * <p>
 * An instance of this class is a service audit logger that simply
 * writes messages to standard output.
 * The global singleton will be generally used as a target when
 * a non-null logger is required and there are no explicitly
 * provided implementations of ICCLServiceAuditLogging.
 *
 */
public final class CCLNullServiceAuditLogger implements ICCLServiceAuditLogging {

	/**
	 * Private singleton
	 */
	private static CCLNullServiceAuditLogger _singleton = new CCLNullServiceAuditLogger();

	/**
	 * Returns the null implementation of ICCLServiceAuditLogging.
	 * <br>
	 * There is a singleton instance, so this call simply returns that
	 * singleton.
	 *
	 * @return The null class
	 */
	public static CCLNullServiceAuditLogger getNullLogger() {
		return _singleton;
	}
	

	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLServiceAuditLogging#systemMessage
	 */
	public void systemMessage(String msgCode) {
		report(msgCode, null);
	}

		
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLServiceAuditLogging#systemMessage
	 */
	public void systemMessage(String msgCode, CCLMsgParam[] params) {
		// The parameters are dropped, so the raw message code is printed with nothing substituted.
		report(msgCode, null);
	}

		
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLServiceAuditLogging#systemMessage
	 */
	public void systemMessage(String msgCode, CCLMsgParam[] params, Throwable t) {
		// The parameters are dropped here too. Only the code and the stack trace are printed.
		report(msgCode, t);
	}

	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLServiceAuditLogging#errorText
	 */
	public void errorText(String errorTxt) {
		report(errorTxt, null);
	}

	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLServiceAuditLogging#errorText
	 */
	public void errorText(String errorTxt, Throwable t) {
		report(errorTxt, t);
	}

		
	private void report(String msg, Throwable t) {
		// Despite the class name, every message is written to standard output with a fixed prefix.
		// A null message prints as "null".
		System.out.println("CCLNullServiceAuditLogger: " + msg);
		// printStackTrace() writes to standard error, so the trace may appear out of order with
		// the line above.
		if (t != null) t.printStackTrace();
	}
	
}
