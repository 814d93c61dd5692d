/*
 * Shows a scrolling list of Message items held by the Button base. paint draws only the rows near
 * the scroll offset, and key input moves a selected index and scrolls toward it. Time labels of
 * timestamped messages refresh on reset and every 500 ticks of Game.tick. Pointer input goes to
 * the scroller and the optional toolbar.
 */
package game;

/**
 * Message panel with scrollable message history view
 */
public final class MessageListPanel extends Button
{

  private int firstVisibleRow;
  private int lastVisibleRow;

  public MessageListPanel(String title, byte type)
  {
        super(title, (byte)5);
    }

    /**
     * Returns to the top with no scroll momentum and the first row selected, then refreshes the
     * time labels.
     */
    public final void reset()
  {
        this.scroller.offset = 0;
        this.scroller.velocity = 0;
        this.selectedIndex = 0;
        this.refreshItems();
    }

    public final void paint(Renderer2 g)
  {
        if (this.toolbar != null)
    {
      this.toolbar.paint(g);
        }
        // The clip covers the padded width and stops above the toolbar when there is one; without
        // a toolbar it reaches padding pixels past the panel height.
        g.setClip(this.left - this.padding, this.top - 2, this.width + (this.padding << 1), this.height - (this.toolbar != null ? this.toolbar.height : -this.padding) + 2);
        // Shifting by the scroll offset lets each row be drawn at top + i * lineHeight no matter
        // how far the list has scrolled.
        g.translate(0, -this.scroller.offset);
        // The window starts 8 rows above the offset and ends visibleRows + 10 rows later, skipping
        // indexes past the list end; offset 400 with lineHeight 20 starts at row 12.
        this.firstVisibleRow = this.scroller.offset / Game.lineHeight - 8;
        if (this.firstVisibleRow < 0)
        {
            this.firstVisibleRow = 0;
        }
        this.lastVisibleRow = this.firstVisibleRow + this.visibleRows + 10;
        for (int i = this.firstVisibleRow; i <= this.lastVisibleRow; i++)
    {
            if ((i >= this.items.size()) || (i < 0))
      {
                continue;
            }
            final Message msg;
            // Bubble rows draw a bubble bubbleLines rows tall minus 3 pixels, then coloured text.
            // Timestamped rows draw only the gray right-aligned time label, and other rows draw
            // white text. Any non-empty suffix is added small and right-aligned.
            if ((msg = (Message)this.items.get(i)).bubbleLines > 0)
      {
                this.drawBubble(g, msg.bubbleText, (byte)-1, 0, msg.bubbleLines * Game.lineHeight - 3, this.top + i * Game.lineHeight, false);
                Assets.drawColoredText(g, msg.text, this.left + this.padding + 2, this.top + i * Game.lineHeight + 1, 0, msg.color, 7);
            }
      else if (msg.timestamp > -1L)
      {
        FontSet.gray.drawString(g, msg.timeLabel, this.left - this.padding + this.width, this.top + i * Game.lineHeight - 2, 1);
            }
            else
      {
        FontSet.white.drawString(g, msg.text, this.left + this.padding + 2, this.top + i * Game.lineHeight, 0);
            }
            if (msg.suffix.length() <= 0)
            {
                continue;
            }
      FontSet.small.drawString(g, msg.suffix, this.left + this.width - this.padding, this.top + i * Game.lineHeight + 1, 1);
        }
    }

    public final void update()
  {
        this.scroller.update();
        if (this.toolbar != null)
    {
      this.toolbar.update();
        }
        if (Game.tick % 500 == 0)
    {
            this.refreshItems();
        }
    }

    private void refreshItems()
  {
        for (int i = 0; i < this.items.size(); i++)
        {
            final Message message;
            if ((message = (Message)this.items.get(i)).timestamp > 0L)
            {
                message.refreshTimeLabel();
            }
        }
    }

    public final void onTouch()
  {
        this.scroller.handlePointer();
        if (this.toolbar != null)
    {
      this.toolbar.handlePointer();
        }
    }

    public final void handleInput()
  {
        int previous = this.selectedIndex;
        if (Game.keys[2])
    {
      Game.releaseKey(2);
            if (this.selectedIndex > 0)
      {
                --this.selectedIndex;
            }
        }
    else if (Game.keys[8])
    {
      Game.releaseKey(8);
            if (this.selectedIndex < this.items.size() - 1)
      {
                ++this.selectedIndex;
            }
        }
        // When the selection moved, scrolls to its row; with lineHeight 20, maxOffset 100 and
        // selection 7, the target is 140, so selectedIndex becomes 6 while the scroll request
        // stays 140.
        if (previous != this.selectedIndex)
    {
            final int targetOffset;
            if ((targetOffset = this.selectedIndex * Game.lineHeight) > this.scroller.maxOffset)
      {
        this.selectedIndex = this.scroller.maxOffset / Game.lineHeight + 1;
            }
      this.scroller.scrollTo(targetOffset);
        }
        super.handleInput();
    }
}
