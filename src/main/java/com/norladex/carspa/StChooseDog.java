/*
 * Builds the level-select screen on an 800x480 stage. It has a background, a title, a back button,
 * a horizontally paged scroll pane and a dot indicator below the pane. The pane holds five pages
 * of six LevelButtons each, covering levels 0 to 29, laid side by side 800 px apart. Every frame
 * the pane pushes its current page index to the indicator, and it snaps to the nearest page once
 * panning, dragging or flinging stops. Clicking a level plays a short pulse and then switches to
 * StDrawing for that level, while both back paths return to a head stage.
 */
package com.norladex.carspa;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class StChooseDog extends MyStage {
	ArrayList<Group> topGroup = new ArrayList<Group>();
	ArrayList<Group> downGroup = new ArrayList<Group>();
	final int offset = 480;
	float delay = 0.4f;
	
	
	GameScreen mGame;
	public StChooseDog(GameScreen  game) {
		super(800.0f, 480.0f, false);
		GameScreen.listener.gamePause(1);
		GameScreen.listener.hideBanner();
		mGame = game;
		
		addActor(new Image(Assets.dog_bg));
		initBackButton();
		
		Image title = new Image(Assets.title_choose);
		
		title.setPosition(400.0f - title.getWidth()/2, 480.0f - title.getHeight());
		addActor(title);
		
		
		final PagedScrollPane pane = new PagedScrollPane();
		pane.setupOverscroll( 200, 2000, 2000);
		

		int count = 0;
		// count takes the values 0, 6, 12, 18 and 24, giving five pages, so Assets.carIcon is
		// indexed from 0 up to 29.
		for (; count < 30; count += 6) {
			pane.addPage(new Page(count));
		}
						
		// setup installs the shared container as the pane's widget; addPage keeps resizing that
		// same container.
		pane.setup();
		pane.setSize(800, 340);
		pane.setScrollSpeedRate(2.0f);
		pane.setFlingTime(0.2f);
		pane.setFlingStopTime(0.1f);
		
		pane.setY(70);
		
		
		addActor(pane);
		
		// childrenCount is read after every page has been added, so the indicator gets one dot per
		// page, five in all.
		Indicator indicator = new Indicator(pane.childrenCount);
		indicator.setPosition(400.0f-indicator.getWidth()/2, 38);
		pane.setIndicator(indicator);
		addActor(indicator);
		
		pane.validate();
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		// The stage is switched on BACK, but false is still returned in every case.
		if (keyCode == Keys.BACK)
			mGame.setStage(new StHead(mGame), 11);
		return false;
	}

	public void initBackButton() {
		MyImageButton backButton = new MyImageButton(Assets.dog_btn_back);
		backButton.setPosition(20, 410);
		addActor(backButton);
		
		backButton.setAction(new Action() {
			
			@Override
			public boolean act(float dt) {
				// The back button picks StHead2 in child mode and StHead otherwise, whereas the
				// BACK key always goes to StHead.
				if (GameScreen.listener.isChildMode()) {
					mGame.setStage(new StHead2(mGame), 11);
				} else {
					mGame.setStage(new StHead(mGame), 11);
				}
				return true;
			}
		});
	}
	
	/**
	 * Shows a row of dots, one per page, where only the dot at index current uses the active
	 * texture.
	 */
	class Indicator extends Group {
	    final int space = 0;
	    int current = 0;
	    ArrayList<Image> dots = new ArrayList<Image>();
	    TextureRegion actived;
	    TextureRegion inactived;
	    
	    public Indicator (int count) {
	        actived = new TextureRegion(Assets.dog_dot[1]);
	        inactived = new TextureRegion(Assets.dog_dot[0]);
	        // Since space is 0, the width is count times the dot width, so five dots of width w
	        // give a width of 5w.
	        setSize((space+inactived.getRegionWidth())*count, inactived.getRegionHeight());
	        for (int i=0; i<count; i++) {
	            Image cir;
	            if (i == current) {
	                cir = new Image(actived);
	            } else {
	               cir = new Image(inactived);
	            }
	            cir.setX((inactived.getRegionWidth() + space)*i);
	            dots.add(cir);
	            addActor(cir);
	        }
	    }
	    
	    /**
	     * This overloads Actor's float setPosition and is called every frame from act, so the
	     * early return avoids building new drawables when the page hasn't changed. pos must lie in
	     * 0..count-1.
	     */
	    public void setPosition(int pos) {
	        if (pos == current)
	            return;
	        
	        dots.get(current).setDrawable(new TextureRegionDrawable(inactived));
	        current = pos;
	        dots.get(current).setDrawable(new TextureRegionDrawable(actived));
	    }
	}
	
	/**
	 * An 800x340 group laying out six LevelButtons in a 3x2 grid.
	 */
	public class Page extends Group {
	    static final int xCount = 3;
	    static final int yCount = 2;
	    
	    final int pageWidth = 800, pageHeight = 340;
	    final int horizontal_margin = 20;
	    
	    int slotWidth, slotHeight;
	    
	    public Page(int start) {
	        setSize(pageWidth, pageHeight);
	        // Integer division gives a slotWidth of 760/3 = 253 and a slotHeight of 340/2 = 170.
	        slotWidth = (pageWidth - 2 * horizontal_margin) / xCount;
	        slotHeight = pageHeight / yCount;
	        
	        setup(start);
	    }
	    
	    
	    public void setup(int s) {
	    	final int max = s + 6;
	        for (int i=s; i < max; i++) {
	            // Because s is always a multiple of 6, i = s..s+2 fall in row 0 and s+3..s+5 in
	            // row 1. For example, i = 10 gives row (10/3)%2 = 1 and column 1.
	            int row = (i/xCount)%yCount;
	            int column = i % xCount;
	            
	            LevelButton button = new LevelButton(i);
	            // x and y centre the button in its slot, so a 200-wide button in column 1 sits at x
	            // 253 + 20 + 26.5 = 299.5. Row 0 gets the larger y and sits above row 1.
	            button.setPosition(column* slotWidth + horizontal_margin + (slotWidth - button.getWidth())/2, pageHeight - (row + 1) * slotHeight + (slotHeight - button.getHeight())/2);
	            addActor(button);
	        }
	    }
	}
	
	class PagedScrollPane extends MyScrollPane {
	    private Indicator mIndicator;
	    /**
	     * Records that motion was seen on an earlier frame, so the snap runs exactly once, on the
	     * first frame with no motion.
	     */
	    private boolean wasPanDragFling = false;		
	    private int childrenCount = 0;
	    private Group container = new Group();

	    public PagedScrollPane() {
	        super(null);
	    }

	    public void setIndicator(Indicator indicator) {
	        mIndicator = indicator;
	    }

	    public void setup() {
	        setWidget(container);
	    }



	    public void addPages(Actor... actors) {
	        for (int i=0; i<actors.length; i++)
	            addPage(actors[i]);
	    }

	    /**
	     * Each page is placed at its index times 800, and the container grows to count times 800
	     * wide, taking its height from the page just added. Pages are assumed to be 800 wide.
	     */
	    public void addPage(Actor actor) {
	        actor.setX(childrenCount * 800);
	        childrenCount++;
	        container.addActor(actor);
	        container.setSize(childrenCount * 800, actor.getHeight());
	    }



	    @Override
	    public void act(float delta) {
	        // super.act runs first, so the index and motion flags below reflect this frame's
	        // scroll.
	        super.act(delta);

	        if (mIndicator != null)
	            mIndicator.setPosition(getIndex());

	        if (wasPanDragFling && !isPanning() && !isDragging() && !isFlinging()) {
	            wasPanDragFling = false;
	            scrollToPage();
	        } else if (isPanning() || isDragging() || isFlinging()) {
	            wasPanDragFling = true;
	        }

	    }

	    /**
	     * Returns the first page whose midpoint lies past the clamped scroll. For scrollX 1300,
	     * the thresholds are 400, 1200 and then 2000, so it returns 2. With five pages, maxX is
	     * 3200, which stays below the last threshold of 3600.
	     */
	    public int getIndex() {
	        float pos = MathUtils.clamp(this.getScrollX(), 0, getMaxX());
	        if (childrenCount > 0)
	            for (int i = 0; i<childrenCount; i++) {
	                if (pos < i * 800 + 800 * 0.5) {
	                    return i;
	                }
	            }
	        return 0;
	    }

	    private void scrollToPage() {
	        float targetX = 0;
	        float scrollPos = getScrollX();

	        // At either end no snap happens, leaving edge overscroll to the pane.
	        if (scrollPos >= getMaxX()) return;
	        if (scrollPos <= 0) return;

	        Array<Actor> actors = container.getChildren();
	        
	        if (actors.size > 0) {
	            // Picks the first child whose midpoint lies past scrollPos. If none does, targetX
	            // keeps the last child's x.
	            for (Actor currentChild : actors) {
	                targetX = currentChild.getX();
	                float currentChildWidth = currentChild.getWidth();
	                if (scrollPos < (targetX + currentChildWidth * 0.5)) {
	                    break;
	                }
	            }
	            setScrollX(targetX);
	        }
	    }

	}
	 
	/**
	 * A head background with the car icon at (33,18). The origin is centred, so the scale pulse
	 * grows about the middle.
	 */
	public class LevelButton extends Group {
		int mLevel;
		public LevelButton(final int level) {
			 Image headBg =  new Image(Assets.dog_head_bg);
			 setSize(headBg.getWidth(), headBg.getHeight());
			 Utilities.setCenterOrigin(this);
			 addActor(headBg);
			 Image car = new Image(Assets.carIcon[level]);
			 addActor(car);
			 car.setPosition(33, 18);
			 
			 addListener(new ClickListener() {
				 @Override
				public void clicked(InputEvent event, float x, float y) {
					 // Scales up by 0.1 over 0.1 s and back over 0.1 s, then a one-shot action
					 // plays the sound and opens StDrawing. The stage change therefore comes about
					 // 0.2 s after the click.
					 LevelButton.this.addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.1f, Interpolation.sine), Actions.scaleBy(-0.1f, -0.1f, 0.1f, Interpolation.sine),
							 new Action() {
						@Override
						public boolean act(float delta) {
							Utilities.playSound(Assets.sub_button);
					         mGame.setStage(new StDrawing(mGame, level), 10);
							return true;
						}
					 }));
				}
			});
			 
			 
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// clear runs after dispose and detaches every actor from the stage.
		super.clear();
	}

}
