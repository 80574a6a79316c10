package com.norbevia.ccl4j.logging;

/**
 * <p>
 * Nested objects that can have a logger set from an enclosing object.
 * This interface provides generic support for this propagation setting.
 * 
 */
public interface ICCLLoggable {
	
	/**
	 * Set logger for self and enclosed objects
	 * 
	 * @param serviceloggerIF the service logger to use
	 * @param debugloggerIF the debug logger to use
	 */
	public void setLoggers(ICCLServiceAuditLogging serviceloggerIF,
			ICCLDebugLogging debugloggerIF);

	
}
