/*
 * Data record of sample, error and total counts, with a timestamp that starts at Date(0).
 */
package GARDETEC.Model;

import GARDETEC.Core.Date;

public class TimedCounts extends AbstractData
{
  public Date     timestamp = new Date (0);
  public int      sampleCount;
  public int      errorCount;
  public int      totalCount;
  
  public TimedCounts ()
  {
  }
}
