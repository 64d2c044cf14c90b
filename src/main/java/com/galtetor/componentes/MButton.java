package com.galtetor.componentes;

import com.galtetor.MasterMComponents;
import com.galtetor.utilidades.ColorUtils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;

@SuppressWarnings("serial")
public class MButton extends JButton implements IComponents
{

	/**
	 * Top and bottom stops of the fill; the bottom one is painted darker.
	 */
	protected Color colorGradiente1;

	protected Color colorGradiente2;

	/**
	 * When false, the background colour is painted flat instead of the gradient.
	 */
	protected boolean applyGradient;

	private Font defaulFont;

	public MButton()
	{
		super();
		// Must run before setFont, because it supplies defaulFont.
		this.inicializar();
		this.setContentAreaFilled(false);
		this.setFocusPainted(false);
		this.setFont(this.defaulFont);
		this.setForeground(Color.white);
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.addFocusListener(new ActionFocus());
		this.applyGradient = true;
	}

	public MButton(final Icon icon)
	{
		super(icon);
		this.inicializar();
		this.setContentAreaFilled(false);
		this.setFocusPainted(false);
		this.setFont(this.defaulFont);
		this.setForeground(Color.white);
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.addFocusListener(new ActionFocus());
		this.applyGradient = true;
	}

	public MButton(final String text)
	{
		super(text);
		this.inicializar();
		this.setContentAreaFilled(false);
		this.setFocusPainted(false);
		this.setFont(this.defaulFont);
		// The text given to super() came before the font, so it is measured now.
		this.setText(getText());
		this.setForeground(Color.white);
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.addFocusListener(new ActionFocus());
		this.applyGradient = true;
	}

	public MButton(final Action action)
	{
		super(action);
		this.inicializar();
		this.setContentAreaFilled(false);
		this.setFocusPainted(false);
		this.setFont(this.defaulFont);
		// The text given to super() came before the font, so it is measured now.
		this.setText(getText());
		this.setForeground(Color.white);
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.addFocusListener(new ActionFocus());
		this.applyGradient = true;
	}

	public MButton(final String text, final Icon icon)
	{
		super(text, icon);
		this.inicializar();
		this.setContentAreaFilled(false);
		this.setFocusPainted(false);
		this.setFont(this.defaulFont);
		// The text given to super() came before the font, so it is measured now.
		this.setText(getText());
		this.setForeground(Color.white);
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.addFocusListener(new ActionFocus());
		this.applyGradient = true;
	}

	@Override
	public void setText(final String text)
	{
		super.setText(text);
		// JButton sets a constructor's text before its UI gives it a font; the constructor measures
		// it again once the font is set.
		if(getFont() == null)
		{
			return;
		}

		final FontMetrics fontMetrics = this.getFontMetrics(this.getFont());
		final int width = text != null ? fontMetrics.stringWidth(text) : 0;

		// Preferred width is the measured text width plus 32 px, so 60 px of text gives 92. Height
		// is kept.
		this.setPreferredSize(new Dimension(width + 32, getPreferredSize().height));
	}

	@Override
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		this.repaint();
	}

	@Override
	protected void paintComponent(final Graphics g)
	{
		// Paints on a copy so paint settings do not leak into the g passed to
		// super.paintComponent.
		final Graphics2D g2 = (Graphics2D) g.create();
		if(isEnabled())
		{
			g2.setPaint(new GradientPaint(new Point(0, 0), this.colorGradiente1, new Point(0, getHeight()), this.colorGradiente2.darker()));
			if(!this.applyGradient)
			{
				g2.setPaint(getBackground());
			}
		}
		else
		{
			// The disabled state uses the same colours at alpha 128, about half opacity.
			g2.setPaint(new GradientPaint(new Point(0, 0), ColorUtils.setAlpha(this.colorGradiente1, 128), new Point(0, getHeight()), ColorUtils.setAlpha(this.colorGradiente2, 128).darker()));

			if(!this.applyGradient)
			{
				g2.setPaint(ColorUtils.setAlpha(getBackground(), 128));
			}
		}
		// The fill is drawn here because setContentAreaFilled(false) stops the look and feel from
		// painting it.
		g2.fillRoundRect(0, 0, getWidth(), getHeight(), 5, 5);
		// Muestra el contorno si esta activo el boton: focus
		if(isEnabled() && isSelected())
		{
			g2.setPaint(new GradientPaint(new Point(0, 0), ColorUtils.setAlpha(Color.BLUE, 128).brighter(), new Point(0, getHeight()), ColorUtils.setAlpha(Color.BLUE, 128)));
			g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 5, 5);
		}
		g2.dispose();
		// Text and icon are painted last, over the fill.
		super.paintComponent(g);
	}

	public static final MButton newInstance()
	{
		return new MButton();
	}

	/**
	 * Final because constructors call it, and an override would run before subclass fields are
	 * set.
	 */
	@Override
	public final void inicializar()
	{
		this.colorGradiente1 = MasterMComponents.getVerde();
		this.colorGradiente2 = MasterMComponents.getVerdeGradiente2();
		this.defaulFont = MasterMComponents.getDefaulFont();
		// The look and feel's border took more than the 32 px around the text and painted over the
		// focus outline; only its top and bottom insets are kept.
		this.setBorder(BorderFactory.createEmptyBorder(getInsets().top, 0, getInsets().bottom, 0));
	}

	@Override
	public void setSelected(boolean select)
	{
		// Repaint so the focus outline appears or disappears at once.
		super.setSelected(select);
		this.repaint();
	}

	private class ActionFocus extends FocusAdapter
	{
		@Override
		public void focusGained(FocusEvent e)
		{
			// Focus drives the selected flag, which paintComponent uses to draw the blue outline.
			MButton m = (MButton) e.getSource();
			m.setSelected(true);
		}

		@Override
		public void focusLost(FocusEvent e)
		{
			MButton m = (MButton) e.getSource();
			m.setSelected(false);
		}
	}

}
