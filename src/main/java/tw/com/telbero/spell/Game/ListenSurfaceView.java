/*
 * A word-linking quiz surface. Five circles, each showing one shuffled word, are painted by a
 * background render thread, while touch events on the UI thread let the player drag a path through
 * them. start() launches run() and stop() ends and joins it. onSizeChanged places the circles and
 * their square hit boxes from fractional positions, and setQuizString loads the words. Each touch
 * goes through updateTouch to onCircleEnter or onCircleExit, which keep selectedIndices, the three
 * flag arrays and the prompt text in step. On release, checkAnswer scores a match through
 * GameActivity or flashes a wrong-answer message and resets; the context must be a GameActivity,
 * since every call casts it.
 */
package tw.com.telbero.spell.Game;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Utils.TextFormatter;

public class ListenSurfaceView extends SurfaceView implements Runnable {
	static String logTag = "TAG_ListenSurfaceView";

	// Set up context and surface holder
	Context context;
	private SurfaceHolder surfaceHolder;

	// Canvas components
	private Canvas canvas;
	/**
	 * Set from mode in onAttachedToWindow. For any mode other than 0, 1 or 2 it keeps its default
	 * of 0.
	 */
	private int backgroundColor;
	private Paint circlePaint;
	private Paint linePaint;
	private Path linePath = new Path();
	private Paint textPaint;
	DisplayMetrics displayMetrics;
	/**
	 * These dp sizes become pixels in onAttachedToWindow by multiplying by the display density.
	 * For example, a 33 dp radius at density 2.0 gives 66 px.
	 */
	private static int circleRadiusDp = 33; // radius of small circles
	private static int textSizeDp = 22;
	private static int strokeWidthDp = 5; // width of connecting lines



	private Paint unusedPaint = new Paint(Paint.LINEAR_TEXT_FLAG);

	private int circleRadius;
	int textSizePx;
	int strokeWidthPx;

	/**
	 * Turned off when the finger lifts with a selection, and turned on again only by
	 * setQuizString. While it is off, onTouchEvent ignores every event.
	 */
	boolean touchEnabled = true;
	boolean touchHandled = false;



	// View size
	private int viewHeight;
	private int viewWidth;

	// Thread components
	private Thread thread;
	/**
	 * The first press with nothing selected flips this; later presses with nothing selected
	 * restart listening instead of starting it.
	 */
	private boolean started;
	/**
	 * Volatile so the render thread sees the false written by stop() and leaves its loop.
	 */
	private volatile boolean running;

	// Circle positioning
	private float[][] circleCenters = new float[5][2];
	/**
	 * Centre of each circle as fractions of view width and height. The row index is the circle
	 * index stored in selectedIndices. For example, in a 1080 x 1500 view, circle 0 sits at (540,
	 * 870).
	 */
	private float[][] relativeCircleCenters = {
			{.50f, .58f},
			{.21f, .73f},
			{.35f, .89f},
			{.66f, .89f},
			{.79f, .73f}};

	/**
	 * x is the circle centre; y is the text baseline, shifted so the word is centred vertically on
	 * the circle.
	 */
	private float[][] textPositions = new float[5][2]; // positions of the words
	/**
	 * Five empty words let positioning and drawing run before setQuizString, and this array is
	 * reused as the target of toArray.
	 */
	private String[] quizWords = {"", "", "", "", ""};

	/**
	 * Square hit boxes with side twice the radius, so touches in the corners just outside a drawn
	 * circle still count as inside.
	 */
	private Rect firstCircleRect;
	private Rect secondCircleRect;
	private Rect thirdCircleRect;
	private Rect fourthCircleRect;
	private Rect fifthCircleRect;
	/**
	 * For each circle, the last time a touch was found inside it (down) and outside it (up).
	 * onCircleEnter and onCircleExit are skipped only when both stamps fall in the same
	 * millisecond, so every move inside a circle calls onCircleEnter again.
	 */
	long firstCircleDownTime;
	long firstCircleUpTime;
	long secondCircleDownTime;
	long secondCircleUpTime;
	long thirdCircleDownTime;
	long thirdCircleUpTime;
	long fourthCircleDownTime;
	long fourthCircleUpTime;
	long fifthCircleDownTime;
	long fifthCircleUpTime;

	// Selected circles in order, and the state of each circle; the render thread reads the list
	// while the UI thread changes it, so both lock it.
	List<Integer> selectedIndices = Collections.synchronizedList(new ArrayList<Integer>());
	/**
	 * circleSelected drives the colours in drawCircles and drawWords, circleExited marks a
	 * selected circle the finger has left, and circleAvailable gates adding a circle in
	 * onCircleEnter. reset() swaps in fresh arrays, while the mode-1 wrong-answer path clears them
	 * in place.
	 */
	boolean[] circleSelected = {false, false, false, false, false};
	boolean [] circleAvailable = {true, true, true, true, true};
	boolean [] circleExited = {false, false, false, false, false};

	// Answer logic
	private String answerString;


	// TextView references
	TextView leftPromptView;
	/**
	 * The prompt views are looked up in the parent ConstraintLayout by checkAnswer,
	 * animatePromptMargins and updatePromptText, and they are null until one of those runs.
	 */
	TextView rightPromptView;
	TextView promptText;
	TextView wordView;

	/**
	 * Picks the hint-mode bonus in checkAnswer: 0 gives 300, 1 gives 150, and any other count
	 * gives nothing. reset() sets it back to 0.
	 */
	int hintCount;

	/**
	 * prompt animation variables
	 */
	int leftPromptMargin;
	/**
	 * The margins are saved from the layout at animation start; each offset is the 100 px distance
	 * the prompts travel back.
	 */
	int leftPromptOffset;
	int rightPromptMargin;
	int rightPromptOffset;
	/**
	 * Seeded once from nanoTime and used only by shuffle.
	 */
	Random random = new Random(System.nanoTime());

	/**
	 * The constructor only keeps the context and holder. Paints and sizes are built in
	 * onAttachedToWindow, and positions in onSizeChanged.
	 */
	public ListenSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		surfaceHolder = getHolder();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Mode 0 gives a purple background with pale rose lines. Mode 1 gives black with orange
		// lines. Mode 2 gives black, with linePaint left at the Paint default colour.
		if (((GameActivity) context).mode == 0) {
			backgroundColor = ResourcesCompat.getColor(getResources(), R.color.wm_purple, null);
		}
		if (((GameActivity) context).mode == 1 || ((GameActivity) context).mode == 2) {
			backgroundColor = Color.BLACK;
		}
		// All ten stamps start at the same instant, so no circle counts as entered or exited until
		// a later touch stamps one side.
		firstCircleDownTime = fifthCircleUpTime = fourthCircleUpTime = thirdCircleUpTime
				= secondCircleUpTime = firstCircleUpTime
				= fifthCircleDownTime = fourthCircleDownTime = thirdCircleDownTime
				= secondCircleDownTime = firstCircleDownTime = System.currentTimeMillis();
		displayMetrics = getResources().getDisplayMetrics();
		// Casting to int truncates; at density 1.5, the 33 dp radius becomes 49 px.
		circleRadius = (int) (circleRadiusDp * displayMetrics.density);
		textSizePx = (int) (textSizeDp * displayMetrics.density);
		strokeWidthPx = (int) (strokeWidthDp * displayMetrics.density);
		circlePaint = new Paint();
		circlePaint.setStyle(Paint.Style.FILL);
		linePaint = new Paint();
		if (((GameActivity) context).mode == 0) {
			linePaint.setColor(getResources().getColor(R.color.wm_pale_rose));
		} else if (((GameActivity) context).mode == 1) {
			linePaint.setColor(getResources().getColor(R.color.wm_international_orange));
		}
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStrokeWidth(strokeWidthPx);
		// In hint mode, any selection left from before is cleared when the view attaches.
		if (((GameActivity) context).isHintMode) {
			reset();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops prompt animations so they don't run against a detached view.
		cancelAnimations();
	}
	/**
	 * The mode-0 wrong-answer colour flash, kept as a field so its listener can reach the view
	 * state.
	 */
	ValueAnimator colorAnimator;

	/**
	 * Runs after onAttachedToWindow, which it relies on: updateCircleBounds needs circleRadius,
	 * and computeTextPositions needs textSizePx. It also calls notifyListenStart on every size
	 * change, not only the first one.
	 */
	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		viewWidth = width;
		viewHeight = height;
		for (int i = 0; i < relativeCircleCenters.length; i++) {
			circleCenters[i][0] = relativeCircleCenters[i][0] * viewWidth;
			circleCenters[i][1] = relativeCircleCenters[i][1] * viewHeight;
		}
		updateCircleBounds(viewWidth, viewHeight);
		computeTextPositions();
		notifyListenStart();
	}


	/**
	 * currentX and currentY are the last accepted finger point for the rubber-band line;
	 * lineStartX and lineStartY are the centre of the last selected circle. A value of (0, 0)
	 * means "no point", so drawCurrentLine draws nothing for either end at the view's top-left
	 * corner.
	 */
	float currentX;
	float currentY;
	float lineStartX;
	float lineStartY;
	 boolean touching = false;
	private float anchorX;
	private float anchorY;
	/**
	 * Pixels a finger must move in x or y before updateLine accepts a new end point. From
	 * (100,100), a move to (102,103) is ignored and a move to (104,100) is taken.
	 */
	private static float moveThreshold = 4;







	/**
	 * Handles dragging across the word circles.
	 *
	 * @param motionEvent
	 * @return
	 */
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Returning true even for ignored events keeps the whole gesture delivered to this view.
		if (!((GameActivity) context).gameMode.equals("listen") || ((GameActivity) context).answered) { return true; }
		if (touchEnabled) {
			float currentX = motionEvent.getX();
			float currentY = motionEvent.getY();
			switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touching = true;
					if (touching) {
						touchHandled = false;
					}
					// With nothing selected there is no anchor circle, so the line start is
					// cleared.
					if (selectedIndices.size() == 0) {
						lineStartX = lineStartY = 0;
					}
					// Hit-testing on the press itself means touching a circle selects it without
					// any drag.
					updateTouch(currentX, currentY);
					// A press with nothing selected starts listening, or stops and restarts it
					// after the first time. A press while circles are still selected only stops
					// it.
					if (selectedIndices.size() == 0) {
						if (started == false) {
							started = true;
							notifyListenStart();
						} else {
							notifyListenStop();
							notifyListenStart();
						}
					} else {
						touchHandled = false;
						notifyListenStop();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (selectedIndices.size() == 0) {
						lineStartX = lineStartY = 0;
					}
					updateTouch(currentX, currentY);
					updateLine(currentX, currentY);
					break;
				// A lift with nothing selected does nothing. Otherwise, input is locked and touch
				// disabled before checking, so no later move can change the selection being
				// judged.
				case MotionEvent.ACTION_UP:
					if (selectedIndices.size() > 0) {
						inputLocked = true;
						touchEnabled = false;
						checkAnswer();
					}
			}
			invalidate();
		}
		return true;
	}






	private void fadeOutPrompt() {
		animatePromptOut();
	}

	/**
	 * Builds the typed text by joining the selected words in selection order; for example, picks 2
	 * then 0 holding "ap" and "ple" give "apple". The regex keeps the last run of word characters
	 * in both the typed text and the answer, and the two are compared ignoring case. For example,
	 * an answer of "an Apple" reduces to "Apple" and matches "apple".
	 */
	private void checkAnswer() {
		Log.d(logTag, "checkAnswer()" + System.nanoTime());
		GameActivity activity = ((GameActivity) context);
		activity.onAnswerSubmitted();
		// The parent must be a ConstraintLayout that holds these four text views.
		ConstraintLayout coverView = (ConstraintLayout) getParent();
		wordView = (TextView) coverView.findViewById(R.id.tv_listen_speak_wordEnglish);
		promptText = (TextView) coverView.findViewById(R.id.tv_listen_prompt);
		leftPromptView = (TextView) coverView.findViewById(R.id.tv_listen_speak_prompt_left);
		rightPromptView = (TextView) coverView.findViewById(R.id.tv_listen_speak_prompt_right);
		String typedWordString = "";
		String typedWord = "";
		String rightAnswerString = "";
		for (int i = 0; i < selectedIndices.size(); i++) {
			typedWordString += quizWords[selectedIndices.get(i)];
		}
		promptText.setText(typedWordString);

		// This Handler is made on the UI thread that delivers touch events, so the posts below run
		// there.
		Handler handler = new Handler();
		Pattern p = Pattern.compile("(\\w+)");
		Matcher m = p.matcher(typedWordString);
		while (m.find()) {
			typedWord = m.group(1).trim();
		}
		m = p.matcher(answerString);
		while (m.find()) {
			rightAnswerString = m.group(1).trim();
		}
		// Scoring, for mode 0 only. Normal play adds 100; hint mode adds 300 with no hints used or
		// 150 with one. previousScore is taken first so updateScore gets both the old and new
		// totals. Setting answered stops both the drawing of circles and any touch handling.
		if (typedWord != "" && typedWord.toLowerCase().equals(rightAnswerString.toLowerCase())) {
			wordView.setText(activity.wordEnglish);
			// add points
			int previousScore = ((GameActivity) context).score;
			if (!((GameActivity) context).isHintMode) {
				if (((GameActivity) context).mode == 0) {
					((GameActivity) context).score += 100;
				}
			} else {
				if (((GameActivity) context).mode == 0) {
					if (hintCount == 0) {
						((GameActivity) context).score += 300;
					} else if (hintCount == 1) {
						((GameActivity) context).score += 150;
					}
				}
			}
			((GameActivity) context).updateScore(previousScore, ((GameActivity) context).score);
			((GameActivity) context).onCorrectAnswer();
			((GameActivity) context).answered = true;

			leftPromptView.setText(TextFormatter.toDisplayText(TextFormatter.format(getResources()
					.getString(R.string.tv_listen_prompt_correct_left))));
			rightPromptView.setText(TextFormatter.toDisplayText(TextFormatter.format(getResources()
					.getString(R.string.tv_listen_prompt_correct_right))));
			// Fades the typed text out; PromptHideAnimationListener then hides it and slides the
			// side prompts in.
			fadeOutPrompt();
		} else if (selectedIndices.size() > 0) {
			((GameActivity) context).onWrongAnswer();
			// Wrong answer: the side prompts are hidden so only the typed text shows while the
			// failure is reported.
			leftPromptView.setVisibility(View.INVISIBLE);
			rightPromptView.setVisibility(View.INVISIBLE);
			promptText.setVisibility(View.VISIBLE);
			if (((GameActivity) context).mode == 0) {
				// Mode 0 flashes the text red and white twice over 600 ms. When the flash ends,
				// the failure is recorded and the selection reset. reset() leaves touchEnabled
				// off, so dragging resumes only after setQuizString.
				colorAnimator = ObjectAnimator.ofInt(promptText, "textColor",
						Color.RED, Color.WHITE, Color.RED, Color.WHITE);
				colorAnimator.setDuration(600);
				colorAnimator.setEvaluator(new ArgbEvaluator());
				colorAnimator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animator) {

					}

					@Override
					public void onAnimationEnd(Animator animator) {
						// This flag is fixed at false, so the end of the flash always records a
						// failed attempt.
						boolean answerCorrect = false;
						if (!answerCorrect) {
							handleResult(answerCorrect);
							reset();
						}
					}

					@Override
					public void onAnimationCancel(Animator animator) {

					}

					@Override
					public void onAnimationRepeat(Animator animator) {

					}
				});
				// The delay matches the flash duration, so the wrong-answer message replaces the
				// typed word just as the flash ends.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						promptText.setText(((GameActivity) context).wrongAnswerText);
					}
				}, colorAnimator.getDuration());
				colorAnimator.start();
			}
			// Mode 1 records the failure and clears the selection at once, in place, keeping
			// hintCount. The red wrong-answer text is replaced after one second by
			// updatePromptText, which then shows the empty selection.
			if (((GameActivity) context).mode == 1) {
				handleResult(false);
				promptText.setText(((GameActivity) context).wrongAnswerText);
				promptText.setTextColor(Color.RED);
				inputLocked = false;
				selectedIndices.clear();
				for (int i = 0; i < circleSelected.length; i++) {
					circleSelected[i] = false;
					circleAvailable[i] = true;
					circleExited[i] = false;
				}
				currentX = currentY = 0;
				lineStartX = lineStartY = 0;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						updatePromptText();
					}
				}, 1000);
			}
		} else {
			// With no selection there is nothing to judge, so the state is just reset.
			reset();
		}
	}

	/**
	 * Set on lift and cleared by reset() or the mode-1 path. While it is set, updateTouch and
	 * updateLine ignore moves and run() skips the rubber-band line.
	 */
	boolean inputLocked;

	/**
	 * Selected and unselected circles get different colours in modes 0 and 1. Other modes never
	 * set a colour, so circlePaint keeps its default.
	 */
	private void drawCircles() {
		for (int i = 0; i < circleCenters.length; i++) {
			if (((GameActivity) context).mode == 0) {
				if (circleSelected[i] == true) {
					circlePaint.setColor(getResources().getColor(R.color.wm_pale_rose));
				} else {
					circlePaint.setColor(getResources().getColor(R.color.wm_disco));
				}
			} else if (((GameActivity) context).mode == 1) {
				if (circleSelected[i] == true) {
					circlePaint.setColor(getResources().getColor(R.color.wm_international_orange));
				} else {
					circlePaint.setColor(getResources().getColor(R.color.wm_metallic_copper));
				}
			}
			canvas.drawCircle(circleCenters[i][0], circleCenters[i][1], circleRadius, circlePaint);
		}
	}

	/**
	 * Words are drawn after circles and lines in run(), so the text sits on top. In mode 0, a
	 * selected circle gets black text so it reads on the pale fill.
	 */
	private void drawWords() {
		for (int i = 0; i < circleSelected.length; i++) {
			if (((GameActivity) context).mode == 0) {
				if (circleSelected[i] == true) {
					textPaint.setColor(getResources().getColor(R.color.wm_black));
				} else {
					textPaint.setColor(getResources().getColor(R.color.wm_white));
				}
			} else if (((GameActivity) context).mode == 1) {
				textPaint.setColor(getResources().getColor(R.color.wm_white));
			}
			canvas.drawText(quizWords[i], textPositions[i][0], textPositions[i][1], textPaint);
		}
	}

	/**
	 * Adds the segment to linePath, which run() rewinds every frame.
	 */
	private void drawCurrentLine() {
		if ((currentX != 0 || currentY != 0) && (lineStartX != 0 || lineStartY != 0)) {
			linePath.moveTo(lineStartX, lineStartY);
			linePath.lineTo(currentX, currentY);
			canvas.drawPath(linePath, linePaint);
		}
	}

	private void drawSelectedLines() {
		synchronized (selectedIndices) {
			if (selectedIndices.size() >  1) {
				try {
					for (int i = 0; i < selectedIndices.size() - 1; i++) {
						canvas.drawLine(circleCenters[selectedIndices.get(i)][0], circleCenters[selectedIndices.get(i)][1],
								circleCenters[selectedIndices.get(i + 1)][0], circleCenters[selectedIndices.get(i + 1)][1], linePaint);
					}
				} catch (IndexOutOfBoundsException e) {
				}
			}
		}
	}

	/**
	 * Render loop. lockCanvas is only attempted on a valid surface, and a frame without a canvas is
	 * skipped; linePath is rewound every frame so segments do not pile up.
	 */
	@Override
	public void run() {
		while (running) {
			if (surfaceHolder.getSurface().isValid()) {
				canvas = surfaceHolder.lockCanvas();
				// The surface can go between the check and the lock; then there is no canvas.
				if (canvas == null) {
					continue;
				}
				canvas.save();
				canvas.drawColor(backgroundColor);
				// Once answered, or outside listen mode, only the background is painted, which
				// clears the board.
				if (((GameActivity) context).gameMode.equals("listen") && !((GameActivity) context).answered) {
					drawCircles();
					drawSelectedLines();
					// The rubber-band line from the last circle to the finger appears only while a
					// selection exists and input is open.
					if (!inputLocked) {
						if (selectedIndices.size() > 0) {
							drawCurrentLine();
						}
					}
					drawWords();
				}
				linePath.rewind();
				canvas.restore();
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * Creates textPaint anew; this and drawWords are the only places it is used, so it exists only
	 * after the first size change or setQuizString. exactCenterY is negative because the glyphs
	 * sit above the baseline, so subtracting it moves the baseline down. For example, bounds from
	 * -30 to 0 give -15, so the baseline is 15 px below the centre.
	 */
	private void computeTextPositions() {
		Rect textBounds = new Rect();
		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(textSizePx);
		textPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < circleCenters.length; i++) {
			textPaint.getTextBounds(quizWords[i], 0, quizWords[i].length(), textBounds);
			textPositions[i][0] = circleCenters[i][0];
			textPositions[i][1] = circleCenters[i][1] - textBounds.exactCenterY();
		}
	}

	public void notifyListenStart() {
		((GameActivity) context).onListenStart();
	}

	public void notifyListenStop() {
		((GameActivity) context).onListenStop();
	}

	/**
	 * The prompt views are null until first looked up; the catch covers a detach before that has
	 * happened.
	 */
	private void cancelAnimations() {
		try {
			wordView.animate().cancel();
			leftPromptView.animate().cancel();
			rightPromptView.animate().cancel();
			promptText.animate().cancel();
			wordView.clearAnimation();
			leftPromptView.clearAnimation();
			rightPromptView.clearAnimation();
			promptText.clearAnimation();
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Must be set before a lift reaches checkAnswer, which runs the regex on this string.
	 */
	public void setAnswerString(String answerString) {
		this.answerString = answerString;
	}

	/**
	 * Shuffles the caller's list in place. It expects exactly five words: with fewer, toArray
	 * writes a null after the last word, and with more, only the first five are placed. Touch is
	 * enabled again for the new round.
	 */
	public void setQuizString(ArrayList<String> quiz) {
		shuffle(quiz);
		quizWords = quiz.toArray(quizWords);
		// The vertical centring depends on the words, so the positions follow them.
		computeTextPositions();
		touchEnabled = true;
	}

	public void animatePromptMargins() {
		ConstraintLayout parentView = (ConstraintLayout) getParent();
		leftPromptView = (TextView) parentView.findViewById(R.id.tv_listen_speak_prompt_left);
		rightPromptView = (TextView) parentView.findViewById (R.id.tv_listen_speak_prompt_right);
		ViewGroup.MarginLayoutParams leftLayoutParams = (ViewGroup.MarginLayoutParams) leftPromptView.getLayoutParams();
		// The saved margins are the resting positions. With an offset of 100 equal to the added
		// 100, a saved margin of 20 runs 120, then 70 at halfway, then 20 at the end.
		leftPromptMargin = leftLayoutParams.rightMargin;
		leftPromptOffset = 100;
		ViewGroup.MarginLayoutParams rightLayoutParams = (ViewGroup.MarginLayoutParams) rightPromptView.getLayoutParams();
		rightPromptMargin = rightLayoutParams.leftMargin;
		rightPromptOffset = 100;
		// Slides both side prompts inward: margins start 100 px wider and shrink back to their
		// saved values, which the end of the animation sets again.
		promptAnimation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) leftPromptView.getLayoutParams();
				leftParams.rightMargin = (int) ((leftPromptMargin + 100) - leftPromptOffset * interpolatedTime);
				leftPromptView.setLayoutParams(leftParams);
				ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) rightPromptView.getLayoutParams();
				rightParams.leftMargin = (int) ((rightPromptMargin + 100) - rightPromptOffset * interpolatedTime);
				rightPromptView.setLayoutParams(rightParams);
			}
		};
		promptAnimation.setDuration(500);
		promptAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) leftPromptView.getLayoutParams();
				leftParams.rightMargin = leftPromptMargin;
				leftPromptView.setLayoutParams(leftParams);
				ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) rightPromptView.getLayoutParams();
				rightParams.leftMargin = rightPromptMargin;
				rightPromptView.setLayoutParams(rightParams);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		// One Animation instance drives both side prompts, so they move in step.
		leftPromptView.startAnimation(promptAnimation);
		rightPromptView.startAnimation(promptAnimation);
	}

	/**
	 * A 300 ms fade combined with a 100 px upward slide. The listener sits on the fade alone,
	 * which lasts as long as the slide, so its end marks the end of the whole set.
	 */
	public void animatePromptOut() {
		Animation fade =  new AlphaAnimation(1, 0);
		Animation translate = new TranslateAnimation(0, 0, 0, -100);
		fade.setDuration(300);
		translate.setDuration(300);
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(fade);
		set.addAnimation(translate);
		promptText.setAnimation(set);
		set.getAnimations().get(0).setAnimationListener(new PromptHideAnimationListener(this));
	}

	/**
	 * Clears the selection, flags, hint count, input lock and line ends. It leaves touchEnabled,
	 * quizWords and answered unchanged.
	 */
	public void reset() {
		circleSelected = new boolean[] {false, false, false, false, false};
		circleAvailable = new boolean[] {true, true, true, true, true};
		circleExited = new boolean[] {false, false, false, false, false};
		selectedIndices.clear();
		hintCount = 0;
		touching = false;
		inputLocked = false;
		currentX = currentY = 0;
		lineStartX = lineStartY = 0;
	}

	Animation promptAnimation;

	/**
	 * Each call starts a new render thread; pair it with stop() so only one thread draws at a
	 * time.
	 */
	public void start() {
		running = true;
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Requires start() to have run first. join waits for the current frame to finish, and
	 * listening is reported stopped only if the join completes without interruption.
	 */
	public void stop() {
		running = false;
		try {
			thread.join();
			notifyListenStop();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Fisher-Yates shuffle: from the last slot down to slot 1, each slot i swaps with a random
	 * index from 0 to i. With five words, the first swap picks from 0 to 4.
	 */
	private void shuffle(ArrayList<String> quiz) {
		int index;
		String word;
		for (int i = quiz.size() - 1; i > 0; i--) {
			index = random.nextInt(i + 1);
			word = quiz.get(index);
			quiz.set(index, quiz.get(i));
			quiz.set(i, word);
		}
	}

	/**
	 * Both an empty selection and locked input clear the line ends, so no rubber band can be drawn
	 * from stale points.
	 */
	private void updateLine(float currentX, float currentY) {
		if (!inputLocked) {
			if (selectedIndices.size() == 0) {
				this.currentX = this.currentY = lineStartX = lineStartY = 0;
			} else {
				float deltaX = Math.abs(currentX - this.currentX);
				float deltaY = Math.abs(currentY - this.currentY);
				if (deltaX >= moveThreshold || deltaY >= moveThreshold) {
					this.currentX = currentX;
					this.currentY = currentY;
				}
			}
		} else {
			this.currentX = this.currentY = lineStartX = lineStartY = 0;
		}
	}

	/**
	 * Uses circleRadius from onAttachedToWindow. For example, a centre at (540, 870) with a 66 px
	 * radius gives a box from (474, 804) to (606, 936).
	 */
	private void updateCircleBounds(int width, int height) {
		firstCircleRect = new Rect((int) circleCenters[0][0] - circleRadius,
				(int) circleCenters[0][1] - circleRadius,
				(int) circleCenters[0][0] + circleRadius,
				(int) circleCenters[0][1] + circleRadius);
		secondCircleRect = new Rect((int) circleCenters[1][0] - circleRadius,
				(int) circleCenters[1][1] - circleRadius,
				(int) circleCenters[1][0] + circleRadius,
				(int) circleCenters[1][1] + circleRadius);
		thirdCircleRect = new Rect((int) circleCenters[2][0] - circleRadius,
				(int) circleCenters[2][1] - circleRadius,
				(int) circleCenters[2][0] + circleRadius,
				(int) circleCenters[2][1] + circleRadius);
		fourthCircleRect = new Rect((int) circleCenters[3][0] - circleRadius,
				(int) circleCenters[3][1] - circleRadius,
				(int) circleCenters[3][0] + circleRadius,
				(int) circleCenters[3][1] + circleRadius);
		fifthCircleRect = new Rect((int) circleCenters[4][0] - circleRadius,
				(int) circleCenters[4][1] - circleRadius,
				(int) circleCenters[4][0] + circleRadius,
				(int) circleCenters[4][1] + circleRadius);
	}

	/**
	 * Every event tests all five boxes, so each circle gets either an enter or an exit stamp; the
	 * coordinates are truncated to whole pixels.
	 */
	private void updateTouch(float newX, float newY) {
		if (!inputLocked) {
			int currentX = (int) newX;
			int currentY = (int) newY;
			if (firstCircleRect.contains(currentX, currentY)) {
				firstCircleDownTime = System.currentTimeMillis();
				onCircleEnter(0, firstCircleDownTime, firstCircleUpTime);
			} else {
				firstCircleUpTime = System.currentTimeMillis();
				onCircleExit(0, firstCircleDownTime, firstCircleUpTime);
			}
			if (secondCircleRect.contains(currentX, currentY)) {
				secondCircleDownTime = System.currentTimeMillis();
				onCircleEnter(1, secondCircleDownTime, secondCircleUpTime);
			} else {
				secondCircleUpTime = System.currentTimeMillis();
				onCircleExit(1, secondCircleDownTime, secondCircleUpTime);
			}
			if (thirdCircleRect.contains(currentX, currentY)) {
				thirdCircleDownTime = System.currentTimeMillis();
				onCircleEnter(2, thirdCircleDownTime, thirdCircleUpTime);
			} else {
				thirdCircleUpTime = System.currentTimeMillis();
				onCircleExit(2, thirdCircleDownTime, thirdCircleUpTime);
			}
			if (fourthCircleRect.contains(currentX, currentY)) {
				fourthCircleDownTime = System.currentTimeMillis();
				onCircleEnter(3, fourthCircleDownTime, fourthCircleUpTime);
			} else {
				fourthCircleUpTime = System.currentTimeMillis();
				onCircleExit(3, fourthCircleDownTime, fourthCircleUpTime);
			}
			if (fifthCircleRect.contains(currentX, currentY)) {
				fifthCircleDownTime = System.currentTimeMillis();
				onCircleEnter(4, fifthCircleDownTime, fifthCircleUpTime);
			} else {
				fifthCircleUpTime = System.currentTimeMillis();
				onCircleExit(4, fifthCircleDownTime, fifthCircleUpTime);
			}
		}
	}

	/**
	 * Leaving a selected circle marks it as exited, and any circle left becomes available again.
	 */
	private void onCircleExit(int index, long downTime, long upTime) {
		if (downTime < upTime) {
			if (circleSelected[index] == true) {
				circleExited[index] = true;
			}
			circleAvailable[index] = true;
		}
	}

	/**
	 * Entering the second-to-last selected circle undoes the last pick and moves the line anchor
	 * back. For example, [2,0,4] entering 0 becomes [2,0] with the line starting at circle 0.
	 * Entering any other already-selected circle changes nothing, and a new circle is appended
	 * only if it is available.
	 */
	private void onCircleEnter(int index, long downTime, long upTime) {
		if (downTime > upTime) {
			if (selectedIndices.contains(index)) {
				// Moving back onto the previous circle removes the last one
				if (selectedIndices.size() > 1) {
					if (selectedIndices.get(selectedIndices.size() - 2) == index) {
						circleAvailable[selectedIndices.get(selectedIndices.size() - 1)] = true;
						circleExited[selectedIndices.get(selectedIndices.size() - 1)] = false;
						circleSelected[selectedIndices.get(selectedIndices.size() - 1)] = false;
						selectedIndices.remove(selectedIndices.size() - 1);
						lineStartX = circleCenters[selectedIndices.get(selectedIndices.size() - 1)][0];
						lineStartY = circleCenters[selectedIndices.get(selectedIndices.size() - 1)][1];
						anchorX = lineStartX;
						anchorY = lineStartY;
						circleExited[selectedIndices.get(selectedIndices.size() - 1)] = false;
					}
				}
			} else {
				if (circleAvailable[index]) {
					selectedIndices.add(index);
					circleSelected[index] = true;
					circleExited[index] = false;
					lineStartX = circleCenters[index][0];
					lineStartY = circleCenters[index][1];
					anchorX = lineStartX;
					anchorY = lineStartY;
				}
			}
			updatePromptText();
		}
	}


	/**
	 * Only failures are handled here: the activity is told of the attempt, and mode 1 also sets
	 * hasFailed.
	 */
	private void handleResult(boolean answerCorrect) {
		if (!answerCorrect) {
			if (!answerCorrect) {
				((GameActivity) context).onAttemptFailed();
				if (((GameActivity) context).mode == 1) {
					((GameActivity) context).hasFailed = true;
				}
			}
		}
	}

	/**
	 * Rebuilds the visible prompt from the current selection each time, so it matches both added
	 * and undone picks.
	 */
	private void updatePromptText() {
		ConstraintLayout coverView = (ConstraintLayout) getParent();
		promptText = (TextView) coverView.findViewById(R.id.tv_listen_prompt);
		promptText.setVisibility(View.VISIBLE);
		String typedString = "";
		for (int i = 0; i < selectedIndices.size(); i++) {
			typedString += quizWords[selectedIndices.get(i)];
		}
		promptText.setText(typedString);
	}
}
