/*
 * Lets an exception supply a title, details and whether to dump its stack.
 */
package com.raltetor.px.common.utility;

public interface DisplayableExceptionIfc
{
  public String getTitle();

  public boolean shouldDumpStack();
  
  public String getDetails();
}
