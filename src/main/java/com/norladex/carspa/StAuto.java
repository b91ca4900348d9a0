package com.norladex.carspa;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Wash machine. A tap on the machine sends it once down over the car and back up; its roller
 * brush takes off the dirt StManual left.
 */
public class StAuto extends MyStage {
    public final float passTime = 2;//单程时间
    public final float brushRadius = 30;//滚刷擦除半径
    public final float gap = 20;//机器和车的间距
    GameScreen gameScreen;
    int carid;
    Pixmap wuzi;
    FreeDrawImage dirty;
    // 机器: 横杆, 喷头, 喷水管, 海绵支架, 大滚刷
    Group machine = new Group();
    Image brush;
    Image[] pipes = new Image[2];
    TextureRegionDrawable[] pipeFrames = { new TextureRegionDrawable(Assets.penshuigan[0]),
            new TextureRegionDrawable(Assets.penshuigan[1]) };
    boolean running = false;
    float time;
    final Vector2 point = new Vector2();

    public StAuto(final GameScreen gameScreen, final int carid, Pixmap wuzi) {
        super(800, 480, false);
        GameScreen.listener.gamePause(0);
        GameScreen.listener.hideBanner();
        this.gameScreen = gameScreen;
        this.carid = carid;
        this.wuzi = wuzi;
        Image bg = new Image(Assets.bgauto);
        bg.setSize(800, 480);
        addActor(bg);
        dirty = StManual.addCar(this, carid, wuzi);

        // Built bottom up as long as the car is wide: the brush, the sponge holder between the
        // two pipes, the nozzle, and the crossbar on top.
        float w = dirty.getWidth() * dirty.getScaleX();
        brush = new Image(Assets.dagunshua);
        brush.setWidth(w);
        machine.addActor(brush);
        Image haimian = new Image(Assets.haimianzhijia);
        haimian.setPosition((w - haimian.getWidth()) / 2, brush.getHeight());
        machine.addActor(haimian);
        for (int i = 0; i < 2; i++) {
            pipes[i] = new Image(Assets.penshuigan[0]);
            pipes[i].setPosition(i * (w - pipes[i].getWidth()), brush.getHeight());
            machine.addActor(pipes[i]);
        }
        float top = brush.getHeight() + Math.max(haimian.getHeight(), pipes[0].getHeight());
        Image pentou = new Image(Assets.pentou);
        pentou.setPosition((w - pentou.getWidth()) / 2, top);
        machine.addActor(pentou);
        Image henggan = new Image(Assets.henggan);
        henggan.setBounds(0, top + pentou.getHeight(), w, henggan.getHeight());
        machine.addActor(henggan);
        machine.setSize(w, henggan.getY() + henggan.getHeight());
        placeMachine();
        addActor(machine);

        final Image tip = new Image(Assets.tip);
        machine.localToStageCoordinates(point.set(w / 2, machine.getHeight() / 2));
        tip.setPosition(point.x, point.y);
        tip.addAction(Utilities.getHintAction());
        tip.setTouchable(Touchable.disabled);
        addActor(tip);
        machine.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                tip.remove();
                start();
            }
        });

        MyImageButton btn_next = new MyImageButton(Assets.btn_next);
        btn_next.setPosition(730, 410);
        btn_next.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                gameScreen.setStage(new StEngine(gameScreen, carid), 14);
                return true;
            }
        });
        addActor(btn_next);
    }

    /**
     * Puts the machine at the start of its pass: above the car.
     */
    public void placeMachine() {
        machine.setPosition(dirty.getX(), dirty.getY() + dirty.getHeight() * dirty.getScaleY() + gap);
    }

    /**
     * One pass from the start: down until the brush reaches the bottom of the car, and back up.
     */
    public Action pass() {
        float d = machine.getY() - dirty.getY();
        return Actions.sequence(Actions.moveBy(0, -d, passTime), Actions.moveBy(0, d, passTime));
    }

    /**
     * Starts one pass, unless one is running.
     */
    public void start() {
        if (running) return;
        running = true;
        StManual.shower(true);
        machine.addAction(Actions.sequence(pass(), new Action() {
            @Override
            public boolean act(float delta) {
                running = false;
                StManual.shower(false);
                pipes[0].setDrawable(pipeFrames[0]);
                pipes[1].setDrawable(pipeFrames[0]);
                return true;
            }
        }));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!running) return;
        time += delta;
        pipes[0].setDrawable(pipeFrames[(int) (time / 0.15f) % 2]);
        pipes[1].setDrawable(pipeFrames[(int) (time / 0.15f) % 2]);
        // A row of circles along the middle line of the brush, wherever the brush now is.
        for (float x = 0; x <= brush.getWidth(); x += brushRadius) {
            brush.localToStageCoordinates(point.set(x, brush.getHeight() / 2));
            StManual.clean(dirty, point.x, point.y, brushRadius);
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
        // The dirt made by StManual ends here.
        wuzi.dispose();
    }
}
