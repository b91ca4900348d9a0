/*
 * Drives the title, menu and child-title stages by tapping buttons found by class and exact x
 * position. It checks that the wash entry needs ads to be open and that music toggles, with its
 * state carried to the next stage. It also checks that two wrapped widgets, a text button and a
 * select box, work when tapped.
 */
package com.norladex.carspa;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.belreza.center.VSelectMyBox;
import com.belreza.center.VTextButton;

import org.junit.Test;

import java.lang.reflect.Proxy;

public class TitleTest extends GameTest {

	/** The first actor of the type on the stage at x (any x when x < 0). */
	static <T extends Actor> T find(Stage s, Class<T> type, float x) {
		// x is matched exactly as a float, so moving a button breaks these lookups.
		for (Actor a : s.getActors()) if (type.isInstance(a) && (x < 0 || a.getX() == x)) return type.cast(a);
		return null;
	}

	@Test
	public void washOpensMenuAndDrawOpensLevelSelectWashOnlyWithAds() {
		// 168 is the wash button and 443 the draw button on the title.
		tap(find(screen.stage, MyImageButton.class, 168));
		frames(30);
		assertTrue(screen.stage instanceof StMenu);
		open(new StHead(screen));
		tap(find(screen.stage, MyImageButton.class, 443));
		frames(30);
		assertTrue(screen.stage instanceof StChooseDog);
		IActivityRequestHandler real = GameScreen.listener;
		// Every call but isAdOpen, which answers false, goes to the real listener.
		GameScreen.listener = (IActivityRequestHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IActivityRequestHandler.class},
				(p, m, a) -> m.getName().equals("isAdOpen") ? false : m.invoke(real, a));
		try {
			StHead head = new StHead(screen);
			// Without ads the wash button at 168 is gone and a button sits at 300.
			assertNull(find(head, MyImageButton.class, 168));
			assertNotNull(find(head, MyImageButton.class, 300));
		} finally {
			// Restored in finally so later tests get the real listener even if an assert fails.
			GameScreen.listener = real;
		}
	}

	@Test
	public void musicButtonTurnsMusicOffAndOn() {
		// musicOn is static, so it is saved and restored, with the music, for the tests that
		// follow.
		boolean was = GameScreen.musicOn;
		try {
			MyCheckButton sound = find(screen.stage, MyCheckButton.class, -1);
			assertTrue(GameScreen.musicOn && !sound.isChecked && Assets.bgmusic.isPlaying());
			tap(sound);
			assertTrue(!GameScreen.musicOn && sound.isChecked && !Assets.bgmusic.isPlaying());
			// A new menu's check button already shows music off.
			assertTrue(find(open(new StMenu(screen)), MyCheckButton.class, -1).isChecked);
			tap(find(screen.stage, MyCheckButton.class, -1));
			assertTrue(GameScreen.musicOn && Assets.bgmusic.isPlaying());
		} finally {
			GameScreen.musicOn = was;
			if (was) Assets.bgmusic.play();
		}
	}

	@Test
	public void menuSetsOpenTheirFirstCarAndBackReturnsToTitle() {
		for (int i = 0; i < 4; i++) {
			StMenu menu = open(new StMenu(screen));
			frames(10);
			tap(menu.menu[i]);
			frames(30);
			// Set i opens StSelectCar on car i * 5: 0, 5, 10, 15.
			assertEquals(i * 5, ((StSelectCar) screen.stage).carid);
		}
		// The back button is the one at x 20.
		tap(find(open(new StMenu(screen)), MyImageButton.class, 20));
		frames(30);
		assertTrue(screen.stage instanceof StHead);
	}

	@Test
	public void childTitlePlayOpensLevelSelect() {
		tap(find(open(new StHead2(screen)), MyImageButton.class, -1));
		frames(30);
		assertTrue(screen.stage instanceof StChooseDog);
	}

	@Test
	public void vTextButtonRelabelsAndFires() {
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
		style.font = new BitmapFont();
		VTextButton b = new VTextButton("OK", style);
		b.setText("Done");
		assertEquals("Done", b.getLabel().getText().toString());
		boolean[] fired = {false};
		b.addListener(new ChangeListener() {
			public void changed(ChangeEvent e, Actor a) {
				fired[0] = true;
			}
		});
		b.setBounds(300, 200, 100, 40);
		screen.stage.addActor(b);
		tap(b);
		assertTrue(fired[0]);
	}

	@Test
	public void vSelectMyBoxSetsItemsAndChooses() {
		BitmapFont font = new BitmapFont();
		VSelectMyBox<String> box = new VSelectMyBox<>(new SelectBox.SelectBoxStyle(font, Color.WHITE, null,
				new ScrollPane.ScrollPaneStyle(), new List.ListStyle(font, Color.YELLOW, Color.WHITE,
						new TextureRegionDrawable(font.getRegion()))));
		// Whether given as varargs or an Array, setting items selects the first one.
		box.setItems("red", "green", "blue");
		assertEquals("[red, green, blue]", box.getItems().toString());
		assertEquals("red", box.getSelected());
		box.setItems(Array.with("cyan", "pink"));
		assertEquals("[cyan, pink]", box.getItems().toString());
		assertEquals("cyan", box.getSelected());
		box.setBounds(300, 200, 200, 30);
		screen.stage.addActor(box);
		tap(box);
		frames(10);
		List<String> list = box.getList();
		// The list is drawn from the top, so 1.5 item heights below its top is the middle of the
		// second item, pink.
		Vector2 v = list.localToStageCoordinates(new Vector2(20, list.getHeight() - list.getItemHeight() * 1.5f));
		tap(v.x, v.y);
		assertEquals("pink", box.getSelected());
	}
}
