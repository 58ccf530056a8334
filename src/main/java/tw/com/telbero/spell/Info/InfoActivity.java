/*
 * Profile screen showing the user's name, avatar, word count, score, rank and progress stats, all
 * drawn from the "pref" SharedPreferences. onCreate reads the id and avatar URL, draws the avatar
 * with Picasso, wires the back and camera buttons, starts a user fetch and shows a loading HUD
 * that a timer closes after three seconds. saveUser copies a JSON user record into those
 * preferences and into MainApplication's statics. applyLocalStats turns the preferences into the
 * stats and chineseStats arrays, then posts UserInfoUpdater to the main thread to fill the views;
 * RankCallback calls it after setting rank. onActivityResult uploads a picked image as a small
 * JPEG.
 */
package tw.com.telbero.spell.Info;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.Pair;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import tw.com.telbero.spell.BaseActivity;
import tw.com.telbero.spell.MainApplication;
import tw.com.telbero.spell.Model.UserModel;
import tw.com.telbero.spell.R;
import tw.com.telbero.spell.Utils.kprogresshud.ProgressHud;

public class InfoActivity extends BaseActivity
{

	/**
	 * Log tag also used by RankCallback and AvatarReloadRunnable.
	 */
	static String TAG = "TAG_InfoActivity";

	/**
	 * loadingHud is dismissed by HideUserHudRunnable, UserInfoUpdater and onDestroy; errorHud
	 * keeps the HUD shown when reading a picked image fails.
	 */
	ProgressHud loadingHud,errorHud;
	/**
	 * Only the three-second loading dismissal is posted here, which lets onDestroy remove it; the
	 * other delays use their own Handlers.
	 */
	final Handler hudHandler = new Handler();

	RecyclerView infoList;
	InfoAdapter adapter;

	ImageButton backButton,cameraButton;
	TextView usernameView,wordCountView,scoreView,ratingView;
	CircleImageView avatarView;

	/**
	 * avatarUrl starts empty so its length checks hold before preferences are read; userId stays
	 * null until onCreate reads it, and the camera listener that calls length() on it is attached
	 * after that read.
	 */
	String avatarUrl="", userId;
	/**
	 * rank stays -1 until RankCallback finds the user, and UserInfoUpdater leaves the rating view
	 * untouched while it is -1.
	 */
	int rank = -1, wrongWordCount;

	//歷史正確率, 課程完成度, 句子正確率, 累積詞彙量, 累積練習量
	//                       0,           1,                      2,  3,                   4
	int[]stats = new int[]{0,0,0,0,0};

	//中翻英
	int[]chineseStats = new int[]{0,0,0,0,0};

	/**
	 * Also used by RankCallback to parse the rank list.
	 */
	final Gson gson = new Gson();
	int sizeLimit = 260;

	/**
	 * On RESULT_OK, decodes the chosen image, compresses it again as JPEG and posts it with the
	 * stored id as multipart form data, handing the reply to AvatarCallback. Other result codes go
	 * straight to super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData)
	{
		// The id is read again from preferences, not from the userId field, so an id written by
		// saveUser after onCreate is the one sent.
		SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
		String userId = sharedPreferences.getString("id", "");

		if (resultCode == Activity.RESULT_OK)
		{
			// The document selected by the user won't be returned in the intent.
			// Instead, a URI to that document will be contained in the return intent
			// provided to this method as a parameter.
			// Pull that URI using resultData.getData().
			Uri uri = resultData.getData();
			ContentResolver cr = this.getContentResolver();

			try
			{
				if (MainApplication.isNetworkAvailable(InfoActivity.this))
				{
					BitmapFactory.Options options = new BitmapFactory.Options();

					// RGB_565 takes 2 bytes per pixel instead of 4 and drops alpha, halving the
					// decoded bitmap's memory; the JPEG output has no alpha anyway.
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					// With false, decodeStream returns the full bitmap rather than only its
					// bounds; for data it cannot decode it returns null, and the compress call
					// then throws into the generic catch below.
					options.inJustDecodeBounds = false;

					// openInputStream throws FileNotFoundException when the document cannot be
					// opened and SecurityException when read access to the URI is gone; each has
					// its own catch below.
					InputStream stream = cr.openInputStream(uri);
					Bitmap bitmap = BitmapFactory
							.decodeStream(stream, null, options);
					stream.close();

					//壓縮大小0-100
					int quality = 15;

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Quality 15 on the 0-100 scale keeps the upload small; the whole compressed
					// image is held in memory as imageBytes.
					bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
					byte[] imageBytes = baos.toByteArray();
					OkHttpClient client = new OkHttpClient();

					// The server receives the fields "id" and "file", the file named ava.jpg; an
					// empty stored id is sent as an empty field.
					RequestBody requestBody = new MultipartBody.Builder()
							.setType(MultipartBody.FORM)
							.addFormDataPart("id", userId)
							.addFormDataPart("file", "ava.jpg", RequestBody
									.create(MediaType.parse("image/jpg"), imageBytes))
							.build();

					// The base URL comes from native code through stringFromJNI, with only the
					// script name appended here.
					String requestUrl = MainApplication.stringFromJNI() + "updateAva.php";

					// The call is enqueued below, so OkHttp runs AvatarCallback on its own
					// background thread, not the UI thread.
					Request request = new Request.Builder()
							.header("Content-Type", "multipart/form-data; boundary=Boundary-"+ UUID.randomUUID().toString())
							.url(requestUrl)
							.post(requestBody)
							.build();

					//非同步
					client.newCall(request).enqueue(new AvatarCallback(InfoActivity.this));
				}
				else
				{
					// Offline, nothing is uploaded; runOnUiThread runs the dismiss at once, since
					// this method already runs on the UI thread.
					Toast.makeText(InfoActivity.this, R.string.error_internet_connection,Toast.LENGTH_SHORT).show();
					runOnUiThread(new DismissLoadingHudRunnable(InfoActivity.this));
				}
			}
			catch (FileNotFoundException e)
			{
				// FileNotFoundException is an IOException, so it must come before the IOException
				// catch or the later catch would not compile; both only print the trace and show
				// no HUD.
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (SecurityException s)
			{
				// A lost read permission shows a black HUD with the image-error text, keeps it in
				// errorHud and posts DismissAccessErrorHudRunnable for one second later.
				ImageView hudImage = new ImageView(this);
				hudImage.setBackgroundResource(android.R.color.transparent);

				final ProgressHud hud = ProgressHud.create(this);
				hud.setCustomView(hudImage);
				hud.setBackgroundColor(Color.BLACK);
				hud.setLabel(getResources().getString(R.string.hud_image_error),Color.WHITE);

				hud.show();
				errorHud = hud;

				hideSystemUi();

				new Handler().postDelayed(new DismissAccessErrorHudRunnable(InfoActivity.this),1000);
			}
			catch (Exception e)
			{
				// Any other failure, such as the null bitmap from an undecodable file, gets the
				// same HUD but DismissImageErrorHudRunnable.
				ImageView hudImage = new ImageView(this);
				hudImage.setBackgroundResource(android.R.color.transparent);

				final ProgressHud hud = ProgressHud.create(this);
				hud.setCustomView(hudImage);
				hud.setBackgroundColor(Color.BLACK);
				hud.setLabel(getResources().getString(R.string.hud_image_error),Color.WHITE);

				hud.show();
				errorHud = hud;

				hideSystemUi();

				new Handler().postDelayed(new DismissImageErrorHudRunnable(InfoActivity.this),1000);
			}
		}
		// Runs for every result code, after the upload has been enqueued or an error HUD shown.
		super.onActivityResult(requestCode, resultCode, resultData);
	}

	@Override
	protected void onDestroy()
	{
		// Closed within the first 3 s: the delayed dismiss must not reach this screen's HUD.
		hudHandler.removeCallbacksAndMessages(null);
		// Also dismissed here so the HUD does not outlive the screen when it closes before the
		// timer or UserInfoUpdater has run.
		loadingHud.dismiss();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// performClick runs OpenCourseClickListener, which starts CourseActivity, and super then
		// finishes this screen, so Back leads to CourseActivity.
		backButton.performClick();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);

		backButton = findViewById(R.id.btn_back_course);
		usernameView = findViewById(R.id.tv_username);
		wordCountView = findViewById(R.id.tv_wordcount);
		scoreView = findViewById(R.id.tv_score);
		ratingView = findViewById(R.id.tv_rating);
		avatarView = findViewById(R.id.iv_photo);
		infoList = findViewById(R.id.rcylrv_info);
		cameraButton = findViewById(R.id.btn_camera);

		// Only enqueues the network fetch; its reply arrives later on OkHttp's thread, after the
		// views below are set up.
		refreshUser();

		SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
		// Every "__" in the stored value is turned back into "&" before the URL is used;
		// applyLocalStats does the same.
		avatarUrl = sharedPreferences.getString("ava","").replace("__","&");
		userId = sharedPreferences.getString("id", "");
		// The placeholder name stays until UserInfoUpdater sets the nickname or its own
		// placeholder.
		if(userId.equals(""))
		{
			usernameView.setText("新學生");
		}

		if (avatarUrl.length()>0)
		{
			// Unlike AvatarReloadRunnable, this load keeps Picasso's default caches, so an earlier
			// copy of the same URL may be shown.
			Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
			builder.listener(new ProfileAvatarErrorListener(InfoActivity.this));

			Picasso picasso = builder.build();
			RequestCreator requestCreator = picasso.load(avatarUrl);

			requestCreator.fit();
			requestCreator.centerCrop();
			requestCreator.error(R.color.wm_white);
			requestCreator.placeholder(R.color.wm_pale_rose);
			requestCreator.into(avatarView);
			}

		backButton.setOnClickListener(new OpenCourseClickListener(this));
		// Attached after userId is read, because the listener calls length() on it.
		cameraButton.setOnClickListener(new AvatarPickClickListener(this));

		infoList.setLayoutManager(new LinearLayoutManager(this));
		// The adapter gets the arrays while they are still all zeros; applyLocalStats fills them,
		// and UserInfoUpdater passes them back through setStats.
		adapter = new InfoAdapter(this,stats,chineseStats);
		infoList.setAdapter(adapter);

		final ProgressHud loadingHud = ProgressHud.create(this);
		loadingHud.setStyle(ProgressHud.Style.SPIN_INDETERMINATE);
		loadingHud.setBackgroundColor(Color.BLACK);
		loadingHud.setCancellable(true);
		loadingHud.setAnimationSpeed(1);
		// Darkens the screen behind the HUD by half.
		loadingHud.setDimAmount(0.5F);
		loadingHud.setLabel(getResources().getString(R.string.hud_load_info),Color.WHITE);
		loadingHud.show();
		// onDestroy, HideUserHudRunnable and UserInfoUpdater all dismiss through this field, so it
		// has to be set before any of them can run.
		this.loadingHud = loadingHud;

		hideSystemUi();

		// After 3000 ms the HUD closes whether or not the fetch has answered; it is posted on
		// hudHandler so onDestroy can remove it.
		hudHandler.postDelayed(new HideUserHudRunnable(InfoActivity.this),3000);

		// Autosize lets long usernames shrink through the preset sizes, given in dp.
		int[] autosizeTextSizes = getResources()
				.getIntArray(R.array.autosize_text_sizes_username);
		TextViewCompat
				.setAutoSizeTextTypeUniformWithPresetSizes(usernameView, autosizeTextSizes,
						TypedValue.COMPLEX_UNIT_DIP);
	}

	/**
	 * Rebuilds the profile numbers from preferences: refreshes MainApplication's map and stage
	 * statics, computes the passed word count, the two accuracy rates and the completion and
	 * review figures, then posts UserInfoUpdater. RankCallback calls this from OkHttp's thread, so
	 * the view update goes through the main looper. Every numeric key must hold an integer string,
	 * or Integer.valueOf throws NumberFormatException.
	 */
	final void applyLocalStats()
	{
		//課程完成度
		SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
		MainApplication.mapPassed = Integer.valueOf(sharedPreferences.getString("mapPassed","0"));
		MainApplication.mapPassed2 = Integer.valueOf(sharedPreferences.getString("mapPassed2","0"));
		MainApplication.mapPassed3 = Integer.valueOf(sharedPreferences.getString("mapPassed3","0"));
		MainApplication.mapPassed4 = Integer.valueOf(sharedPreferences.getString("mapPassed4","0"));
		MainApplication.mapPassed5 = Integer.valueOf(sharedPreferences.getString("mapPassed5","0"));

		//關卡紀錄
		String[]stageNumS = sharedPreferences.getString("gamePassed","0:0").split(":");
		String[]stageNumS2 = sharedPreferences.getString("gamePassed2","0:0").split(":");
		String[]stageNumS3 = sharedPreferences.getString("gamePassed3","0:0").split(":");
		String[]stageNumS4 = sharedPreferences.getString("gamePassed4","0:0").split(":");
		String[]stageNumS5 = sharedPreferences.getString("gamePassed5","0:0").split(":");

		// Each gamePassed value is "first:second"; "2:10" gives the pair (2, 10), while a value
		// with no ":" has only index 0, and reading index 1 throws ArrayIndexOutOfBoundsException.
		MainApplication.gamePassed = new Pair<>
				(Integer.valueOf(stageNumS[0]),
						Integer.valueOf(stageNumS[1]));
		MainApplication.gamePassed2 = new Pair<>
				(Integer.valueOf(stageNumS2[0]),
						Integer.valueOf(stageNumS2[1]));
		MainApplication.gamePassed3 = new Pair<>
				(Integer.valueOf(stageNumS3[0]),
						Integer.valueOf(stageNumS3[1]));
		MainApplication.gamePassed4 = new Pair<>
				(Integer.valueOf(stageNumS4[0]),
						Integer.valueOf(stageNumS4[1]));
		MainApplication.gamePassed5 = new Pair<>
				(Integer.valueOf(stageNumS5[0]),
						Integer.valueOf(stageNumS5[1]));

		//頭像
		avatarUrl = sharedPreferences.getString("ava","").replace("__","&");
		//暱稱
		String nickname = sharedPreferences.getString("nickname","");

		//單字量計算-累計答對
		int totalPassedWordCount = MainApplication.mapPassed * 450
				+ MainApplication.mapPassed2 * 450
				+ MainApplication.mapPassed3 * 450
				+ MainApplication.mapPassed4 * 450
				+ MainApplication.mapPassed5 * 450
				+ ((MainApplication.gamePassed.first) * 30
				+ (MainApplication.gamePassed.second) * 3)
				+ ((MainApplication.gamePassed2.first) * 30
				+ (MainApplication.gamePassed2.second) * 3)
				+ ((MainApplication.gamePassed3.first) * 30
				+ (MainApplication.gamePassed3.second) * 3)
				+ ((MainApplication.gamePassed4.first) * 30
				+ (MainApplication.gamePassed4.second) * 3)
				+ ((MainApplication.gamePassed5.first) * 30
				+ (MainApplication.gamePassed5.second) * 3);

		// totalPassedWordCount above counts 450 per passed map plus 30 per first and 3 per second
		// stage number in each course; mapPassed=1 and gamePassed "2:10" with the rest zero give
		// 450 + 60 + 30 = 540.
		String wrongWordData = sharedPreferences.getString("wrongWords","");
		// An empty string holds no wrong word, though split still gives one element for it.
		wrongWordCount = wrongWordData.isEmpty() ? 0 : wrongWordData.split(";").length;

		//歷史正確率
		if(totalPassedWordCount==0)
		{
			stats[0]=0;
		}
		else
		{
			// The rate is 100 times one minus the wrong share, truncated; 135 wrong of 540 gives
			// (1 - 0.25) * 100 = 75, and more wrong words than passed gives a negative value.
			stats[0] = (int) ((1-((double) wrongWordCount / totalPassedWordCount)) * 100);
		}

		//中翻英正確率
		int wrongChinese = Integer.valueOf(sharedPreferences.getString("wrongChinese","0"));
		if(totalPassedWordCount==0)
		{
			chineseStats[0]=0;
		}
		else
		{
			// The same formula with the stored wrongChinese count against the same total.
			chineseStats[0] = (int) ((1-((double) wrongChinese / totalPassedWordCount)) * 100);
		}

		//課程完成度
		int proRate = Integer.valueOf(sharedPreferences.getString("proRate","0"));
		// A stored value of 200 is shown as 0; every other value is used as it stands, and senRate
		// below is treated the same way.
		if (proRate==200)
		{
			stats[1] = 0;
		}
		else
		{
			stats[1] = proRate;
		}

		int senRate = Integer.valueOf(sharedPreferences.getString("senRate","0"));
		if (senRate==200)
		{
			stats[2] = 0;
		}
		else
		{
			stats[2] = senRate;
		}

		//單字量
		int wordCount = Integer.valueOf(sharedPreferences.getString("wordReviewCount","0"))
				+ Integer.valueOf(sharedPreferences.getString("wordReviewCount2","0"))
				+ Integer.valueOf(sharedPreferences.getString("wordReviewCount3","0"))
				+ Integer.valueOf(sharedPreferences.getString("wordReviewCount4","0"))
				+ Integer.valueOf(sharedPreferences.getString("wordReviewCount5","0"));
		// Sum of the five per-course review counters; a missing key counts as "0".
		stats[3] = wordCount;

		//句子量
		int sentenceCount = Integer.valueOf(sharedPreferences.getString("senReviewCount","0"))
				+ Integer.valueOf(sharedPreferences.getString("senReviewCount2","0"))
				+ Integer.valueOf(sharedPreferences.getString("senReviewCount3","0"))
				+ Integer.valueOf(sharedPreferences.getString("senReviewCount4","0"))
				+ Integer.valueOf(sharedPreferences.getString("senReviewCount5","0"));
		stats[4] = sentenceCount;

		// The main looper makes UserInfoUpdater run on the UI thread whichever thread called this;
		// it receives nickname and the total by value but reads rank and the stats arrays from the
		// activity when it runs.
		Handler handler = new Handler(Looper.getMainLooper());

		//主線程要做的事
		handler.post(new UserInfoUpdater(InfoActivity.this, nickname, totalPassedWordCount, sharedPreferences));
	}

	/**
	 * Sends a GET to myRank.php and hands the reply to RankCallback, which sets rank and then
	 * calls applyLocalStats; offline it only shows a toast, and the stats are not recomputed.
	 */
	final void fetchRank()
	{
		if (MainApplication.isNetworkAvailable(InfoActivity.this))
		{
			SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);

			OkHttpClient client = new OkHttpClient();

			String requestUrl = MainApplication.stringFromJNI() + "myRank.php";

			Request request = new Request.Builder()
					.url(requestUrl)
					.get()
					.build();
			client.newCall(request).enqueue(new RankCallback(InfoActivity.this));
		}
		else
		{
			Toast.makeText(InfoActivity.this, R.string.error_internet_connection,Toast.LENGTH_SHORT).show();
		}
	}

	private void refreshUser()
	{
		// Only delegates to fetchUser.
		fetchUser();
	}

	/**
	 * Sends the stored id to selectUser.php, both as a query parameter and as a plain "id=" body,
	 * with the reply going to UserInfoSaveCallback on OkHttp's thread. Offline, only a toast
	 * appears, and the loading HUD waits for its timer.
	 */
	private void fetchUser()
	{
		if (MainApplication.isNetworkAvailable(InfoActivity.this))
		{
			SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
			String userId = sharedPreferences.getString("id", "");

			MediaType mediaType =
					MediaType.parse("text/x-markdown; charset=utf-8");
			OkHttpClient client = new OkHttpClient();

			//抓使用者資料進來
			String requestUrl = MainApplication.stringFromJNI() + "selectUser.php";
			requestUrl = requestUrl + ("?id=" + userId);

			String postParam = "id=" + userId;
			Request request = new Request.Builder()
					.url(requestUrl)
					.post(RequestBody.create(mediaType, postParam))
					.build();
			client.newCall(request).enqueue(new UserInfoSaveCallback(InfoActivity.this));
		}
		else
		{
			Toast.makeText(InfoActivity.this, R.string.error_internet_connection,Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Parses a user record and stores every field in "pref" as a string, then reloads
	 * MainApplication's map and stage statics from what was just written. A JsonSyntaxException is
	 * swallowed before anything is written; a non-numeric map value or a stage value without ":"
	 * throws after the commit.
	 */
	void saveUser(String jsonData)
	{
		try
		{
			UserModel userModel = gson.fromJson(jsonData, UserModel.class);

			SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();

			editor.putString("id", userModel.id);
			editor.putString("username", userModel.username);
			editor.putString("nickname", userModel.nickname);

			editor.putString("fbid", userModel.fbid);
			editor.putString("mapPassed", userModel.mapPassed);
			editor.putString("gamePassed", userModel.gamePassed);
			editor.putString("mapPassed2", userModel.mapPassed2);
			editor.putString("gamePassed2", userModel.gamePassed2);
			editor.putString("mapPassed3", userModel.mapPassed3);
			editor.putString("gamePassed3", userModel.gamePassed3);
			editor.putString("mapPassed4", userModel.mapPassed4);
			editor.putString("gamePassed4", userModel.gamePassed4);
			editor.putString("mapPassed5", userModel.mapPassed5);
			editor.putString("gamePassed5", userModel.gamePassed5);
			editor.putString("myWords", userModel.myWords);
			editor.putString("wrongWords", userModel.wrongWords);
			editor.putString("ava", userModel.ava);

			editor.putString("score", userModel.score);
			editor.putString("wrongChinese", userModel.wrongChinese);
			editor.putString("proRate", userModel.proRate);
			editor.putString("senRate", userModel.senRate);
			editor.putString("wordReviewCount", userModel.wordReviewCount);
			editor.putString("wordReviewCount2", userModel.wordReviewCount2);
			editor.putString("wordReviewCount3", userModel.wordReviewCount3);
			editor.putString("wordReviewCount4", userModel.wordReviewCount4);
			editor.putString("wordReviewCount5", userModel.wordReviewCount5);
			editor.putString("senReviewCount", userModel.senReviewCount);
			editor.putString("senReviewCount2", userModel.senReviewCount2);
			editor.putString("senReviewCount3", userModel.senReviewCount3);
			editor.putString("senReviewCount4", userModel.senReviewCount4);
			editor.putString("senReviewCount5", userModel.senReviewCount5);
			editor.putString("date", userModel.date);

			// commit writes to disk before returning, blocking the calling thread; the reads below
			// see the new values.
			editor.commit();

			//課程完成度
			MainApplication.mapPassed = Integer.valueOf(sharedPreferences.getString("mapPassed","0"));
			MainApplication.mapPassed2 = Integer.valueOf(sharedPreferences.getString("mapPassed2","0"));
			MainApplication.mapPassed3 = Integer.valueOf(sharedPreferences.getString("mapPassed3","0"));
			MainApplication.mapPassed4 = Integer.valueOf(sharedPreferences.getString("mapPassed4","0"));
			MainApplication.mapPassed5 = Integer.valueOf(sharedPreferences.getString("mapPassed5","0"));

			//關卡紀錄
			String[]stageNumS = sharedPreferences.getString("gamePassed","0:0").split(":");
			String[]stageNumS2 = sharedPreferences.getString("gamePassed2","0:0").split(":");
			String[]stageNumS3 = sharedPreferences.getString("gamePassed3","0:0").split(":");
			String[]stageNumS4 = sharedPreferences.getString("gamePassed4","0:0").split(":");
			String[]stageNumS5 = sharedPreferences.getString("gamePassed5","0:0").split(":");

			MainApplication.gamePassed = new Pair<>
					(Integer.valueOf(stageNumS[0]),
							Integer.valueOf(stageNumS[1]));
			MainApplication.gamePassed2 = new Pair<>
					(Integer.valueOf(stageNumS2[0]),
							Integer.valueOf(stageNumS2[1]));
			MainApplication.gamePassed3 = new Pair<>
					(Integer.valueOf(stageNumS3[0]),
							Integer.valueOf(stageNumS3[1]));
			MainApplication.gamePassed4 = new Pair<>
					(Integer.valueOf(stageNumS4[0]),
							Integer.valueOf(stageNumS4[1]));
			MainApplication.gamePassed5 = new Pair<>
					(Integer.valueOf(stageNumS5[0]),
							Integer.valueOf(stageNumS5[1]));
		}
		catch (JsonSyntaxException e)
		{
		}
	}
}
