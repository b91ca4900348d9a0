package com.norladex.carspa;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Static helpers shared by the stages.
 */
public class Utilities {

    public static void setCenterOrigin(Actor actor) {
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
    }

    // Centred on the 800-wide stage.
    public static void setCenterX(Actor actor) {
        actor.setX((800 - actor.getWidth()) / 2);
    }

    // Centred in its parent, so it must be added first.
    public static void setCenterXY(Actor actor) {
        actor.setPosition((actor.getParent().getWidth() - actor.getWidth()) / 2,
                (actor.getParent().getHeight() - actor.getHeight()) / 2);
    }

    public static void playSound(Sound sound) {
        if (GameScreen.musicOn) sound.play();
    }

    public static void loopSound(Sound sound) {
        if (GameScreen.musicOn) sound.loop();
    }

    // An endless bob of the tip; each call a new Action, since one Action runs on one actor.
    public static Action getHintAction() {
        return Actions.forever(Actions.sequence(Actions.moveBy(0, 15, 0.4f), Actions.moveBy(0, -15, 0.4f)));
    }

    public static Texture getBgTexture(String name) {
        return new Texture(Settings.atlapath + "bg/" + name);
    }

    public static Texture getTexture(String path) {
        return new Texture(path);
    }

    // One white pixel, made without any atlas, for callers to size and tint.
    public static Image getPointImage() {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return new Image(texture);
    }

    public static float getDistance(float x1, float y1, float x2, float y2) {
        return Vector2.dst(x1, y1, x2, y2);
    }
}
