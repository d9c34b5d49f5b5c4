package messages;

import android.content.Context;

import java.util.Calendar;

import brimevio.notification.JsonMap;
import data.NotificationData;

// A push notification message: what it shows and how.
public class NotificationMessage extends NotificationData {
    public boolean display;
    public boolean force;
    public boolean checkEnabled;
    public boolean overrideSilent;
    public boolean wakeScreen;
    public String ringtoneUrl;
    public JsonMap extras;
    // A silent message is shown only between these hours of the day.
    public boolean silent;
    public int startHour;
    public int endHour;

    public boolean isSilent() {
        return silent;
    }

    public boolean isInTimeRange(Context context) {
        // Uses the device's default time zone.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The range is half-open and cannot wrap midnight. 8 to 20 admits 8:00-19:59; with
        // startHour 22 and endHour 6 no hour matches.
        return hour >= startHour && hour < endHour;
    }
}
