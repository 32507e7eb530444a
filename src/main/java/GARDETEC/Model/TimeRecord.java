/*
 * Blood pressure record whose time starts at the epoch date and counts as unset for as long as it
 * equals that date.
 */
package GARDETEC.Model;

import GARDETEC.Core.Date;

public class TimeRecord extends BloodPressure
{
  private Date epoch = new Date (1970, 1, 1, 0, 0, 0);
  private Date time = new Date (0);

  private TimeRecord ()
  {
    time = epoch;
  }

  private void setTime (Date dtTime)
  {
    this.time = dtTime;
  }

  private Date getTime ()
  {
    return (time);
  }

  private boolean isTimeSet ()
  {
    if (epoch.equals (time))
      return (false);
    return (true);
  }
}
