package tw.com.telbero.spell.Info;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tw.com.telbero.spell.Model.UserModel;

class AvatarCallback implements Callback {
    final InfoActivity activity;
    AvatarCallback(InfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFailure(Call call, IOException e)
    {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        try
        {
            // The body can be read only once, so it is kept as a string for both the check and the
            // parse.
            String resultString =response.body().string();
            Log.v(activity.TAG, "respuesta:" + resultString);
            // The check for "id" anywhere in the text is a loose sign of a user record, not a JSON
            // parse; a body that only mentions "id" elsewhere also passes, unless it is a status reply.
            if (response.isSuccessful() && resultString.indexOf("id")>-1 && resultString.indexOf("\"status\":")<0)
            {    
                UserModel userinfo= activity.gson.fromJson(resultString, UserModel.class);
                activity.avatarUrl = userinfo.ava;
                Log.d(activity.TAG,"userinfo.ava:" + userinfo.ava);
                // OkHttp runs this callback off the main thread, so the view reload is posted to
                // the main looper.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new AvatarReloadRunnable(this));
                // The whole raw body is handed on, not the parsed model.
                activity.saveUser(resultString);
            }
        }
        catch (IOException e)
        {
            Log.e(activity.TAG, "Exception caught: " + e.getMessage());
        }
    }
}
