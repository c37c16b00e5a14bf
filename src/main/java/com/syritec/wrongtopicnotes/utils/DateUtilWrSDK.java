/*
 * Date pattern strings and a helper that formats the current time with whichever pattern is passed
 * in.
 */
package com.syritec.wrongtopicnotes.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtilWrSDK {
    /**
     * Patterns for SimpleDateFormat, meant to be passed to getCurrentDateStr. They are public and
     * not final, so any caller can reassign them.
     */
    public static String FORMAT_TYPE_DATE = "yyyy-MM-dd";
    public static String FORMAT_TYPE_DATE_2 = "yyyy年MM月dd日";
    public static String FORMAT_TYPE_DATE2 = "yyyyMMdd";
    public static String FORMAT_TYPE_1 = "yyyy年MM月dd日 HH:mm:ss";
    public static String FORMAT_TYPE_2 = "MM/dd";
    public static String FORMAT_TYPE_3 = "yyyy年MM月dd日HH时mm分";
    public static String FORMAT_TYPE_H_M_2 = "HH时mm分";
    public static String FORMAT_TYPE_H_M = "HH:mm";
    public static String FORMAT_TYPE_4 = "MM/dd-HH:mm";
    public static String FORMAT_TYPE_MONTH = "MM.yyyy";
    public static String FORMAT_TYPE_5 = "dd MM.yyyy";
    public static String FORMAT_TYPE_6 = "dd/MM yyyy";
    public static String FORMAT_TYPE_7 = "MM.dd";
    public static String FORMAT_TYPE_8 = "yyyy-MM-dd HH:mm";
    public static String FORMAT_TYPE_DAY = "dd";
    public static String FORMAT_TYPE_DATE_YYYY = "yyyy";
    public static String FORMAT_TYPE_DATE_MM = "MM";
    public static String FORMAT_TYPE_DATE_DD = "dd";

    /**
     * Builds a new SimpleDateFormat on every call, using the default locale and time zone. An
     * invalid pattern makes the constructor throw IllegalArgumentException.
     */
    public static String getCurrentDateStr(String formatType) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        return sdf.format(date);
    }

}
