package com.telnelor.tingmusic.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
    implements android.view.View.OnClickListener
{

    private View checkButton;
    LevelProgress gameState;
    private ImageButton hintButton;
    private View helpButton;
    private CooldownController helpManager;
    private PlayListener listener;
    boolean loading;
    private String levelFormat;
    private TextView levelText;
    GameData question;
    private GamePanelClickListener resultPanel;
    private TextView scoreText;
    boolean pictureShown;
    private XModeImageView pictureView;
    MusicPlayer musicController;
    private T2GameCrackListener crackListener;
    GeziAnswerView titleGrid;
    GeziAnswerView choiceGrid;

    public GameMusicActivity()
    {
        pictureShown = false;
        question = null;
        loading = false;
        listener = new GameStateListener(this);
    }

    public static void launch(Context context, int i)
    {
        Intent intent = new Intent(context, GameMusicActivity.class);
        intent.putExtra("guanka", i);
        context.startActivity(intent);
    }

    static String keyForLevel(int i)
    {
        return (new StringBuilder("key_")).append(i).toString();
    }

    final void updateScoreText()
    {
        scoreText.setText(String.valueOf(gameState.clickCount));
    }

    final void showResultPanel()
    {
        if (resultPanel == null)
        {
            resultPanel = new GamePanelClickListener(this);
            GamePanelClickListener panel = resultPanel;
            panel.label = panel.activity.getResources().getString(R.string.result_fmt);
            panel.panel = panel.activity.findViewById(R.id.ll_game_result);
            panel.firstText = (TextView)panel.panel.findViewById(R.id.tv_result_level);
            panel.secondText = (TextView)panel.panel.findViewById(R.id.tv_result_answer);
            panel.firstButton = (Button)panel.panel.findViewById(R.id.btn_game_next);
            panel.secondButton = (Button)panel.panel.findViewById(R.id.btn_game_quit);
            panel.firstButton.setOnClickListener(panel);
            panel.secondButton.setOnClickListener(panel);
        }
        gameState.markLevelDone();
        GamePanelClickListener gamepanelclicklistener = resultPanel;
        int i = gameState.level;
        String s = question.answer;
        gamepanelclicklistener.panelOpen = true;
        gamepanelclicklistener.panel.setVisibility(View.VISIBLE);
        gamepanelclicklistener.firstText.setText(String.format(gamepanelclicklistener.label, new Object[] {
            String.valueOf(i)
        }));
        gamepanelclicklistener.secondText.setText(s);
    }

    private void loadNextQuestion()
    {
        levelText.setText(String.format(levelFormat, new Object[] {
            String.valueOf(gameState.level)
        }));
        pictureShown = false;
        updatePictureVisibility();
        musicController.stop();
        loading = true;
        EventBus.getInstance().post(new GameDataLoadTask(new GameDataCallback(this), crackListener, this, gameState.level));
    }

    final void showQuestion()
    {
        GameData gamedata = question;
        choiceGrid.setGridSize(1, gamedata.answer.length());
        titleGrid.setText(gamedata.choices);
        choiceGrid.clearCells();
        byte abyte0[] = gamedata.picture;
        pictureView.setImageBitmap(BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length));
        revealAnswer();
    }

    private void revealAnswer()
    {
        if (!isFinishing())
        {
            pictureShown = true;
            musicController.play(question.music, keyForLevel(gameState.level));
            updatePictureVisibility();
        }
    }

    final void updatePictureVisibility()
    {
        if (pictureShown)
        {
            pictureView.startRotation();
            hintButton.setVisibility(View.GONE);
            return;
        } else
        {
            pictureView.stopRotation();
            hintButton.setVisibility(View.VISIBLE);
            return;
        }
    }

    public final void reloadQuestion()
    {
        showQuestion();
    }

    public final void nextQuestion()
    {
        if (gameState.canLevelUp())
        {
            gameState.levelUp();
            loadNextQuestion();
            return;
        } else
        {
            loadNextQuestion();
            ToastUtil.showToast(this, R.string.all_levels_done);
            return;
        }
    }

    @Override
    public void onBackPressed()
    {
        boolean flag = false;
        if (resultPanel != null)
        {
            GamePanelClickListener gamepanelclicklistener = resultPanel;
            if (gamepanelclicklistener.panel.getVisibility() != View.VISIBLE)
            {
                gamepanelclicklistener.panelOpen = false;
            } else
            {
                flag = gamepanelclicklistener.panelOpen;
            }
            // An open result panel swallows the back key.
            if (flag)
            {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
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
            if (!pictureShown)
            {
                revealAnswer();
            }
            return;

        case R.id.ll_help: 
            if (helpManager.isEnabled())
            {
                helpManager.start();
                showResultPanel();
                adHelper.showInterstitial();
            }
            return;

        case R.id.btn_check: 
            if (!choiceGrid.findMismatch(question.answer))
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
        setContentView(R.layout.activity_game_music);
        crackListener = CrackManager.createListener(this);
        musicController = new MusicPlayer(this, listener);
        levelFormat = getString(R.string.level_fmt_game);
        levelText = (TextView)findViewById(R.id.tv_level);
        scoreText = (TextView)findViewById(R.id.tv_score);
        gameState = LevelProgress.getInstance();
        int intExtra = getIntent().getIntExtra("guanka", 1);
        gameState.setLevel(gameState.clampLevel(intExtra));
        Resources resources = getResources();
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        float widthDp = displaymetrics.widthPixels / displaymetrics.density;
        int i;
        if (widthDp < 260F)
        {
            i = DensityUtil.dpToPx(30, displaymetrics);
        } else
        if (widthDp < 340F)
        {
            i = DensityUtil.dpToPx(36, displaymetrics);
        } else
        if (widthDp < 421F)
        {
            i = DensityUtil.dpToPx(40, displaymetrics);
        } else
        if (widthDp < 500F)
        {
            i = DensityUtil.dpToPx(48, displaymetrics);
        } else
        {
            i = DensityUtil.dpToPx(52, displaymetrics);
        }
        DisplayMetrics displaymetrics1 = getResources().getDisplayMetrics();
        float widthDp1 = displaymetrics1.widthPixels / displaymetrics1.density;
        int j;
        if (widthDp1 < 260F)
        {
            j = DensityUtil.dpToPx(2, displaymetrics1);
        } else
        if (widthDp1 < 340F)
        {
            j = DensityUtil.dpToPx(6, displaymetrics1);
        } else
        if (widthDp1 < 421F)
        {
            j = DensityUtil.dpToPx(8, displaymetrics1);
        } else
        if (widthDp1 < 500F)
        {
            j = DensityUtil.dpToPx(12, displaymetrics1);
        } else
        {
            j = DensityUtil.dpToPx(16, displaymetrics1);
        }
        titleGrid = (GeziAnswerView)findViewById(R.id.gv_choices);
        titleGrid.setGridSize(3, 7);
        titleGrid.setFixedCellSize(i);
        titleGrid.setDefaultColor(resources.getColor(R.color.title_text));
        titleGrid.setBitmaps(BitmapFactory.decodeResource(resources, R.drawable.cell_title_normal), BitmapFactory.decodeResource(resources, R.drawable.cell_title_pressed));
        titleGrid.setListener(new GameAnswerListener(this));
        choiceGrid = (GeziAnswerView)findViewById(R.id.gv_answer);
        choiceGrid.setGridSize(0, 0);
        choiceGrid.setFixedCellSize(i);
        choiceGrid.setFixedGap(j);
        choiceGrid.setDefaultColor(resources.getColor(R.color.choice_text));
        choiceGrid.setBitmaps(BitmapFactory.decodeResource(resources, R.drawable.cell_choice_normal), BitmapFactory.decodeResource(resources, R.drawable.cell_choice_pressed));
        choiceGrid.clearActive();
        choiceGrid.setFlashColor(resources.getColor(R.color.flash_text));
        choiceGrid.setListener(new GameRetryListener(this));
        choiceGrid.clearCells();
        pictureView = (XModeImageView)findViewById(R.id.iv_picture);
        pictureView.setMask(BitmapFactory.decodeResource(getResources(), R.drawable.picture_mask));
        hintButton = (ImageButton)findViewById(R.id.ib_hint);
        hintButton.setOnClickListener(this);
        crackListener.handleGameLogic(this, findViewById(R.id.btn_back));
        View view = findViewById(R.id.ll_tools);
        helpButton = view.findViewById(R.id.ll_help);
        checkButton = view.findViewById(R.id.btn_check);
        crackListener.handleGameLogic(this, helpButton, checkButton);
        if (PulseAnimator.isSupported())
        {
            PulseAnimator.bindPressEffect(helpButton);
            PulseAnimator.bindPressEffect(checkButton);
        }
        helpManager = new CooldownController(this, helpButton, (ImageView)helpButton.findViewById(R.id.iv_help), (TextView)helpButton.findViewById(R.id.tv_help));
        loadNextQuestion();
        updateScoreText();
        View view1 = findViewById(R.id.fl_picture);
        DisplayMetrics displaymetrics2 = getResources().getDisplayMetrics();
        // Shrinks the picture area on short screens.
        if (displaymetrics2.heightPixels / displaymetrics2.density < 540F)
        {
            ViewGroup.LayoutParams layoutparams = view1.getLayoutParams();
            if (layoutparams != null)
            {
                layoutparams.height = (int)(displaymetrics2.density * 120F);
                layoutparams.width = layoutparams.height;
                view1.setLayoutParams(layoutparams);
            }
        }
        adHelper.resumeBanner();
    }

    @Override
    protected void onPause()
    {
        gameState.reportCurrent();
        helpManager.stop();
        pictureShown = false;
        updatePictureVisibility();
        musicController.release();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        helpManager.update();
    }

}
