/*
 * Stand-in for the Facebook SDK's AccessToken (com.facebook; not the real SDK): the token of the
 * signed-in stand-in user. The current token is set by the stand-in LoginButton's login and
 * cleared by LoginManager.logOut(); it lives in memory only.
 */
package com.facebook;

public final class AccessToken
{
    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId)
    {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken()
    {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken)
    {
        currentAccessToken = accessToken;
    }

    public String getToken()
    {
        return token;
    }

    public String getUserId()
    {
        return userId;
    }

    // A stand-in token never expires.
    public boolean isExpired()
    {
        return false;
    }
}
