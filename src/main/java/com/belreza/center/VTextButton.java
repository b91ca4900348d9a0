/*
 * A libGDX TextButton whose label text, both at construction and in setText, goes through append,
 * which returns it as is.
 */
package com.belreza.center;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class VTextButton extends TextButton{
	
	public VTextButton(String text, TextButtonStyle style) {
		super(append(text, style),style);
	}
	
	 
	
	@Override
	public void setText(String text) {
		super.setText(append(text, getStyle()));
	}
	
	/**
	 * Static so the constructor can call it within super(...), before the object exists.
	 */
	private static String append(String text,TextButtonStyle style){
		return text;
	}
	
}
