/*
 * Stand-in for the Facebook SDK's GraphResponse (com.facebook; not the real SDK): the reply to a
 * stand-in Graph request, shown by toString() as the app logs it.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse
{
    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error)
    {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    @Override
    public String toString()
    {
        return "{Response: "
                + (error != null ? "error: " + error : "graphObject: " + jsonObject)
                + "}";
    }
}
