package com.norladex.carspa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Hand wash. The player picks one of five tools and drags its image over the car, rubbing the
 * dirt off where it passes.
 */
public class StManual extends MyStage {
    // 车的位置, StAuto 也用: 车横向居中, 底边在 CAR_Y
    public static final float CAR_Y = 60;
    public final float toolX = 640, toolY = 120;//工具出现的位置
    // Radius rubbed off by each tool, in stage pixels: duster, sponge, water, spray, towel.
    public final int[] radius = { 25, 35, 45, 40, 30 };
    static final Vector2 point = new Vector2();
    GameScreen gameScreen;
    int carid;
    Pixmap wuzi;
    boolean handedOn = false;
    FreeDrawImage dirty;
    MyImageButton[] btn_tools = new MyImageButton[5];
    Image[] tools = new Image[5];
    Image tool;
    int toolIndex = -1;

    public StManual(final GameScreen gameScreen, final int carid) {
        super(800, 480, false);
        GameScreen.listener.gamePause(0);
        GameScreen.listener.hideBanner();
        this.gameScreen = gameScreen;
        this.carid = carid;
        Image bg = new Image(Assets.bgzhezhao);
        bg.setSize(800, 480);
        addActor(bg);
        wuzi = new Pixmap(Gdx.files.internal(Settings.atlapath + "texture/wuzi" + (MathUtils.random(3) + 1) + ".png"));
        dirty = addCar(this, carid, wuzi);

        final Image tip = new Image(Assets.tip);
        tip.setPosition(100, 360);
        final Image tip2 = new Image(Assets.tip);
        tip2.setPosition(toolX + 30, toolY + 60);
        tip.addAction(Utilities.getHintAction());
        tip2.addAction(Utilities.getHintAction());
        tip.setTouchable(Touchable.disabled);
        tip2.setTouchable(Touchable.disabled);

        // One drag for every tool image. The tool moves with the finger in stage units, and its
        // centre rubs the dirt.
        InputListener drag = new InputListener() {
            float sx, sy;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                sx = event.getStageX();
                sy = event.getStageY();
                tip2.remove();
                if (toolIndex == 2) shower(true);//水枪
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                tool.moveBy(event.getStageX() - sx, event.getStageY() - sy);
                sx = event.getStageX();
                sy = event.getStageY();
                clean(dirty, tool.getX() + tool.getWidth() / 2, tool.getY() + tool.getHeight() / 2, radius[toolIndex]);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                shower(false);
            }
        };
        AtlasRegion[][] buttons = { Assets.btn_danzi, Assets.btn_haimian, Assets.btn_penshui, Assets.btn_penwu, Assets.btn_maojin };
        AtlasRegion[] images = { Assets.danzi, Assets.haimian, Assets.shuiqiang, Assets.penwu, Assets.maojin };
        for (int i = 0; i < 5; i++) {
            final int index = i;
            tools[i] = new Image(images[i]);
            Utilities.setCenterOrigin(tools[i]);
            tools[i].setScale(Settings.SCALE);
            tools[i].addListener(drag);
            btn_tools[i] = new MyImageButton(buttons[i]);
            btn_tools[i].setPosition(20, 330 - i * 80);
            btn_tools[i].setAction(new Action() {
                @Override
                public boolean act(float delta) {
                    tip.remove();
                    if (tool != null) tool.remove();
                    toolIndex = index;
                    tool = tools[index];
                    tool.setPosition(toolX, toolY);
                    addActor(tool);
                    // Shown over the first tool taken; gone at the first rub.
                    tip2.setVisible(true);
                    tip2.toFront();
                    return true;
                }
            });
            addActor(btn_tools[i]);
        }
        addActor(tip);
        addActor(tip2);
        tip2.setVisible(false);

        MyImageButton btn_next = new MyImageButton(Assets.btn_next);
        btn_next.setPosition(730, 410);
        btn_next.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                // The dirt goes on as the player left it; StAuto frees it.
                handedOn = true;
                gameScreen.setStage(new StCleanTrash(gameScreen, carid, wuzi), 14);
                return true;
            }
        });
        addActor(btn_next);
        final MyImageButton btn_back = new MyImageButton(Assets.btn_back);
        btn_back.setPosition(20, 410);
        btn_back.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                gameScreen.setStage(new StMenu(gameScreen), 11);
                return true;
            }
        });
        addActor(btn_back);
    }

    /**
     * Adds the car, centred, and its dirt stretched over it. StAuto lays the same dirt the same
     * way, so what is left here is where it was.
     */
    public static FreeDrawImage addCar(Stage stage, int carid, Pixmap wuzi) {
        Image car = new Image(Assets.che[carid - 1]);
        Utilities.setCenterX(car);
        car.setY(CAR_Y);
        stage.addActor(car);
        FreeDrawImage dirty = new FreeDrawImage(wuzi);
        dirty.setPosition(car.getX(), car.getY());
        dirty.setScale(car.getWidth() / wuzi.getWidth(), car.getHeight() / wuzi.getHeight());
        stage.addActor(dirty);
        return dirty;
    }

    /**
     * Rubs the dirt off around the stage point (x, y), radius in stage pixels.
     */
    public static void clean(FreeDrawImage dirty, float x, float y, float r) {
        dirty.stageToLocalCoordinates(point.set(x, y));
        dirty.clearPixmap(point.x, point.y, r / dirty.getScaleX());
    }

    /**
     * Loops the shower while on (only when the music is on), stops it otherwise.
     */
    public static void shower(boolean on) {
        if (on && GameScreen.musicOn) {
            Assets.shower.setLooping(true);
            Assets.shower.play();
        } else {
            Assets.shower.stop();
        }
    }

    @Override
    public boolean keyDown(int keyCode) {
        if (keyCode == Keys.BACK) {
            gameScreen.setStage(new StHead(gameScreen), 13);
        }
        return false;
    }

    @Override
    public void dispose() {
        super.dispose();
        super.clear();
        Assets.shower.stop();
        dirty.dipose();
        if (!handedOn) wuzi.dispose();
    }
}
