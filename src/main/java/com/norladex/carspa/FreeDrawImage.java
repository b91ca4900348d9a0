package com.norladex.carspa;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Shows a Pixmap that can be wiped clear. The Pixmap itself is changed and never disposed here,
 * so it can be handed on to the next stage.
 */
public class FreeDrawImage extends Image {
    Pixmap pixmap;
    Texture texture;
    // Set by clearPixmap, so that the texture is brought up to date once, at the next draw.
    boolean changed = false;

    public FreeDrawImage(Pixmap pixmap) {
        this(pixmap, new Texture(pixmap));
    }

    FreeDrawImage(Pixmap pixmap, Texture texture) {
        super(texture);
        this.pixmap = pixmap;
        this.texture = texture;
    }

    // x and y from the image's bottom-left corner, in its own unscaled pixels.
    public void clearPixmap(float x, float y, float radius) {
        pixmap.setBlending(Pixmap.Blending.None);
        pixmap.setColor(0, 0, 0, 0);
        pixmap.fillCircle((int) x, pixmap.getHeight() - (int) y, (int) radius);
        pixmap.setBlending(Pixmap.Blending.SourceOver);
        changed = true;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (changed) {
            texture.draw(pixmap, 0, 0);
            changed = false;
        }
        super.draw(batch, parentAlpha);
    }

    // Frees the texture only.
    public void dipose() {
        texture.dispose();
    }
}
