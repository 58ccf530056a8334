/*
 * Looks up a lesson's raw resource by name at run time, joins its lines and splits the text on
 * semicolons into entries.
 */
package tw.com.telbero.spell.Utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The lesson word files that the game and the word book read.
 */
public class LessonFile
{
    static final String TAG = "LessonFile";

    /** Entries of res/raw/t<map+1>_<row+1>, as LessonActivity reads them; empty if it is missing. */
    public static String[] read(Context context, int globalMap, int row) {
        // Arguments are 0-based but names 1-based, so globalMap 2 with row 0 looks up t3_1.
        int resId = context.getResources().getIdentifier("t" + (globalMap + 1) + "_" + (row + 1), "raw", context.getPackageName());
        if (resId == 0) {
            Log.e(TAG, "Missing lesson file t" + (globalMap + 1) + "_" + (row + 1));
            return new String[0];
        }
        StringBuilder wholeFile = new StringBuilder();
        InputStream is = context.getResources().openRawResource(resId);
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        try {
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are joined with no separator, so an entry may run across lines, and
                // String.split drops trailing empty entries.
                wholeFile.append(line);
            }
        } catch (IOException e) {
            // After a read error, whatever text was read so far is still split and returned.
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return wholeFile.toString().split(";");
    }
}
