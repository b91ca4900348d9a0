/*
 * Runs a car painting screen. It loads the car's part images from an atlas chosen by carid, stacks
 * them on a clipped board, and lets the player either tint parts or place stickers. In color mode,
 * a touch on the board reads a gray mask image at that point and tints the part whose gray value
 * matches, or the white background when the mask reads 0. In sticker mode, a touch drops a stamp
 * and drags it until release. The colorMode flag and the two selected indices are shared by the
 * palette click handlers, the mode buttons and the board listener, and dispose releases the mask
 * and the atlas loaded in the constructor.
 */
package com.norladex.carspa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class StDrawing extends MyStage {
    int partcount = 0;
    /**
     * Holds the stamps placed on the board. It is added to board last so stamps draw above the car
     * parts, and reset empties it. The sticker palette built in the constructor uses a local of
     * the same name, so only this field receives stamps.
     */
    Group widgetGroup = new Group();
    final int gapX = 5;
    final int gapY = 5;
    /**
     * Spacing in pixels between palette entries: entry i sits at x = i * 80.
     */
    final int dipanSize = 80;
    int select_color_index = 1;
    int select_widget_index = 0;
    boolean colorMode = true;
    /**
     * Horizontal shift of every part image inside the board. Touch x is reduced by this before the
     * mask is read, so mask column 0 lines up with board x 112.
     */
    final int OFFSETX = 112;
    int carid;
    int x1;
    int x2;
    String file_name;
    TextureAtlas textureAtlas;


    GameScreen mGame;
    Pixmap pixmap;
    int carHeight;
    Image white_back;
    ScissorGroup board;
    /**
     * Mask value per part, matched within ±1 against the mask pixel. Index i goes with
     * nameString[i] and carImage[i], and partcount is this array's length.
     */
    int[] grayValue;
    String[] nameString;
    Image[] carImage;

    ScrollPane colorPane;
    ScrollPane widgetPane;

    public StDrawing(final GameScreen game, final int carid) {
        super(800, 480, false);
        GameScreen.listener.gamePause(1);
        GameScreen.listener.hideBanner();
        this.carid = carid;
        // Splits carid into the two numbers used in the asset names: carid 7 gives x1 = 2 and x2 =
        // 3, so the files are g2-3.txt and g2-3-bottom.png.
        x1 = carid / 5 + 1;
        x2 = carid % 5 + 1;
        file_name = Settings.atlapath
                + "ditu/g"
                + x1
                + "-" + x2 + ".txt";
        Assets.assetManager.load(file_name, TextureAtlas.class);
        // Blocks until the atlas is loaded, because regions are looked up from it a few lines
        // below.
        Assets.assetManager.finishLoading();
        textureAtlas = Assets.assetManager.get(file_name,
                TextureAtlas.class);
        mGame = game;
        // Mask image read back by getGrayValue. Its height is kept to flip touch y, which grows
        // upward, into pixmap rows, which grow downward.
        pixmap = new Pixmap(Gdx.files.internal(Settings.atlapath + "model/g" + x1
                + "-" + x2 + "-bottom.png"));
        carHeight = pixmap.getHeight();

        white_back = new Image(Assets.white_back);
        Image back = new Image(Assets.dog_bg);
        addActor(back);
        Image board_back = new Image(Assets.draw_borad);
        board_back.setPosition(130, 75);
        addActor(board_back);
        board = new ScissorGroup();
        // white_back is the tintable background, and it also sets the board's size and its clip
        // rectangle.
        white_back.setPosition(-2, -19);
        board.addActor(white_back);
        board.setSize(white_back.getWidth(), white_back.getHeight());
        board.setWidgetAreaBounds(-2, -19, board.getWidth(),
                board.getHeight());
        addActor(board);
        board.setPosition(board_back.getX() + 12, board_back.getY() + 27);
        grayValue = Settings.grayValue[carid];
        nameString = Settings.nameValue[carid];
        partcount = grayValue.length;
        carImage = new Image[partcount];
        // Part images are added in grayValue order, so later parts draw over earlier ones. Each
        // keeps its atlas offset plus OFFSETX so the pieces line up with the mask.
        for (int i = 0; i < partcount; i++) {
            TextureAtlas.AtlasRegion region = textureAtlas.findRegion(nameString[i]);
            carImage[i] = new Image(region);
            carImage[i].setPosition(OFFSETX + region.offsetX, region.offsetY);
            board.addActor(carImage[i]);
        }
        // This region is added after all parts so it draws above them. The stamp group goes in
        // last of all.
        TextureAtlas.AtlasRegion region = textureAtlas.findRegion("g" + x1 + "-" + x2 + "-x");
        Image xpart = new Image(region);
        xpart.setPosition(OFFSETX + region.offsetX, region.offsetY);
        board.addActor(xpart);
        board.addActor(widgetGroup);

        board.addListener(new InputListener() {
            Image widget;
            float startx, starty;

            @Override
            public boolean touchDown(InputEvent e, float x, float y, int p,
                                     int b) {
                // Color mode works in mask coordinates (x minus OFFSETX). Sticker mode uses plain
                // board coordinates, because stamps are children of widgetGroup, which sits at the
                // board origin.
                if (colorMode) {
                    drawColor((int) (x - OFFSETX), (int) y);
                } else {
                    widget = drawWidget((int) x, (int) y);
                    startx = x;
                    starty = y;
                }
                // Returning true keeps this listener receiving the drag and release of the same
                // touch.
                return true;
            }

            @Override
            public void touchDragged(InputEvent e, float x, float y, int p) {
                // The board itself does not move, so the last touch point is updated after each
                // step to move the stamp by only the new delta. widget is null in color mode, so
                // dragging does nothing there.
                if (widget != null) {
                    widget.moveBy(x - startx, y - starty);
                    startx = x;
                    starty = y;
                }
            }

            @Override
            public void touchUp(InputEvent e, float x, float y, int p, int b) {
                widget = null;
            }
        });
        // Jumps up 480, waits 0.4 s, drops 580 over 0.3 s, then rises 100 over 0.15 s. The net
        // movement is 0, so the frame ends where it was placed after a 100-pixel overshoot. board
        // runs the same sequence so it stays aligned with its frame.
        board_back.addAction(Actions.sequence(Actions.moveBy(0, 480),
                Actions.delay(0.4f), Actions.moveBy(0, -580, 0.3f),
                Actions.moveBy(0, 100, 0.15f)));
        board.addAction(Actions.sequence(Actions.moveBy(0, 480),
                Actions.delay(0.4f), Actions.moveBy(0, -580, 0.3f),
                Actions.moveBy(0, 100, 0.15f)));
        addActor(new Image(Assets.dog_bottom));

        final Group colorGroup = new Group();
        colorGroup.setSize(Settings.select_colors.length * dipanSize,
                dipanSize);
        for (int i = 0; i < Settings.select_colors.length; i++) {
            final Image youqi = new Image(Assets.dog_color[i]);
            // The selected entry is shown raised by 30. The click handler below keeps exactly one
            // entry raised.
            if (i == select_color_index) {
                youqi.addAction(Actions.moveBy(0, 30));
            }
            youqi.setName("color_" + i);
            colorGroup.addActor(youqi);
            youqi.setPosition(i * dipanSize, -45);
            final int index = i;
            youqi.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Utilities.playSound(Assets.sub_button);
                    // Lowers the old selection before raising the new one. Clicking the entry that
                    // is already selected lowers and raises the same image, leaving it raised.
                    colorGroup.findActor("color_" + select_color_index)
                            .addAction(Actions.moveBy(0, -30, 0.1f));
                    youqi.addAction(Actions.moveBy(0, 30, 0.1f));
                    select_color_index = index;
                }
            });
        }
        colorPane = new ScrollPane(colorGroup);
        colorPane.setBounds(0, 0, 800, 100);
        addActor(colorPane);

        // Local palette group that shadows the field widgetGroup for the rest of the constructor.
        final Group widgetGroup = new Group();
        widgetGroup.setSize(Assets.tuzhang.length * dipanSize, dipanSize);
        for (int i = 0; i < Assets.tuzhang.length; i++) {
            final Image widget = new Image(Assets.tuzhang[i]);
            if (i == select_widget_index) {
                widget.addAction(Actions.moveBy(0, 30));
            }
            widget.setName("widget_" + i);
            widget.setSize(70, 70);
            widget.setPosition(i * dipanSize, 0);
            widgetGroup.addActor(widget);
            final int index = i;
            widget.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Utilities.playSound(Assets.sub_button);
                    widgetGroup
                            .findActor("widget_" + select_widget_index)
                            .addAction(Actions.moveBy(0, -30, 0.1f));
                    widget.addAction(Actions.moveBy(0, 30, 0.1f));
                    select_widget_index = index;
                }
            });
        }
        widgetPane = new ScrollPane(widgetGroup);
        widgetPane.setBounds(0, 0, 800, 100);
        addActor(widgetPane);

        MyImageButton color = new MyImageButton(Assets.dog_btn_color);
        color.setPosition(690, 376);
        MyImageButton widget = new MyImageButton(Assets.dog_btn_widget);
        widget.setPosition(color.getX(), color.getY() - 100);
        color.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                colorMode = true;
                colorPane.setVisible(true);
                widgetPane.setVisible(false);
                return true;
            }
        });
        widget.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                colorMode = false;
                colorPane.setVisible(false);
                widgetPane.setVisible(true);
                return true;
            }
        });
        addActor(color);
        addActor(widget);
        // Both panes fill the same 800x100 strip, and the mode buttons keep only one of them
        // visible. Hiding the sticker pane here matches the starting colorMode of true.
        widgetPane.setVisible(false);

        initBackButton();
        MyImageButton home = new MyImageButton(Assets.btn_home);
        home.setPosition(12, 303);
        home.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                game.setStage(new StHead(game), 13);
                return true;
            }
        });

        MyImageButton camera = new MyImageButton(Assets.dog_btn_camera);
        camera.setPosition(color.getX(), color.getY() - 300);
        camera.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                GameScreen.getScreenShot("screen_shot.png", 1, null, getRoot());
                return true;
            }
        });
        MyImageButton del = new MyImageButton(Assets.dog_btn_del);
        del.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                StDrawing.this.reset();
                return true;
            }
        });
        del.setPosition(color.getX(), color.getY() - 200);
        addActor(del);
        addActor(home);
        addActor(camera);
    }

    /**
     * Creates a stamp from the selected palette image at its natural size, centers it on (x, y) in
     * board coordinates, and returns it so the board listener can drag it.
     */
    public Image drawWidget(int x, int y) {
        Utilities.playSound(Assets.sound_widget);
        Image widget = new Image(Assets.tuzhang[select_widget_index]);
        widget.setPosition(x - widget.getWidth() / 2, y - widget.getHeight()
                / 2);
        widgetGroup.addActor(widget);
        return widget;
    }

    public void drawColor(int x, int y) {
        Utilities.playSound(Assets.sound_paint);
        // Palette colors are 0–255 RGB triples scaled to 0–1, so {255, 128, 0} becomes (1, 0.502,
        // 0) with full alpha.
        Color p = new Color(Settings.select_colors[select_color_index][0] / 255.f,
                Settings.select_colors[select_color_index][1] / 255.f,
                Settings.select_colors[select_color_index][2] / 255.f, 1);
        int pixelGray = getGrayValue(x, y);
        // A mask value of 0 means no part at that point, so the background takes the color.
        if (pixelGray == 0) {
            white_back.setColor(p);
            return;
        }
        int part = -1;
        // The first part within ±1 wins: a mask value of 50 matches an entry of 49, 50 or 51. When
        // no entry matches, nothing is tinted.
        for (int i = 0; i < grayValue.length; i++) {
            if (Math.abs(grayValue[i] - pixelGray) <= 1) {
                part = i;
                break;
            }
        }
        if (part != -1) {
            carImage[part].setColor(p);
        }
    }

    public int getGrayValue(int x, int y) {
        // getPixel returns RGBA8888, so shifting by 24 keeps the red byte. The shift is signed, so
        // red values 128–255 come out as -128 to -1, and grayValue entries are compared in that
        // form.
        return pixmap.getPixel(x, carHeight - y) >> 24;
    }

    /**
     * Restores a white tint on the background and every part, and removes all placed stamps. The
     * delete button and dispose both call this.
     */
    public void reset() {
        white_back.setColor(Color.WHITE);
        for (int i = 0; i < grayValue.length; i++) {
            carImage[i].setColor(Color.WHITE);
        }
        widgetGroup.clear();
    }

    public void initBackButton() {
        MyImageButton button = new MyImageButton(Assets.dog_btn_back);
        button.setPosition(20, 410);
        addActor(button);
        button.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                mGame.setStage(new StChooseDog(mGame),
                        11);
                return true;
            }
        });
    }

    @Override
    public boolean keyDown(int keycode) {
        // Returning false reports the key as unhandled, even after switching stages.
        if (keycode == Keys.BACK) {
            mGame.setStage(new StChooseDog(mGame), 13);
        }
        return false;
    }

    @Override
    public void dispose() {
        super.dispose();
        this.clear();
        reset();
        // Frees the mask pixmap and the atlas created in the constructor, then drops the asset
        // manager's entry for file_name.
        pixmap.dispose();
        textureAtlas.dispose();
        pixmap = null;
        textureAtlas = null;
        Assets.assetManager.unload(file_name);
    }

    /**
     * Group that clips its children to widgetAreaBounds, which is given in the group's local
     * coordinates.
     */
    public static class ScissorGroup extends Group {
        private final Rectangle widgetAreaBounds = new Rectangle();
        private final Rectangle scissorBounds = new Rectangle();

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Children draw under the group's own transform, and calculateScissors turns the local
            // bounds into screen space through the batch transform set here.
            applyTransform(batch, computeTransform());
            getStage().calculateScissors(widgetAreaBounds, scissorBounds);
            // pushScissors returns false when the clip area is empty, and then nothing is drawn.
            // flush sends the clipped sprites before the scissor is popped, so they are not drawn
            // unclipped later.
            if (ScissorStack.pushScissors(scissorBounds)) {
                drawChildren(batch, parentAlpha);
                batch.flush();
                ScissorStack.popScissors();
            }
            resetTransform(batch);
        }

        public void setWidgetAreaBounds(float x, float y, float width,
                                        float height) {
            // Stores width minus x and height minus y as the size: the call with (-2, -19, w, h)
            // gives a rectangle spanning x -2 to w and y -19 to h.
            widgetAreaBounds.set(x, y, width - x, height - y);
        }
    }
}
