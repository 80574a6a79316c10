package com.norbevia.ccl4j.logging;

/**
 * Standard logging constants, including definitions to IPF
 * logging levels.
 */
public interface ICCLLoggingConstants {

	/**
	 * Sequential debug levels, expected to be used
	 * with the ICCLDebugLogging interface.
	 */
	
	public static final int IPF_LEVEL1 = 50000;
	/**
	 * The numbers run opposite to the level index. LEVEL1 is the highest value (50000) and LEVEL5
	 * the lowest (10000), with steps of 10000.
	 */
	public static final int IPF_LEVEL2 = 40000;
	public static final int IPF_LEVEL3 = 30000;
	public static final int IPF_LEVEL4 = 20000;
	public static final int IPF_LEVEL5 = 10000;
	
	
	/**
	 * These are the IPF constants that give semantic definition
	 * to IPF logging conventions.
	 */
	
	public static final int IPF_LEVEL_SERVICE   = IPF_LEVEL1;
	/**
	 * Each semantic name is an alias of a numbered level. For example, SERVICE, COMPONENT and
	 * DEBUG1 all equal 50000 and cannot be told apart at runtime.
	 */
	public static final int IPF_LEVEL_SESSION   = IPF_LEVEL2;
	public static final int IPF_LEVEL_REQUEST 	= IPF_LEVEL3;
	public static final int IPF_LEVEL_TRACE 	= IPF_LEVEL4;
	public static final int IPF_LEVEL_DEBUG 	= IPF_LEVEL5;
	
	
	/**
	 * Mapping for older log-types
	 */
	public static final int IPF_LEVEL_COMPONENT = IPF_LEVEL1;
	public static final int IPF_LEVEL_MODULE 	= IPF_LEVEL2;
	public static final int IPF_LEVEL_ACTION 	= IPF_LEVEL3;
	public static final int IPF_LEVEL_VERSION 	= IPF_LEVEL4;
	public static final int IPF_LEVEL_VALUE 	= IPF_LEVEL5;
	
	
	/**
	 * Numbered debug level definitions
	 */

	
	public static final int IPF_LEVEL_DEBUG1 	= IPF_LEVEL1;
	/**
	 * These equal the same five values as the names above, just numbered.
	 */
	public static final int IPF_LEVEL_DEBUG2 	= IPF_LEVEL2;
	public static final int IPF_LEVEL_DEBUG3 	= IPF_LEVEL3;
	public static final int IPF_LEVEL_DEBUG4 	= IPF_LEVEL4;
	public static final int IPF_LEVEL_DEBUG5 	= IPF_LEVEL5;
	

}
