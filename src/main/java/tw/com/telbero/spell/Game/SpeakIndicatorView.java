package tw.com.telbero.spell.Game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import tw.com.telbero.spell.R;

/**
 * Animated bars shown while speech goes on, drawn by a SpeakIndicatorDrawable. The bars run only
 * while the view is shown. ShowIndicatorRunnable and HideIndicatorRunnable change the visibility
 * on the UI thread and keep the fields below.
 */
public class SpeakIndicatorView extends View {

    long startTime = -1; //顯示的時間, -1 為未顯示
    boolean postedShow = false;
    boolean postedHide = false;
    boolean dismissed = false;

    private final ShowIndicatorRunnable showIndicator = new ShowIndicatorRunnable(this);
    private final HideIndicatorRunnable hideIndicator = new HideIndicatorRunnable(this);
    private AnimatedIndicatorDrawable indicator;

    public SpeakIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        indicator = new SpeakIndicatorDrawable();
        indicator.setColor(getResources().getColor(R.color.wm_cyan));
        indicator.setCallback(this);
    }

    /**
     * Called on the TTS thread when an utterance starts. Any pending hide is dropped and the show
     * is posted to the UI thread, once, however often this is called before it runs.
     */
    public void onSpeechStart() {
        startTime = -1;
        dismissed = false;
        removeCallbacks(hideIndicator);
        postedHide = false;
        if (!postedShow) {
            postedShow = true;
            post(showIndicator);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicator.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            indicator.start();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (indicator == null) {
            return;
        }
        if (isShown()) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        removeCallbacks(showIndicator);
        removeCallbacks(hideIndicator);
        // The dropped posts must not block the next onSpeechStart.
        postedShow = false;
        postedHide = false;
        super.onDetachedFromWindow();
    }
}
