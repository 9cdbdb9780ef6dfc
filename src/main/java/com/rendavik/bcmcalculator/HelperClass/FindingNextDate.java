/*
 * Computes the end of a trial period as the given yyyy-MM-dd date plus three days, returned in the
 * same format.
 */
package com.rendavik.bcmcalculator.HelperClass;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class FindingNextDate {
    String output;

    public String FindingValidTrialPeriodDate(String currentdate)
    {
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(currentdate);
            Calendar c = new GregorianCalendar();
            c.setTime(d);
            // The calendar rolls over months and years, so day 30 of a 31-day month becomes day 2
            // of the next month.
            c.add(Calendar.DAY_OF_MONTH, 3);
            output=sdf.format(c.getTime());
            Log.e("outputdate", output);
        }catch(Exception e){
            e.printStackTrace();
        }


        // If parsing fails, output keeps its previous value, which is null when no earlier call
        // has succeeded.
        return output;
    }
}
