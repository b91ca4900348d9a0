/*
 * Keeps a single Image child and picks its drawable at every draw from two flags: setDisable's
 * flag and whether the ClickListener shows a press. Because it is a Group sized to the image,
 * other actors can be laid on top.
 */
package com.norladex.carspa;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A group the size of its image, so callers can add actors on it. Shows unCheck, checked while
 * pressed and disable after setDisable(true). A tap runs the action, disabled or not.
 */
public class LabelImage extends Group {
    TextureRegionDrawable unCheck, checked, disable;
    Image image;
    Action action;
    boolean isDisable = false;
    /**
     * Kept as a field so draw can ask it for isVisualPressed.
     */
    ClickListener listener;

    public LabelImage(AtlasRegion unCheck, AtlasRegion checked, AtlasRegion disable) {
        this.unCheck = new TextureRegionDrawable(unCheck);
        this.checked = new TextureRegionDrawable(checked);
        this.disable = new TextureRegionDrawable(disable);
        image = new Image(this.unCheck);
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Adding the action only when it is not already running keeps repeated taps from
                // stacking it; once it finishes it leaves the actor, so the next tap can add it
                // again.
                if (action != null && !getActions().contains(action, true)) addAction(action);
            }
        };
        addListener(listener);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The disabled picture wins over the pressed one.
        image.setDrawable(isDisable ? disable : listener.isVisualPressed() ? checked : unCheck);
        super.draw(batch, parentAlpha);
    }
}
