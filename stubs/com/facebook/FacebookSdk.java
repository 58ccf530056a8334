/*
 * Stand-in for the Facebook SDK (com.facebook, a sign-in service; not the real SDK): the start-up
 * call only. Nothing needs starting here.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk
{
    public static void sdkInitialize(Context applicationContext)
    {
    }
}
