/*
 * Converts between an int count of seconds and calendar date and time text, with a count of 0
 * giving 01.01.2008 00:00:00. The three methods share no state. Dates split the day count into
 * four-year blocks whose first year has a 29 February.
 */
package it.torleza.divelogger.controller;

public class Time {

    public String[] timestamp2rtcdate(int Timestamp) {
        int[] Monthtable = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int jahr = 0;
        int days = Timestamp / 86400;
        // Each 1461-day block is 366 + 3 × 365 days; a timestamp of 0 gives block 0, day 0 and so
        // 01.01.2008.
        int fourYearBlocks = days / 1461;
        int dayOfBlock = days % 1461;
        int dayOfYear = days - (fourYearBlocks * 1461);
        // Past the block's 366-day first year, the rest is split into 365-day years, e.g.
        // dayOfBlock 366 gives jahr 1 and dayOfYear 0, which is 01.01.2009.
        if (dayOfBlock > 365) {
            jahr = (dayOfBlock - 1) / 365;
            dayOfYear -= (1 + (jahr * 365));
        }
        int Year = 0;
        int Month = 0;
        int Day = 0;
        Year = fourYearBlocks * 4;
        Year += jahr;
        int Month_Help = 0;

        // Keeps the last month whose start day is at or below dayOfYear; Month_Help gets one extra
        // day after February when the year offset from 2008 is a multiple of 4.
        for (char i = 0; i < 12; i += 1) {
            if (dayOfYear >= Month_Help) {
                Day = dayOfYear - Month_Help + 1;
                Month = i + 1;
            }
            Month_Help += Monthtable[i];
            if (i == 1) {
                if (Year % 4 == 0) {
                    Month_Help += 1;
                }
            }
        }
        String dayText;
        String monthText;

        if (Day < 10) {
            dayText = "0" + Day;
        } else {
            dayText = "" + Day;
        }
        if (Month < 10) {
            monthText = "0" + Month;
        } else {
            monthText = "" + Month;
        }

        String[] ReturnValue = {"", "", "", ""};  //0=dd.mm.yyyy 1= yyyy 2=mm 3=dd

        // Year holds years since 2008, so it is offset here.
        ReturnValue[0] = dayText + "." + monthText + "." + (Year + 2008);
        ReturnValue[1] = (new Integer(Year + 2008)).toString();

        ReturnValue[2] = monthText;
        ReturnValue[3] = dayText;
        return ReturnValue;
    }

    public String[] timestamp2rtctime(int Timestamp) {
        String Time_tmp;
        // Expects a non-negative count; whole days are dropped, e.g. 3725 gives "01:02" with
        // seconds "05".
        int tmp_time = Timestamp % 86400;
        int Hour = tmp_time / 3600;
        tmp_time = tmp_time % 3600;
        int Minute = tmp_time / 60;
        int Second = tmp_time % 60;
        if (Hour < 10) {
            Time_tmp = "0" + Hour;
        } else {
            Time_tmp = "" + Hour;
        }
        String Minute_tmp;
        if (Minute < 10) {
            Minute_tmp = "0" + Minute;
        } else {
            Minute_tmp = "" + Minute;
        }
        String Second_tmp;
        if (Second < 10) {
            Second_tmp = "0" + Second;
        } else {
            Second_tmp = "" + Second;
        }
        if (Hour == 0) {
            Time_tmp = "00";
        }
        if (Minute == 0) {
            Minute_tmp = "00";
        }
        if (Second == 0) {
            Second_tmp = "00";
        }

        String[] ReturnValue = {"", "", "", ""};  //0=HH:MM 1=HH 2=MM 3=SS

        ReturnValue[0] = Time_tmp + ":" + Minute_tmp;
        ReturnValue[1] = Time_tmp;
        ReturnValue[2] = Minute_tmp;
        ReturnValue[3] = Second_tmp;
        return ReturnValue;
    }

    public int rtctime2timestamp(int year, int month, int day, int hour, int min, int sec) {
        int res = 0;
        char[] md = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

        char i;
        int im;

        im = month - 1;
        // Gives February 29 days in Gregorian leap years: those divisible by 400, or by 4 but not
        // by 100.
        if (year % 400 != 0) {
            if (!((year % 4 == 0) && (year % 100 != 0)))
                md[1] = 28; 
                
            else 
                md[1] = 29; 
            
        }
        else 
            md[1] = 29; 
            
        
        // For year 2008 this term is 733407, so res becomes 0 here, and 1 January 2008 00:00:00
        // gives a result of 0.
        res = ((year * 365) + ((year + 3) / 4) - ((year - 1) / 100) + ((year - 1) / 400));
        res -= 733407;

        for (i = 0; i < im; i++) {
            res += md[i];
            
        }
        // day is 1-based, which is why one is taken off before scaling to seconds below.
        res += day;
        

        res = (((res - 1) * 86400) + hour * 3600 + min * 60 + sec);
        return res;
    }
}
