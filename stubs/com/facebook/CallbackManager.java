/*
 * Stand-in for the Facebook SDK's CallbackManager (com.facebook; not the real SDK). The real one
 * routes the login screen's activity result to the registered callback; the stand-in login opens
 * no screen (the LoginButton answers its callback itself), so no result ever belongs to it.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager
{
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory
    {
        public static CallbackManager create()
        {
            return new CallbackManager()
            {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data)
                {
                    return false;
                }
            };
        }
    }
}
