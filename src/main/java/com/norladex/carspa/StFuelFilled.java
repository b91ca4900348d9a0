/*
 * Runs the refuelling step, in which the user drags the youqiang image until its tip box overlaps
 * a fixed rectangle. Each frame, act moves the collision box to youqiang's current position and
 * tests it against the youxiang rectangle. On the first overlap, hasCollision locks dragging and
 * startFill runs. startFill animates youqiang into its end pose, starts the OilImage fill and
 * turns the gauge pointer. Releasing the image before any overlap sends it back to its start.
 * btn_next opens StManual for the same carid, and btn_back or the back key opens StMenu.
 */
package com.norladex.carspa;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class StFuelFilled extends MyStage {
    public final float firstX = 84, firstY = -200;//油枪初始位置
    public final float endX = 154, endY = -58;//油枪结束位置
    public final float movetime = 0.3f;//油枪移动时间
    public final float filltime = 7;//油枪加油时间
    boolean turnOnPenwu = false;
    OilImage oil;
    GameScreen gameScreen;
    /**
     * Set only on the first overlap. After that the drag handlers do nothing and the overlap test
     * is skipped, so startFill runs a single time.
     */
    boolean hasCollision = false;
    /**
     * A fixed target in stage coordinates that act tests the moving collision box against; it
     * spans x 345–485 and y 350–420.
     */
    Rectangle youxiang = new Rectangle(345, 350, 140, 70);
    /**
     * One rectangle reused every frame rather than allocated anew; its contents are only
     * meaningful right after act sets them.
     */
    Rectangle collision = new Rectangle();
    int carid;
    Image pointer;
    Image youqiang;
    public StFuelFilled(GameScreen gameScreen, int carid) {
        super(800, 480, false);
	    GameScreen.listener.gamePause(0);
        GameScreen.listener.hideBanner();
        this.gameScreen = gameScreen;
        this.carid = carid;
        // This local Image shadows the Rectangle field of the same name; the field is untouched
        // here and is the one act reads.
        Image youxiang = new Image(Assets.youxiang);
        youxiang.setScale(Settings.SCALE);
        youxiang.setPosition(60, 27);
        addActor(youxiang);
        Image youbiao = new Image(Assets.youbiao);
        youbiao.setPosition(26, 0);
        pointer = new Image(Assets.youbiaozz);
        // Rotation pivots around (5,5). It starts at 90 degrees, and the -180 turn in startFill
        // leaves it at -90 when filling ends.
        pointer.setOrigin(5, 5);
        pointer.setPosition(148, 12);
        pointer.setRotation(90);
        youbiao.setScale(Settings.SCALE);
        pointer.setScale(Settings.SCALE);
        addActor(youbiao);
        addActor(pointer);
        youqiang = new Image(Assets.youqiang);
        youqiang.setScale(Settings.SCALE);
        youqiang.setPosition(firstX, firstY);
        addActor(youqiang);
        Image youxiangzhezhao = new Image(Assets.youxiangzhezhao);
        youxiangzhezhao.setScale(Settings.SCALE);
        youxiangzhezhao.setPosition(337, 336);
        addActor(youxiangzhezhao);
        // This origin is the pivot for the -30 degree rotation in startFill.
        youqiang.setOrigin(200, 200);
        oil = new OilImage(Assets.oil[0]);
        oil.setPosition(667, 62);
        addActor(oil);
        final Image tishi1 = new Image(Assets.tip);
        tishi1.setPosition(375, 375);
        final Image tishi2 = new Image(Assets.tip);
        tishi2.setPosition(177, 184);
        tishi1.addAction(Utilities.getHintAction());
        tishi2.addAction(Utilities.getHintAction());
        // Both hint images ignore touches, so touches reach youqiang through them; the first touch
        // on youqiang removes them.
        tishi1.setTouchable(Touchable.disabled);
        tishi2.setTouchable(Touchable.disabled);
        addActor(tishi1);
        addActor(tishi2);
        MyImageButton btn_next = new MyImageButton(Assets.btn_next);
        btn_next.setPosition(730, 410);
        addActor(btn_next);
        // The action completes in one call because it returns true, replacing this stage with
        // StManual for the same carid.
        btn_next.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                gameScreen.setStage(new StManual(gameScreen, carid), 14);
                return true;
            }
        });
        addActor(btn_next);
        // sx and sy hold the grab point in youqiang's local coordinates. Moving the actor by the
        // finger's offset from that point keeps it under the finger.
        youqiang.addListener(new InputListener() {
            float sx;
            float sy;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!hasCollision) {
                    sx = x;
                    sy = y;
                    tishi1.remove();
                    tishi2.remove();
                }
                // Returning true claims the touch, which scene2d needs before it delivers
                // touchDragged and touchUp to this listener.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (!hasCollision)
                    youqiang.moveBy(x - sx, y - sy);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // If released before reaching the target rectangle, the image glides back to
                // firstX,firstY over movetime.
                if (!hasCollision)
                    youqiang.addAction(Actions.moveTo(firstX, firstY, movetime));
            }
        });
        initBackButton();
    }

    public void initBackButton() {
        final MyImageButton btn_back = new MyImageButton(Assets.btn_back);
        btn_back.setPosition(20, 410);
        addActor(btn_back);
        btn_back.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                gameScreen.setStage(new StMenu(gameScreen), 11);
                return true;
            }
        });
    }

    @Override
    public boolean keyDown(int keycode) {
        // The back key goes to the menu like btn_back; returning false leaves the event marked
        // unhandled.
        if (keycode == Input.Keys.BACK) {
            gameScreen.setStage(new StMenu(gameScreen), 11);
        }
        return false;
    }

    @Override
    public void draw() {
        super.draw();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // nozzle tip area, checked against the tank opening
        collision.set(youqiang.getX() + 55, youqiang.getY() + 415, 60, 40);
        // With the 60x40 box offset by (55,415), overlap needs 230 < X < 430 and -105 < Y < 5 for
        // youqiang's position; the start position (84,-200) is far outside.
        if (!hasCollision && collision.overlaps(youxiang)) {
            hasCollision = true;
            // clear() drops the pending return-to-start action and the drag listener, so neither
            // competes with the fill animation.
            youqiang.clear();
            startFill();
        }
    }

    public void startFill() {
        // Rotation and movement to endX,endY run together over 0.3 s. Only then does the inline
        // action run, once, to start the oil fill and sweep the pointer over filltime (7 s).
        youqiang.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(-30, 0.3f),
                Actions.moveTo(endX, endY, 0.3f)), new Action() {
            @Override
            public boolean act(float delta) {
                turnOnPenwu = true;
                oil.setFillTime(filltime);
                oil.startFill();
                oil.setParticlePosition1();
                pointer.addAction(Actions.rotateBy(-180, filltime));
                return true;
            }
        }));
    }

    @Override
    public void dispose() {
        super.dispose();
        super.clear();
        oil.remove();
    }
}
