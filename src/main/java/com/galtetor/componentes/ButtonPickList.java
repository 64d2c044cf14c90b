/*
 * MButton that is grey at rest and turns blue while the mouse is over it. Both gradient ends get
 * the same colour, so MButton's paint shades it only by darkening the lower end.
 */
package com.galtetor.componentes;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

@SuppressWarnings("serial")
public class ButtonPickList extends MButton
{

	public ButtonPickList()
	{
		this.colorGradiente1 = new Color(200, 200, 200);
		// The background is set as well because MButton paints it instead of the gradient when
		// applyGradient is false.
		this.colorGradiente2 = this.colorGradiente1;
		this.setBackground(this.colorGradiente1);
		this.setBorderPainted(false);
		this.addMouseListener(new MouseListener());
	}

	private class MouseListener extends MouseAdapter
	{
		@Override
		public void mouseEntered(MouseEvent e)
		{
			// Both gradient ends and the background change together, so the hover colour shows
			// whichever way MButton paints.
			ButtonPickList.this.colorGradiente1 = new Color(28, 163, 195);
			ButtonPickList.this.colorGradiente2 = ButtonPickList.this.colorGradiente1;
			ButtonPickList.this.setBackground(ButtonPickList.this.colorGradiente1);
			ButtonPickList.this.repaint();
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
			ButtonPickList.this.colorGradiente1 = new Color(200, 200, 200);
			ButtonPickList.this.colorGradiente2 = ButtonPickList.this.colorGradiente1;
			ButtonPickList.this.setBackground(ButtonPickList.this.colorGradiente1);
		}
	}

}
