package com.norladex.carspa;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * An image from the file Settings.atlapath + name, set up in one chain:
 * new TImage(name).pos(x, y).isButton(listener, type).add(stage).
 */
public class TImage extends Image {
    public interface TListener {
        void clicked(TImage image);
    }

    int type;
    ClickListener click;

    public TImage(String name) {
        super(load(Settings.atlapath + name));
    }

    // The manager keeps one texture per file and frees it with Assets.dispose.
    static Texture load(String path) {
        Assets.assetManager.load(path, Texture.class);
        return Assets.assetManager.finishLoadingAsset(path);
    }

    public TImage pos(float x, float y) {
        setPosition(x, y);
        return this;
    }

    // type 1 shrinks the image a little while it is pressed.
    public TImage isButton(final TListener listener, int type) {
        this.type = type;
        Utilities.setCenterOrigin(this);
        click = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                listener.clicked(TImage.this);
            }
        };
        addListener(click);
        return this;
    }

    public TImage add(Stage stage) {
        stage.addActor(this);
        return this;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (type == 1) setScale(click.isVisualPressed() ? 0.9f : 1);
    }
}
