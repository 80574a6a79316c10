package com.norbevia.ccl4j.resource;

/**
 * Represents a class which knows how to load a {@link ICCLResourceToLoad} instance.
 *
 */
public interface ICCLResourceLoader
{
  /**
   * Should be called once, before anything else is done.  If you use
   * this class to load a file, this would be the place to load it.
   */
  void prepare(ICCLResourceManager mgr);
  
  /**
   * Not dependent on state of provided object, as this is to compare
   * against an object loaded previously with the provided {@link CCLResource.LoadHandle}
   */
  boolean needsReload(ICCLResourceToLoad res, CCLResource.LoadHandle hLastLoad);
  
  /**
   * Instances of this interface will load information into a resource.  The
   *    provided hLastLoad object and its state describe what, if anything,
   *    was loaded previously for this input resource.
   * @return the new load handle.
   */
  CCLResource.LoadHandle loadIntoResource(ICCLResourceToLoad res, CCLResource.LoadHandle hLastLoad);
}
