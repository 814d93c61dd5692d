/*
 * Text box scene: the text is word-wrapped to fit between side margins, sized from its line count
 * and capped to the screen height, and touch scrolling takes over when it doesn't fit. setText or
 * setTextWithButtons must run before paint, which reads lines and boxHeight. paint fills the whole
 * screen with the current colour, draws the box and its lines, then calls Scene.paint.
 */
package game.core;

import game.main.GameCanvas2;

public final class MessageBox extends Scene
{

    private String[] lines;
    private int boxHeight;
    public boolean showCursor;
    /**
     * Side margin in pixels: 35 by default, 10 on screens up to 176 wide, 80 on screens wider than
     * 320.
     */
    private int margin  = 35;
    public ScrollController scroll;

    public MessageBox()
    {
        if ( GameCanvas2.width <= 176 )
            margin  = 10;

        if ( GameCanvas2.width > 320 )
            margin  = 80;
    }

    public final void open()
    {
        setTextWithButtons( Resources.defaultMessage, null, null, null );
        GameCanvas2.activeScene = this;
    }

    public final void setText(String text)
    {
        // The wrap width leaves room for both margins plus 20 pixels of padding. Up to four lines
        // keep the fixed 80-pixel height; from five lines on, the height is lines times lineHeight
        // plus 20, so 6 lines of 14 pixels give 104.
        lines = TextFormatter.formatter.wrap(text, GameCanvas2.width - ((margin << 1) + 20));
        boxHeight = 80;
        if( lines.length >= 5 ) {
            boxHeight = lines.length * TextFormatter.formatter.lineHeight() + 20;
        }
        fitScreen();
    }

    public final void setTextWithButtons(String text, SoftButton leftButton, SoftButton centreButton, SoftButton rightButton)
    {

        lines = TextFormatter.formatter.wrap(text, GameCanvas2.width - ((margin << 1) + 20));

        this.leftButton = leftButton;
        this.centreButton = centreButton;
        this.rightButton = rightButton;
        boxHeight = 80;
        if( lines.length >= 5 ) {
            boxHeight = lines.length * TextFormatter.formatter.lineHeight() + 20;
        }
        fitScreen();
        // On wide screens the buttons sit 50 pixels above the bottom. The left and right ones sit
        // 5 pixels either side of centre, and the centre one starts 35 pixels left of it.
        if( GameCanvas2.wideScreen ) {
            if (leftButton != null) {
                this.leftButton.x = GameCanvas2.width / 2 - Drawing.BUTTON_WIDTH - 5;
                this.leftButton.y = GameCanvas2.height - 50;

            }

            if (rightButton != null) {
                this.rightButton.x = GameCanvas2.width / 2 + 5;
                this.rightButton.y = GameCanvas2.height - 50;
            }

            if (centreButton != null) {
                centreButton.x = GameCanvas2.width / 2 - 35;
                centreButton.y = GameCanvas2.height - 50;
            }
        }

        showCursor = false;

    }

    final public void paint(Painter g)
    {
        g.fillRect( 0, 0, GameCanvas2.width, GameCanvas2.height );

        // The box's bottom stays 38 pixels above the screen bottom. Without scrolling, the block
        // of text is centred vertically in the box.
        int yStart = GameCanvas2.height - boxHeight - 38;
        int boxWidth = GameCanvas2.width - (margin << 1);
        Drawing.drawBox( margin, yStart, boxWidth, boxHeight, g );

        int yPosition = yStart + (boxHeight - lines.length * TextFormatter.formatter.lineHeight()) / 2 - 2;
        // When scrolling, the text starts 10 pixels below the box top, shifted by the scroll
        // offset. It is clipped to the box minus 10 pixels at the top and at the bottom.
        if( scroll != null ) {
            yPosition = yStart + 10 - scroll.offsetY;
            g.setClip( margin, yStart + 10, boxWidth, boxHeight - 20 );
        }
        // The cursor pushes the text down 8 pixels and is drawn 12 pixels above the shifted first
        // line.
        if( showCursor ) {
            yPosition += 8;
            GameCanvas2.drawCursor(GameCanvas2.textX, yPosition - 12, g);
        }
        

        for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
            TextFormatter.font.drawString(g, lines[ lineIndex ], GameCanvas2.textX, yPosition, 2);
            yPosition += TextFormatter.formatter.lineHeight();
        }

        super.paint(g);
    }

    /** Lines taller than the screen leaves for the box scroll by dragging inside it. */
    private void fitScreen()
    {
        // The room is the screen height minus the 38-pixel bottom band and 10 more. scroll is
        // rebuilt on each call, so a shorter text drops any old controller.
        scroll = null;
        int room = GameCanvas2.height - 38 - 10;
        if( boxHeight > room ) {
            boxHeight = room;
            scroll = new ScrollController();
            scroll.setViewport( lines.length, TextFormatter.formatter.lineHeight(), margin, 20, GameCanvas2.width - (margin << 1), boxHeight - 20 );
        }
    }

    final public void update() {
        // Touch input goes to the scroller before Scene.update runs.
        if( scroll != null ) {
            scroll.updateTouch();
            scroll.updateScroll();
        }
        super.update();
    }
}
