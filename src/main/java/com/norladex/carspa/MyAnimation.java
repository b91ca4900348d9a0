/*
 * Keeps its own clock and draws the matching frame, looping, at the actor's position and tint.
 */
package com.norladex.carspa;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Loops through the frames at its position.
 */
public class MyAnimation extends Actor {
    Animation<TextureRegion> animation;
    float time = 0;

    public MyAnimation(float frameDuration, AtlasRegion[] frames) {
        animation = new Animation<TextureRegion>(frameDuration, frames);
        animation.setPlayMode(Animation.PlayMode.LOOP);
        // Sized from the first frame, so frames needs at least one entry.
        setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        // Drawn at the region's own size, ignoring the actor's size, scale and rotation.
        batch.draw(animation.getKeyFrame(time), getX(), getY());
    }
}
