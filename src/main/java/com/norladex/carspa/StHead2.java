/*
 * Builds a simpler title stage from shared Assets textures: a background, a title that pops in,
 * and a single pulsing play button. Clicking the button hides it, calls commentLater, and switches
 * GameScreen to StChooseDog.
 */
package com.norladex.carspa;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class StHead2 extends MyStage {
    GameScreen gameScreen;
    public StHead2(GameScreen gameScreen) {
        super(800, 480, false);
        GameScreen.listener.initAd();
        GameScreen.listener.gamePause(0);
        this.gameScreen = gameScreen;
        Image bg = new Image(Assets.dog_bg);
        addActor(bg);
        Image title = new Image(Assets.dog_title);
        Utilities.setCenterX(title);
        Utilities.setCenterOrigin(title);
        title.setY(350);
        title.setScale(0.1f);
        addActor(title);
        // The title grows from 0.1 to 1.2 in 0.3 s, then shrinks by 0.2 to settle at 1.0.
        title.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f), Actions.scaleBy(-0.2f, -0.2f, 0.1f)));
        final MyImageButton btn_draw = new MyImageButton(Assets.dog_play);
        Utilities.setCenterOrigin(btn_draw);
        // The pulse repeats every 1.6 s and returns to base scale, starting after 0.8 s.
        btn_draw.addAction(Actions.delay(0.8f, Actions.forever(Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.2f), Actions.scaleBy(-0.2f, -0.2f, 0.6f), Actions.delay(0.8f)))));
        // Centred on the 800-wide stage: x is 400 minus half the button width.
        btn_draw.setPosition(400 - btn_draw.getWidth() / 2, 154);
        btn_draw.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Utilities.playSound(Assets.sub_button);
                btn_draw.setVisible(false);
                GameScreen.listener.commentLater();
                gameScreen.setStage(new StChooseDog(gameScreen), 10);
            }
        });
        addActor(btn_draw);
        GameScreen.listener.showBanner();
        GameScreen.listener.gameResume();
    }

    @Override
    public void dispose() {
        // The images use shared Assets textures, so only the stage itself is cleared and disposed
        // here.
        super.clear();
        super.dispose();
    }
}
