/*
 * A libGDX SelectBox whose setItems overrides only delegate to the superclass, and whose style
 * passes through reStyle unchanged.
 */
package com.belreza.center;

import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.utils.Array;

public class VSelectMyBox <T> extends SelectBox<T>{
	 
	public VSelectMyBox(SelectBoxStyle style) {
		super(reStyle(style));
	}

	 @Override
	public void setItems(T... newItems) {
		super.setItems(newItems);
		for (T obj : newItems) {
		}
	 }
	 
	 @Override
	 public void setItems(Array<T> newItems) {
		super.setItems(newItems);
		for (T obj : newItems) {
		}
	}
	 
	 /**
	  * Must be static because the constructor calls it inside super(...), before the instance
	  * exists.
	  */
	 private static SelectBoxStyle reStyle( SelectBoxStyle style){
         return style;
	 }
	 
}
