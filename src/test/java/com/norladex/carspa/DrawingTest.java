/*
 * Plays the drawing side of the game through GameTest's helpers: level select paging and its dots;
 * colouring, stamps, delete, camera and exits in StDrawing; the album-to-photo path;
 * Assets.getMultRegion; and the red-channel hit map. Buttons are found by the exact region object
 * their Image shows.
 */
package com.norladex.carspa;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class DrawingTest extends GameTest {

	/** Actors under g of class c showing region r (any region when r is null), depth first. */
	static <T> Array<T> all(Group g, Class<T> c, TextureRegion r) {
		Array<T> out = new Array<>();
		for (Actor a : g.getChildren()) {
			// Regions are compared by identity, so only an Image whose drawable is a
			// TextureRegionDrawable holding that very region matches; a Group is checked itself
			// before its children are searched.
			if (c.isInstance(a) && (r == null || a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() == r)) out.add(c.cast(a));
			if (a instanceof Group) out.addAll(all((Group) a, c, r));
		}
		return out;
	}

	Image btn(TextureRegion r) {
		// Array.first throws when nothing matches, so a missing button fails the test here.
		return all(screen.stage.getRoot(), Image.class, r).first();
	}

	/** A finger swipe by dx at y 240 from x, with a frame after each move, then let go. */
	void swipe(int x, int dx) {
		MyStage s = screen.stage;
		// Unlike drag, y is not flipped: 240 is the middle of the 480-high screen, so it is the
		// same in stage coordinates.
		s.touchDown(x, 240, 0, 0);
		for (int i = 1; i <= 10; i++) {
			// Integer steps, so a dx of -500 moves 50 a step; the frame after each lets the pane
			// see the motion over time.
			s.touchDragged(x + dx * i / 10, 240, 0);
			frames(1);
		}
		s.touchUp(x + dx, 240, 0, 0);
		frames(1);
	}

	static Color swatch(int i) {
		int[] c = Settings.select_colors[i];
		return new Color(c[0] / 255f, c[1] / 255f, c[2] / 255f, 1);
	}

	@Test
	public void levelSelectPagesWithDotsAndOpensALevel() {
		tap(btn(Assets.btn_draw));
		frames(30);
		StChooseDog st = (StChooseDog) screen.stage;
		StChooseDog.PagedScrollPane pane = all(st.getRoot(), StChooseDog.PagedScrollPane.class, null).first();
		StChooseDog.Indicator dots = all(st.getRoot(), StChooseDog.Indicator.class, null).first();
		AtlasRegion head = Assets.dog_head_bg; // a head 150 high sits in the middle of its 170 slot
		// A 150-high head region makes the Page put head 4 at (170 - 150) / 2 = 10; the real
		// region is put back before anything else is built.
		Assets.dog_head_bg = new AtlasRegion(head.getTexture(), head.getRegionX(), head.getRegionY(), 192, 150);
		float lowerY = st.new Page(0).getChild(4).getY();
		Assets.dog_head_bg = head;
		assertEquals(10, lowerY, 0);
		// A 500 drag to the left passes the 400 midpoint of page 0, so the pane settles on page 1
		// at 800.
		swipe(780, -500);
		frames(30);
		assertEquals(800, pane.getScrollX(), 0);
		assertEquals(1, dots.current);
		assertSame(dots.actived, ((TextureRegionDrawable) dots.dots.get(1).getDrawable()).getRegion());
		assertSame(dots.inactived, ((TextureRegionDrawable) dots.dots.get(0).getDrawable()).getRegion());
		Group page = (Group) ((Group) pane.getActor()).getChild(1);
		tap(page.getChild(4));
		frames(30);
		assertEquals(10, ((StDrawing) screen.stage).carid);
		open(new StChooseDog(screen));
		tap(btn(Assets.dog_btn_back));
		frames(30);
		assertTrue(screen.stage instanceof StHead);
	}

	@Test
	public void drawingTintsStampsDeletesShootsAndLeaves() {
		StDrawing st = open(new StDrawing(screen, 0));
		Actor sw = st.getRoot().findActor("color_3");
		Vector2 v = sw.localToStageCoordinates(new Vector2(38, 70)); // its top shows above the pane's bottom
		tap(v.x, v.y);
		tap(st.carImage[0]);
		assertEquals(swatch(3), st.carImage[0].getColor());
		assertEquals(Color.WHITE, st.carImage[1].getColor());
		assertEquals(Color.WHITE, st.white_back.getColor());
		v = st.board.localToStageCoordinates(new Vector2(112 + 5, 250)); // blank in the hit map
		tap(v.x, v.y);
		assertEquals(swatch(3), st.white_back.getColor());
		tap(btn(Assets.dog_btn_widget));
		// After the widget button, a drag ending at (400, 300) leaves one stamp whose centre is
		// within 1.5 of that point in board coordinates.
		drag(300, 200, 400, 300);
		assertEquals(1, st.widgetGroup.getChildren().size);
		Actor stamp = st.widgetGroup.getChild(0);
		v = st.board.stageToLocalCoordinates(new Vector2(400, 300));
		assertEquals(v.x, stamp.getX() + stamp.getWidth() / 2, 1.5f);
		assertEquals(v.y, stamp.getY() + stamp.getHeight() / 2, 1.5f);
		tap(btn(Assets.dog_btn_del));
		// Delete clears the stamps and also puts the car part and the background back to white.
		assertEquals(0, st.widgetGroup.getChildren().size);
		assertEquals(Color.WHITE, st.carImage[0].getColor());
		assertEquals(Color.WHITE, st.white_back.getColor());
		FileHandle shot = Gdx.files.external("screen_shot.png");
		// Removed first, so its existing afterwards shows the camera wrote it.
		shot.delete();
		tap(btn(Assets.dog_btn_camera));
		assertTrue(shot.exists() && shot.length() > 0);
		frames(10); // the flash covers the stage for 0.3 s
		tap(btn(Assets.dog_btn_back));
		frames(30);
		assertTrue(screen.stage instanceof StChooseDog);
		open(new StDrawing(screen, 0));
		tap(btn(Assets.btn_home[0]));
		frames(30);
		assertTrue(screen.stage instanceof StHead);
	}

	@Test
	public void albumLeadsToPhotoThenDrawing() {
		open(new StSelectAlbum(screen));
		frames(10); // albums slide in
		tap(all(screen.stage.getRoot(), Image.class, Assets.btn_album[0]).get(2));
		frames(30);
		assertEquals(2, ((StSelectPhoto) screen.stage).carGroupId);
		tap(all(screen.stage.getRoot(), Image.class, Assets.btn_picture[0]).get(3));
		frames(30);
		assertEquals(13, ((StDrawing) screen.stage).carid);
		open(new StSelectPhoto(screen, 1));
		tap(btn(Assets.btn_back[0]));
		frames(30);
		assertTrue(screen.stage instanceof StSelectAlbum);
	}

	@Test
	public void multRegionReadsBothNamingSchemesAndNullsMissingFrames() {
		TextureAtlas atlas = new TextureAtlas();
		Texture t = Assets.dog_bg.getTexture();
		AtlasRegion f1 = atlas.addRegion("f", t, 0, 0, 4, 4), f2 = atlas.addRegion("f2", t, 0, 0, 4, 4);
		f1.index = 1;
		AtlasRegion[] a = {f2, f2, f2};
		// With start 1, slot 0 takes frame 1, the region named f with index 1; slot 1 takes f2 by
		// its numbered name; frame 3 exists under neither name, so slot 2 is overwritten with
		// null.
		Assets.getMultRegion(atlas, a, "f", 3, 1);
		assertArrayEquals(new AtlasRegion[] {f1, f2, null}, a);
		a = new AtlasRegion[2];
		Assets.getMultRegion(atlas, a, "f", 2); // numbered from 0
		// Frame 0 is missing, so slot 0 is null and slot 1 is f1.
		assertArrayEquals(new AtlasRegion[] {null, f1}, a);
	}

	@Test
	public void hitMapRedIsSignedAndDrawColorHasThreeOutcomes() {
		StDrawing st = new StDrawing(screen, 0);
		// Body red 200 read as a signed byte is 200 - 256 = -56, the value Settings keeps.
		assertEquals(Settings.grayValue[0][0], st.getGrayValue(150, 114)); // body, red 200
		assertTrue(st.getGrayValue(150, 114) < 0);
		assertEquals(Settings.grayValue[0][1], st.getGrayValue(150, 195)); // roof, red 96
		// No swatch was tapped, so the colour is swatch 1, and a body pixel tints part 0 only.
		st.drawColor(150, 114);
		assertEquals(swatch(1), st.carImage[0].getColor());
		assertEquals(Color.WHITE, st.white_back.getColor());
		st.drawColor(5, 250);
		assertEquals(swatch(1), st.white_back.getColor());
		st.reset();
		// -54 misses -56 by 2 and tints nothing, not even the background, while 97 against 96 is
		// near enough for the roof.
		st.grayValue = new int[] {-54, 97}; // body off by 2, roof by 1
		st.drawColor(150, 114);
		for (Image i : st.carImage) assertEquals(Color.WHITE, i.getColor());
		assertEquals(Color.WHITE, st.white_back.getColor());
		st.drawColor(150, 195);
		assertEquals(swatch(1), st.carImage[1].getColor());
		st.dispose();
	}

	@Test
	public void pagerIndexesByMidpointsAndSnapsButNotPastAnEnd() {
		StChooseDog st = open(new StChooseDog(screen));
		StChooseDog.PagedScrollPane pane = all(st.getRoot(), StChooseDog.PagedScrollPane.class, null).first();
		// Five pages of 800 in an 800 viewport: 4000 - 800 = 3200.
		assertEquals(3200, pane.getMaxX(), 0);
		// The index changes at page midpoints: 399 stays on page 0, 400 goes to page 1.
		float[][] cases = {{0, 0}, {399, 0}, {400, 1}, {1199, 1}, {1200, 2}, {3200, 4}};
		for (float[] c : cases) {
			pane.setScrollX(c[0]);
			assertEquals(c[0] + "", (int) c[1], pane.getIndex());
		}
		pane.setScrollX(800);
		swipe(780, -300);
		assertEquals(800, pane.getScrollX(), 0); // 1100 goes back to page 1
		pane.setScrollX(0);
		// Past either end the pane springs back over later frames instead of snapping at once.
		swipe(20, 300);
		assertTrue(pane.getScrollX() < 0); // springs back, no snap
		frames(30);
		assertEquals(0, pane.getScrollX(), 0);
		pane.setScrollX(3200);
		swipe(780, -300);
		assertTrue(pane.getScrollX() > 3200);
		frames(30);
		assertEquals(3200, pane.getScrollX(), 0);
	}
}
