/*
 * Stand-in for Firebase (com.google.firebase, not served): the app's start-up call only.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp
{
    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context)
    {
        if (instance == null)
        {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
