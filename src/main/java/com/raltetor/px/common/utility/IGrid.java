/*
 * Contract for a two-dimensional grid of E values in rows and columns, where IGridRow and
 * IGridColumn also expose each row and column as a List of its cells. Every index-based method
 * declares IndexOutOfBoundsException. Every method that changes shape or contents declares
 * UnsupportedOperationException, so a grid may refuse changes.
 */
package com.raltetor.px.common.utility;

import java.util.Collection;
import java.util.List;

public interface IGrid<E>
{
  public int[] dimension();
  
  /**
   * Both exceptions are unchecked, so these throws clauses document behaviour and do not force
   * callers to catch anything.
   */
  public void setDimension(int rowCount, int columnCount)
    throws UnsupportedOperationException;

  public int columnCount();
  
  public int rowCount();
  
  public IGridRow<E> addRow()
    throws UnsupportedOperationException;
  
  public IGridRow<E> addRow(int index)
    throws UnsupportedOperationException, IndexOutOfBoundsException;
  
  public void addRows(int index, int count)
    throws UnsupportedOperationException, IndexOutOfBoundsException;
  
  public IGridColumn<E> addColumn()
    throws UnsupportedOperationException;
  
  public IGridColumn<E> addColumn(int index)
    throws UnsupportedOperationException,
           IndexOutOfBoundsException;
  
  public void addColumns(int index, int n)
    throws UnsupportedOperationException,
           IndexOutOfBoundsException;
  
  public void clear()
    throws UnsupportedOperationException;
  
  public IGridRow<E> removeRow(int index)
    throws UnsupportedOperationException,
           IndexOutOfBoundsException;
  
  public boolean removeRow(IGridRow<E> o)
    throws UnsupportedOperationException;
  
  public IGridColumn<E> removeColumn(int index)
    throws UnsupportedOperationException,
           IndexOutOfBoundsException;
  
  public boolean removeColumn(IGridColumn<E> o)
    throws UnsupportedOperationException;
  
  public boolean removeRows(Collection<?> c)
    throws UnsupportedOperationException;
  
  public boolean retainRows(Collection<?> c)
    throws UnsupportedOperationException;
  
  public boolean removeColumns(Collection<?> c)
    throws UnsupportedOperationException;
  
  public boolean retainColumns(Collection<?> c)
    throws UnsupportedOperationException;
  
  public IGridRow<E> getRow(int index)
    throws IndexOutOfBoundsException;
  
  public IGridColumn<E> getColumn(int index)
    throws IndexOutOfBoundsException;
  
  public List<IGridRow<E>> getRows();
  
  public List<IGridColumn<E>> getColumns();
  
  /**
   * The cell is addressed by row index first, then column index.
   */
  public E get(int rowIndex, int colIndex)
    throws IndexOutOfBoundsException;

  public E set(int rowIndex, int colIndex, E newValue)
    throws IndexOutOfBoundsException, UnsupportedOperationException;
  
  /**
   * contains and positionOf take Object rather than E, as List.contains does.
   */
  public boolean contains(Object o);
  
  public int[] positionOf(Object o);

}
