/*
 * Runs an engine assembly screen. The player drags five rings onto target areas, drags an oil
 * bottle onto a pour spot, and presses a start button that spins the rings once all five are
 * seated. Ring i uses entry i of the parallel arrays for its start spot, target spot, target
 * rectangle, collision size, spin direction and spin period. fix_count counts seated rings and
 * gates the start button. The collision rectangle is shared by the ring and bottle listeners, and
 * each listener sets it before testing.
 */
package com.norladex.carspa;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

public class StEngine extends MyStage {
    /**
     * Start positions of the rings. A ring dropped away from its target animates back here over
     * 0.3 s.
     */
    float[][] cl_position;
    float[][] cl_target_position;
    Rectangle[] targetRec;
    int[] cl_size;
    Rectangle collision;
    ArrayList<Image> cls;
    int fix_count;
    /**
     * Spin direction per ring: -1 turns clockwise (negative rotation) and 1 turns
     * counterclockwise.
     */
    final int[] rotation;
    /**
     * Seconds per full turn, so a smaller value spins faster: ring 0 turns once every 2 s and ring
     * 4 once every 0.6 s.
     */
    final float[] rotation_speed;
    GameScreen gameScreen;
    final OilImage oil;
    int carid;

    public StEngine(GameScreen gameScreen, int carid) {
        super(800, 480, false);
        cl_position = new float[][] { { 62, 356 }, { 198, 359 },
                { 327, 362 }, { 414, 370 }, { 477, 374 } };
        cl_target_position = new float[][] { { 114, 107 }, { 302, 68 },
                { 195, 211 }, { 275, 199 }, { 275, 155 } };
        targetRec = new Rectangle[5];
        cl_size = new int[] { 134, 130, 91, 60, 42 };
        collision = new Rectangle();
        cls = new ArrayList<Image>();
        rotation = new int[] { -1, -1, 1, -1, 1 };
        rotation_speed = new float[] { 2, 2, 1, 0.8f, 0.6f };

        GameScreen.listener.gamePause(0);
        GameScreen.listener.hideBanner();

        this.gameScreen = gameScreen;
        this.carid = carid;

        targetRec[0] = new Rectangle(95, 82, 138, 143);
        targetRec[1] = new Rectangle(285, 47, 130, 131);
        targetRec[2] = new Rectangle(181, 193, 93, 98);
        targetRec[3] = new Rectangle(266, 181, 62, 67);
        targetRec[4] = new Rectangle(269, 146, 45, 45);

        Image bg = new Image(Assets.fdjbg);
        bg.setSize(800, 480);

        addActor(bg);
        Image fdj = new Image(Assets.fdj);
        fdj.setScale(Settings.SCALE);
        fdj.setPosition(32, -9);
        addActor(fdj);

        // 固定环
        for (int i = 0; i < 5; i++) {
            // Rings go into cls in index order, so rotation() can pair cls.get(i) with rotation[i]
            // and rotation_speed[i].
            final Image cl = new Image(Assets.cl[i]);
            Utilities.setCenterOrigin(cl);
            cl.setScale(Settings.SCALE);
            addActor(cl);
            cls.add(cl);
            final int index = i;
            cl.addListener(new InputListener() {
                float sx, sy;

                @Override
                public boolean touchDown(InputEvent e, float x, float y,
                        int p, int b) {
                    sx = x;
                    sy = y;

                    return true;
                }

                @Override
                public void touchDragged(InputEvent e, float x, float y,
                        int p) {
                    // Touch coordinates are local to the ring, and the ring moves with the drag,
                    // so the grab point sx, sy stays valid without being updated.
                    cl.moveBy(x - sx, y - sy);
                }

                @Override
                public void touchUp(InputEvent e, float x, float y, int p,
                        int b) {
                    // Tests a cl_size square at the ring's lower-left corner against that ring's
                    // own target only. A ring dropped on another ring's target snaps back.
                    collision.set(cl.getX(), cl.getY(), cl_size[index],
                            cl_size[index]);
                    if (collision.overlaps(targetRec[index])) {
                        // 锁定
                        cl.clearListeners();
                        cl.addAction(Actions.moveTo(cl_target_position[index][0],
                                cl_target_position[index][1], 0.3f));
                        fix_count++;
                    } else {
                        // 归位。。。

                        cl.addAction(Actions.moveTo(cl_position[index][0],
                                cl_position[index][1], 0.3f));
                    }
                }
            });
            cl.setPosition(cl_position[i][0], cl_position[i][1]);
        }
        // 提示
        final Image tip3 = new Image(Assets.tip);
        tip3.setPosition(717, 200);
        Image tip4 = new Image(Assets.tip);
        tip4.setPosition(421, 83);
        tip3.addAction(Utilities.getHintAction());
        tip4.addAction(Utilities.getHintAction());
        // The hints ignore touches, so drags reach the actors beneath them.
        tip3.setTouchable(Touchable.disabled);
        tip4.setTouchable(Touchable.disabled);
        addActor(tip3);
        addActor(tip4);
        // 油液
        oil = new OilImage(Assets.oil[1]);
        oil.setPosition(540, 106);
        addActor(oil);
        oil.setFillTime(2);

        // 机油
        final Image jy = new Image(Assets.jiyou);
        Utilities.setCenterOrigin(jy);
        jy.setPosition(589, 183);
        addActor(jy);
        jy.addListener(new InputListener() {
            float sx, sy;
            boolean isCollision = false;
            Rectangle bottle = new Rectangle();

            @Override
            public boolean touchDown(InputEvent e, float x, float y, int p,
                    int b) {
                sx = x;
                sy = y;
                // Drop zone for the bottle. It is written into the shared rectangle on each touch
                // because ring releases overwrite it.
                collision.set(478, 200, 72, 60);
                return true;
            }

            @Override
            public void touchDragged(InputEvent e, float x, float y, int p) {
                // isCollision stops further movement once the bottle has matched.
                if (!isCollision) {
                    jy.moveBy(x - sx, y - sy);
                }
                bottle.set(jy.getX(), jy.getY(), jy.getWidth(), jy.getHeight());
                // The check runs on every drag step, so the bottle locks as soon as it touches the
                // zone, without waiting for release.
                if (bottle.overlaps(collision)) {
                    if (!isCollision) {
                        // 吻合
                        isCollision = true;
                        jy.clearListeners();
                        // Moves the bottle to the pour spot and tips it 120 degrees over 1 s, and
                        // only then starts the oil fill.
                        jy.addAction(Actions.sequence(Actions.moveTo(487, 272,
                                0.2f), Actions.rotateBy(120, 1f),
                                new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        oil.startFill();
                                        return true;
                                    }
                                }));
                    }
                }
            }

            @Override
            public void touchUp(InputEvent e, float x, float y, int p, int b) {

            }
        });

        final MyCheckButton engine_start = new MyCheckButton(Assets.engine);
        // Drops the button's existing listeners so that only the click handler below changes its
        // checked state.
        engine_start.clearListeners();
        engine_start.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Starts only when all five rings are seated, and only once, because the button is
                // checked right after. The oil fill is not required.
                if (fix_count == 5 && !engine_start.isChecked) {
                    Utilities.playSound(Assets.sound_engine);
                    rotation();
                    engine_start.setChecked(true);
                }
            }
        });
        engine_start.setPosition(623, 17);
        addActor(engine_start);
        MyImageButton next = new MyImageButton(Assets.btn_next);
        next.setPosition(730, 410);
        addActor(next);
        next.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                gameScreen.setStage(new StBeauty(gameScreen, carid), 14);
                return true;
            }
        });

        addActor(next);
    }

    public void rotation() {
        // The looping ring sound begins 0.5 s after the engine sound, run as a stage action.
        addAction(Actions.delay(0.5f, new Action() {

            @Override
            public boolean act(float delta) {
                Utilities.loopSound(Assets.sound_cl);
                return true;
            }
        }));
        for (int i = 0; i < cls.size(); i++) {
            // forever repeats one full turn, giving each ring a constant spin.
            cls.get(i).addAction(
                    Actions.forever(Actions.rotateBy(rotation[i] * 360,
                            rotation_speed[i])));
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Keys.BACK) {
            gameScreen.setStage(new StHead(gameScreen), 13);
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
    }

    @Override
    public void dispose() {
        super.dispose();
        this.clear();
        // Stops the looping sound started by rotation(), which would otherwise keep playing after
        // the screen is left.
        Assets.sound_cl.stop();
        oil.remove();

    }
}
