/*
 * Message box near the screen bottom: a text setter wraps the text and sizes the box, paint draws
 * the box, the centered lines and an optional cursor before Screen's own painting, and show uses
 * the confirm string and becomes Main.currentDialog. paint needs a setter to have run first, since
 * it reads the wrapped lines.
 */
package app.ui;

import app.ui.main.Main;

public final class DialogBox extends Screen
{

	private String[] lines;

	private int height;

	private int padding;
	public boolean showCursor;

	/**
	 * Margin is 10 for widths up to 176, 80 above 320, and 35 otherwise.
	 */
	public DialogBox()
	{
		padding = 35;
		if (Main.screenWidth <= 176)
			padding = 10;
		if (Main.screenWidth > 320)
			padding = 80;
	}

	public final void show()
	{
		setTextWithButtons(Strings.confirm, null, null, null);
		Main.currentDialog = this;
	}

	public final void setText(String text)
	{
		// Wrap width leaves 10 px inside each side of the box; height grows past 80 only from five
		// lines on.
		lines = Fonts.body.wrap(text, Main.screenWidth - (padding*2 + 20));
		height = 80;
		if (lines.length >= 5)
			height = 20 + lines.length*Fonts.body.lineHeight();
	}

	public final void setTextWithButtons(String text, Widget top, Widget mid, Widget bottom)
	{
		lines = Fonts.body.wrap(text, Main.screenWidth - (padding*2 + 20));
		topLayer = top;
		midLayer = mid;
		this.bottomLayer = bottom;
		height = 80;
		if (lines.length >= 5)
			height = 20 + lines.length*Fonts.body.lineHeight();
		// Buttons are placed only in the wide layout, on one row 50 px above the bottom; at width
		// 320, top, mid and bottom sit at x 87, 125 and 165.
		if (Main.wideLayout)
		{
			if (top != null)
			{
				topLayer.x = Main.screenWidth/2 - 68 - 5;
				topLayer.y = Main.screenHeight - 50;
			}
			if (bottom != null)
			{
				bottomLayer.x = Main.screenWidth/2 + 5;
				bottomLayer.y = Main.screenHeight - 50;
			}
			if (mid != null)
			{
				midLayer.x = Main.screenWidth/2 - 35;
				midLayer.y = Main.screenHeight - 50;
			}
		}
		showCursor = false;
	}

	public final void paint(Graphics2 g)
	{
		g.setClip(0, 0, Main.screenWidth, Main.screenHeight);
		boolean showBorder = Settings.showBorder;

		int top = Main.screenHeight - height - 38;
		int boxWidth = Main.screenWidth - padding*2;

		Panels.drawBox(padding, top, boxWidth, height, g);
		top += (height - lines.length*Fonts.body.lineHeight())/2 - 2;
		if (showCursor)
		{
			top += 8;
			Main.drawCursor(Main.centerX, top - 12, g);
		}
		for (int i = 0; i < lines.length; i++)
		{
			Fonts.label.drawText(g, lines[i], Main.centerX, top, 2);
			top += Fonts.body.lineHeight();
		}
		super.paint(g);
	}

	public final void updateLayers()
	{
		super.updateLayers();
	}
}
