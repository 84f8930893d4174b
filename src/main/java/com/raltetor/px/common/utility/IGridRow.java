/*
 * A grid row seen as a List of cells, with its grid and index.
 */
package com.raltetor.px.common.utility;

import java.util.List;

public interface IGridRow<E>
extends List<E>
{

  public IGrid<E> getGrid();
  public int getIndex();

}
