/*
 * Stops and shuts down whichever of the activity's two text-to-speech engines exist, and then
 * opens CourseActivity.
 */
package tw.com.telbero.spell.Book;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import tw.com.telbero.spell.Course.CourseActivity;

//停止語音後前往課程
class StopSpeechCourseClickListener implements View.OnClickListener {
    final BookActivity activity;

    StopSpeechCourseClickListener(BookActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        TextToSpeech tts = activity.tts;
        // Each engine is checked separately, so a missing one does not keep the other from being
        // shut down. stop() cuts off speech in progress before shutdown() releases the engine.
        if (tts != null) {
            tts.stop();
            activity.tts.shutdown();
        }
        TextToSpeech meaningTts = activity.meaningTts;
        if (meaningTts != null) {
            meaningTts.stop();
            activity.meaningTts.shutdown();
        }

        Intent intent = new Intent(activity, CourseActivity.class);
        activity.startActivity(intent);
    }
}
