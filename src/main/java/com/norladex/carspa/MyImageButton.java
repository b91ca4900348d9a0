package com.norladex.carspa;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Frame 0 up, frame 1 while pressed (a greyed frame 0 when there is no frame 1). A tap runs the
 * Action given to setAction once, as an action of the button.
 */
public class MyImageButton extends Image {
    Drawable up, down;
    Action action;
    ClickListener listener;

    public MyImageButton(AtlasRegion region) {
        this(new AtlasRegion[] { region });
    }

    public MyImageButton(AtlasRegion[] frames) {
        super(frames[0]);
        up = getDrawable();
        down = frames.length > 1 && frames[1] != null ? new TextureRegionDrawable(frames[1])
                : ((TextureRegionDrawable) up).tint(Color.LIGHT_GRAY);
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Not added twice, so a double tap cannot switch the stage twice.
                if (action != null && !getActions().contains(action, true)) {
                    Utilities.playSound(Assets.main_button);
                    addAction(action);
                }
            }
        };
        addListener(listener);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        setDrawable(listener.isVisualPressed() ? down : up);
        super.draw(batch, parentAlpha);
    }
}
