package com.norbevia.ccl4j.resource;

import java.util.Locale;

/**
 * Represents a collection of messages.
 */
public interface ICCLResourceToLoad
{
  /**
   * Specifies the locale of the messages within this resource.
   */
  Locale getLocale();
  
  /**
   * Associates an object with the provided key.
   */
  void setProperty(String sKey, Object obj);
  
  /**
   * Returns an object previously associated for the provided key.
   */
  Object   getProperty(String sKey);
  
  /**
   * Get the String value previously associated with the provided key.
   */
  String   get(String sKey);
  /**
   * Returns the whole ResourceString for the key, where get returns only a String.
   */
  CCLResource.ResourceString getString(String sKey);
  
  /**
   * Declares CCLResource.StringAlreadyPresentException, which callers must handle or pass on;
   * replaceString declares none.
   */
  void addString(CCLResource.ResourceString rs)
    throws CCLResource.StringAlreadyPresentException;
  
  void   replaceString(CCLResource.ResourceString rs);
  
  /**
   * Used to construct default values for some message components.
   */
  ICCLResourceManager getResourceManager();
}
