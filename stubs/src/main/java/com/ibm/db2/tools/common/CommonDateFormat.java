/* Stand-in for the tool library's date formats: the locale's medium date and time. */
package com.ibm.db2.tools.common;

import java.text.DateFormat;
import java.util.Date;

public class CommonDateFormat
{
    public static String formatDateTimeForDisplay(Date date)
    {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(date);
    }
}
