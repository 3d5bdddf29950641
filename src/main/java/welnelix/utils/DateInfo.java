package welnelix.utils;

import android.content.Context;
import android.util.Log;

import java.util.Calendar;

public class DateInfo {
	/** 0 is day (6 to 17 h), 1 evening (18 to 21 h), 2 night, by the local clock; the start-up call logs it. */
	public static int getCurrentPeriodOfDay(Context context, boolean onStart) {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int period = hour >= 6 && hour < 18 ? 0 : hour >= 18 && hour < 22 ? 1 : 2;
		if (onStart) Log.d("!welnelix.utils", "period of day " + period + " at hour " + hour);
		return period;
	}
}
