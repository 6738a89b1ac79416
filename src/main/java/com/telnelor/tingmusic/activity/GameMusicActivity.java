/*
 * Runs the music-guessing level screen. onCreate sizes the candidate and answer grids from the
 * screen size, wires the buttons and calls loadNextQuestion, which stops playback, sets loading
 * and posts a GameDataLoadTask for the current level on the EventBus; showQuestion then fills the
 * grids from question, decodes the picture and starts the track. Level state is shared through the
 * LevelProgress singleton: showResultPanel marks the current level done, and nextQuestion advances
 * when canLevelUp allows. pictureShown selects between the rotating picture and the visible play
 * button, and onPause releases the player and resets that state.
 */
package com.telnelor.tingmusic.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telnelor.util.ToastUtil;
import com.telnelor.common.event.EventBus;
import com.telnelor.tingmusic.DensityUtil;
import com.telnelor.tingmusic.LevelProgress;
import com.telnelor.tingmusic.MusicPlayer;
import com.telnelor.tingmusic.PlayListener;
import com.telnelor.tingmusic.R;
import com.telnelor.tingmusic.data.GameData;
import com.telnelor.tingmusic.loader.GameDataLoadTask;
import com.telnelor.view.GeziAnswerView;
import com.telnelor.view.XModeImageView;
import com.wtgame.crackdef.T2GameCrackListener;
import game.crack.core.impl.CrackManager;

public class GameMusicActivity extends AdBaseActivity
    implements View.OnClickListener
{

    private View checkButton;
    LevelProgress gameState;
    private ImageButton playButton;
    private View helpButton;
    private CooldownController helpCooldown;
    private PlayListener playListener;
    /**
     * Set by loadNextQuestion; while true, onClick ignores every view except the back button.
     */
    boolean loading;
    private String levelFormat;
    private TextView levelText;
    GameData question;
    private GamePanelClickListener resultPanel;
    private TextView scoreText;
    /**
     * Set when playMusic starts a track and cleared on load and on pause; updatePictureVisibility
     * renders it as rotation versus the play button.
     */
    boolean pictureShown;
    private XModeImageView pictureView;
    MusicPlayer musicPlayer;
    private T2GameCrackListener crackListener;
    GeziAnswerView candidateGrid;
    GeziAnswerView answerGrid;

    public GameMusicActivity()
    {
        pictureShown = false;
        question = null;
        loading = false;
        playListener = new TrackFinishedListener(this);
    }

    public static void launch(Context context, int level)
    {
        Intent intent = new Intent(context, GameMusicActivity.class);
        intent.putExtra("guanka", level);
        context.startActivity(intent);
    }

    /**
     * Per-level key passed to MusicPlayer.play; for example level 12 gives "key_12".
     */
    static String keyForLevel(int level)
    {
        return "key_" + level;
    }

    final void updateScoreText()
    {
        scoreText.setText(String.valueOf(gameState.clickCount));
    }

    /**
     * The panel's views are looked up and its buttons bound only on the first call; every call
     * then marks the level done and shows the level number and question.answer.
     */
    final void showResultPanel()
    {
        if (resultPanel == null)
        {
            resultPanel = new GamePanelClickListener(this);
            resultPanel.resultFormat = getString(R.string.result_fmt);
            resultPanel.panel = findViewById(R.id.ll_game_result);
            resultPanel.levelText = resultPanel.panel.findViewById(R.id.tv_result_level);
            resultPanel.answerText = resultPanel.panel.findViewById(R.id.tv_result_answer);
            resultPanel.nextButton = resultPanel.panel.findViewById(R.id.btn_game_next);
            resultPanel.replayButton = resultPanel.panel.findViewById(R.id.btn_game_quit);
            resultPanel.nextButton.setOnClickListener(resultPanel);
            resultPanel.replayButton.setOnClickListener(resultPanel);
        }
        // Because this runs on every call, opening the panel through the help button also marks
        // the level done.
        gameState.markLevelDone();
        resultPanel.panelOpen = true;
        resultPanel.panel.setVisibility(View.VISIBLE);
        // For level 7 the result format receives "7" as a string argument.
        resultPanel.levelText.setText(String.format(resultPanel.resultFormat, String.valueOf(gameState.level)));
        resultPanel.answerText.setText(question.answer);
    }

    /**
     * Stops rotation and playback before posting the load so the previous track does not keep
     * playing; the task carries the current gameState.level.
     */
    private void loadNextQuestion()
    {
        levelText.setText(String.format(levelFormat, String.valueOf(gameState.level)));
        pictureShown = false;
        updatePictureVisibility();
        musicPlayer.stop();
        loading = true;
        EventBus.getInstance().post(new GameDataLoadTask(new GameDataCallback(this), crackListener, this, gameState.level));
    }

    final void showQuestion()
    {
        // The answer grid becomes one row with one cell per answer character; a four-character
        // answer gives a 1×4 grid.
        answerGrid.setGridSize(1, question.answer.length());
        candidateGrid.setText(question.choices);
        answerGrid.clearCells();
        // The picture arrives as encoded bytes in question.picture and is decoded whole.
        pictureView.setImageBitmap(BitmapFactory.decodeByteArray(question.picture, 0, question.picture.length));
        playMusic();
    }

    private void playMusic()
    {
        // Skips playback once the activity is finishing, so a late question does not start audio.
        if (!isFinishing())
        {
            pictureShown = true;
            musicPlayer.play(question.music, keyForLevel(gameState.level));
            updatePictureVisibility();
        }
    }

    final void updatePictureVisibility()
    {
        if (pictureShown)
        {
            pictureView.startRotation();
            playButton.setVisibility(View.GONE);
        } else
        {
            pictureView.stopRotation();
            playButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the current question and replays its track without loading new data.
     */
    public final void reloadQuestion()
    {
        showQuestion();
    }

    public final void nextQuestion()
    {
        // When canLevelUp is false the level stays the same, so that level is reloaded and the
        // all_levels_done toast is shown.
        if (gameState.canLevelUp())
        {
            gameState.levelUp();
            loadNextQuestion();
        } else
        {
            loadNextQuestion();
            ToastUtil.showToast(this, R.string.all_levels_done);
        }
    }

    @Override
    public void onBackPressed()
    {
        boolean panelOpen = false;
        if (resultPanel != null)
        {
            // A panel hidden by other means clears panelOpen, so a stale flag cannot keep blocking
            // the back key.
            if (resultPanel.panel.getVisibility() != View.VISIBLE)
            {
                resultPanel.panelOpen = false;
            } else
            {
                panelOpen = resultPanel.panelOpen;
            }
            // An open result panel swallows the back key.
            if (panelOpen)
            {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
        // Back is checked before the loading guard so the user can leave while a question is still
        // loading.
        if (R.id.btn_back == view.getId())
        {
            finish();
            return;
        }
        if (loading)
        {
            return;
        }
        switch (view.getId())
        {
        default:
            return;

        case R.id.btn_back: 
            finish();
            return;

        case R.id.ib_hint: 
            // The play button only restarts the track when it is not already shown as playing.
            if (!pictureShown)
            {
                playMusic();
            }
            return;

        case R.id.ll_help: 
            // The cooldown gates help: a use starts the cooldown, reveals the answer through the
            // result panel and shows an interstitial.
            if (helpCooldown.isEnabled())
            {
                helpCooldown.start();
                showResultPanel();
                adHelper.showInterstitial();
            }
            return;

        case R.id.btn_check: 
            // When findMismatch returns false for question.answer, the no_wrong_char toast is
            // shown.
            if (!answerGrid.findMismatch(question.answer))
            {
                ToastUtil.showToast(this, R.string.no_wrong_char);
            }
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // setContentView comes first so AdBaseActivity can register the banner and the views
        // looked up below exist.
        setContentView(R.layout.activity_game_music);
        crackListener = CrackManager.createListener(this);
        musicPlayer = new MusicPlayer(this, playListener);
        levelFormat = getString(R.string.level_fmt_game);
        levelText = findViewById(R.id.tv_level);
        scoreText = findViewById(R.id.tv_score);
        gameState = LevelProgress.getInstance();
        // The "guanka" extra, default 1, goes through clampLevel before it becomes the current
        // level.
        gameState.setLevel(gameState.clampLevel(getIntent().getIntExtra("guanka", 1)));
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Cell size and gap are picked from the screen width in dp; for example 1080 px at density
        // 3.0 is 360 dp, which falls below 421 and gives 40 dp cells with an 8 dp gap.
        float widthDp = metrics.widthPixels / metrics.density;
        int cellSize;
        if (widthDp < 260F)
        {
            cellSize = DensityUtil.dpToPx(30, metrics);
        } else
        if (widthDp < 340F)
        {
            cellSize = DensityUtil.dpToPx(36, metrics);
        } else
        if (widthDp < 421F)
        {
            cellSize = DensityUtil.dpToPx(40, metrics);
        } else
        if (widthDp < 500F)
        {
            cellSize = DensityUtil.dpToPx(48, metrics);
        } else
        {
            cellSize = DensityUtil.dpToPx(52, metrics);
        }
        int gap;
        if (widthDp < 260F)
        {
            gap = DensityUtil.dpToPx(2, metrics);
        } else
        if (widthDp < 340F)
        {
            gap = DensityUtil.dpToPx(6, metrics);
        } else
        if (widthDp < 421F)
        {
            gap = DensityUtil.dpToPx(8, metrics);
        } else
        if (widthDp < 500F)
        {
            gap = DensityUtil.dpToPx(12, metrics);
        } else
        {
            gap = DensityUtil.dpToPx(16, metrics);
        }
        candidateGrid = findViewById(R.id.gv_choices);
        // The candidate grid is fixed at 3 rows by 7 columns, 21 cells, and gets the cell size but
        // no fixed gap.
        candidateGrid.setGridSize(3, 7);
        candidateGrid.setFixedCellSize(cellSize);
        candidateGrid.setDefaultColor(resources.getColor(R.color.title_text));
        candidateGrid.setBitmaps(BitmapFactory.decodeResource(resources, R.drawable.cell_title_normal), BitmapFactory.decodeResource(resources, R.drawable.cell_title_pressed));
        candidateGrid.setListener(new CandidateInputListener(this));
        answerGrid = findViewById(R.id.gv_answer);
        // The answer grid starts empty and is resized for each question in showQuestion.
        answerGrid.setGridSize(0, 0);
        answerGrid.setFixedCellSize(cellSize);
        answerGrid.setFixedGap(gap);
        answerGrid.setDefaultColor(resources.getColor(R.color.choice_text));
        answerGrid.setBitmaps(BitmapFactory.decodeResource(resources, R.drawable.cell_choice_normal), BitmapFactory.decodeResource(resources, R.drawable.cell_choice_pressed));
        answerGrid.clearActive();
        answerGrid.setFlashColor(resources.getColor(R.color.flash_text));
        answerGrid.setListener(new AnswerUndoListener(this));
        answerGrid.clearCells();
        pictureView = findViewById(R.id.iv_picture);
        pictureView.setMask(BitmapFactory.decodeResource(resources, R.drawable.picture_mask));
        playButton = findViewById(R.id.ib_hint);
        playButton.setOnClickListener(this);
        crackListener.handleGameLogic(this, findViewById(R.id.btn_back));
        View tools = findViewById(R.id.ll_tools);
        helpButton = tools.findViewById(R.id.ll_help);
        checkButton = tools.findViewById(R.id.btn_check);
        crackListener.handleGameLogic(this, helpButton, checkButton);
        // The press effect is bound only where PulseAnimator reports support.
        if (PulseAnimator.isSupported())
        {
            PulseAnimator.bindPressEffect(helpButton);
            PulseAnimator.bindPressEffect(checkButton);
        }
        helpCooldown = new CooldownController(this, helpButton, helpButton.findViewById(R.id.iv_help), helpButton.findViewById(R.id.tv_help));
        // loadNextQuestion comes after the player, labels, picture view and play button are ready,
        // since it uses all of them.
        loadNextQuestion();
        updateScoreText();
        View pictureFrame = findViewById(R.id.fl_picture);
        // Shrinks the picture area on short screens.
        if (metrics.heightPixels / metrics.density < 540F)
        {
            ViewGroup.LayoutParams layoutParams = pictureFrame.getLayoutParams();
            if (layoutParams != null)
            {
                // Screens below 540 dp tall get a 120 dp square; at density 2.0 that is 240 px per
                // side.
                layoutParams.height = (int)(metrics.density * 120F);
                layoutParams.width = layoutParams.height;
                pictureFrame.setLayoutParams(layoutParams);
            }
        }
        adHelper.resumeBanner();
    }

    @Override
    protected void onPause()
    {
        gameState.reportCurrent();
        helpCooldown.stop();
        // pictureShown is cleared before the player is released, so the play button shows again
        // when the screen returns.
        pictureShown = false;
        updatePictureVisibility();
        musicPlayer.release();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshes the help cooldown that onPause stopped.
        helpCooldown.update();
    }

}
