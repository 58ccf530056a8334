package tw.com.telbero.spell.Game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import tw.com.telbero.spell.R;

/**
 * Sound wave drawn while the microphone listens. setMaxAmplitude is called every few ms with a
 * recorder-style amplitude (0 to 32767); each call moves the wave on and sets its height.
 */
public class SpeakWaveDrawView extends View {

    /**
     * Largest value MediaRecorder.getMaxAmplitude gives, drawn as a wave of full height.
     */
    private static final float FULL_AMPLITUDE = 32767f;
    /**
     * Share of the height kept per call, so a 0 between two loud values lowers the wave
     * gradually instead of flattening it.
     */
    private static final float DECAY = 0.9f;
    private static final float PHASE_STEP = 0.2f;
    private static final int WAVE_COUNT = 3;

    private Paint wavePaint;
    private Path wavePath = new Path();
    private float level = 0; //0~1 目前音浪高度
    private float phase = 0;

    public SpeakWaveDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);

        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setColor(getResources().getColor(R.color.wm_cyan));
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Square root scale, so quiet speech still shows: 2000 gives about a quarter of the height.
     */
    public void setMaxAmplitude(float amplitude) {
        float newLevel = (float) Math.sqrt(Math.min(1f, Math.max(0f, amplitude) / FULL_AMPLITUDE));
        level = Math.max(newLevel, level * DECAY);
        phase += PHASE_STEP;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        float centerY = getHeight() / 2f;
        float maxHeight = centerY - wavePaint.getStrokeWidth();
        if (width == 0 || maxHeight <= 0) {
            return;
        }

        // The first wave is the tallest and most opaque; each one after it is lower and fainter.
        for (int i = 0; i < WAVE_COUNT; i++) {
            float height = maxHeight * level * (1f - i * 0.3f);
            wavePaint.setAlpha(255 - i * 80);
            wavePath.rewind();
            for (int x = 0; x <= width; x += 4) {
                float t = (float) x / width;
                // sin(PI * t) pins both ends of the wave to the centre line.
                float y = centerY + height * (float) (Math.sin(Math.PI * t)
                        * Math.sin(2 * Math.PI * 2 * t + phase + i));
                if (x == 0) {
                    wavePath.moveTo(x, y);
                } else {
                    wavePath.lineTo(x, y);
                }
            }
            canvas.drawPath(wavePath, wavePaint);
        }
    }
}
