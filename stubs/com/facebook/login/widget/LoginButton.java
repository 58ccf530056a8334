/*
 * Stand-in for the Facebook SDK's LoginButton (com.facebook.login.widget; not the real SDK): a
 * Button that, when clicked, signs in one stand-in user at once, with no Facebook screen. Its id
 * is the Java system property "spell.facebook.id" (default "1000001"), read at each click; the
 * callback registered with registerCallback gets the LoginResult on the clicking thread (the
 * main thread), and AccessToken.getCurrentAccessToken() returns the new token from then on.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button
{
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // The stand-in user grants whatever is asked, so the permissions are not kept.
    public void setReadPermissions(List<String> permissions)
    {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback)
    {
        this.callback = callback;
    }

    @Override
    public boolean performClick()
    {
        boolean handled = super.performClick();
        String userId = System.getProperty("spell.facebook.id", "1000001");
        AccessToken accessToken = new AccessToken("stand-in-token-" + userId, userId);
        AccessToken.setCurrentAccessToken(accessToken);
        if (callback != null)
        {
            callback.onSuccess(new LoginResult(accessToken));
            return true;
        }
        return handled;
    }
}
