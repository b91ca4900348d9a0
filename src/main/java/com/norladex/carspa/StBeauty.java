/*
 * Builds the finishing stage: background, the car chosen by carid, a sticker layer above it, a
 * hint, and two rows of choices along the bottom, of which setMode shows only one. A tap on the
 * car reads the shared state, colorMode and the chosen indices, and either tints the car with the
 * chosen swatch or drops the chosen sticker centred on the tap. The rows' listeners set those
 * indices and the brush and sticker buttons set colorMode. Placed stickers can then be dragged.
 */
package com.norladex.carspa;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Last step of the wash: the clean car is painted with the brush and decorated with stickers,
 * then saved, shared or left for the title.
 */
public class StBeauty extends MyStage {
    /**
     * The width of each slot in a row and the row's height.
     */
    final int dipanSize = 80;
    GameScreen gameScreen;
    int carid;
    Image car;
    // 贴上的贴纸
    Group stickers = new Group();
    /**
     * One swatch per entry of Settings.select_colors.
     */
    Group[] swatches = new Group[Settings.select_colors.length];
    Image[] lzs = new Image[Assets.lz.length];
    int select_color_index = 0;
    int select_lz_index = 0;
    boolean colorMode = true;
    ScrollPane colorPane;
    ScrollPane lzPane;
    MyImageButton btn_shuazi, btn_wenshen, btn_camera, btn_mail, btn_home;

    public StBeauty(final GameScreen gameScreen, int carid) {
        super(800, 480, false);
        GameScreen.listener.gamePause(0);
        GameScreen.listener.hideBanner();
        this.gameScreen = gameScreen;
        this.carid = carid;
        Image bg = new Image(Assets.complete_bg);
        bg.setSize(800, 480);
        addActor(bg);
        // carid counts from 1.
        car = new Image(Assets.che[carid - 1]);
        Utilities.setCenterX(car);
        car.setY(130);
        addActor(car);
        // Added after the car, so stickers are drawn above it and are hit first; a touch on a
        // sticker drags it instead of painting the car.
        addActor(stickers);
        final Image tip = new Image(Assets.tip);
        tip.setPosition(car.getX() + car.getWidth() / 2, car.getY() + car.getHeight() / 2);
        tip.addAction(Utilities.getHintAction());
        tip.setTouchable(Touchable.disabled);
        addActor(tip);

        // A placed sticker follows the finger.
        final InputListener drag = new InputListener() {
            // The last stage position of the finger; one listener serves every sticker, and each
            // drag restarts these in touchDown.
            float sx, sy;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                sx = event.getStageX();
                sy = event.getStageY();
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Moves by the change in stage coordinates, because the sticker's local
                // coordinates move with it; from (100, 50) to (110, 45) moves it by (10, -5).
                event.getListenerActor().moveBy(event.getStageX() - sx, event.getStageY() - sy);
                sx = event.getStageX();
                sy = event.getStageY();
            }
        };
        car.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                tip.remove();
                if (colorMode) {
                    Utilities.playSound(Assets.sound_paint);
                    // setColor tints the whole image by multiplying, so swatch 0, white, shows the
                    // car unchanged.
                    car.setColor(color(select_color_index));
                } else {
                    Utilities.playSound(Assets.sound_widget);
                    Image sticker = new Image(Assets.lz[select_lz_index]);
                    sticker.setPosition(event.getStageX() - sticker.getWidth() / 2, event.getStageY() - sticker.getHeight() / 2);
                    sticker.addListener(drag);
                    stickers.addActor(sticker);
                }
            }
        });

        // Each swatch is a base image with a tinted block centred on it.
        for (int i = 0; i < swatches.length; i++) {
            Image dizi = new Image(Assets.yansedizi);
            Image kuai = new Image(Assets.yansekuai);
            kuai.setColor(color(i));
            kuai.setPosition((dizi.getWidth() - kuai.getWidth()) / 2, (dizi.getHeight() - kuai.getHeight()) / 2);
            swatches[i] = new Group();
            swatches[i].setSize(dizi.getWidth(), dizi.getHeight());
            swatches[i].addActor(dizi);
            swatches[i].addActor(kuai);
        }
        colorPane = row(swatches);
        for (int i = 0; i < lzs.length; i++) {
            lzs[i] = new Image(Assets.lz[i]);
            // Shrunk to 70 so each sticker fits an 80-wide slot.
            lzs[i].setSize(70, 70);
        }
        lzPane = row(lzs);
        setMode(true);

        btn_shuazi = new MyImageButton(Assets.btn_shuazi);
        btn_shuazi.setPosition(20, 300);
        btn_shuazi.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                setMode(true);
                return true;
            }
        });
        addActor(btn_shuazi);
        btn_wenshen = new MyImageButton(Assets.btn_wenshen);
        btn_wenshen.setPosition(20, 210);
        btn_wenshen.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                setMode(false);
                return true;
            }
        });
        addActor(btn_wenshen);
        btn_camera = new MyImageButton(Assets.btn_camera);
        btn_camera.setPosition(730, 410);
        btn_camera.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                // The fixed file name means each shot replaces the last one.
                GameScreen.getScreenShot("screen_shot.png", 1, null, getRoot());
                return true;
            }
        });
        addActor(btn_camera);
        btn_mail = new MyImageButton(Assets.btn_mail);
        btn_mail.setPosition(730, 320);
        btn_mail.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                GameScreen.listener.goToShare();
                return true;
            }
        });
        addActor(btn_mail);
        btn_home = new MyImageButton(Assets.btn_home);
        btn_home.setPosition(20, 410);
        btn_home.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                gameScreen.setStage(new StHead(gameScreen), 13);
                return true;
            }
        });
        addActor(btn_home);
    }

    /**
     * Brush mode (true) shows the swatches, sticker mode the stickers.
     */
    public void setMode(boolean brush) {
        colorMode = brush;
        colorPane.setVisible(brush);
        lzPane.setVisible(!brush);
    }

    /**
     * Turns a 0 to 255 triple into a 0 to 1 Color; {255, 140, 0} gives (1, 0.549, 0, 1).
     */
    public Color color(int i) {
        return new Color(Settings.select_colors[i][0] / 255f, Settings.select_colors[i][1] / 255f,
                Settings.select_colors[i][2] / 255f, 1);
    }

    /**
     * Lays a row of choices along the bottom in a scroll pane; a tap chooses one.
     */
    public ScrollPane row(final Actor[] items) {
        Group group = new Group();
        // The group is 80 units per item wide, so 20 swatches make it 1600 wide, more than the
        // 800-wide pane, and the row scrolls.
        group.setSize(items.length * dipanSize, dipanSize);
        for (int i = 0; i < items.length; i++) {
            items[i].setX(i * dipanSize);
            group.addActor(items[i]);
            final int index = i;
            items[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Utilities.playSound(Assets.sub_button);
                    // Comparing references tells which row was tapped: the swatch row sets the
                    // colour index, and any other row sets the sticker index.
                    if (items == swatches) select_color_index = index;
                    else select_lz_index = index;
                    lift(items, index);
                }
            });
        }
        // Starts with the first item raised, matching both indices starting at 0.
        lift(items, 0);
        ScrollPane pane = new ScrollPane(group);
        // Both rows take the same bounds; setMode keeps only one visible, and a hidden pane gets
        // no touches.
        pane.setBounds(0, 0, 800, 100);
        addActor(pane);
        return pane;
    }

    /**
     * Raises the chosen one of a row of choices above the others.
     */
    public void lift(Actor[] row, int index) {
        for (int i = 0; i < row.length; i++) {
            // The chosen item sits 20 units above the rest.
            row[i].setY(i == index ? 20 : 0);
        }
    }

    @Override
    public boolean keyDown(int keyCode) {
        if (keyCode == Keys.BACK) {
            gameScreen.setStage(new StHead(gameScreen), 13);
        }
        // Returns false, so the base keyDown, which calls the platform's esc, is not run for this
        // stage.
        return false;
    }

    @Override
    public void dispose() {
        super.dispose();
        super.clear();
    }
}
