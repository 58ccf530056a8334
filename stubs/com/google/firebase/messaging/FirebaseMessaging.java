/*
 * Stand-in for Firebase Cloud Messaging (not served): the stand-in keeps the topics it was
 * subscribed to.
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

    public void subscribeToTopic(String topic)
    {
        topics.add(topic);
    }
}
