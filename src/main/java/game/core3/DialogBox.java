/*
 * Shows a modal message panel over the whole screen. Text is wrapped to the panel's inner width,
 * and the panel grows taller with the line count. In landscape, up to three buttons held in the
 * SceneLayer layers are placed along the bottom. showDefault fills the box with the default
 * message and registers it as GameCanvas2.dialog. paint draws the backdrop, the panel, an optional
 * icon and the centred lines, then lets the superclass draw the buttons.
 */
package game.core3;

import game.main3.GameCanvas2;

public final class DialogBox extends SceneLayer
{
	public DialogBox ()
	{
		// The side margin depends on screen width: 10 at 176 px or narrower, 80 above 320,
		// otherwise 35.
		this.padding = 35;
		if (GameCanvas2.screenWidth <= 176)
		{
			this.padding = 10;
		}
		if (GameCanvas2.screenWidth > 320)
		{
			this.padding = 80;
		}
	}

	public final void showDefault ()
	{
		setTextWithButtons (Messages.defaultText, null, null, null);
		GameCanvas2.dialog = this;
	}

	public final void setText (String text)
	{
		// Wrap width is the screen width minus both margins and another 20; for example 240 - (70
		// + 20) = 150 px.
		this.lines = FontSet.font
				.wrap (text, GameCanvas2.screenWidth - ((this.padding << 1) + 20));
		this.height = 80;
		// Below five lines the height stays at a fixed 80 px; from five lines up it is 20 plus one
		// line height per line.
		if (this.lines.length >= 5)
		{
			this.height = 20 + (this.lines.length * FontSet.font.lineHeight ());
		}
	}

	public final void setTextWithButtons (String text, Button topButton, Button middleButton,
			Button bottomButton)
	{
		this.lines = FontSet.font
				.wrap (text, GameCanvas2.screenWidth - ((this.padding << 1) + 20));
		super.topLayer = topButton;
		super.middleLayer = middleButton;
		super.bottomLayer = bottomButton;
		this.height = 80;
		if (this.lines.length >= 5)
		{
			this.height = 20 + (this.lines.length * FontSet.font.lineHeight ());
		}
		// Buttons get positions only in landscape; in portrait they keep whatever x and y they
		// already had.
		if (GameCanvas2.landscape)
		{
			if (topButton != null)
			{
				// All placed buttons sit 50 px above the bottom edge, with x at centre - 73 for
				// the top button, centre + 5 for the bottom one and centre - 35 for the middle
				// one.
				super.topLayer.x = (GameCanvas2.screenWidth / 2 - (68 + 5));
				super.topLayer.y = (GameCanvas2.screenHeight - 50);
			}
			if (bottomButton != null)
			{
				super.bottomLayer.x = (GameCanvas2.screenWidth / 2 + 5);
				super.bottomLayer.y = (GameCanvas2.screenHeight - 50);
			}
			if (middleButton != null)
			{
				super.middleLayer.x = (GameCanvas2.screenWidth / 2 - 35);
				super.middleLayer.y = (GameCanvas2.screenHeight - 50);
			}
		}
		// The icon flag is cleared here but not in setText, so setText keeps an icon that was
		// switched on earlier.
		this.showIcon = false;
	}

	public final void paint (Painter g)
	{
		g.fillRect (0, 0, GameCanvas2.screenWidth, GameCanvas2.screenHeight);
		boolean enabled = Flags.enabled;
		// The panel's bottom edge sits 38 px above the bottom of the screen.
		int top = GameCanvas2.screenHeight - this.height - 38;
		int width = GameCanvas2.screenWidth - (this.padding << 1);
		Panel.draw (this.padding, top, width, this.height, g);
		// The text block is centred vertically inside the panel and then raised 2 px.
		int textTop = top + ((this.height - (this.lines.length * FontSet.font
				.lineHeight ())) / 2) - 2;
		if (this.showIcon)
		{
			// With the icon shown, the text moves down 8 px and the icon is drawn 12 px above the
			// new first line.
			textTop += 8;
			GameCanvas2.drawIcon (GameCanvas2.centerX, textTop - 12, g);
		}
		for (int i = 0; i < this.lines.length; ++i)
		{
			FontSet.textPainter.drawText (g, this.lines[i],
					GameCanvas2.centerX, textTop, 0 | 0x2);
			textTop += FontSet.font.lineHeight ();
		}
		// The superclass paints after the text, so the buttons appear on top of the panel.
		super.paint (g);
	}

	public final void update ()
	{
		super.update ();
	}

	private String[] lines;
	public boolean showIcon;
	private int height;
	private int padding;
}
