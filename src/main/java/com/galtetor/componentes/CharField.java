/*
 * Text field that captures a single key instead of typed text. keyPressed records the key code,
 * shows the key's name from KeyEvent.getKeyText and fires a charCode property change, while
 * keyTyped consumes characters so that nothing else is inserted. Enter, Delete, Control, Alt and
 * Backspace clear the code instead. getChar and setChar read and write the same code as a
 * Character.
 */
package com.galtetor.componentes;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

@SuppressWarnings("serial")
public class CharField extends MTextField implements KeyListener
{
	/**
	 * Null means no key. getChar casts the code back to a char, so virtual key code 65 gives 'A'.
	 */
	private Integer charCode; 

	public CharField()
	{
		this(null);
	}

	public CharField(final Character character)
	{
		super(character != null ? String.valueOf(character) : null);
		addKeyListener(this);
		// The character shown is also the field's code, as setChar gives it.
		this.charCode = character != null ? Integer.valueOf(character.charValue()) : null;
	}

	public Character getChar()
	{
		if(this.charCode == null)
		{
			return null;
		}
		return (char) this.charCode.intValue();
	}

	public void setChar(final Character character)
	{
		setCharCode(character != null ? Integer.valueOf(character.charValue()) : null);
	}

	@Override
	public void keyTyped(final KeyEvent e)
	{
		// Consuming the event stops the typed character from being inserted, so the text comes
		// only from setCharCode.
		e.consume();
	}

	@Override
	public void keyPressed(final KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_CONTROL || e.getKeyCode() == KeyEvent.VK_ALT || e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
		{
			setCharCode(null);
			return;
		}
		
		// Letters and digits get a one-character document because their key text is one character.
		// Other keys have longer names, such as "Space", "F2" or "NumPad-1", so they get an
		// unlimited document.
		if(KeyEvent.getKeyText(e.getKeyCode()).length() == 1){
			setDocument(new CharDocument());
		}else {
			setDocument(createDefaultModel());
		}
		
		setCharCode(e.getKeyCode());
	}

	@Override
	public void keyReleased(final KeyEvent e)
	{}

	private class CharDocument extends PlainDocument
	{
		@Override
		public void insertString(final int offs, final String str, final AttributeSet a) throws BadLocationException
		{
			if(str == null)
			{
				return;
			}
			// An insert is accepted only while the total length stays at one character, and a
			// longer string is dropped whole.
			if(getLength() + str.length() <= 1)
			{
				super.insertString(offs, str, a);
			}
		}
	}

	public Integer getCharCode()
	{
		return this.charCode;
	}

	public void setCharCode(final Integer charCode)
	{
		final Integer oldValue = this.charCode;
		// The text is the key's name, not the character, so code 32 shows "Space".
		setText(charCode != null ? KeyEvent.getKeyText(charCode.intValue()) : null);
		this.charCode = charCode;
		firePropertyChange("charCode", oldValue, charCode);
	}

}
