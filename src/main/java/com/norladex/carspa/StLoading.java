/*
 * Drives asset loading and shows its progress. The constructor queues every asset, and each act()
 * call advances the AssetManager. Once the loading atlas is available, act builds the background,
 * progress bar and moving animation, all a single time. When loading completes, getAll runs once
 * and isLoaded starts returning true.
 */
package com.norladex.carspa;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class StLoading extends MyStage {
    ProgressBar progressBar;
    MyAnimation animation;
    /**
     * Set once, after getAll; isLoaded exposes it to whoever polls this stage.
     */
    boolean hasLoaded = false;
    /**
     * Guards the one-time build of the bar and animation. Until it is set, progressBar and
     * animation are null.
     */
    boolean showProgress = false;

    public StLoading() {
        super(800, 480, false);
        Assets.loadAll();
    }

    public boolean isLoaded() {
        return hasLoaded;
    }

    @Override
    public void act() {
        super.act();
        if (showProgress) {
            progressBar.setProgress(Assets.assetManager.getProgress());
            // The animation travels along the bar from its x - 40 at progress 0 to x + width - 150
            // at progress 1; a 400-wide bar gives 290 px of travel.
            animation.setPosition(progressBar.x-40 + (progressBar.getWidth()-110) * Assets.assetManager.getProgress(), progressBar.y+40);
        }
        // update() returns true once everything is loaded, and !hasLoaded limits getAll to one
        // call. After that this test is false, so the else-if still runs and can build the bar if
        // it has not appeared yet.
        if (Assets.assetManager.update() && !hasLoaded) {
            Assets.getAll();
            hasLoaded = true;
        } else if (Assets.assetManager.isLoaded(Settings.atlapath + "loading.txt", TextureAtlas.class) && !showProgress) {
            // the loading atlas is ready, so the progress bar can be shown
            showProgress = true;
            Assets.getLoading();
            Image bg = Utilities.getPointImage();
            bg.setSize(800,480);
            addActor(bg);
            progressBar=new ProgressBar();
            progressBar.setPos((800 - progressBar.getWidth()) / 2, 200);
            addActor(progressBar);
            animation = new MyAnimation(0.2f, Assets.anim);
            animation.setPosition(progressBar.x-40, progressBar.y+40);
            addActor(animation);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Draws at its own x and y fields, set by setPos, not at the Actor position. getWidth()
     * returns the frame width, while the width field holds the full fill width.
     */
    class ProgressBar extends Actor {
        float width;
        float height;
        float x;
        float y;
        float mProgress = 0.0f;
        TextureRegion kuang = new TextureRegion(Assets.jindutiao[0]);
        TextureRegion jindutiao = new TextureRegion(Assets.jindutiao[1]);

        public ProgressBar() {
            setSize(kuang.getRegionWidth(), kuang.getRegionHeight());
            // This two-argument setBounds is the class's own overload, not Actor's; it records the
            // fill's full size for later scaling.
            setBounds(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
            jindutiao.setRegionWidth((int) (width * mProgress));
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            batch.draw(kuang, x, y, kuang.getRegionWidth(), kuang.getRegionHeight());
            batch.draw(jindutiao, x, y - 2, jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // The fill width is recomputed from the stored full width each frame, so it never
            // shrinks cumulatively: a 300 px fill at progress 0.5 shows 150 px.
            jindutiao.setRegionWidth((int) (width * mProgress));
        }

        public void setProgress(float progress) {
            this.mProgress = progress;
        }

        public void setPos(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void setBounds(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
