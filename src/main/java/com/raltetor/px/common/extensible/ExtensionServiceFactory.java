/*
 * Builds the ExtensionService for a namespace and name from a spec root object.
 */
package com.raltetor.px.common.extensible;

public interface ExtensionServiceFactory 
{
  public ExtensionService getExtensionService(String namespace, String name, 
    Object specRoot);
}
