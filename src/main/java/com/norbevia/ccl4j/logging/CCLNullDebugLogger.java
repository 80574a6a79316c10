package com.norbevia.ccl4j.logging;

/**
 * <p>
 * An instance of this class is a debug logger that does nothing.
 * The global singleton will be generally used as a target when
 * a non-null logger is required and there are no explicitly
 * provided implementations of ICCLDebugLogging.
 *
 */
public final class CCLNullDebugLogger implements ICCLDebugLogging {

	/**
	 * Private singleton
	 */
	private static CCLNullDebugLogger _singleton = new CCLNullDebugLogger();

	/**
	 * Returns the null implementation of ICCLDebugLogging.
	 * <br>
	 * There is a singleton instance, so this call simply returns that
	 * singleton.
	 *
	 * @return The null logger 
	 */
	public static CCLNullDebugLogger getNullLogger() {
		// The same instance comes back on every call. It has no fields, so all callers and threads
		// can share it.
		return _singleton;
	}
	
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug_enabled
	 */
	public boolean debug_enabled(int n){
		// Always false, whatever level is passed. Callers that guard with this check skip building
		// the message, and the debug calls below discard it anyway.
		return false;
	}
	
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug
	 */
	public void debug(int n, String msg){
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug
	 */
	public void debug(int n, String msg, Throwable x){
	}
	
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug1_enabled
	 */
	public boolean debug1_enabled(){
		// Level 1 is reported disabled, like every level here, so no guarded message is ever
		// built.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug1
	 */
	public void debug1(String msg){
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug1
	 */
	public void debug1(String msg, Throwable x){
	}
	
	
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug2_enabled
	 */
	public boolean debug2_enabled(){
		// Disabled, matching every other level of this logger.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug2
	 */
	public void debug2(String msg){
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug2
	 */
	public void debug2(String msg, Throwable x){
	}
	
	
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug3_enabled
	 */
	public boolean debug3_enabled(){
		// Disabled, matching every other level of this logger.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug3
	 */
	public void debug3(String msg){
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug3
	 */
	public void debug3(String msg, Throwable x){
	}
	
	
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug4_enabled
	 */
	public boolean debug4_enabled(){
		// Disabled, matching every other level of this logger.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug4
	 */
	public void debug4(String msg){
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug4
	 */
	public void debug4(String msg, Throwable x){
	}
	
	
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug5_enabled
	 */
	public boolean debug5_enabled(){
		// Disabled, matching every other level of this logger.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug5
	 */
	public void debug5(String msg){
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.ccl4j.logging.ICCLDebugLogging#debug5
	 */
	public void debug5(String msg, Throwable x){
	}

		
	
}
