/*
 * Stand-in for Firebase Cloud Messaging (not served). a(topic) is the name the app calls to
 * subscribe to a topic; the stand-in keeps the topics it was given.
 */
package com.google.firebase.messaging;

import java.util.Set;
import java.util.TreeSet;

public class FirebaseMessaging
{
    private static FirebaseMessaging instance;
    final Set<String> topics = new TreeSet<>();

    public static synchronized FirebaseMessaging getInstance()
    {
        if (instance == null)
        {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void a(String topic)
    {
        topics.add(topic);
    }
}
