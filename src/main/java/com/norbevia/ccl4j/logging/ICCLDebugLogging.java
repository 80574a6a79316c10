package com.norbevia.ccl4j.logging;

/**
 * <p>
 * This class defines the interface to the logging system that is
 * used for debugging. 
 *
 */
public interface ICCLDebugLogging {

		
	/**
	 * Skip expensive logging calculation if level
	 * not enabled.
	 *
	 * @param ntraceLevel trace level to test.
	 * @return TRUE if trace level is at least this value.
	 */
	public boolean debug_enabled(int ntraceLevel);

	
	/**
	 * Debug Trace
	 *
	 * @param ntraceLevel trace level
	 * @param sMsg message
	 */
	public void debug(int ntraceLevel, String sMsg);

	
	/**
	 * Debug Trace
	 *
	 * @param ntraceLevel trace level
	 * @param sMsg message
	 * @param exc exception
	 */
	public void debug(int ntraceLevel, String sMsg, Throwable exc);

		
	
	
	
	// The level-specific methods let callers skip
	// expensive (e.g., string building) code paths if
	// that debugging level is not enabled.


	////
	// Level 1
	////
	

	/**
	 * Skip expensive logging calculation if level
	 * not enabled.
	 *
	 * @return TRUE if trace level is at least this value.
	 */
	public boolean debug1_enabled();

	
	/**
	 * Debug Trace
	 *
	 * @param sMsg message
	 */
	public void debug1(String sMsg);

	
	/**
	 * Debug Trace
	 *
	 * @param sMsg message
	 * @param exc exception
	 */
	public void debug1(String sMsg, Throwable exc);

	
	////
	// Level 2
	////
	

	/**
	 * Skip expensive logging calculation if level
	 * not enabled.
	 *
	 * @return TRUE if trace level is at least this value.
	 */
	public boolean debug2_enabled();

	
	/**
	 * Debug Trace
	 *
	 * @param sMsg message
	 */
	public void debug2(String sMsg);

	
	/**
	 * Debug Trace
	 *
	 * @param sMsg message
	 * @param exc exception
	 */
	public void debug2(String sMsg, Throwable exc);


	////
	// Level 3
	////
	

	/**
	 * Skip expensive logging calculation if level
	 * not enabled.
	 *
	 * @return TRUE if trace level is at least this value.
	 */
	public boolean debug3_enabled();

	
	/**
	 * Debug Trace
	 *
	 * @param sMsg message
	 */
	public void debug3(String sMsg);

	
	/**
	 * Debug Trace
	 *
	 * @param sMsg message
	 * @param exc exception
	 */
	public void debug3(String sMsg, Throwable exc);


	////
	// Level 4
	////
	

	/**
	 * Skip expensive logging calculation if level
	 * not enabled.
	 *
	 * @return TRUE if trace level is at least this value.
	 */
	public boolean debug4_enabled();


	/**
	 * Debug Trace
	 *
	 * @param sMsg message
	 */
	public void debug4(String sMsg);

	
	/**
	 * Debug Trace
	 *
	 * @param sMsg message
	 * @param exc exception
	 */
	public void debug4(String sMsg, Throwable exc);

	
	////
	// Level 5
	////
	

	/**
	 * Skip expensive logging calculation if level
	 * not enabled.
	 *
	 * @return TRUE if trace level is at least this value.
	 */
	public boolean debug5_enabled();


	/**
	 * Debug Trace
	 *
	 * @param sMsg message
	 */
	public void debug5(String sMsg);

	
	/**
	 * Debug Trace
	 *
	 * @param sMsg message
	 * @param exc exception
	 */
	public void debug5(String sMsg, Throwable exc);

	
}
