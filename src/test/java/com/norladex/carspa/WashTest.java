/*
 * Drives each washing screen of the game through taps, drags and raw touch events on the stage,
 * advancing time with frames(), and checks what each screen shows and which screen it hands on to.
 * The tests follow the order a car takes: selection, fuelling, manual washing, trash cleaning, the
 * automatic machines, the engine and styling. Most tests end with a tap at (762, 442) and check
 * the next stage's carid or pixmap. Two tests change static WashCar flags that every test shares,
 * and they put them back in finally.
 */
package com.norladex.carspa;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

public class WashTest extends GameTest {

	/** Dirt alpha under a stage point. */
	static int alpha(FreeDrawImage d, float x, float y) {
		// Converts the stage point to the image's local space. Pixmap rows run downward while
		// local y runs upward, hence the flip, and & 0xff keeps the alpha byte of the RGBA8888
		// pixel.
		Vector2 p = d.stageToLocalCoordinates(new Vector2(x, y));
		return d.pixmap.getPixel((int) p.x, d.pixmap.getHeight() - (int) p.y) & 0xff;
	}

	/** Share of pixels with any dirt. */
	static float dirt(Pixmap p) {
		int n = 0;
		for (int x = 0; x < p.getWidth(); x++)
			for (int y = 0; y < p.getHeight(); y++) if ((p.getPixel(x, y) & 0xff) > 0) n++;
		// Counts pixels with nonzero alpha over the whole area: 250 dirty pixels in a 100 by 50
		// pixmap gives 0.05.
		return n / (float) (p.getWidth() * p.getHeight());
	}

	static Object region(Image i) {
		// Returns the region itself, so assertSame can compare it with an Assets entry by
		// identity.
		return ((TextureRegionDrawable) i.getDrawable()).getRegion();
	}

	@Test
	public void selectCarPicksAndGoesOnToFuelOrManualWash() {
		// Kept so that finally can restore it, since the other tests read the same static.
		boolean inter = WashCar.WASH_CAR_INTER;
		try {
			StSelectCar s = open(new StSelectCar(screen, 5));
			frames(30); // thumbnails slide in
			// Index 3 is tapped again after 1 to check that the selection moves back. Only the
			// tapped thumbnail is marked disabled, and the big image shows che[5 + i].
			for (int i : new int[] {3, 1, 3}) {
				tap(s.cars.get(i));
				assertSame(Assets.che[5 + i], region(s.currentCar));
				for (int j = 0; j < 5; j++) assertEquals(i == j, s.cars.get(j).isDisable);
			}
			tap(s.cars.get(3)); // the picked one goes on
			// The passed carid is one above the shown che index: index 3 from start 5 shows che[8]
			// and passes 9.
			assertEquals(9, ((StFuelFilled) screen.stage).carid);
			WashCar.WASH_CAR_INTER = false;
			// With no pick, tapping the big car from start 5 passes 6, and with the flag off it
			// skips fuelling.
			tap(open(new StSelectCar(screen, 5)).currentCar);
			assertEquals(6, ((StManual) screen.stage).carid);
			open(new StSelectCar(screen, 10));
			tap(762, 442); // next
			assertEquals(11, ((StManual) screen.stage).carid);
			open(new StSelectCar(screen, 10));
			tap(52, 442); // back
			assertTrue(screen.stage instanceof StMenu);
		} finally {
			WashCar.WASH_CAR_INTER = inter;
		}
	}

	@Test
	public void fuelNozzleDocksOnlyOverTheTankThenFills() {
		StFuelFilled f = open(new StFuelFilled(screen, 1));
		MyStage s = screen.stage;
		// held with the tip box's right edge on the tank's left edge (nozzle x 230): short
		s.touchDown(169, 380, 0, 0);
		s.touchDragged(315, 230, 0);
		frames(1);
		assertFalse(f.hasCollision);
		assertEquals(230, f.youqiang.getX(), 0.01f);
		s.touchUp(315, 230, 0, 0);
		frames(10);
		assertEquals(f.firstX, f.youqiang.getX(), 0.01f);
		assertEquals(f.firstY, f.youqiang.getY(), 0.01f);
		// one pixel further it docks
		s.touchDown(169, 380, 0, 0);
		// One pixel further than the edge-on-edge case docks, so merely touching edges does not
		// count as a hit.
		s.touchDragged(316, 230, 0);
		frames(1);
		assertTrue(f.hasCollision);
		s.touchUp(316, 230, 0, 0);
		frames(60);
		float turn = f.pointer.getRotation();
		// After 60 frames the fill is midway, with the gauge pointer between its two ends.
		assertTrue(f.oil.level > 0 && f.oil.level < 1 && turn < 90 && turn > -90);
		frames(210);
		assertEquals(1, f.oil.level, 0);
		assertEquals(-90, f.pointer.getRotation(), 0.5f);
		assertEquals(f.endX, f.youqiang.getX(), 0.01f);
		tap(762, 442);
		assertEquals(1, ((StManual) screen.stage).carid);
	}

	@Test
	public void manualToolRubsTheDirtUnderItsPathAndHandsItOn() {
		StManual m = open(new StManual(screen, 2));
		tap(m.btn_tools[1]); // sponge, its middle at (700, 160)
		assertSame(m.tools[1], m.tool);
		assertTrue(alpha(m.dirty, 400, 185) > 0 && alpha(m.dirty, 550, 172.5f) > 0);
		int off = alpha(m.dirty, 400, 230); // 45 from the path, past the sponge's 35
		// The path from the sponge's middle at (700, 160) to (400, 185) has its midpoint at (550,
		// 172.5), so both points are cleared.
		drag(700, 160, 400, 185);
		assertEquals(0, alpha(m.dirty, 400, 185));
		assertEquals(0, alpha(m.dirty, 550, 172.5f));
		assertTrue(off > 0 && alpha(m.dirty, 400, 230) == off);
		tap(762, 442);
		// Handing on the same pixmap object carries the wiped state into the next screen.
		assertSame(m.wuzi, ((StCleanTrash) screen.stage).wuzi);
	}

	@Test
	public void cleanTrashTowelWipesAndVacuumPullsTrashInAndRemovesIt() {
		StCleanTrash c = open(new StCleanTrash(screen, 1, null));
		assertTrue(alpha(c.dirty, 426, 351) > 0 && alpha(c.dirty, 100, 300) > 0);
		// The wiping point sits 60 above the touch, so a drag at y 291 wipes along y 351.
		drag(726, 291, 426, 291); // the towel's wiping point from (726, 351) to (426, 351)
		assertEquals(0, alpha(c.dirty, 426, 351));
		assertTrue(alpha(c.dirty, 100, 300) > 0);
		// vacuum nozzle at (378, 134); all trash out of its box but two, 45 and 6 away
		float nx = c.cleaner.getX() + 75, ny = c.cleaner.getY() + 349;
		for (Actor t : c.trashs) t.setPosition(700, 420);
		Actor far = c.trashs.get(0), near = c.trashs.get(1), out = c.trashs.get(2);
		// This trash is 27 left of and 36 below the nozzle, which is sqrt(27² + 36²) = 45 away.
		far.setPosition(nx - 27 - far.getWidth() / 2, ny - 36 - far.getHeight() / 2);
		near.setPosition(nx + 6 - near.getWidth() / 2, ny - near.getHeight() / 2);
		int n = c.trashs.size();
		MyStage s = screen.stage;
		s.touchDown(378, 380, 0, 0);
		frames(1);
		assertEquals(n - 1, c.trashs.size());
		assertNull(near.getParent());
		// One step of 10 takes the distance from 45 to 35, which scales the offsets to 27·35/45 =
		// 21 and 36·35/45 = 28.
		assertEquals(nx - 21, far.getX() + far.getWidth() / 2, 0.01f); // a step of 10 toward it
		assertEquals(ny - 28, far.getY() + far.getHeight() / 2, 0.01f);
		frames(4); // 35, 25, 15, 5: gone
		assertEquals(n - 2, c.trashs.size());
		assertNull(far.getParent());
		// Trash at (700, 420) lies outside the pull box and stays put.
		assertEquals(700, out.getX(), 0);
		s.touchUp(378, 380, 0, 0);
	}

	@Test
	public void autoMachinesWashOffTheDirtStManualLeft() {
		boolean downUp = WashCar.WASH_CAR_DOWN_UP;
		try {
			for (boolean v : new boolean[] {true, false}) {
				WashCar.WASH_CAR_DOWN_UP = v;
				StManual m = open(new StManual(screen, 2));
				tap(762, 442);
				frames(30);
				tap(762, 442);
				frames(30);
				StAuto a = (StAuto) screen.stage;
				// A true flag gives StAuto and a false one StAutoFlat.
				assertEquals(v ? StAuto.class : StAutoFlat.class, a.getClass());
				assertSame(m.wuzi, a.dirty.pixmap);
				float x = a.machine.getX(), y = a.machine.getY();
				// The dirt left on the car from StManual, with no rubbing, still covers more than
				// 70%.
				assertTrue(dirt(a.wuzi) > 0.7f);
				tap(a.machine);
				frames(30);
				tap(a.machine); // ignored mid-pass
				assertTrue(a.running);
				assertEquals(1, a.machine.getActions().size);
				frames(100);
				assertFalse(a.running);
				// Once the pass ends, the machine is back at its starting spot.
				assertEquals(x, a.machine.getX(), 0.01f);
				assertEquals(y, a.machine.getY(), 0.01f);
				assertTrue(dirt(a.wuzi) < 0.05f);
				tap(762, 442);
				assertEquals(2, ((StEngine) screen.stage).carid);
			}
		} finally {
			WashCar.WASH_CAR_DOWN_UP = downUp;
		}
	}

	@Test
	public void engineRingsSnapOrReturnOilPoursAndItStartsOnlyWithFive() {
		StEngine e = open(new StEngine(screen, 3));
		MyCheckButton start = (MyCheckButton) e.hit(698, 57, true);
		drag(129, 423, 600, 300); // ring 0 dropped off its slot
		frames(10);
		// A ring dropped away from its slot goes back to its start position within 10 frames.
		assertEquals(62, e.cls.get(0).getX(), 0.01f);
		assertEquals(356, e.cls.get(0).getY(), 0.01f);
		for (int i = 0; i < 5; i++) {
			// Before the fifth ring is fixed, the start button will not check.
			if (i == 4) {
				tap(start);
				assertFalse(start.isChecked);
			}
			// Positions are corners, so half the ring size turns them into centres for the drag.
			float h = e.cl_size[i] / 2f;
			drag(e.cl_position[i][0] + h, e.cl_position[i][1] + h, e.cl_target_position[i][0] + h, e.cl_target_position[i][1] + h);
			assertEquals(i + 1, e.fix_count);
		}
		frames(10);
		assertEquals(e.cl_target_position[4][0], e.cls.get(4).getX(), 0.01f);
		tap(start);
		assertTrue(start.isChecked);
		frames(15);
		// Once started, every ring has turned away from 0.
		for (Image c : e.cls) assertNotEquals(0, c.getRotation(), 1);
		assertEquals(0, e.oil.level, 0);
		drag(624, 248, 544, 248); // the bottle onto the filler
		frames(60);
		assertTrue(e.oil.level > 0);
		tap(762, 442);
		assertEquals(3, ((StBeauty) screen.stage).carid);
	}

	@Test
	public void beautyPaintsPlacesStickersSavesAndGoesHome() {
		StBeauty b = open(new StBeauty(screen, 4));
		tap(b.swatches[5]);
		tap(b.car);
		assertEquals(new Color(30 / 255f, 160 / 255f, 60 / 255f, 1), b.car.getColor());
		tap(b.btn_wenshen);
		tap(b.lzs[2]);
		tap(300, 250);
		assertEquals(1, b.stickers.getChildren().size);
		Image st = (Image) b.stickers.getChild(0);
		assertSame(Assets.lz[2], region(st));
		assertEquals(300, st.getX() + st.getWidth() / 2, 0.5f);
		// Dragging the placed sticker moves it rather than adding a second one.
		drag(300, 250, 350, 200);
		assertEquals(1, b.stickers.getChildren().size);
		assertEquals(350, st.getX() + st.getWidth() / 2, 0.5f);
		assertEquals(200, st.getY() + st.getHeight() / 2, 0.5f);
		FileHandle shot = Gdx.files.external("screen_shot.png");
		// The old shot is removed so that exists() proves the camera just wrote it.
		shot.delete();
		tap(b.btn_camera);
		assertTrue(shot.exists());
		frames(10); // the flash covers the stage
		tap(b.btn_home);
		assertTrue(screen.stage instanceof StHead);
	}
}
