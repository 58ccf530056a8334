/*
 * Stand-in for the Facebook SDK's GraphRequest (com.facebook; not the real SDK): only the "me"
 * request. It answers the signed-in stand-in user's "id" (from the access token) and "name" (Java
 * system property "spell.facebook.name", default "Stand-in User"), as Graph answers "me" with no
 * fields asked. executeAsync() posts the answer to the main looper like an async request; the
 * real method returns a GraphRequestAsyncTask, which the app never reads, so this one returns
 * nothing.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest
{
    public interface GraphJSONObjectCallback
    {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback)
    {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback)
    {
        return new GraphRequest(accessToken, callback);
    }

    public void executeAsync()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                JSONObject object = null;
                String error = null;
                if (accessToken == null)
                {
                    // Like the real "me" request without a token: an error and no object.
                    error = "An active access token must be used to query information about the current user.";
                }
                else
                {
                    try
                    {
                        object = new JSONObject();
                        object.put("id", accessToken.getUserId());
                        object.put("name", System.getProperty("spell.facebook.name", "Stand-in User"));
                    }
                    catch (JSONException e)
                    {
                        object = null;
                        error = e.getMessage();
                    }
                }
                if (callback != null)
                {
                    callback.onCompleted(object, new GraphResponse(object, error));
                }
            }
        });
    }
}
