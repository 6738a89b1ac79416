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
            panel.label = panel.activity.getResources().getString(2131427371);
            panel.panel = panel.activity.findViewById(2131361898);
            panel.firstText = (TextView)panel.panel.findViewById(2131361899);
            panel.secondText = (TextView)panel.panel.findViewById(2131361900);
            panel.firstButton = (Button)panel.panel.findViewById(2131361901);
            panel.secondButton = (Button)panel.panel.findViewById(2131361902);
            panel.firstButton.setOnClickListener(panel);
            panel.secondButton.setOnClickListener(panel);
        }
        gameState.markLevelDone();
        GamePanelClickListener gamepanelclicklistener = resultPanel;
        int i = gameState.level;
        String s = question.answer;
        gamepanelclicklistener.panelOpen = true;
        gamepanelclicklistener.panel.setVisibility(0);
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
            hintButton.setVisibility(8);
            return;
        } else
        {
            pictureView.stopRotation();
            hintButton.setVisibility(0);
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
            ToastUtil.showToast(this, 2131427485);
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
            if (gamepanelclicklistener.panel.getVisibility() != 0)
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
        if (2131361871 == view.getId())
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

        case 2131361871: 
            finish();
            return;

        case 2131361908: 
            if (!pictureShown)
            {
                revealAnswer();
            }
            return;

        case 2131361912: 
            if (helpManager.isEnabled())
            {
                helpManager.start();
                showResultPanel();
                adHelper.showInterstitial();
            }
            return;

        case 2131361915: 
            if (!choiceGrid.findMismatch(question.answer))
            {
                ToastUtil.showToast(this, 2131427484);
            }
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(2130903074);
        crackListener = CrackManager.createListener(this);
        musicController = new MusicPlayer(this, listener);
        levelFormat = getString(2131427477);
        levelText = (TextView)findViewById(2131361903);
        scoreText = (TextView)findViewById(2131361904);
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
        titleGrid = (GeziAnswerView)findViewById(2131361910);
        titleGrid.setGridSize(3, 7);
        titleGrid.setFixedCellSize(i);
        titleGrid.setDefaultColor(resources.getColor(2131165276));
        titleGrid.setBitmaps(BitmapFactory.decodeResource(resources, 2130837669), BitmapFactory.decodeResource(resources, 2130837670));
        titleGrid.setListener(new GameAnswerListener(this));
        choiceGrid = (GeziAnswerView)findViewById(2131361909);
        choiceGrid.setGridSize(0, 0);
        choiceGrid.setFixedCellSize(i);
        choiceGrid.setFixedGap(j);
        choiceGrid.setDefaultColor(resources.getColor(2131165205));
        choiceGrid.setBitmaps(BitmapFactory.decodeResource(resources, 2130837667), BitmapFactory.decodeResource(resources, 2130837668));
        choiceGrid.clearActive();
        choiceGrid.setFlashColor(resources.getColor(2131165278));
        choiceGrid.setListener(new GameRetryListener(this));
        choiceGrid.clearCells();
        pictureView = (XModeImageView)findViewById(2131361906);
        pictureView.setMask(BitmapFactory.decodeResource(getResources(), 2130837728));
        hintButton = (ImageButton)findViewById(2131361908);
        hintButton.setOnClickListener(this);
        crackListener.handleGameLogic(this, findViewById(2131361871));
        View view = findViewById(2131361911);
        helpButton = view.findViewById(2131361912);
        checkButton = view.findViewById(2131361915);
        crackListener.handleGameLogic(this, helpButton, checkButton);
        if (PulseAnimator.isSupported())
        {
            PulseAnimator.bindPressEffect(helpButton);
            PulseAnimator.bindPressEffect(checkButton);
        }
        helpManager = new CooldownController(this, helpButton, (ImageView)helpButton.findViewById(2131361913), (TextView)helpButton.findViewById(2131361914));
        loadNextQuestion();
        updateScoreText();
        View view1 = findViewById(2131361905);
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
