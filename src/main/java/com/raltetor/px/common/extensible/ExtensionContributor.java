/*
 * Contract for one contributor to an extension point: it names the service it extends, identifies
 * itself, supplies XML contribution data, and builds objects and reads resources for that service.
 */
package com.raltetor.px.common.extensible;

import com.raltetor.PlatformExpress.common.xmldata.XmlElement;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface ExtensionContributor 
{
  public ExtensionService getExtensionPoint();
  
  public String getIdentifier(); 

  public XmlElement[] getContributionData();

  public Object createExecutable(String className)
    throws ExtensionException;

  public InputStream readResource(String resourcePath)
    throws IOException;

  public List<String> getResourcePaths(String matchRegex);

  public String getFileSystemPath(String filePath);
}
