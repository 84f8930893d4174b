/*
 * Describes one extension point by namespace and name, with a context and its contributors.
 */
package com.raltetor.px.common.extensible;

public interface ExtensionService 
{
  public String getNamespace();

  public String getName();

  public Object getContext();
  
  public ExtensionContributor[] getContributors();
}
