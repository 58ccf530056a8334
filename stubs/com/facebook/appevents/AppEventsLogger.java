/*
 * Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents; not the real SDK): the
 * app-activation call only. Nothing is logged or sent.
 */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger
{
    public static void activateApp(Application application)
    {
    }
}
