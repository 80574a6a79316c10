package com.norbevia.ccl4j.resource;

/**
 * Adds a flag controlling whether this loader may apply string marking.
 */
public interface ICCLResourceLoader2
  extends ICCLResourceLoader
{
  /**
   * Flag to set allowance of string marking.
   */
  void allowStringMarking(boolean bMayMark);
  
  /**
   * Shows whether string marking is allowed
   */
  boolean allowsStringMarking();
}
