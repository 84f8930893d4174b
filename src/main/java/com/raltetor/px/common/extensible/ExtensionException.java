/*
 * Checked exception for extension failures, such as those from createExecutable; each constructor
 * passes straight to Exception's matching one.
 */
package com.raltetor.px.common.extensible;

public class ExtensionException extends Exception 
{
  public ExtensionException()
  {
    super();
  }
  
  public ExtensionException(String msg, Throwable t)
  {
    super(msg, t);
  }
  
  public ExtensionException(String msg)
  {
    super(msg);
  }
  
  public ExtensionException(Throwable t)
  {
    super(t);
  }
}
