package com.norbevia.ccl4j.resource;

/**
 * Implemented by CCLResourceManager and passed to each loader's prepare, where these paths and
 * flags can be read.
 */
public interface ICCLResourceManager
{
  
  public String getDeveloperMsgsdkDirpath();
  public String getInstallMsgsdkDirpath();
  public boolean getDynamicResourceReloading();
  
  /**
   * just noting if we should load from msgsdk.
   */
  public boolean shouldLoadFromMsgsdk();
  
  
  
  /**
   * May do load now, or may return result of lazy loader...
   */
  public CCLResource getResourceForLanguage(String sLanguage);
}
