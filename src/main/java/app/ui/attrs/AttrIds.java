/*
 * Holds four public constant integer arrays of attribute identifiers. It contains no logic, and
 * other code reads the arrays by field name.
 */
package app.ui.attrs;

public final class AttrIds
{
  public static final int[] styleableA = { 2130969009, 2130969010, 2130969011, 2130969012, 2130969225, 2130969226, 2130969227,
      2130969228, 2130969398, 2130969399, 2130969400, 2130969401 };
  
  public static final int[] styleableB = { 2130968865, 2130968866 };
  
  public static final int[] styleableC = { 2130968672, 2130968867, 2130969231 };
  
  public static final int[] styleableD = { 2130969148, 2130969256 };
}
