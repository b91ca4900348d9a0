package com.norladex.carspa;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The region drawn filled from the bottom up to level (0 empty, 1 full). startFill raises it to
 * full in fillTime seconds, with a pouring stream above the level.
 */
public class OilImage extends Group {
    AtlasRegion region;
    TextureRegion part;
    Image stream = Utilities.getPointImage();
    float level = 0;
    float fillTime = 1;
    boolean filling = false;
    boolean position1 = false;

    public OilImage(AtlasRegion region) {
        this.region = region;
        part = new TextureRegion(region);
        setSize(region.getRegionWidth(), region.getRegionHeight());
        stream.setColor(0.9f, 0.65f, 0.1f, 0.8f);
        stream.setVisible(false);
        addActor(stream);
    }

    public void setFillTime(float seconds) {
        fillTime = seconds;
    }

    public void startFill() {
        filling = true;
        stream.setVisible(true);
        Utilities.playSound(Assets.sound_jiayou);
    }

    // Where the docked nozzle of StFuelFilled ends: (154, -58) turned -30 about (200, 200) puts
    // its tip near (372, 400), above the tank opening; this image sits at (667, 62).
    public void setParticlePosition1() {
        position1 = true;
        stream.setBounds(-299, 290, 8, 50);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!filling) return;
        level = Math.min(1, level + delta / fillTime);
        // By default the stream falls from above the centre down to the level.
        if (!position1) stream.setBounds(getWidth() / 2 - 4, getHeight() * level, 8, getHeight() * (1.3f - level));
        if (level == 1) {
            filling = false;
            stream.setVisible(false);
            Assets.sound_jiayou.stop();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        int h = (int) (region.getRegionHeight() * level);
        if (h > 0) {
            part.setRegion(region.getRegionX(), region.getRegionY() + region.getRegionHeight() - h, region.getRegionWidth(), h);
            Color c = getColor();
            batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
            batch.draw(part, getX(), getY(), getWidth(), h);
        }
        super.draw(batch, parentAlpha);
    }
}
