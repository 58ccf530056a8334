/*
 * Receives the Graph API profile after a Facebook login and passes its id, name and profile
 * picture address to the activity's Facebook registration. A null profile shows the login error
 * through the owning handler instead; JSON or URL errors are only printed.
 */
package tw.com.telbero.spell.Login;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback handler;

    FacebookProfileCallback(FacebookLoginCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onCompleted(
            JSONObject object,
            GraphResponse response) {
        Log.v("LoginActivity", response.toString());
        // A failed profile request (no network, no permission) brings no object.
        if (object == null) {
            handler.showLoginError();
            return;
        }

        try {
            // Each field stays empty when its key is absent, so a profile with no id still reaches
            // the registration with an empty id.
            String name = "";
            String userId = "";
            String email = "";

            if (object.has("name")) {
                name = object.getString("name");
            }
            if (object.has("id")) {
                userId = object.getString("id");
            }

            if (object.has("email")) {
                email = object.getString("email");
            }

            // The address asks for a 200 by 200 picture of that user id; an empty id leaves the
            // path segment between the slashes empty.
            String imageURL = new URL("https://graph.facebook.com/" + userId + "/picture?width=200&height=200").toString().replace("__", "&");

            // Registration goes through the activity held by the handler that started the profile
            // request.
            handler.activity.fbRegister(userId, name, imageURL);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
