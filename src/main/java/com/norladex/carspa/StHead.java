/*
 * Builds the main title stage with a bouncing title, pulsing mode buttons and three footer
 * buttons. The ad state from GameScreen.listener decides whether btn_wash is shown and where
 * btn_draw sits. Clicking a mode button hides it and hands GameScreen the next stage. The two
 * textures loaded here belong to this stage, and dispose frees them.
 */
package com.norladex.carspa;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class StHead extends MyStage {
    /**
     * Both textures are loaded through Utilities rather than Assets and are disposed in dispose().
     */
    Texture bg, titleTexture;
    GameScreen gameScreen;
    public StHead(GameScreen gameScreen) {
        super(800, 480, false);
        GameScreen.listener.initAd();
        GameScreen.listener.gamePause(0);
        this.gameScreen = gameScreen;
        bg = Utilities.getBgTexture("bgmain.png");
        Image bgImage = new Image(bg);
        addActor(bgImage);
        titleTexture = Utilities.getBgTexture("title.png");
        Image title = new Image(titleTexture);
        Utilities.setCenterX(title);
        Utilities.setCenterOrigin(title);
        title.setY(200);
        title.setScale(0.1f);
        addActor(title);
        // The title pops in from 0.1 to 1.2 in 0.3 s, then scaleBy -0.2 settles it at 1.0 in 0.1
        // s. The centred origin keeps it in place while it scales.
        title.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f), Actions.scaleBy(-0.2f, -0.2f, 0.1f)));
        final MyImageButton btn_draw = new MyImageButton(Assets.btn_draw);
        Utilities.setCenterOrigin(btn_draw);
        // Each pulse cycle is +0.2 in 0.2 s, -0.2 in 0.6 s, then a 0.8 s rest, so the scale always
        // returns to its base. The cycle repeats forever after a 0.8 s start delay.
        btn_draw.addAction(Actions.delay(0.8f, Actions.forever(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.2f), Actions.scaleBy(-0.2f, -0.2f, 0.6f), Actions.delay(0.8f)))));
        // When isAdOpen is true, btn_wash is also added at x 168 and this button sits at 443;
        // otherwise it sits alone at 300.
        btn_draw.setPosition(GameScreen.listener.isAdOpen() ? 443 : 300, 154);
        btn_draw.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Utilities.playSound(Assets.sub_button);
                btn_draw.setVisible(false);
                // showMode picks the next stage: StSelectAlbum when true, StChooseDog when false.
                gameScreen.setStage(GameScreen.listener.showMode() ? new StSelectAlbum(gameScreen) : new StChooseDog(gameScreen), 10);
            }
        });
        addActor(btn_draw);
        final MyImageButton btn_wash = new MyImageButton(Assets.btn_wash);
        Utilities.setCenterOrigin(btn_wash);
        // This is the same 1.6 s pulse without the start delay, so it runs half a cycle ahead of
        // btn_draw.
        btn_wash.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.2f), Actions.scaleBy(-0.2f, -0.2f, 0.6f), Actions.delay(0.8f))));
        btn_wash.setPosition(168, 154);
        btn_wash.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Utilities.playSound(Assets.sub_button);
                btn_wash.setVisible(false);
                gameScreen.setStage(new StMenu(gameScreen), 10);
            }
        });
        if(GameScreen.listener.isAdOpen()) addActor(btn_wash);
        // The three footer buttons each call showPrivacy with a different argument: 0, 1 and -1.
        new TImage("btn_user.png").pos(8,440).isButton(b->GameScreen.listener.showPrivacy(0),1).add(this);
        new TImage("btn_privacy.png").pos(88,440).isButton(b->GameScreen.listener.showPrivacy(1),1).add(this);
        new TImage("btn_feed.png").pos(168,440).isButton(b->GameScreen.listener.showPrivacy(-1),1).add(this);
        GameScreen.initMusicButton(getRoot());
        GameScreen.listener.showBanner();
        GameScreen.listener.gameResume();
    }

    @Override
    public void dispose() {
        super.clear();
        super.dispose();
        // The textures are freed only after the actors that draw them have been cleared.
        bg.dispose();
        titleTexture.dispose();
    }
}
