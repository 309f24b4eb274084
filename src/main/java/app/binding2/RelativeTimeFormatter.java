/*
 * Turns a past timestamp into a localized phrase such as one hour ago. It picks the largest
 * non-zero unit and then a singular or plural string resource for it.
 */
package app.binding2;

import android.content.Context;

import app.res.MessageType;

public final class RelativeTimeFormatter {
    public static final RelativeTimeFormatter INSTANCE = new RelativeTimeFormatter();

    private RelativeTimeFormatter() {
    }

    /**
     * timestamp is in seconds since the epoch, because now is currentTimeMillis divided by 1000.
     * The units are approximate: a month is 30 days and a year is 12 such months, or 360 days.
     * Example: 400 days elapsed gives years 1 and yearAgo, and 20 days gives weeksAgo with 2.
     */
    public final String formatRelativeTime(Context context, long timestamp) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
        long now = System.currentTimeMillis() / 1000;
        // A zero or negative timestamp counts as no time passed. A future timestamp makes elapsed
        // negative, so every quotient and remainder is zero or below and the result falls through
        // to justNow.
        long elapsed = timestamp > 0 ? now - timestamp : 0L;
        long hour = 60 * 60;
        long day = 24 * hour;
        long month = 30 * day;
        long year = 12 * month;
        long years = elapsed / year;
        long afterYears = elapsed % year;
        long months = afterYears / month;
        long afterMonths = afterYears % month;
        long days = afterMonths / day;
        long afterDays = afterMonths % day;
        long hours = afterDays / hour;
        long afterHours = afterDays % hour;
        long minute = 60;
        long minutes = afterHours / minute;
        long seconds = afterHours % minute;
        String text;
        if (years > 0) {
            // A count of exactly 1 uses the singular resource with no argument; 2 or more passes
            // the count into the plural resource.
            if (years < 2) {
                text = context.getString(MessageType.yearAgo);
                kotlin.jvm.internal.Intrinsics.checkNotNull(text);
                return text;
            }
            text = context.getString(MessageType.yearsAgo, Long.valueOf(years));
            kotlin.jvm.internal.Intrinsics.checkNotNull(text);
            return text;
        }
        if (months > 0) {
            if (months < 2) {
                text = context.getString(MessageType.monthAgo);
                kotlin.jvm.internal.Intrinsics.checkNotNull(text);
                return text;
            }
            text = context.getString(MessageType.monthsAgo, Long.valueOf(months));
            kotlin.jvm.internal.Intrinsics.checkNotNull(text);
            return text;
        }
        // Spans of 7 to 29 days are shown in whole weeks, rounded down: 13 days is 1 week and 14
        // days is 2.
        if (days >= 7) {
            int weeks = (int) (days / 7);
            if (weeks < 2) {
                text = context.getString(MessageType.weekAgo);
                kotlin.jvm.internal.Intrinsics.checkNotNull(text);
                return text;
            }
            text = context.getString(MessageType.weeksAgo, Integer.valueOf(weeks));
            kotlin.jvm.internal.Intrinsics.checkNotNull(text);
            return text;
        }
        if (days > 0) {
            if (days < 2) {
                text = context.getString(MessageType.dayAgo);
                kotlin.jvm.internal.Intrinsics.checkNotNull(text);
                return text;
            }
            text = context.getString(MessageType.daysAgo, Long.valueOf(days));
            kotlin.jvm.internal.Intrinsics.checkNotNull(text);
            return text;
        }
        if (hours > 0) {
            if (hours < 2) {
                text = context.getString(MessageType.hourAgo);
                kotlin.jvm.internal.Intrinsics.checkNotNull(text);
                return text;
            }
            text = context.getString(MessageType.hoursAgo, Long.valueOf(hours));
            kotlin.jvm.internal.Intrinsics.checkNotNull(text);
            return text;
        }
        // Under a minute, fewer than 5 seconds reads as justNow; 5 to 59 seconds use secondsAgo
        // with the count, for example 30.
        if (minutes <= 0) {
            if (seconds < 5) {
                text = context.getString(MessageType.justNow);
                kotlin.jvm.internal.Intrinsics.checkNotNull(text);
                return text;
            }
            text = context.getString(MessageType.secondsAgo, Long.valueOf(seconds));
            kotlin.jvm.internal.Intrinsics.checkNotNull(text);
            return text;
        }
        // Example: 90 seconds gives minutes 1, which selects minuteAgo.
        if (minutes < 2) {
            text = context.getString(MessageType.minuteAgo);
            kotlin.jvm.internal.Intrinsics.checkNotNull(text);
            return text;
        }
        text = context.getString(MessageType.minutesAgo, Long.valueOf(minutes));
        kotlin.jvm.internal.Intrinsics.checkNotNull(text);
        return text;
    }
}
