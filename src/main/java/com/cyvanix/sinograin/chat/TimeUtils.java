/*
 * Turns a server time of minute precision into epoch milliseconds, read in the device's default
 * time zone.
 */
package com.cyvanix.sinograin.chat;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Times as the server writes them, e.g. "2024-03-31 23:59".
 */
public class TimeUtils {

    public static long parseTime(String time) throws ParseException {
        // Makes a new formatter on each call. Text in another pattern throws ParseException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
    }

    public static long parseToMillis(String time) throws ParseException {
        return parseTime(time);
    }
}
