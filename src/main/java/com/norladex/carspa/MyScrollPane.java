package com.norladex.carspa;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * ScrollPane whose flings are sped up by scrollSpeedRate and stopped after flingStopTime.
 */
public class MyScrollPane extends ScrollPane {
    float scrollSpeedRate = 1;
    float flingStopTime = 0;
    float flung;

    public MyScrollPane(Actor widget) {
        super(widget);
    }

    public void setScrollSpeedRate(float rate) {
        scrollSpeedRate = rate;
    }

    // 0 lets a fling run its whole fling time.
    public void setFlingStopTime(float time) {
        flingStopTime = time;
    }

    @Override
    public void fling(float flingTime, float velocityX, float velocityY) {
        super.fling(flingTime, velocityX * scrollSpeedRate, velocityY * scrollSpeedRate);
        flung = 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (flingStopTime > 0 && isFlinging() && (flung += delta) >= flingStopTime) super.fling(0, 0, 0);
    }
}
