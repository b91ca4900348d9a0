package com.norladex.carspa;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The same wash machine, standing up and passing across the car: left to right and back.
 */
public class StAutoFlat extends StAuto {

    public StAutoFlat(GameScreen gameScreen, int carid, Pixmap wuzi) {
        super(gameScreen, carid, wuzi);
    }

    /**
     * Turned a quarter left, so the brush stands upright; left of the car, level with it.
     */
    @Override
    public void placeMachine() {
        machine.setRotation(90);
        machine.setPosition(dirty.getX() - gap,
                dirty.getY() + (dirty.getHeight() * dirty.getScaleY() - machine.getWidth()) / 2);
    }

    /**
     * Right until the brush has passed the right side of the car, and back.
     */
    @Override
    public Action pass() {
        float d = dirty.getWidth() * dirty.getScaleX() + gap + brush.getHeight();
        return Actions.sequence(Actions.moveBy(d, 0, passTime), Actions.moveBy(-d, 0, passTime));
    }
}
