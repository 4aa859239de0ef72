package com.app.orsozoxi;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.mockito.MockedStatic;
import org.mockito.Mockito;

/**
 * Pins "now" for the app: Calendar.getInstance() answers the given local time on this thread (under
 * Robolectric the main thread, where the screens run) until the returned handle is closed.
 */
final class Today {
    static MockedStatic<Calendar> pin(int year, int month, int day, int hour) {
        long at = new GregorianCalendar(year, month, day, hour, 0).getTimeInMillis();
        MockedStatic<Calendar> clock = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS);
        clock.when(Calendar::getInstance).thenAnswer(call -> {
            Calendar now = new GregorianCalendar();
            now.setTimeInMillis(at);
            return now;
        });
        return clock;
    }
}
