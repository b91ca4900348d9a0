/*
 * Runs a clean-up scene over a random car background. A random dirt overlay from one of four
 * textures is added first, so it is drawn beneath the background, and random bananas and trash are
 * scattered over three rectangles. Dragging the towel erases dirt in a circle under a fixed point
 * of it. While the cleaner is held down, each draw call pulls overlapping items step pixels toward
 * its nozzle, shrinks them and removes them when close. The next button hands carid and the
 * incoming wuzi pixmap to StAuto or StAutoFlat.
 */
package com.norladex.carspa;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class StCleanTrash extends MyStage {
boolean turnOnPenwu = false;
	
	boolean hasCollision = false;
	Rectangle collision = new Rectangle();
	
	ArrayList<Actor> trashs = new ArrayList<Actor>();
	/**
	 * These are the three stage-space areas (x, y, width, height) in which items are scattered.
	 */
	Rectangle left = new Rectangle(10, 0, 258, 60);
	Rectangle  right = new Rectangle(500, 0, 255, 60);
	Rectangle top_right = new Rectangle(483, 237, 240, 55);
	
	
	Rectangle[] rects = {left, right, top_right};
	FreeDrawImage dirty;
	Texture carTexture;
	boolean startClean = false;
	Image cleaner;
	Rectangle cleanerRec = new Rectangle();
	Rectangle traceRec = new Rectangle();
	/**
	 * This is the distance an item moves toward the nozzle per draw call, and also the distance
	 * under which the item is removed.
	 */
	int  step = 10;
	
	GameScreen gameScreen;
	int carid;
	Pixmap wuzi; 
	public StCleanTrash(final GameScreen parent, int id,  Pixmap wuzi) {
		super(800.0f, 480.0f, false);
		GameScreen.listener.gamePause(0);
		GameScreen.listener.hideBanner();

		gameScreen = parent;
		carid = id;
		this.wuzi = wuzi;
		
		// MathUtils.random(3) is inclusive, so the file suffix runs from 1 to 4.
		Pixmap wuziPix = new Pixmap (Gdx.files.internal(Settings.atlapath + "texture/wuzi" + (MathUtils.random(3) + 1) + ".png"));
		dirty = new FreeDrawImage(wuziPix);
		dirty.setScale(1.2f);
		dirty.setPosition(43, 170);
		
		addActor(dirty);
		
		
		carTexture = Utilities.getTexture(Settings.atlapath + "bg/cn" + (MathUtils.random(3) + 1) + ".png");
		
		Image backgrond = new Image(carTexture);
		backgrond.setSize(800.0f, 480.0f);
		addActor(backgrond);
	             
		
		for (int i=0; i < rects.length; i++) {
			// Both bounds are inclusive, giving 1 to 3 bananas and, below, 6 to 9 trash items per
			// rectangle.
			int bananaCount = MathUtils.random(1, 3);
			
			for (int j=0; j<bananaCount; j++) {
				//banana
				Image banana = new Image(Assets.banana[ MathUtils.random(1) ]);
				Utilities.setCenterOrigin(banana);
				// Subtracting 30 and 20 keeps a banana's origin short of the rectangle's right and
				// top edges, whereas trash at 369 can start right at those edges.
				banana.setPosition(rects[i].getX() + (rects[i].width  - 30)* MathUtils.random() , rects[i].y + (rects[i].height - 20) * MathUtils.random());
				addActor(banana);
				trashs.add(banana);
			}
			
			int trashCount = MathUtils.random(6, 9);
			for (int j=0; j<trashCount; j++) {
				//trash
				Image trash = new Image(Assets.trash[MathUtils.random(9)]);
				Utilities.setCenterOrigin(trash);
				// The size itself is scaled rather than the actor scale, so the collision
				// rectangle in draw uses the scaled width and height.
				trash.setSize(trash.getWidth() * Settings.SCALE, trash.getHeight() * Settings.SCALE);
				trash.setPosition(rects[i].getX() + rects[i].width * MathUtils.random() , rects[i].y + rects[i].height * MathUtils.random());
				addActor(trash);
				
				trashs.add(trash);
			}
		}
		
		final Image tip = new Image(Assets.tip);
		tip.setPosition(717, 200);
		final Image tip2 = new Image(Assets.tip);
		tip2.setPosition(421, 83);
		tip.addAction(Utilities.getHintAction());
		tip2.addAction(Utilities.getHintAction());
		tip.setTouchable(Touchable.disabled);
		tip2.setTouchable(Touchable.disabled);
		
		final Image maojin = new Image(Assets.towel);
		Utilities.setCenterOrigin(maojin);
		maojin.setPosition(662, 201);
		maojin.setScale(Settings.SCALE);
		addActor(maojin);
		
		maojin.addListener(new InputListener() {
			float sx, sy;
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Saving the grab point in local coordinates and moving by the difference keeps
				// that point under the finger.
				sx = x;
				sy = y;
				
				if (tip.getParent() !=null) tip.remove();
				return true;
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				maojin.moveBy(x-sx, y-sy);
				
				// Clears a radius of 35 around a point offset (64, 150) from the towel, converted
				// into the dirt image's coordinates (it is drawn scaled).
				dirty.clearPixmap((maojin.getX() + 64-dirty.getX()) / dirty.getScaleX(), (maojin.getY() + 150 -dirty.getY()) / dirty.getScaleY(), 35);
				
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
			}
		});
		addActor(maojin);
		
		cleaner = new Image(Assets.cleaner);
		// The cleaner starts mostly below the screen at y = -215 and is dragged up into view.
		cleaner.setPosition(303, -215);
		cleaner.setScale(Settings.SCALE);
		cleaner.addListener(new InputListener() {
			float sx, sy;
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				sx = x;
				sy = y;
				// Suction in draw runs only while this is true, from touchDown until touchUp.
				startClean = true;
				
				Utilities.loopSound(Assets.sound_cleaner);
				
				if (tip2.getParent() !=null) tip2.remove();
				return true;
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				cleaner.moveBy(x-sx, y-sy);
				
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				startClean = false;
				Assets.sound_cleaner.stop();
			}
		});
		addActor(cleaner);
		
		// The tips are added last so they draw on top, and because they are not touchable, touches
		// reach the towel and cleaner underneath.
		addActor(tip);
		addActor(tip2);
		
		//next button
		MyImageButton nextButton = new MyImageButton(Assets.btn_next);
		nextButton.setPosition(730, 410);
		addActor(nextButton);
		
		nextButton.setAction(new Action() {
			
			@Override
			public boolean act(float delta) {
				// The WashCar flag selects the next stage, and transition code 14 is used in both
				// cases.
				if (WashCar.WASH_CAR_DOWN_UP) {
					parent.setStage(new StAuto(parent, carid, wuzi), 14);
				} else {
					parent.setStage(new StAutoFlat(parent, carid, wuzi), 14);
				}
				return true;
			}
		});
		addActor(nextButton);

	}
	
	
	@Override
	public boolean keyDown( int keyCode) {
		if (keyCode == Keys.BACK) {
			gameScreen.setStage(new StHead(gameScreen), 13);
		}
		return false;
	}
	
	@Override
	public void draw() {
		super.draw();
		if (startClean) {
			// The catch area is 200x115, offset from the cleaner's corner, and the nozzle point
			// used below is (x + 75, y + 349).
			cleanerRec.set(cleaner.getX()-25,  cleaner.getY()+292, 200, 115);
			// Iterating backwards means removing index i does not skip the next item.
			for (int i=trashs.size() -1; i>=0; i--) {
				traceRec.set(trashs.get(i).getX(), trashs.get(i).getY(), trashs.get(i).getWidth(), trashs.get(i).getHeight());
				
				
				if ( cleanerRec.overlaps(traceRec)) {
					float distance = Utilities.getDistance(cleaner.getX() + 75, cleaner.getY() + 349, traceRec.x + traceRec.width / 2, traceRec.y + traceRec.getHeight() / 2);
					
					// An item exactly on the nozzle point, at distance 0, is left untouched, which
					// also avoids dividing by zero.
					if (distance > 0) {
						if (distance < step) {
							// The list removal returns the actor, and actor.remove() then detaches
							// it from the stage.
							trashs.remove(i).remove();
						} else {
							// cos(a) is dy/distance and sin(a) is |dx|/distance, so the move is a
							// step-long vector toward the nozzle. For an item 30 left of and 40
							// below the nozzle, the distance is 50, the move is (6, 8) and the
							// scale becomes 50/150 ≈ 0.33.
							float cosA = cleaner.getY() + 349 - traceRec.y - traceRec.getHeight() / 2;
							cosA /= distance;
							float a = (float) Math.acos(cosA);
							
							int dir = (traceRec.x + traceRec.width / 2 < cleaner.getX() + 75) ? 1 : -1;
							
							trashs.get(i).moveBy((float) (dir * step * Math.sin(a)), (float) (step * Math.cos(a)));
							trashs.get(i).setScale(distance / 150);
						}
					}
					
				}
			}
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		super.clear();
		
		// Releases the car background texture and the dirt image after the stage itself is
		// disposed.
		carTexture.dispose();
		dirty.dipose();
	}

}
