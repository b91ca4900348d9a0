/*
 * Shows one of two atlas frames according to isChecked; a tap flips it through setChecked.
 */
package com.norladex.carspa;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Frame 0 unchecked, frame 1 checked. Its own listener toggles it on a tap.
 */
public class MyCheckButton extends Image {
    public boolean isChecked = false;
    AtlasRegion[] frames;

    public MyCheckButton(AtlasRegion[] frames) {
        super(frames[0]);
        this.frames = frames;
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setChecked(!isChecked);
            }
        });
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        // Frames needs at least two entries; each call wraps the frame in a new drawable.
        setDrawable(new TextureRegionDrawable(frames[checked ? 1 : 0]));
    }
}
