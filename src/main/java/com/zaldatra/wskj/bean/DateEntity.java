/*
 * One calendar day: timestamp, week name and number, date text and a today flag. toString prints
 * every field and wraps the String ones in quotes, so a null weekName appears as 'null'.
 */
package com.zaldatra.wskj.bean;

public class DateEntity {

    public long million = 0;
    public String weekName;
    public int weekNum;
    public String date;
    public boolean isToday;
    public String day;
    public String luna;

    @Override
    public String toString() {
        return "DateEntity{" +
                "million=" + million +
                ", weekName='" + weekName + '\'' +
                ", weekNum=" + weekNum +
                ", date='" + date + '\'' +
                ", isToday=" + isToday +
                ", day='" + day + '\'' +
                ", luna='" + luna + '\'' +
                '}';
    }
}
