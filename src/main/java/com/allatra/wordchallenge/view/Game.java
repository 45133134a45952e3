/*
 * Runs one word-search puzzle screen. onCreate applies the locale, layout, banner and level, then
 * onCreateDelegate builds or restores the GameData and GameStatus, sizes the letter grid, and lays
 * a screen-wide bitmap over it for selection lines. Touches on that overlay go through onTouch,
 * which snaps drags to straight lines, asks the puzzle whether the letters form a word, redraws
 * all lines and lets GameController update the counters; once the status stops running, finishGame
 * hands over to isLevelWon. A Handler posts updateTimerThread every second to advance the clock
 * without paused time and to play hints after hintSecs with no found word. onPause saves timing
 * and color through SaveManager unless closingMain is set, in which case the save is deleted.
 */
package com.allatra.wordchallenge.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ironsource.mediationsdk.IronSource;
import com.allatra.wordchallenge.R;
import com.allatra.wordchallenge.anim.DeleteAnimation;
import com.allatra.wordchallenge.anim.HideAnimation;
import com.allatra.wordchallenge.anim.ShakeAnimation;
import com.allatra.wordchallenge.anim.ShakeWordAnimation;
import com.allatra.wordchallenge.data.Constants;
import com.allatra.wordchallenge.data.Level;
import com.allatra.wordchallenge.legacy.GameController;
import com.allatra.wordchallenge.legacy.GameData;
import com.allatra.wordchallenge.legacy.GameStatus;
import com.allatra.wordchallenge.legacy.GameUtils;
import com.allatra.wordchallenge.legacy.GridViewCustomAdapter;
import com.allatra.wordchallenge.legacy.MainActivityStore;
import com.allatra.wordchallenge.legacy.WizardLine;
import com.allatra.wordchallenge.legacy.Word;
import com.allatra.wordchallenge.util.AnalyticsManager;
import com.allatra.wordchallenge.util.AppManager;
import com.allatra.wordchallenge.util.LevelManager;
import com.allatra.wordchallenge.util.PrefsManager;
import com.allatra.wordchallenge.util.RemoteConfigManager;
import com.allatra.wordchallenge.util.SaveManager;

import java.util.Locale;
import java.util.Random;

/**
 * Activity that owns a single puzzle; the next level, a loss or a restart each finish this
 * instance and start a new Game rather than resetting state in place, so every field starts fresh
 * per puzzle.
 */
public class Game extends BaseGameActivity implements View.OnTouchListener, View.OnClickListener{

    /**
     * Metadata of the level being played; built in onCreate before any saved game is recovered,
     * and its size, id, challenge flag and solve statistics drive hint choice, analytics ids, the
     * win panels and the last-level values stored at the end.
     */
    public Level level;
    /**
     * Canvas over the overlay bitmap and the Paint used for every selection line; both are created
     * in onCreateDelegate, so the touch, help and solve handlers rely on it having run first.
     */
    Canvas gridCanvas;
    Paint gridPaint;
    /**
     * Grid letters and word list of the puzzle; either generated by GameController or restored by
     * SaveManager.
     */
    public GameData gameData;
    public GameController control;
    /**
     * Time, found-word count, word total and running flag; finishGame is triggered when
     * updateGameStatus leaves it not running.
     */
    public GameStatus gameStatus;
    /**
     * Snapshot of timing values and the color index that SaveManager persists; onPause replaces it
     * with a fresh one each time before saving.
     */
    public MainActivityStore mainActivityStore;
    public boolean clearInterstitial = false;
    /**
     * Set at the end of the first onResume, so the rate dialog, interstitial display and ad
     * loading happen once per Game instance and not on every return from a dialog.
     */
    public boolean pasePorOnResume = false;
    public boolean initScreen = true;
    /**
     * Set once the level is won, lost, solved or restarted; onPause then deletes the save instead
     * of writing one, so a finished puzzle is not restored on the next launch.
     */
    public boolean closingMain = false;
    public boolean adshowned = false;
    public boolean adClosed = false;
    /**
     * Start and target of the coin counter animation; animCoins steps prevCoins one coin at a time
     * until it equals actualCoins.
     */
    private int prevCoins = 0;
    private int actualCoins = 0;

    /**
     * Seconds without progress before a hint. onCreate replaces the default with the config
     * value HINT_SECS.
     */
    public int hintSecs = Constants.HINT_SECS;

    /**
     * Cell where the current drag started, or -1 when no drag is in progress; ACTION_MOVE and
     * ACTION_UP ignore a negative start, and a handled release puts it back to -1.
     */
    float touchStartCellX = -1;
    float touchStartCellY = -1;
    /**
     * End cell used for the word check on release, copied from the last cell the drag reached
     * after snapping.
     */
    float lastCellX = 0;
    float lastCellY = 0;
    /**
     * Color picked for the current drag; it is put back into gridPaint after each drawAllLines
     * call, which receives the same Paint object.
     */
    int lineColor = 0;
    /*
    TIEMPO
     */
    private long startTime = 0;
    boolean pendingFlag =false;
    /**
     * Handler on the main thread that reposts updateTimerThread every second; onPause removes the
     * callback and onResume posts it again.
     */
    private Handler customHandler = new Handler();
    /**
     * Game time in milliseconds with pauses left out; written by the tick, saved in
     * MainActivityStore and turned into secondsSolve when the level is won.
     */
    long elapsedMillis = 0;
    /**
     * pauseTime is stamped in onPause and resumeTime in onResume; the next tick adds their
     * difference to pausedTotalTime and zeroes both, so each pause is counted exactly once.
     */
    long resumeTime = 0;
    long pauseTime = 0;
    long pausedTotalTime = 0;
    /**
     * Pixels taken off the screen width before it is split among the columns.
     */
    int gridPadding = 10;
    /**
     * Cell of the last handled ACTION_MOVE; moves that stay inside that cell are skipped so the
     * lines are not redrawn for every pixel of movement.
     */
    private float previousUpX = -1;
    private float previousUpY = -1;
    /**
     * Index into the remote COLORS_AVAILABLE array for the next found word; it advances only when
     * a word is found or the puzzle is auto-crossed, wraps to 0 at the array length, and is saved
     * with the game.
     */
    private int nextColor = 0;
    /**
     * Makes the text sizing in onWindowFocusChanged run only on the first focus change, when the
     * views already have measured heights.
     */
    private boolean flagInit = true;
    /**
     * Last cell reached by the drag, straight or snapped; ACTION_UP takes it as the end of the
     * guess.
     */
    private float mantainUpXfromMove = 0;
    private float mantainUpYfromMove = 0;
    /**
     * When true, ACTION_UP skips both word checks, so the release is handled as a miss.
     */
    boolean guessLocked = false;

    /**
     * Clock tick run on the main thread: it updates the seconds in gameStatus and, when helps are
     * on and hintSecs have passed since the last found word, plays one random hint animation.
     */
    private Runnable updateTimerThread = new Runnable() {

        public void run() {

            // After onDestroy nulls gameStatus the tick neither works nor reposts itself, which
            // ends the loop.
            if(gameStatus!=null) {
                //game paused so resume the time
                if(resumeTime>0){
                    // Example: paused at uptime 5000 and resumed at 8000 adds 3000 ms to
                    // pausedTotalTime.
                    pausedTotalTime = pausedTotalTime + (resumeTime - pauseTime);
                    resumeTime = 0;
                    pauseTime = 0;
                }

                // Example: startTime 1000, pausedTotalTime 3000 and uptime 10000 give 6000 ms,
                // stored as 6 seconds.
                elapsedMillis = SystemClock.uptimeMillis() - startTime - pausedTotalTime;
                int secs = (int) (elapsedMillis / 1000);

                gameStatus.setTime(secs);


                // The hint fires when the time since the last found word exceeds hintSecs, e.g.
                // hintSecs 30 with the last word at 40 s fires at 71 s; resetting timeLastWord
                // below pushes the next hint another hintSecs away.
                if( (gameStatus.getTime() - hintSecs) > gameStatus.getTimeLastWord() && PrefsManager.isHelpsActive()){
                    // Counts hints shown for the level; isLevelWon sets it back to 0.
                    PrefsManager.setLastLevelHintShowed(PrefsManager.getLastLevelHintShowed() + 1);

                    // perc caps the random draw and each band of 25 selects one hint kind, so
                    // sizes 5 and 6 only shake a letter, 7 and 8 shake a letter or a word, 9 may
                    // also hide letters, and 10 may also delete a letter.
                    int perc = 0;
                    switch (level.getSize()){
                        case 5:
                        case 6:
                            perc = 25;
                            break;
                        case 7:
                        case 8:
                            perc = 50;
                            break;
                        case 9:
                            perc = 75;
                            break;
                        case 10:
                            perc = 100;
                            break;
                        default:
                            perc = 25;
                    }

                    Random random = new Random();
                    // nextInt(perc) returns 0 to perc-1; with perc 50, i falls in 0..49, giving
                    // shake letter and shake word an equal chance.
                    int i = random.nextInt(perc);

                    if(i < 25)
                        hintShakeLetter();
                    else if(i < 50)
                        hintShakeWord();
                    else if(i < 75)
                        hintHideLetter();
                    else
                        hintDeleteLetter();

                    // Treats the hint like a found word for timing, so hints are spaced hintSecs
                    // apart.
                    gameStatus.setTimeLastWord(gameStatus.getTime());
                }

                customHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Drops references to the game objects, releases the sound player and swaps in an empty layout
     * before super.onDestroy; nulling gameStatus also stops the clock at its next tick.
     */
    @Override
    public void onDestroy() {

        level = null;
        gridCanvas = null;
        gridPaint = null;
        gameData = null;
        control = null;
        gameStatus = null;
        customHandler = null;
        wl = null;
        mainActivityStore = null;
        releasePlayer(soundPlayer);

        // Removes the game views from the root layout so they are not held after the activity is
        // gone.
        RelativeLayout r = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        r.removeAllViews();

        setContentView(R.layout.emptylayout);

        super.onDestroy();
    }

    /**
     * Second half of setup, called from onCreate once the layout, level and banner exist: it
     * restores or creates the game, sizes the grid and overlay bitmap, wires the toolbar buttons,
     * starts the clock, and either restores timing and redraws saved lines or creates and saves a
     * fresh MainActivityStore.
     */
    public void onCreateDelegate() {

        if(AppManager.debugMode)
            Toast.makeText(getApplicationContext(),  "User level: " + PrefsManager.getUserLevel(), Toast.LENGTH_SHORT).show();

        // difficultyFactor and averageTime only feed the debug toast: an expected time of size ×
        // words × factor × 0.95 is taken from the last solve time, e.g. size 8, 10 words,
        // difficulty 2 and 120 s gives 120 − 95 = 25.
        double difficultyFactor = 1;
        switch (PrefsManager.getLastLevelDifficulty()) {
            case 2:
                difficultyFactor = 1.25;
                break;
            case 3:
                difficultyFactor = 1.5;
                break;
            default:
        }

        double averageTime = PrefsManager.getLastLevelSecondsSolve() - ( (PrefsManager.getLastLevelSize()*PrefsManager.getLastLevelWordNumber()) * difficultyFactor * .95);
        if(AppManager.debugMode){
            Toast.makeText(getApplicationContext(), "Last is good time?: " + LevelManager.isLastLevelAGoodTime() + " " + averageTime, Toast.LENGTH_LONG).show();
        }

        /*
        OBTENEMOS EL ANCHO DE LA PANTALLA
         */
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Constants.WIDTHSCREEN is shared static state, refreshed here from the current screen
        // width.
        Constants.WIDTHSCREEN = metrics.widthPixels;

        /*
        CREAMOS EL CONTROLADOR
         */
        control = new GameController();

        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int screenWidth = display.getWidth();

        // A saved game restores gameData, gameStatus and mainActivityStore through SaveManager and
        // takes the color index from the store; otherwise GameController generates a new grid and
        // a status for it.
        if (SaveManager.isSaved()){
            SaveManager.recoverGame(this);
            nextColor = mainActivityStore.getActualColor();

        }else {
            gameData = control.new_game(this);
            gameStatus = control.new_gameStatus(gameData);
        }

        String[] matrix = gameData.getGrid();
        // getH is the grid size, used as both the column count and the row count.
        int sizeM = gameData.getH();
        TextView wordText = (TextView) findViewById(R.id.guess_word);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.guess_word_layout);
        rl.setBackgroundColor(getResources().getColor(R.color.guessword_background));
        GridView grid = (GridView) findViewById(R.id.gridViewCustom);

        wl.setMargen(10);
        // Cell size is the screen width minus gridPadding divided by the column count with integer
        // division, e.g. 1080 px and 8 columns gives 1070 / 8 = 133 px; WizardLine uses it to map
        // touch pixels to cells and cells to line coordinates.
        wl.setSizeCell((screenWidth - gridPadding) / sizeM);
        wl.setDensityScreen(getDensityName());

        grid.setNumColumns(sizeM);
        grid.setColumnWidth((screenWidth - gridPadding) / sizeM);

        // The adapter gets the same cell width as the overlay, so letters and drawn lines line up.
        grid.setAdapter(new GridViewCustomAdapter(getApplicationContext(), (screenWidth - gridPadding) / sizeM, matrix));

        //HERE WE DRAWING THE TOUCH LINE
        ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);

        // Square transparent bitmap as wide as the screen, lying over the grid; every line is
        // drawn into it through gridCanvas and the ImageView is invalidated to show each change.
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenWidth, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        gridCanvas = new Canvas(bitmap);
        // Alpha 0 fills the bitmap fully transparent so the letters underneath stay visible.
        gridCanvas.drawARGB(0, 255, 255, 255);
        gridPaint = new Paint();

        imageView1.setImageBitmap(bitmap);
        // The overlay, not the grid, receives the touches, so all selection goes through onTouch.
        imageView1.setOnTouchListener(this);

        /**
         * Now we Load WordBox
         */
        loadWordBox();

        customHandler.postDelayed(updateTimerThread, 0);

        TextView wordFoundView = (TextView) findViewById(R.id.word_found);
        // Starts at 0/N; the foundWord calls further down refresh it with the real count.
        wordFoundView.setText( "0" + "/" + gameStatus.getWordNumber() );

        ImageView imgHelps = (ImageView) findViewById(R.id.helps_icon);
        imgHelps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useHelp();
            }
        });


        ImageView imgHelpSolve = (ImageView) findViewById(R.id.solve_icon);
        // Solve and restart only open OkCancelDialog with a source tag; the matching actions live
        // in onNewIntent under the same Source values.
        imgHelpSolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textToShare = getApplicationContext().getResources().getString(R.string.dialogconfirmsolve);
                Intent i = new Intent(getApplicationContext(), OkCancelDialog.class);
                i.putExtra("textToShare", textToShare);
                i.putExtra("source", "Buy");
                startActivity(i);
            }
        });

        ImageView imgHelpNew = (ImageView) findViewById(R.id.toolbar_newgame);
        imgHelpNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textToShare = getApplicationContext().getResources().getString(R.string.dialognewgamemsg);
                Intent i = new Intent(getApplicationContext(), OkCancelDialog.class);
                i.putExtra("textToShare", textToShare);
                i.putExtra("source", "Restart");
                startActivity(i);
            }
        });

        ImageView rewardedvideo = (ImageView) findViewById(R.id.rewardedvideo);

        // Premium players get 50 coins at once with no ad; others see the rewarded ad only when it
        // is loaded and the remote SHOW_REWARDED flag is "1".
        rewardedvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PrefsManager.getPremium()){
                    prevCoins = PrefsManager.getPlayerCoins();
                    PrefsManager.addPlayerCoins( 50 );

                    actualCoins = PrefsManager.getPlayerCoins();
                    animCoins();
                }else if (AppManager.rewarded.isLoaded() && RemoteConfigManager.getConstantValue("SHOW_REWARDED").equals("1")) {

                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            // Ad opened.
                            Log.d("TAG", "Ad opened");

                            ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.GONE);
                        }

                        // After an ad closes the button stays hidden until another ad is ready: an
                        // already loaded ad shows it again at once, otherwise a new RewardedAd is
                        // created and loaded and its callback shows or hides the button.
                        @Override
                        public void onRewardedAdClosed() {
                            // Ad closed.
                            Log.d("TAG", "Ad closed");
                            ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.GONE);

                            if(!PrefsManager.getPremium() && AppManager.rewarded!=null) {
                                if (AppManager.rewarded.isLoaded()) {
                                    // Ad is ready.
                                    ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.VISIBLE);
                                } else {
                                    // Replaces the shared AppManager.rewarded, so onResume and
                                    // later clicks see the new ad.
                                    AppManager.rewarded = new RewardedAd(getApplicationContext(), rewardedAdUnitId);
                                    RewardedAdLoadCallback adRewardedLoadCallback = new RewardedAdLoadCallback() {

                                        @Override
                                        public void onRewardedAdLoaded() {
                                            // Ad is ready.
                                            ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onRewardedAdFailedToLoad(LoadAdError adErrror) {
                                            try {
                                                ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.GONE);
                                            }catch (Exception ex){

                                            }
                                        }
                                    };

                                    AdRequest adRequestRewarded = new AdRequest.Builder().build();
                                    AppManager.rewarded.loadAd(adRequestRewarded, adRewardedLoadCallback);
                                }
                            }
                        }

                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {

                            Log.d("TAG", "User earned reward.");

                            prevCoins = PrefsManager.getPlayerCoins();
                            PrefsManager.addPlayerCoins( 50 );

                            actualCoins = PrefsManager.getPlayerCoins();
                            animCoins();

                            ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.GONE);

                            if(!PrefsManager.getPremium() && AppManager.rewarded!=null) {
                                if (AppManager.rewarded.isLoaded()) {
                                    // Ad is ready.
                                    ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.VISIBLE);
                                } else {
                                    AppManager.rewarded = new RewardedAd(getApplicationContext(), rewardedAdUnitId);
                                    RewardedAdLoadCallback adRewardedLoadCallback = new RewardedAdLoadCallback() {

                                        @Override
                                        public void onRewardedAdLoaded() {
                                            // Ad is ready.
                                            ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onRewardedAdFailedToLoad(LoadAdError adErrror) {
                                            try {
                                                ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.GONE);
                                            }catch (Exception ex){

                                            }
                                        }
                                    };

                                    AdRequest adRequestRewarded = new AdRequest.Builder().build();
                                    AppManager.rewarded.loadAd(adRequestRewarded, adRewardedLoadCallback);
                                }
                            }
                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {

                            Log.d("TAG", adError.getMessage());
                        }
                    };

                    AppManager.rewarded.show(Game.this, adCallback);
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                }
            }
        });

        final ImageView helpsOnOff = (ImageView) findViewById(R.id.toolbar_helps_onoff);
        // Flips the persisted helps flag, which also gates the automatic hints in the clock tick,
        // and swaps the icon and toast to match.
        helpsOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsManager.setHelpsActive( !PrefsManager.isHelpsActive() );
                if(PrefsManager.isHelpsActive()){
                    ((ImageView) findViewById(R.id.toolbar_helps_onoff)).setImageDrawable( getResources().getDrawable(R.drawable.helps_active_on) );
                    Toast.makeText(getApplicationContext(), R.string.helps_active_on, Toast.LENGTH_SHORT).show();
                }else{
                    ((ImageView) findViewById(R.id.toolbar_helps_onoff)).setImageDrawable( getResources().getDrawable(R.drawable.helps_active_off) );
                    Toast.makeText(getApplicationContext(), R.string.helps_active_off, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Only a fresh game clears the coins collected in this level; a restored game keeps what
        // it had earned.
        if(!SaveManager.isSaved())
            PrefsManager.resetCurrentLevelCoins();

        wordText.setVisibility(View.INVISIBLE);

        // Ids past the tracked range share one bucket: challenge ids above 100040 report as 100099
        // and normal ids above 200 as 999, e.g. level 250 sends Puzzle_Play_999.
        int idAnalytics = level.getId();
        if( level.isChallenge() ) {
            if(level.getId() > 100040 )
                idAnalytics = 100099;
        }else{
            if( level.getId() > 200 )
                idAnalytics = 999;
        }

        AnalyticsManager.sendScreen( "Puzzle_Play_" + idAnalytics, getApplicationContext() );


        if(SaveManager.isSaved()) {

            // Restoring startTime and pausedTotalTime lets the clock continue from the saved time;
            // onResume only sets startTime afresh when it is below 1.
            pausedTotalTime = mainActivityStore.getPausedTotalTime();
            pauseTime = mainActivityStore.getPauseTime();
            resumeTime = mainActivityStore.getResumeTime();
            startTime = mainActivityStore.getStartTime();
            elapsedMillis = mainActivityStore.getUpdatedTime();


            //second step we draw all lines
            //first we set lineColor for current guessing
            gridPaint.setColor(Color.parseColor( RemoteConfigManager.getStringArrayValue("COLORS_AVAILABLE")[nextColor] ));
            // lineColor is read back from the paint after parsing the saved color index, so the
            // next drag keeps the color sequence.
            lineColor = gridPaint.getColor();

            // Stroke is a quarter of a cell, e.g. 133 px cells give 133 − 99.75 = 33.25 px lines.
            gridPaint.setStrokeWidth(wl.getSizeCell() - (float) (wl.getSizeCell() * .75));
            gridPaint.setColor(lineColor);
            TextView htmlTextView = (TextView) findViewById(R.id.html_text);

            //check the correct number of matches by WORDSFOUND view event if the points are calculated in game
            control.foundWord(null, gameData, htmlTextView, wordFoundView, gameStatus);

            // Redraws every crossed word of the restored puzzle onto the new, empty bitmap.
            wl.drawAllLines(gameData, gridCanvas, gridPaint);
        }else {

            // A new game stores its timing, still at the initial values, and its color index, and
            // saves at once, so a save exists from the start of play.
            mainActivityStore = new MainActivityStore();

            //COLOR
            mainActivityStore.setActualColor(nextColor);

            //TIME VALUES
            mainActivityStore.setPausedTotalTime( pausedTotalTime );
            mainActivityStore.setPauseTime( pauseTime );
            mainActivityStore.setResumeTime( resumeTime );
            mainActivityStore.setStartTime( startTime );
            mainActivityStore.setUpdatedTime( elapsedMillis );

            SaveManager.saveGame(this);

            TextView htmlTextView = (TextView) findViewById(R.id.html_text);
            control.foundWord(null, gameData, htmlTextView, wordFoundView, gameStatus);
        }

        RelativeLayout rel = (RelativeLayout) findViewById(R.id.guess_word_layout);
        // The guess bar stays hidden until a drag starts.
        rel.setVisibility(View.GONE);

        if(PrefsManager.isHelpsActive()) {
            ((ImageView) findViewById(R.id.toolbar_helps_onoff)).setImageDrawable(getResources().getDrawable(R.drawable.helps_active_on));
        }else{
            ((ImageView) findViewById(R.id.toolbar_helps_onoff)).setImageDrawable(getResources().getDrawable(R.drawable.helps_active_off));
        }

        System.out.println("Language LOG: Game 1" + PrefsManager.getAppLanguague());
        System.out.println("Language LOG: Game 1 This" + getResources().getConfiguration().locale);
        System.out.println("Language LOG: Game 1 Context" + getApplicationContext().getResources().getConfiguration().locale);

    }
    /**
     * Ad unit used for every RewardedAd this activity creates.
     */
    String rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    /**
     * Builds the screen in an order that matters: the window feature and locale come before
     * super.onCreate and setContentView so the layout inflates in the chosen language, the
     * preference handles are attached before any PrefsManager or SaveManager call, and
     * onCreateDelegate runs only after the level, banner and header exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to be called before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //BUGS
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }

        // PrefsManager and SaveManager hold static preference handles; they are filled here when
        // no earlier screen has set them.
        if (PrefsManager.prefs == null)
            PrefsManager.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (SaveManager.prefs == null)
            SaveManager.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The launch counter only advances after the tutorial is done (step -1); onResume uses it
        // to space interstitials and the remove-ads popup.
        if(PrefsManager.getPlayerTutorialStep() == -1)
            PrefsManager.addLaunchCounter();

        // The chosen language becomes the default Locale and is written into both the application
        // resources and this activity's resources.
        Locale locale = new Locale(PrefsManager.getAppLanguague());
        Locale.setDefault(locale);
        Resources resources = getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        getResources().updateConfiguration(config, resources.getDisplayMetrics());

        if (Build.VERSION.SDK_INT >= 17) {
            config.setLocale(locale);
            getApplicationContext().createConfigurationContext(config);
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);

        View rootView = findViewById(R.id.layoutfondo).getRootView();
        rootView.setBackgroundColor(getResources().getColor(android.R.color.black));

        ((TextView) findViewById(R.id.nivelActual)).setText(String.valueOf(PrefsManager.getPlayerGameLevel()));
        ((TextView) findViewById(R.id.nivelSiguiente)).setText(String.valueOf(PrefsManager.getPlayerGameLevel() + 1));
        // On level 1 there is no previous level to show, so that label is hidden.
        if (PrefsManager.getPlayerGameLevel() == 1) {
            findViewById(R.id.nivelAnterior).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.nivelAnterior)).setText(String.valueOf(PrefsManager.getPlayerGameLevel() - 1));
        }

        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/Adam.otf");
        ((TextView) findViewById(R.id.youwintext)).setTypeface(tf);

        tf = Typeface.createFromAsset(this.getAssets(), "fonts/Adam.otf");
        ((TextView) findViewById(R.id.textnivel)).setTypeface(tf);

        tf = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Bold.otf");
        ((TextView) findViewById(R.id.nivelActual)).setTypeface(tf);

        tf = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-SemiBold.otf");
        ((TextView) findViewById(R.id.nivelAnterior)).setTypeface(tf);

        tf = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-SemiBold.otf");
        ((TextView) findViewById(R.id.nivelSiguiente)).setTypeface(tf);

        tf = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-SemiBold.otf");
        ((TextView) findViewById(R.id.textMonedas)).setTypeface(tf);

        Typeface tf2 = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Medium.otf");

        // Starts a fresh Game and finishes this one; the new instance builds its Level again in
        // onCreate.
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent myIntent = new Intent().setClass(getApplicationContext(), Game.class);
                startActivity(myIntent);
                finish();

            }
        });

        findViewById(R.id.next_before).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent myIntent = new Intent().setClass(getApplicationContext(), Game.class);
                startActivity(myIntent);
                finish();

            }
        });

        /*
        OBTENEMOS EL ANCHO DE LA PANTALLA
            */
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The remote HINT_SECS overrides the default; Integer.parseInt throws if that value is not
        // a number.
        hintSecs = Integer.parseInt( RemoteConfigManager.getConstantValue("HINT_SECS") );
        level = new Level(getApplicationContext());

        // A saved game is recovered here, before the header is chosen from level, and again inside
        // onCreateDelegate.
        if (SaveManager.isSaved())
            SaveManager.recoverGame(this);

        // Challenge levels get the challenge title and header; other levels show round progress as
        // current round / LEVELS_ROUND.
        if (level.isChallenge()) {
            ((TextView) findViewById(R.id.textnivel)).setText(getApplicationContext().getResources().getString(R.string.challenge));
            ((TextView) findViewById(R.id.textnivel)).setTextSize(20);

            if (Build.VERSION.SDK_INT >= 16) {
                findViewById(R.id.layoutfondotop).setBackground(getResources().getDrawable(R.drawable.header_challenge));
            }else{
                findViewById(R.id.layoutfondotop).setBackgroundColor(getResources().getColor(R.color.colorChallenge));
            }
        }else{
            ((TextView) findViewById(R.id.textnivel)).setText(PrefsManager.getCurrentRound() + "/" + Integer.parseInt( RemoteConfigManager.getConstantValue("LEVELS_ROUND") ) );
        }

        // Banner only for non-premium players when the remote SHOW_BANNER is "1"; otherwise the
        // separators are hidden and the bottom area is fixed at 50 dp.
        if (!PrefsManager.getPremium() && RemoteConfigManager.getConstantValue("SHOW_BANNER").equals("1") ) {

            AppManager.adView = new AdView(this);
            if (Build.VERSION.SDK_INT >= 11) {
                // Draws the banner with a software layer.
                AppManager.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            AppManager.adView.setAdSize(AdSize.SMART_BANNER);

            AppManager.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");


            Bundle extras = new Bundle();
            // The "npa" = "1" extra asks AdMob for non-personalized ads; it is attached unless the
            // consent policy is 1, and debug mode replaces the request with a test-device one.
            extras.putString("npa", "1");

            AdRequest adRequest = null;
            if( PrefsManager.getConsentPolicy() == 1 ) {
                adRequest = new AdRequest.Builder().build();
            }else {
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }

            if( AppManager.debugMode )
                adRequest = new AdRequest.Builder().addTestDevice( AppManager.testDevice ).build();

            AppManager.adView.loadAd(adRequest);

            // On 4:3 screens the bottom area is collapsed to zero size and the banner is not
            // added, leaving more room for the grid.
            if( PrefsManager.getAppScreen43() ){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0, 0f);
                ((RelativeLayout) findViewById(R.id.RelativeLayoutDown)).setLayoutParams(params);
                findViewById(R.id.separator1).setVisibility(View.GONE);
                findViewById(R.id.separator2).setVisibility(View.GONE);
            }else{
                ((RelativeLayout) findViewById(R.id.RelativeLayoutDown)).addView(AppManager.adView);
            }
        }else{
            findViewById(R.id.separator1).setVisibility(View.GONE);
            findViewById(R.id.separator2).setVisibility(View.GONE);

            // 50 dp converted to pixels, e.g. 150 px at a density of 3.
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, pixels);
            findViewById(R.id.RelativeLayoutDown).setLayoutParams(params);
        }

        // Shares the store link through a chooser and unlocks achievement_6 when Play Games is
        // connected.
        findViewById(R.id.shareGamew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsManager.sendEvent("Share_Game_Rest", getApplicationContext());
                //SHARE GAME
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_title) );
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.playstore_url));
                startActivity(Intent.createChooser(sendIntent, getApplicationContext().getResources().getString(R.string.share_dialog_sharebtn)));

                if (getApiClient().isConnected()) {
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_6));
                }
            }
        });

        findViewById(R.id.shareGamew_before).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsManager.sendEvent( "Share_Game_Rest", getApplicationContext() );
                //SHARE GAME
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_title) );
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.playstore_url));
                startActivity(Intent.createChooser(sendIntent, getApplicationContext().getResources().getString(R.string.share_dialog_sharebtn)));

                if (getApiClient().isConnected()) {
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_6));
                }
            }
        });
        ((TextView) findViewById(R.id.textMonedas)).setText( String.valueOf(PrefsManager.getPlayerCoins()) );

        // Sent only once the tutorial is finished, with the same id bucketing as in
        // onCreateDelegate.
        if(PrefsManager.getPlayerTutorialStep() == -1) {
            int idAnalytics = level.getId();
            if( level.isChallenge() ) {
                if(level.getId() > 100040 )
                    idAnalytics = 100099;
            }else{
                if( level.getId() > 200 )
                    idAnalytics = 999;
            }
            AnalyticsManager.sendScreen( "Puzzle_Play_" + idAnalytics, getApplicationContext() );
        }

        onCreateDelegate();

        // For this level type the round label is hidden.
        if( PrefsManager.isGplusLevel() ) {
            findViewById(R.id.textnivel).setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics())
            );
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, 0, 10, 0);
        }

    }

    /**
     * Restarts the clock and, on the first resume of this instance only, shows the rate dialog or
     * a pending interstitial and prepares rewarded and interstitial ads for later.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // IronSource errors are recorded to Crashlytics instead of stopping the resume.
        try {
            IronSource.onResume(this);
        } catch (Exception ex) {

            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        // resumeTime marks the end of the pause stamped in onPause; for a game not started yet
        // (startTime still 0) the clock starts now and resumeTime is cleared so no pause is
        // counted.
        resumeTime = SystemClock.uptimeMillis();

        if (startTime < 1) {
            startTime = SystemClock.uptimeMillis();
            resumeTime = 0;
        }
        //resume time is started to count. Update it.
        customHandler.postDelayed(updateTimerThread, 0);

        if (!pasePorOnResume) {
            // The rate dialog, when due and online, takes the place of the interstitial on this
            // resume.
            if(PrefsManager.showRate() && AppManager.isOnline(getApplicationContext())) {
                Intent i = new Intent(getApplicationContext(), OkCancelDialog.class);
                i.putExtra("source", "Rate");
                startActivity(i);
            }else {

                System.out.println(PrefsManager.getLaunchCounter() + ": ADS LOG: onResume - beforedisplaynit");
                if (AppManager.interstitial != null || AppManager.interstitialAmazon != null)
                    displayInterstitial();
            }

            // Shows the rewarded button when an ad is already loaded; premium players see it
            // whenever SHOW_REWARDED is "1" since they are paid without an ad.
            if(!PrefsManager.getPremium() && AppManager.rewarded!=null)
                if(AppManager.rewarded.isLoaded()) {
                    ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.VISIBLE);
                }

            if( PrefsManager.getPremium() && RemoteConfigManager.getConstantValue("SHOW_REWARDED").equals("1") )
                ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.VISIBLE);

            // Loads the first rewarded ad when none exists; its callback shows or hides the
            // button.
            if(!PrefsManager.getPremium() && AppManager.rewarded==null && RemoteConfigManager.getConstantValue("SHOW_REWARDED").equals("1")) {
                AppManager.rewarded = new RewardedAd(this, rewardedAdUnitId);
                RewardedAdLoadCallback adRewardedLoadCallback = new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        // Ad successfully loaded.
                        try {
                            ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.VISIBLE);
                        }catch (Exception ex){

                        }
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                        // Ad failed to load.
                        try {
                            ((ImageView) findViewById(R.id.rewardedvideo)).setVisibility(View.GONE);
                        }catch (Exception ex){

                        }
                    }
                };

                AdRequest adRequestRewarded = new AdRequest.Builder().build();
                AppManager.rewarded.loadAd(adRequestRewarded, adRewardedLoadCallback);
            }

            // An interstitial is loaded on launches whose counter is a multiple of
            // GAMES_TO_INTERSTITIAL, e.g. 3 loads on launches 3, 6 and 9; a later
            // displayInterstitial call shows it and clears it.
            if(PrefsManager.getLaunchCounter() % Integer.parseInt( RemoteConfigManager.getConstantValue("GAMES_TO_INTERSTITIAL") ) == 0 && !PrefsManager.getPremium() ) {
                AppManager.interstitial = null;
                AppManager.interstitial = new InterstitialAd(this);

                AppManager.interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

                AppManager.interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        System.out.println(PrefsManager.getLaunchCounter() + ": ADS LOG: onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(PrefsManager.getLaunchCounter() + ": ADS LOG: onAdFailedToLoad: " + errorCode);
                    }

                    @Override
                    public void onAdClosed() {
                        adClosed = true;
                        System.out.println( PrefsManager.getLaunchCounter() + ": ADS LOG: onAdClosed");

                        // The remove-ads dialog follows when the counter modulo
                        // GAMES_TO_NOADSPOPUP is 1, e.g. with 5 on launches 1, 6 and 11, for
                        // non-premium players.
                        if (PrefsManager.getLaunchCounter() % Integer.parseInt( RemoteConfigManager.getConstantValue("GAMES_TO_NOADSPOPUP") ) == 1 && !PrefsManager.getPremium() ) {

                            Intent dialogintent = new Intent(getApplicationContext(), OkCancelDialog.class);
                            dialogintent.putExtra("source", "noads");
                            startActivity(dialogintent);
                        }
                    }
                });

                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                AdRequest adRequest = null;
                if( PrefsManager.getConsentPolicy() == 1 ) {
                    adRequest = new AdRequest.Builder().build();
                }else {
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                }

                if( AppManager.debugMode )
                    adRequest = new AdRequest.Builder().addTestDevice( AppManager.testDevice ).build();

                System.out.println(PrefsManager.getLaunchCounter() + ": ADS LOG: Cargando Ad...");

                AppManager.interstitial.loadAd(adRequest);
            }

            // Blocks the block above from running again for this instance.
            pasePorOnResume = true;
        }
    }

    /**
     * Runs on every focus change, but only the first pass sizes the text, since only then do the
     * layouts report real heights.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(initScreen) {
           initScreen = false;
        }

        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-SemiBold.otf");

        RelativeLayout toolB = (RelativeLayout) findViewById(R.id.toolbox);
        TextView wordFoundT = (TextView) findViewById(R.id.word_found);
        TextView wordGuessT = (TextView) findViewById(R.id.guess_word);
        TextView wordHtmlT = (TextView) findViewById(R.id.html_text);
        HorizontalScrollView layoutwordHtmlT = (HorizontalScrollView) findViewById(R.id.wordbox_layout);
        TextView wordFoundT2 = (TextView) findViewById(R.id.toolbox_words_found_title);
        TextView nivelT2 = (TextView) findViewById(R.id.textnivel);
        TextView nivelT3 = (TextView) findViewById(R.id.toolbox_nivel_title);

        wordFoundT.setTypeface(tf);
        wordFoundT2.setTypeface(tf);
        nivelT2.setTypeface(tf);
        nivelT3.setTypeface(tf);

        System.out.println("amos size " + layoutwordHtmlT.getHeight());

        System.out.println("amos px " + layoutwordHtmlT.getHeight() );

        if(flagInit) {

            // A word box shorter than 50 px hides the top header.
            if(layoutwordHtmlT.getHeight()<50)
                findViewById(R.id.layoutfondotop).setVisibility(View.GONE);

            // Text sizes scale with the toolbox height, e.g. 120 px gives 54.5 px for the word
            // list, 60 px for the guess and 30 px for the counters and level labels.
            wordHtmlT.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (toolB.getHeight() / 2.2));
            wordGuessT.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (toolB.getHeight() * .50));
            wordFoundT.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (toolB.getHeight() * .50 / 2.0));
            wordFoundT2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (toolB.getHeight() * .50 / 2.0));

            nivelT2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (toolB.getHeight() * .50 / 2.0));
            nivelT3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (toolB.getHeight() * .50 / 2.0));

            flagInit = false;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            double height = displayMetrics.heightPixels;
            double width = displayMetrics.widthPixels;

            System.out.println("amos " + height);
            System.out.println("amos " + width);

            // A width/height ratio above 0.57 means a wider screen, e.g. 720×1200 gives 0.6 and
            // hides the bottom area; 1080×1920 gives 0.5625 and instead sizes the word list to a
            // quarter of the word box height.
            double ratio = width / height;

            if(ratio > 0.57){
                findViewById(R.id.RelativeLayoutDown).setVisibility(View.GONE);
            }else{
                wordHtmlT.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (layoutwordHtmlT.getHeight() * .25));
            }

            System.out.println("amos " + ratio);
        }
    }

    //GOOGLE Play GAMES
    @Override
    public void onSignInFailed() {
    }

    /**
     * Play Games sign-in callbacks required by BaseGameActivity; nothing happens here, and each
     * unlock checks isConnected first.
     */
    @Override
    public void onSignInSucceeded() {
    }

    /**
     * Shows at most one interstitial, preferring the Amazon one when ready, then the AdMob one
     * when loaded; both references are cleared afterwards whether or not an ad was shown, so each
     * loaded ad gets one chance and must be loaded again.
     */
    public void displayInterstitial() {

        if(!PrefsManager.getPremium()) {
            System.out.println(PrefsManager.getLaunchCounter() + ": ADS LOG: displayInterstitial");

            if(AppManager.interstitialAmazon!=null && AppManager.interstitialAmazon.isReady()) {
                AppManager.interstitialAmazon.showAd();
                System.out.println(">>>>>>>>>>> interstitialAmazon <<<<<<<<<<<<<<<<");
            }
            else if (AppManager.interstitial != null && AppManager.interstitial.isLoaded()) {
                System.out.println(">>>>>>>>>>> interstitial <<<<<<<<<<<<<<<<");
                AppManager.interstitial.show();

                adshowned = true;
            }

            AppManager.interstitial = null;
            AppManager.interstitialAmazon = null;
        }
    }

    /**
     * Back goes to Home and finishes this screen; onPause still saves the game unless it is
     * closing.
     */
    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent().setClass(getApplicationContext(), Home.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * Settles a solved puzzle: plays the win sound, deletes the save, pays the level coins,
     * records the win unless the puzzle was auto-solved, unlocks coin achievements and shows one
     * of three win panels, then stores the level's statistics for the next start.
     */
    public void isLevelWon() {

        //SONIDO GANAR
        if(PrefsManager.isAppSoundActive()) {
            releasePlayer(soundPlayer);
            soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.win);
            try {
                soundPlayer.start();
            }catch (Exception ex){

            }
        }

        closingMain = true;
        // Deleting the save and setting closingMain keeps onPause from writing the finished puzzle
        // back.
        SaveManager.deleteGame();

        PrefsManager.setLastLevelHintShowed(0);

        // Winning during tutorial step 1 ends the tutorial, except on the G+ level type.
        if(PrefsManager.getPlayerTutorialStep() == 1 && !PrefsManager.isGplusLevel())
            PrefsManager.setPlayerTutorialStep(-1);

        // Coins collected during the level join the player total here; the panels below count up
        // from the total minus these coins.
        PrefsManager.addPlayerCoins( PrefsManager.getCurrentLevelCoins() );

        // res stays 0 for auto-solved puzzles, so winLevel is not called and the Home branch below
        // cannot trigger for them.
        int res = 0;
        if (!level.isAutoSolve()) {
            res = PrefsManager.winLevel();
        }

        if(getApiClient().isConnected() && PrefsManager.getPlayerCoins()>=500) {
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_9));
        }
        if(getApiClient().isConnected() && PrefsManager.getPlayerCoins()>=1000) {
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_10));
        }

        // A -1 from winLevel sends the player home; the rest of the method still runs.
        if (res == -1) {
            closingMain = true;
            Intent myIntent = new Intent().setClass(getApplicationContext(), Home.class);
            startActivity(myIntent);
            finish();
        }

        if(PrefsManager.getPlayerTutorialStep() == -1) {
            int idAnalytics = level.getId();
            if( level.isChallenge() ) {
                if(level.getId() > 100040 )
                    idAnalytics = 100099;
            }else{
                if( level.getId() > 200 )
                    idAnalytics = 999;
            }
            AnalyticsManager.sendScreen( "Finish_Play_" + idAnalytics, getApplicationContext() );
        }

        // elapsedMillis excludes paused time, e.g. 95400 ms records 95 seconds.
        level.setSecondsSolve( (int) (elapsedMillis/1000) );
        level.setWordNumber( gameStatus.getWordNumber() );

        // Three outcomes: a challenge won without auto-solve shows the youwin panel with
        // leaderboard and level achievements; a current level inside the challenge id range shows
        // the youwin_before panel announcing the challenge; any other level shows youwin_normal.
        // Only that last branch moves on by itself; the first two wait for their next button.
        if (level.isChallenge() && !level.isAutoSolve()) {
            ((TextView) findViewById(R.id.youwintext)).setText(getApplicationContext().getResources().getString(R.string.winChallenge));

            Typeface tf2 = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Medium.otf");
            ((TextView) findViewById(R.id.youwintext)).setTypeface(tf2);


            Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Bold.otf");
            ((TextView) findViewById(R.id.youwinnewlevel)).setTypeface(tf);

            tf = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Bold.otf");
            ((TextView) findViewById(R.id.next)).setTypeface(tf);
            ((TextView) findViewById(R.id.shareGamewtext)).setTypeface(tf);

            ((LinearLayout) findViewById(R.id.shareGamew)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.next)).setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.logomonedawin)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.youwinwhat)).setVisibility(View.GONE);

            ((TextView) findViewById(R.id.youwinnewlevel)).setText(String.valueOf(PrefsManager.getPlayerGameLevel()));

            closingMain = true;
            Animation in_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);
            final View youwin = findViewById(R.id.youwin);
            youwin.startAnimation(in_anim);


            // Controls are disabled as the panel starts sliding in, so no touch can change the
            // finished puzzle, and the counter animates the coins earned.
            in_anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    disableControls();

                    findViewById(R.id.youwin).setVisibility(View.VISIBLE);
                    findViewById(R.id.youwinshadow).setVisibility(View.VISIBLE);

                    // e.g. a total of 400 with 30 earned counts from 370 up to 400.
                    prevCoins = PrefsManager.getPlayerCoins()-PrefsManager.getCurrentLevelCoins();
                    actualCoins = PrefsManager.getPlayerCoins();
                    animCoins();

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {}

                @Override
                public void onAnimationEnd(Animation arg0) {
                    Animation wait_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wait);
                    findViewById(R.id.youwin).startAnimation(wait_anim);
                    wait_anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                            disableControls();
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {}

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                        }
                    });
                }
            });

            // LEADERBOARDS

            if (getApiClient().isConnected()) {
                // The submitted score is the player's game level.
                Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_id),
                        PrefsManager.getPlayerGameLevel());
            }

            // ACHIEVEMENTS

            if (getApiClient().isConnected() ) {
                // Level achievements unlock at 10, 20, 30, 40 and 50, each checked on its own.
                if(PrefsManager.getPlayerGameLevel() >= 10)
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_1));
            }

            if (getApiClient().isConnected()) {
                if(PrefsManager.getPlayerGameLevel() >= 20)
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_2));
            }

            if (getApiClient().isConnected()) {
                if(PrefsManager.getPlayerGameLevel() >= 30)
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_3));
            }

            if (getApiClient().isConnected()) {
                if(PrefsManager.getPlayerGameLevel() >= 40)
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_4));
            }

            if (getApiClient().isConnected()) {
                if(PrefsManager.getPlayerGameLevel() >= 50)
                    Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_5));
            }
        }else if( PrefsManager.getCurrentLevel() >= Constants.MIN_ID_CHALLENGE && PrefsManager.getCurrentLevel() <= Constants.MAX_ID_CHALLENGE ) {

            ((TextView) findViewById(R.id.youwintext_before)).setText(getApplicationContext().getResources().getString(R.string.nextisreto));
            ((TextView) findViewById(R.id.challengeAdvisor_before)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.challengeAdvisor_before)).setText( getApplicationContext().getResources().getString(R.string.challengeAdvisorTurned) );

            ((LinearLayout) findViewById(R.id.shareGamew_before)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.next_before)).setVisibility(View.VISIBLE);

            Typeface tf2 = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Medium.otf");
            ((TextView) findViewById(R.id.challengeAdvisor_before)).setTypeface(tf2);

            Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Bold.otf");
            ((TextView) findViewById(R.id.youwintext_before)).setTypeface(tf);
            ((TextView) findViewById(R.id.next_before)).setTypeface(tf);
            ((TextView) findViewById(R.id.shareGamewtext_before)).setTypeface(tf);

            ((ImageView) findViewById(R.id.logomonedawin_before)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.youwinwhat_before)).setVisibility(View.GONE);

            // This panel stays on screen after the wait animation until next_before is pressed.
            closingMain = true;
            Animation in_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);
            final View youwin = findViewById(R.id.youwin_before);
            youwin.startAnimation(in_anim);


            in_anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    disableControls();

                    findViewById(R.id.youwin_before).setVisibility(View.VISIBLE);
                    findViewById(R.id.youwinshadow).setVisibility(View.VISIBLE);

                    prevCoins = PrefsManager.getPlayerCoins()-PrefsManager.getCurrentLevelCoins();
                    actualCoins = PrefsManager.getPlayerCoins();
                    animCoins();
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {}

                @Override
                public void onAnimationEnd(Animation arg0) {
                    Animation wait_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wait);
                    findViewById(R.id.youwin_before).startAnimation(wait_anim);
                    wait_anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                            disableControls();
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {}

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                        }
                    });
                }
            });

        }else {

            // Normal levels show the coin reward and, except on the G+ level type, how many levels
            // remain before the challenge.
            Animation in_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);

            if( !PrefsManager.isGplusLevel() ) {
                ((TextView) findViewById(R.id.challengeAdvisor_normal)).setVisibility(View.VISIBLE);

                // Levels left before the challenge are LEVELS_ROUND minus the completed rounds,
                // e.g. 10 per round in round 4 gives 10 − 3 = 7.
                String challengeAdvisorN2ChallengeStr = String.valueOf( Integer.parseInt( RemoteConfigManager.getConstantValue("LEVELS_ROUND") ) - (PrefsManager.getCurrentRound()-1) );

                ((TextView) findViewById(R.id.challengeAdvisor_normal)).setText( getApplicationContext().getResources().getString(R.string.challengeAdvisorN2Reto, challengeAdvisorN2ChallengeStr) );
                ((TextView) findViewById(R.id.challengeAdvisor_normal)).setTextSize(20);
            }

            Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Bold.otf");
            ((TextView) findViewById(R.id.youwintext_normal)).setTypeface(tf);
            ((TextView) findViewById(R.id.youwinwhat_normal)).setTypeface(tf);

            Typeface tf2 = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Medium.otf");
            ((TextView) findViewById(R.id.challengeAdvisor_normal)).setTypeface(tf2);

            findViewById(R.id.youwin_normal).startAnimation(in_anim);

            ((TextView) findViewById(R.id.youwinwhat_normal)).setText( getApplicationContext().getResources().getString(R.string.winwhat, String.valueOf(PrefsManager.getCurrentLevelCoins()) ) );

            in_anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    disableControls();

                    findViewById(R.id.youwin_normal).setVisibility(View.VISIBLE);
                    findViewById(R.id.youwinshadow).setVisibility(View.VISIBLE);

                    prevCoins = PrefsManager.getPlayerCoins()-PrefsManager.getCurrentLevelCoins();
                    actualCoins = PrefsManager.getPlayerCoins();
                    animCoins();
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {

                    Animation wait_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wait);
                    findViewById(R.id.youwin_normal).startAnimation(wait_anim);
                    wait_anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                            disableControls();
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {}

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            // After slide out the panel is hidden and a new Game starts for the
                            // next level.
                            Animation out_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out);
                            findViewById(R.id.youwin_normal).startAnimation(out_anim);
                            out_anim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation arg0) {
                                    disableControls();
                                }

                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                    findViewById(R.id.youwin_normal).setVisibility(View.INVISIBLE);

                                    Intent myIntent = new Intent().setClass(getApplicationContext(), Game.class);
                                    startActivity(myIntent);
                                    finish();
                                }

                                @Override
                                public void onAnimationRepeat(Animation arg0) {
                                }
                            });
                        }
                    });
                }
            });

        }

        System.out.println("------------- FINISH GAME DATA ---------------");
        System.out.println("PUZZLE ID = " + level.getId() );
        System.out.println("PUZZLE SIZE = " + level.getSize() );
        System.out.println("PUZZLE COMPLEXITY = " + level.getComplexity() );
        System.out.println("PUZZLE DIFFICULTY = " + level.getDifficulty() );
        System.out.println("PUZZLE WORDNUMBER = " + level.getWordNumber() );
        System.out.println("PUZZLE SECONDS_TO_SOLVE = " + level.getSecondsSolve() );
        System.out.println("PUZZLE AUTO_SOLVE = " + level.isAutoSolve() );
        System.out.println("PUZZLE HELPS_USED = " + level.getHelpsUsed() );
        System.out.println("------------- FINISH GAME DATA ---------------");

        // These last-level values feed the debug time check in the next onCreateDelegate.
        PrefsManager.setLastLevelSize( level.getSize() );
        PrefsManager.setLastLevelDifficulty( level.getDifficulty() );
        PrefsManager.setLastLevelWordNumber( level.getWordNumber() );
        PrefsManager.setLastLevelSecondsSolve( level.getSecondsSolve() );
        PrefsManager.setLastLevelAutoSolve( level.isAutoSolve() );
        PrefsManager.setLastLevelHelpsUsed( level.getHelpsUsed() );

    }

    /**
     * Records the loss, shows the youwin panel with lose texts, and after slide in, wait and slide
     * out starts a fresh Game; controls stay disabled from the first frame of the panel.
     */
    public void isLevelLose() {

        PrefsManager.loseLevel();

        closingMain = true;
        Animation in_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);

        ((TextView) findViewById(R.id.challengeAdvisor)).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.youwintext)).setText(getApplicationContext().getResources().getString(R.string.lose) );
        ((TextView) findViewById(R.id.challengeAdvisor)).setText( getApplicationContext().getResources().getString(R.string.lose_desc) );
        ((TextView) findViewById(R.id.challengeAdvisor)).setTextSize(20);

        findViewById(R.id.youwin).startAnimation(in_anim);

        ((TextView) findViewById(R.id.youwinwhat)).setTextColor(getResources().getColor(R.color.hometext));
        ((TextView) findViewById(R.id.youwinwhat)).setTextSize(20);
        in_anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                disableControls();

                findViewById(R.id.youwin).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {}

            @Override
            public void onAnimationEnd(Animation arg0) {
                Animation wait_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wait);
                findViewById(R.id.youwin).startAnimation(wait_anim);
                wait_anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                        disableControls();
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {}

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        Animation out_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out);
                        findViewById(R.id.youwin).startAnimation(out_anim);
                        out_anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) {
                                disableControls();
                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                findViewById(R.id.youwin).setVisibility(View.INVISIBLE);

                                Intent myIntent = new Intent().setClass(getApplicationContext(), Game.class);
                                startActivity(myIntent);
                                finish();
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Handles results sent back to this running activity through the Source extra: Tutorial shows
     * the tutorial overlay once, Restart throws the puzzle away, and Buy solves it.
     */
    @Override
    protected void onNewIntent (Intent intent){

        super.onNewIntent(intent);
        this.setIntent(intent);

        if( getIntent().getStringExtra("Source").equals("Tutorial") && PrefsManager.getPlayerTutorialStep() != -1 && !PrefsManager.isGplusLevel() ) {
            PrefsManager.setPlayerTutorialStep( -1 );
            findViewById(R.id.tutorialLayout).setVisibility(View.VISIBLE);
        }

        if (getIntent().getStringExtra("Source").equals("Restart")) {
            // Setting closingMain and deleting the save here makes the new Game build a fresh
            // puzzle.
            closingMain = true;
            SaveManager.deleteGame();

            Intent intent1 = new Intent(getApplicationContext(), Game.class);
            finish();
            startActivity(intent1);
        }

        if (getIntent().getStringExtra("Source").equals("Buy")) {

            if(getApiClient().isConnected()) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_7));
            }
            AnalyticsManager.sendEvent( "Buy_Solve", getApplicationContext() );
            // Every real word is crossed and given the next color in turn, wrapping at the end of
            // COLORS_AVAILABLE; "NO_DATA_FOUND" entries are placeholders and skipped, as
            // elsewhere.
            for (Word w : gameData.getPuzzle().getWords()) {
                if(!w.getValue().equals("NO_DATA_FOUND")) {
                    w.setCrossed(true);

                    w.setColorUsed(Color.parseColor(RemoteConfigManager.getStringArrayValue("COLORS_AVAILABLE")[nextColor]));
                    nextColor++;
                    if (nextColor == RemoteConfigManager.getStringArrayValue("COLORS_AVAILABLE").length) {
                        nextColor = 0;
                    }
                }
            }

            // autoSolve keeps isLevelWon from calling winLevel and keeps a challenge out of the
            // challenge-win panel.
            level.setAutoSolve(true);

            gridPaint.setStrokeWidth(wl.getSizeCell() - (float) (wl.getSizeCell() * .75));
            wl.drawAllLines(gameData, gridCanvas, gridPaint);
            findViewById(R.id.imageView1).invalidate();
            TextView wordFoundView = (TextView) findViewById(R.id.word_found);
            TextView htmlTextView = (TextView) findViewById(R.id.html_text);
            control.foundWord(null, gameData, htmlTextView, wordFoundView, gameStatus);

            // Coins earned so far in this level are cleared, so solving by purchase pays nothing
            // at the win.
            PrefsManager.resetCurrentLevelCoins();

            control.updateGameStatus(gameStatus);
            if ( !gameStatus.isRunning() ){
                finishGame();
            }
        }
    }

    /**
     * Stops the clock and snapshots timing and color into a new MainActivityStore for SaveManager,
     * unless the game is closing, in which case the save is removed.
     */
    @Override
    protected void onPause(){
        super.onPause();

        try {
            IronSource.onPause(this);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        if(!closingMain) {
            // This stamp pairs with resumeTime set in onResume; the next tick adds the gap to
            // pausedTotalTime.
            pauseTime = SystemClock.uptimeMillis();
            customHandler.removeCallbacks(updateTimerThread);

            //GUARDAR ESTADO JUEGO
            mainActivityStore = new MainActivityStore();

            mainActivityStore.setActualColor(nextColor);

            mainActivityStore.setPausedTotalTime( pausedTotalTime );
            mainActivityStore.setPauseTime( pauseTime );
            mainActivityStore.setResumeTime( resumeTime );
            mainActivityStore.setStartTime( startTime );
            mainActivityStore.setUpdatedTime( elapsedMillis );

            SaveManager.saveGame(this);
        }else
            SaveManager.deleteGame();
    }

    /**
     * Counts the coin label from prevCoins to actualCoins on a background thread, one coin every
     * 10 ms, e.g. 100 to 150 takes about half a second; each value reaches the label through
     * TextView.post so the view is only touched on the UI thread. The posted runnable reads
     * prevCoins when it runs, so a shown value may skip ahead.
     */
    private void animCoins() {
        ((TextView) findViewById(R.id.textMonedas)).setText(String.valueOf(prevCoins));
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Both directions are handled: gains count up and spending on helps counts
                        // down.
                        if (prevCoins < actualCoins) {
                            while (prevCoins < actualCoins) {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                final TextView text = (TextView) findViewById(R.id.textMonedas);

                                if (text != null) {
                                    text.post(new Runnable() {
                                        public void run() {
                                            final TextView text = (TextView) findViewById(R.id.textMonedas);
                                            if (text != null) {
                                                text.setText(String.valueOf(prevCoins));
                                            }
                                        }
                                    });
                                }
                                prevCoins++;
                            }
                        } else {
                            while (prevCoins > actualCoins) {
                                try {
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                final TextView text = (TextView) findViewById(R.id.textMonedas);

                                if (text != null) {
                                    text.post(new Runnable() {
                                        public void run() {
                                            final TextView text = (TextView) findViewById(R.id.textMonedas);
                                            if (text != null) {
                                                text.setText(String.valueOf(prevCoins));
                                            }
                                        }
                                    });
                                }
                                prevCoins--;
                            }
                        }
                    }
                }
        ).start();
    }

    public Level getLevel() {
        return level;
    }

    /**
     * densityDpi below 240, e.g. 160, counts as LOW; 240 and above as HIGH; the result is handed
     * to WizardLine.
     */
    private String getDensityName() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        if (displayMetrics.densityDpi < 240) {
            return "LOW";
        }

        return "HIGH";
    }

    public void loadWordBox() {
        GameUtils gUtils = new GameUtils();
        String r1 = "" , r2 = "";
        for(int i=0;i<gameData.getWords().size();i++) {
            if (!gameData.getWords().get(i).getValue().equals("NO_DATA_FOUND")) {
                gameStatus.setWordNumber(gameStatus.getWordNumber() + 1);

                if (i % 2 == 1) {
                    //LINE UP
                    gameData.getWords().get(i).setLine(2);
                    // Complexity 2 shows each word as the pattern getFilledString builds from its
                    // first letter, its length and '_'; other complexities show the full word,
                    // with two spaces after words in r1 and one in r2.
                    if( gameData.getComplexity() == 2 )
                        r2 += gUtils.getFilledString( gameData.getWords().get(i).getValue().substring(0,1).charAt(0) , gameData.getWords().get(i).getValue().length(), '_') + " ";
                    else
                        r2 += gameData.getWords().get(i).getValue() + " ";
                } else {
                    //LINE DOWN
                    gameData.getWords().get(i).setLine(1);
                    if( gameData.getComplexity() == 2 )
                        r1 += gUtils.getFilledString( gameData.getWords().get(i).getValue().substring(0,1).charAt(0) , gameData.getWords().get(i).getValue().length(), '_') + " ";
                    else
                        r1 += gameData.getWords().get(i).getValue() + "  ";
                }
            }
        }

        TextView htmlTextView = (TextView)findViewById(R.id.html_text);

        // Complexity 3 shows no list at all, leaving only the counters.
        if(gameData.getComplexity() == 3){
            r1 = r2 = "";
        }

        SpannableString spn1 = new SpannableString(r1);
        SpannableString spn2 = new SpannableString(r2);

        // r1 is placed before r2 in the same text.
        htmlTextView.setText(TextUtils.concat(spn1, spn2));
    }


    /**
     * Converts between pixels and cells and draws the lines; onCreateDelegate sets its margin,
     * cell size and density before any touch arrives.
     */
    WizardLine wl = new WizardLine();
    /**
     * Word the automatic hints point at; kept so repeated hints point to the same word until it is
     * found by touch or help, which clears it.
     */
    Word hintWord = null;
    /**
     * Only one sound plays at a time: the old player is released before each new one is created.
     */
    MediaPlayer soundPlayer = null;
    /**
     * Spends COINS_PER_ITEM coins to reveal one word chosen by findWordWithHelp, drawn in the help
     * color; with too few coins only a toast is shown, and when no word is returned nothing is
     * charged.
     */
    private void useHelp(){

        if(gridPaint!=null && gameData!=null) {

            // e.g. 40 coins against a cost of 50 gives −10, so the help is refused.
            if(PrefsManager.getPlayerCoins()-Integer.parseInt( RemoteConfigManager.getConstantValue("COINS_PER_ITEM") ) >= 0) {
                gridPaint.setColor(Color.parseColor(Constants.COLOR_HELP_USED));

                Word word = gameData.getPuzzle().findWordWithHelp();
                if (word != null) {

                    prevCoins = PrefsManager.getPlayerCoins();
                    PrefsManager.addPlayerCoins(Integer.parseInt( RemoteConfigManager.getConstantValue("COINS_PER_ITEM") ) * -1);
                    actualCoins = PrefsManager.getPlayerCoins();
                    animCoins();

                    if(getApiClient().isConnected()) {
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_7));
                    }
                    // Marks the word found through the same isWordFound used for touches, passing
                    // its own coordinates and the help color.
                    gameData.getPuzzle().isWordFound(word.getPosInitialX(), word.getPosInitialY(), word.getPosFinalX(), word.getPosFinalY(), gridPaint.getColor(), word.getValue());

                    if( hintWord!=null && word!=null && word.getValue().equals( hintWord.getValue() ) )
                        hintWord = null;

                    level.setHelpsUsed( level.getHelpsUsed() + 1 );

                    //PINT LINE STYLE
                    gridPaint.setStrokeWidth(wl.getSizeCell() - (float) (wl.getSizeCell() * .75));
                    wl.createLine(word.getPosInitialX(), word.getPosInitialY(), word.getPosFinalX(), word.getPosFinalY(), gridCanvas, gridPaint,true);

                    findViewById(R.id.imageView1).invalidate();
                    TextView wordFoundView = (TextView) findViewById(R.id.word_found);
                    TextView htmlTextView = (TextView) findViewById(R.id.html_text);
                    control.foundWord(word.getValue(), gameData, htmlTextView, wordFoundView, gameStatus);

                    //SONIDO HELP
                    if(PrefsManager.isAppSoundActive()) {
                        releasePlayer(soundPlayer);
                        soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.click2);
                        try {
                            soundPlayer.start();
                        }catch (Exception ex){

                        }
                    }

                    // A help can find the last word, so the status is checked and the level may
                    // end here.
                    control.updateGameStatus(gameStatus);
                    if ( !gameStatus.isRunning() ){
                        finishGame();
                    }
                }
            }else{
                Toast.makeText(getApplicationContext(), R.string.toastwithoutmoney, Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Order matters: closingMain and the disabled controls are set before isLevelWon starts its
     * animations.
     */
    private void finishGame() {
        closingMain = true;
        disableControls();
        isLevelWon();
    }

    /**
     * Drives selection on the overlay: DOWN starts a line at the touched cell, MOVE redraws it to
     * the current cell or snaps it to the nearest of eight directions, and UP checks the letters
     * as a word, then all lines are redrawn and the status updated. It always returns true so the
     * view keeps getting the rest of the gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Touches are ignored until the game is built and after disableControls.
        if(gameData!=null && !controlsDisabled) {
            TextView wordFoundView = (TextView) findViewById(R.id.word_found);
            TextView wordGuessView = (TextView) findViewById(R.id.guess_word);
            TextView wordHtmlT = (TextView) findViewById(R.id.html_text);

            //EVENTO PULSACION
            int eventaction = motionEvent.getAction();

            RelativeLayout rel = (RelativeLayout) findViewById(R.id.guess_word_layout);
            RelativeLayout rel2 = (RelativeLayout) findViewById(R.id.toolbox);

            // Since && binds tighter than ||, the switch runs when the point is inside the grid on
            // both axes, or for any ACTION_UP even off the grid, so a release outside still
            // completes the guess.
            if( wl.giveCell(motionEvent.getX()) >= 0 && wl.giveCell(motionEvent.getX()) < gameData.getH()
                    && wl.giveCell(motionEvent.getY()) >= 0 && wl.giveCell(motionEvent.getY()) < gameData.getH()
                    || eventaction == MotionEvent.ACTION_UP
                    ) {

                //NOS MANTENEMOS DENTRO DEL GRID
                switch (eventaction) {
                    case MotionEvent.ACTION_DOWN:
                        // A new drag takes the color at nextColor, which only advances on a found
                        // word, so failed attempts reuse the same color.
                        gridPaint.setColor(Color.parseColor( RemoteConfigManager.getStringArrayValue("COLORS_AVAILABLE")[nextColor] ));
                        lineColor = gridPaint.getColor();
                        gridPaint.setStrokeWidth( wl.getSizeCell() - (float) (wl.getSizeCell() * 0.75) );

                        touchStartCellX = wl.giveCell(motionEvent.getX());
                        touchStartCellY = wl.giveCell(motionEvent.getY());

                        // Start and end are the same cell, giving just the touched letter.
                        String guess = gameData.getLetters((int) touchStartCellX, (int) touchStartCellY, (int) touchStartCellX, (int) touchStartCellY);

                        rel.setVisibility(View.VISIBLE);
                        rel2.setVisibility(View.GONE);
                        wordGuessView.setVisibility(View.VISIBLE);
                        wordGuessView.setText(guess);

                        // Redrawing all found lines first removes the previous drag's line, then
                        // the current one is drawn on top.
                        wl.drawAllLines(gameData, gridCanvas, gridPaint);
                        gridPaint.setColor(lineColor);
                        wl.createLine(touchStartCellX, touchStartCellY, touchStartCellX, touchStartCellY, gridCanvas, gridPaint, true);

                        findViewById(R.id.imageView1).invalidate();

                        //MODO CMCC
                        if (gameData.getComplexity() == 0) {
                            // Complexity 0 updates the word list live with the current letters.
                            control.guessWordBox(guess, gameData, wordHtmlT);
                        }

                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Skips moves before a drag has started and moves that stay in the
                        // previously handled cell.
                        if (touchStartCellX >= 0 && touchStartCellY >= 0 && (previousUpX != wl.giveCell(motionEvent.getX()) || previousUpY != wl.giveCell(motionEvent.getY()))) {
                            float moveTouchMotionCellX = wl.giveCell(motionEvent.getX());
                            float moveTouchMotionCellY = wl.giveCell(motionEvent.getY());

                            previousUpX = moveTouchMotionCellX;
                            previousUpY = moveTouchMotionCellY;

                            wl.drawAllLines(gameData,  gridCanvas,  gridPaint);
                            gridPaint.setColor( lineColor );
                            // A line that is already straight is drawn as it is; any other is
                            // snapped below.
                            if(wl.isLineValid(touchStartCellX, touchStartCellY, moveTouchMotionCellX, moveTouchMotionCellY)) {

                                wl.createLine(touchStartCellX, touchStartCellY, moveTouchMotionCellX, moveTouchMotionCellY, gridCanvas, gridPaint, true);
                                findViewById(R.id.imageView1).invalidate();

                                String cmcc = gameData.getLetters( (int) touchStartCellX, (int) touchStartCellY, (int) moveTouchMotionCellX, (int) moveTouchMotionCellY );
                                rel.setVisibility(View.VISIBLE);
                                rel2.setVisibility(View.GONE);
                                wordGuessView.setText(cmcc);

                                // The guess bar turns to the found color when these cells hold a
                                // word.
                                if(gameData.getPuzzle().isWordGuessed( (int) touchStartCellX, (int) touchStartCellY, (int) moveTouchMotionCellX, (int) moveTouchMotionCellY, wordGuessView.getText().toString()))
                                    rel.setBackgroundColor( getResources().getColor(R.color.guessword_text_found) );
                                else
                                    rel.setBackgroundColor( getResources().getColor(R.color.guessword_background) );

                                //MODO CMCC
                                if (gameData.getComplexity() == 0) {
                                    control.guessWordBox(cmcc, gameData, wordHtmlT);
                                }

                                mantainUpXfromMove = moveTouchMotionCellX;
                                mantainUpYfromMove = moveTouchMotionCellY;
                            }else{
                                // snap the line to the nearest horizontal, vertical or diagonal direction
                                float diff = 0.0f;

                                // diff is the larger of the two distances; dividing each by it and
                                // rounding gives −1, 0 or 1 per axis, so the end lands on a
                                // straight or diagonal line of that length. Example: start (2,2),
                                // finger at (5,3): diff 3, x step 1, y step round(0.33) = 0, end
                                // (5,2); at (5,4) the y step rounds 0.67 to 1, end (5,5).
                                if( Math.abs(moveTouchMotionCellX-touchStartCellX) > Math.abs(moveTouchMotionCellY-touchStartCellY) )
                                    diff = Math.abs(moveTouchMotionCellX-touchStartCellX);
                                else
                                    diff = Math.abs(moveTouchMotionCellY-touchStartCellY);

                                float newCellX = (float) (touchStartCellX + ((Math.round( (moveTouchMotionCellX-touchStartCellX)/diff ) * diff )) );
                                // Each snapped coordinate is clamped into 0..H-1.
                                if(newCellX > gameData.getH()-1)
                                    newCellX = gameData.getH()-1;
                                else if(newCellX < 0)
                                    newCellX = 0;

                                float newCellY = (float) (touchStartCellY + ((Math.round( (moveTouchMotionCellY-touchStartCellY)/diff ) * diff )) );
                                if(newCellY > gameData.getH()-1)
                                    newCellY = gameData.getH()-1;
                                else if(newCellY < 0)
                                    newCellY = 0;

                                wl.createLine(touchStartCellX, touchStartCellY, newCellX, newCellY, gridCanvas, gridPaint, true);
                                findViewById(R.id.imageView1).invalidate();

                                String cmcc = gameData.getLetters( (int) touchStartCellX, (int) touchStartCellY, (int) newCellX, (int) newCellY );
                                wordGuessView.setText(cmcc);

                                if(gameData.getPuzzle().isWordGuessed( (int) touchStartCellX, (int) touchStartCellY, (int) newCellX, (int) newCellY, wordGuessView.getText().toString()))
                                    rel.setBackgroundColor( getResources().getColor(R.color.guessword_text_found) );
                                else
                                    rel.setBackgroundColor( getResources().getColor(R.color.guessword_background) );

                                //MODO CMCC
                                if (gameData.getComplexity() == 0) {
                                    control.guessWordBox(cmcc, gameData, wordHtmlT);
                                }


                                mantainUpXfromMove = newCellX;
                                mantainUpYfromMove = newCellY;
                            }

                        }
                        break;

                    case MotionEvent.ACTION_UP:

                        // Release needs a started drag and an end inside 0..H.
                        if (touchStartCellX >= 0 && touchStartCellY >= 0 && mantainUpXfromMove <= gameData.getH() && mantainUpYfromMove <= gameData.getH() && mantainUpXfromMove >= 0 && mantainUpYfromMove >= 0) {

                            // Debug shortcut: crosses every word and pays COINS_PER_LEVEL for
                            // each, so the status check below ends the level.
                            if (AppManager.debugFinishAuto) {

                                for (Word w : gameData.getPuzzle().getWords()) {
                                    if(!w.getValue().equals("NO_DATA_FOUND")) {
                                        w.setCrossed(true);

                                        PrefsManager.addCurrentLevelCoins(Integer.parseInt( RemoteConfigManager.getConstantValue("COINS_PER_LEVEL") ) );


                                        w.setColorUsed(Color.parseColor( RemoteConfigManager.getStringArrayValue("COLORS_AVAILABLE")[nextColor] ) );
                                        nextColor++;
                                        if (nextColor == RemoteConfigManager.getStringArrayValue("COLORS_AVAILABLE").length) {
                                            nextColor = 0;
                                        }
                                    }
                                }
                            }

                            //NOS HEMOS REGISTRADO LA POSICION DEL CMCC
                            lastCellX = mantainUpXfromMove;
                            lastCellY = mantainUpYfromMove;
                            String word = null;

                            // First check uses the exact start and end cells.
                            if ( !guessLocked && wordGuessView.getText().length()>0)
                                word = gameData.getPuzzle().isWordFound( (int) touchStartCellX, (int) touchStartCellY, (int) lastCellX, (int) lastCellY, gridPaint.getColor(), wordGuessView.getText().toString());

                            // If that fails the guess is retried one cell shorter: the end
                            // position is adjusted by minusOnePosition and the last letter is
                            // dropped, so a drag one cell past a word can still match.
                            if (word == null && !guessLocked  && wordGuessView.getText().length()>0) {
                                //CASUISTICA BORRADO DE LETRA EN MALESPACIO

                                Word reverseWord = new Word(99, 99);
                                reverseWord.setPosInitialX( (int) touchStartCellX);
                                reverseWord.setPosInitialY( (int) touchStartCellY);
                                reverseWord.setPosFinalX( (int) lastCellX);
                                reverseWord.setPosFinalY( (int) lastCellY);
                                reverseWord.minusOnePosition();
                                word = gameData.getPuzzle().isWordFound(reverseWord.getPosInitialX(), reverseWord.getPosInitialY(), reverseWord.getPosFinalX(), reverseWord.getPosFinalY(), gridPaint.getColor(), wordGuessView.getText().toString().substring(0, wordGuessView.getText().toString().length() - 1));
                            }

                            // A found word moves to the next color and adds COINS_PER_LEVEL to the
                            // level's coins.
                            if (word != null) {
                                nextColor++;
                                if (nextColor == RemoteConfigManager.getStringArrayValue("COLORS_AVAILABLE").length) {
                                    nextColor = 0;
                                }

                                PrefsManager.addCurrentLevelCoins( Integer.parseInt( RemoteConfigManager.getConstantValue("COINS_PER_LEVEL") ) );
                            }

                            rel.setVisibility(View.GONE);
                            rel2.setVisibility(View.VISIBLE);
                            wordGuessView.setVisibility(View.INVISIBLE);

                            // Finding the hinted word lets the next hint pick a new one.
                            if( hintWord!=null && word!=null && word.equals( hintWord.getValue() ) )
                                hintWord = null;

                            // foundWord runs for hits and misses (null) alike, refreshing the word
                            // list and the counter.
                            control.foundWord(word, gameData, wordHtmlT, wordFoundView, gameStatus);
                            if (word != null) {
                                //SONIDO
                                if(PrefsManager.isAppSoundActive()) {
                                    System.out.println("SSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSS " + word);
                                    releasePlayer(soundPlayer);
                                    soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.click2);
                                    try {
                                        soundPlayer.start();
                                    }catch (Exception ex){

                                    }
                                }
                            }else {
                                //SONIDO NOT_FOUND

                                if(PrefsManager.isAppSoundActive()) {
                                    releasePlayer(soundPlayer);
                                    soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.error);
                                    try {
                                        soundPlayer.start();
                                    }catch (Exception ex){

                                    }
                                }
                            }

                            wl.drawAllLines(gameData, gridCanvas, gridPaint);
                            findViewById(R.id.imageView1).invalidate();

                            rel.setBackgroundColor( getResources().getColor(R.color.guessword_background) );
                            // Marks the drag as over so stray moves are ignored until the next
                            // DOWN.
                            touchStartCellX = -1;
                            touchStartCellY = -1;

                        }

                        break;
                }//END SWITCH
            }else if (eventaction == MotionEvent.ACTION_UP) {
                touchStartCellX = 0;
                touchStartCellY = 0;

                lastCellX = 0;
                lastCellY = 0;

                rel.setVisibility(View.GONE);
                rel2.setVisibility(View.VISIBLE);
                wordGuessView.setVisibility(View.INVISIBLE);

                control.foundWord(null, gameData, wordHtmlT, wordFoundView, gameStatus);

                wl.drawAllLines(gameData, gridCanvas, gridPaint);
                findViewById(R.id.imageView1).invalidate();

                rel.setBackgroundColor(getResources().getColor(R.color.guessword_background));

            }//END IF IMAGE_VIEW BOUND

            // The status is updated after every event; once it stops running the level ends.
            control.updateGameStatus(gameStatus);
            if (!gameStatus.isRunning()) {
                finishGame();
            }
        }//END NULL POINTER GAMELOACDED

        return true;

    }

    /*
    ANIMATONS
     */

    public void hintShakeLetter(){
        // Shakes the first letter of the hint word; the cell view is found by id maxX × y + x,
        // e.g. maxX 8 and start (3,2) gives 19. Any failure, such as no word left, is swallowed so
        // the clock tick keeps going.
        try {
            Word word;
            if( hintWord==null ) {
                word = gameData.getPuzzle().findWordWithHelp();
                hintWord = word;
            }else
                word = hintWord;

            shakeLetter(findViewById(gameData.getPuzzle().getMaxX() * word.getPosInitialY() + word.getPosInitialX()));

        }catch (Exception ex){

        }
    }

    public void shakeLetter(final View v){

        // ShakeAnimation receives the cell view for both arguments; the listener does nothing.
        ShakeAnimation ra = new ShakeAnimation( v, v);
        v.startAnimation(ra);
        ra.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }
        });
    }

    public void hintHideLetter(){
        // Runs HideAnimation on every cell listed by getBlanks, using the list entries as view
        // ids.
        try {
            for (Integer i : gameData.getPuzzle().getBlanks())
                hideLetter(findViewById(i));
        }catch (Exception ex){

        }
    }

    public void hideLetter(final View v){

        HideAnimation ra = new HideAnimation( v, v);
        v.startAnimation(ra);
        ra.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }
        });
    }

    public void hintShakeWord(){
        // Shakes each letter of the hint word in turn: the start cell gets index 0 and each step
        // along the word's direction the next index, which ShakeWordAnimation receives as its time
        // argument.
        try {
            Word word;
            if( hintWord==null ) {
                word = gameData.getPuzzle().findWordWithHelp();
                hintWord = word;
            }else
                word = hintWord;

            int px = word.getPosInitialX();
            int py = word.getPosInitialY();

            View v0 = findViewById(gameData.getPuzzle().getMaxX() * py + px);
            shakeWord( v0, 0);

            // walk the cells of the word following its direction
            for(int i=0;i<word.getValue().length()-1;i++){
                // Each direction moves one cell and y grows downward, e.g. DIAGONAL_UP_FW goes
                // right and up (x+1, y−1); a 5-letter word takes 4 steps.
                switch( word.getDirection() ){
                    case Constants.DIR_HORIZONTAL_FW: px += 1;
                        break;

                    case Constants.DIR_VERTICAL_FW: py += 1;
                        break;

                    case Constants.DIR_DIAGONAL_UP_FW: px += 1;
                        py -= 1;
                        break;

                    case Constants.DIR_DIAGONAL_DOWN_FW: px += 1;
                        py += 1;
                        break;

                    case Constants.DIR_HORIZONTAL_BW: px -= 1;
                        break;

                    case Constants.DIR_VERTICAL_BW: py -= 1;
                        break;

                    case Constants.DIR_DIAGONAL_DOWN_BW: px -= 1;
                        py += 1;
                        break;

                    case Constants.DIR_DIAGONAL_UP_BW: px -= 1;
                        py -= 1;
                        break;
                }

                View v = findViewById(gameData.getPuzzle().getMaxX() * py + px);
                shakeWord(v, i+1);
            }

        }catch (Exception ex){

        }
    }

    public void shakeWord(final View v, int time){

        // The time argument passed here is the letter's position in the word.
        ShakeWordAnimation ra = new ShakeWordAnimation( v, v, time);
        v.startAnimation(ra);
        ra.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }
        });

    }

    public void hintDeleteLetter(){
        // Removes one random blank cell for good: it leaves the blanks list, its grid entry
        // becomes a space, and its label is cleared when the animation ends. The id maps back as
        // row id / maxX and column id % maxX, e.g. 19 with maxX 8 is row 2, column 3. With no
        // blanks left nextInt(0) throws and the catch leaves everything as it was.
        try {

            int listSize = gameData.getPuzzle().getBlanks().size();
            Random rand = new Random();
            int nRandom = rand.nextInt( listSize );

            int lRandom = gameData.getPuzzle().getBlanks().get(nRandom);
            gameData.getPuzzle().getBlanks().remove(nRandom);

            gameData.getPuzzle().getGrid()[lRandom / gameData.getPuzzle().getMaxX()][lRandom % gameData.getPuzzle().getMaxX()] = " ";

            deleteLetter(findViewById(lRandom));

        }catch (Exception ex){

        }
    }

    public void deleteLetter(final View v){

        DeleteAnimation ra = new DeleteAnimation( v, v);
        v.startAnimation(ra);

        ra.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Clearing the label only after the animation lets the letter be seen going away.
                TextView textView = (TextView) v.findViewById(R.id.textView);
                textView.setText("");
            }
        });
    }

    /**
     * Stops a playing player before releasing it and ignores null; callers assign a new player
     * right after, since a released one cannot be reused.
     */
    public void releasePlayer(MediaPlayer mp1) {
        if (mp1 != null) {
            if (mp1.isPlaying()) {
                mp1.stop();
            }
            mp1.release();
        }
    }

    /**
     * Checked first in onTouch; once set, touches no longer reach the puzzle.
     */
    boolean controlsDisabled = false;
    /**
     * Removes the click listeners of the five toolbar buttons and blocks touches, so a finished or
     * lost puzzle cannot be changed while its panel shows.
     */
    public void disableControls(){
        findViewById(R.id.helps_icon).setOnClickListener(null);
        findViewById(R.id.rewardedvideo).setOnClickListener(null);
        findViewById(R.id.toolbar_helps_onoff).setOnClickListener(null);
        findViewById(R.id.solve_icon).setOnClickListener(null);
        findViewById(R.id.toolbar_newgame).setOnClickListener(null);
        controlsDisabled = true;
    }

    /**
     * Required by View.OnClickListener; every button uses its own listener, so this does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
