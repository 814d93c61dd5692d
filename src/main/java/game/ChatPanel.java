/*
 * A scrolling chat log in which each message becomes a run of ListEntry rows: a header row holding
 * the sender data and lineCount, any further wrapped rows, then a timestamp row. addMessage
 * appends these rows, pruneEntries trims the oldest messages past COUNT_MAX, and tickEntries
 * refreshes the timestamp text every 500 frames. Key and pointer input move `selected` onto header
 * rows (lineCount > 0). Choosing a header of messageType 1 sets `current` as the reply target,
 * which handleCommand then uses for NetworkManager requests. paint draws only the rows near the
 * scroll offset, inside a translated clip.
 */
package game;

public final class ChatPanel extends Screen
{
	Button replyButton;
	Button forwardButton;
	Button deleteButton;
	Button closeButton;
	
	/**
	 * The reply target. Commands 0 to 2 do nothing while it is null.
	 */
	private ChatTarget current;
	/**
	 * The last row inspected by update's search. scrollToSelected adds its lineCount so the view
	 * moves past the whole message.
	 */
	private ListEntry selectedEntry;
	/**
	 * First and last row indices drawn in the latest paint; botRow is inclusive.
	 */
	private int topRow;
	private int botRow;
	
	/**
	 * Creates the chat panel.
	 */
	public ChatPanel( String title, byte bgFrameType )
	{	
		// The frame type passed to Screen is always 3.
		super( title, (byte) 3 );
		
	}
	
	public final void handleCommand( int command, int arg )
	{
		ItemList commands;
		
		switch( command )
		{
			// Opens a menu of the forward and delete buttons, titled with the target's name.
			case 0:	// Show the options for the selected sender.
				
				if( current != null )
				{
					commands = new ItemList();	
					commands.addElement( forwardButton );
					commands.addElement( deleteButton );
					
					Game.showMenu( current.name + Constants.MENU_SUFFIX, commands, true );
				}
				break;
				
			case 1:
				
				Game.closeMenu();
				if( current != null )
					NetworkManager.getInstance().sendMessageRequest( (byte) 7, current.name, (short) current.channel, (byte) 0 );
				break;
				
			// Commands 1 and 2 differ only in the request code sent (7 or 16) with the target's
			// name and channel.
			case 2:
				
				Game.closeMenu();
				if( current != null )
					NetworkManager.getInstance().sendMessageRequest( (byte) 16, current.name, (short) current.channel, (byte) 0 );
				break;
				
			case 3:
				
				close();
				break;
		}
	}
	
	// Select the last message entry and refresh the list.
	public final void reset()
	{
		ListEntry entry;
		int i;
		
		// Moves back from the last row to the nearest header. With no header, selected stays at
		// size-1, which is -1 for an empty list.
		selected = entries.size() - 1;
		for( i = selected; i >= 0; i-- )
		{
			entry = (ListEntry) entries.elementAt( i );
			if( entry.lineCount > 0 )
			{
				selected = i;
				break;
			}
		}
		
		pruneEntries();
		scrollToSelected();
		tickEntries();
	}
        
	public final void paint( Painter2 g )
    {
        if( childPanel != null )
            childPanel.paint( g );
        
        // Bar at the bottom of the panel.
        Draw2.drawBox( g, left, top + height - BottomBar.getHeight(), 60 - (inset), 
        				BottomBar.getHeight() + 1, (byte) 0, 1 );
        	
        if( Game.touchScreen )
        {
	        g.drawImage( Draw2.chatIcon, left + 30 - (inset)/2, top + height - BottomBar.getHeight() + 2 + 7, 3 );
	        
	        if( PlayerPanel.counter.value <= 0 )
				Fonts.labelFont.drawString( g, Constants.EMPTY_COUNTER_TEXT, left + 30 - (inset)/2, top + height - BottomBar.getHeight() + 17, 2 );
			else
				PlayerPanel.counter.draw( g, Fonts.labelFont, left + 18 - (inset)/2, top + height - BottomBar.getHeight() + 17, 0 );
        }
        else
        {
	        if( PlayerPanel.counter.value <= 0 )
	        {
				g.drawImage( Draw2.chatIcon, left + 10 - (inset)/2, top + height - BottomBar.getHeight() + 2 + 10, 3 );
				Fonts.labelFont.drawString( g, Constants.EMPTY_COUNTER_TEXT, left + 37 - (inset)/2, top + height - BottomBar.getHeight() + 17 - 12, 2 );
	        }
			else
			{
				g.drawImage( Draw2.chatIcon, left + 16 - (inset)/2, top + height - BottomBar.getHeight() + 2 + 10, 3 );
				PlayerPanel.counter.draw( g, Fonts.labelFont, left + 39 - (inset)/2, top + height - BottomBar.getHeight() + 17 - 11, 0 );
			}
        }

		// The clip reaches inset pixels past each side. Its height shrinks by childPanel.extent
		// when a child is open and grows by inset otherwise.
		g.setClip(left - inset, top - 2, width + (inset << 1), height - (childPanel!=null?childPanel.extent:-inset) + 2 );
		g.translate( 0, -scroller.offset );

		int i;
		ListEntry entry;
		// Four rows above the viewport are also drawn. Example: offset 200 with lineHeight 16
		// gives topRow 8, and indices past the list are skipped.
		this.topRow = scroller.offset / Game.lineHeight - 4;
		
		if( this.topRow < 0 )
			this.topRow = 0;
		
		this.botRow = this.topRow + visibleRows;
		
		for( i = this.topRow; i <= this.botRow; i++ )
		{
			if( i >= entries.size() || i < 0 )
				continue;
			
			entry = (ListEntry) entries.elementAt( i );
			
			if( entry.lineCount > 0 )
			{
				// The bubble covers all lineCount rows, including the timestamp row, less 2
				// pixels, and is highlighted when selected. Type 2 is drawn with a plain font,
				// other types through drawText.
				drawBubble( g, entry.type, entry.side, inset, Game.lineHeight * entry.lineCount - 2, top + i * Game.lineHeight, i == selected );
				
				if( entry.type == 2 )
					Draw2.getFont( entry.style ).drawString( g, entry.text, left + inset + 2, top + i * Game.lineHeight, 0 );
				else
					Draw2.drawText( g, entry.text, left + inset + 2, top + i * Game.lineHeight + 1, 0, entry.style, 7 );
				
				// The action label sits on the header's last covered row.
				if( entry.messageType > -1 && ReplyRules.isAllowed() )
				{
					Draw2.drawBox( g, left + inset + 2, top + i * Game.lineHeight + (entry.lineCount - 1) * Game.lineHeight - 2, 30, Game.lineHeight - 5, (byte) 3, 1 );
					Fonts.labelFont.drawString( g, Constants.ENTRY_ACTION_TEXT, left + inset + 2 + 15, top + i * Game.lineHeight + (entry.lineCount - 1) * Game.lineHeight - 2, 2 );
				}
			}
			else
			{
				// Non-header rows with a timestamp are drawn right-aligned as time text; the
				// others are plain continuation text.
				if( entry.timestamp > -1 )
					Fonts.infoFont.drawString( g, entry.timeText, left - inset + width, top + i * Game.lineHeight - 2, 1 );
				else
					Draw2.getFont( entry.style ).drawString( g, entry.text, left + inset + 2, top + i * Game.lineHeight, 0 );
			}
			
			if( entry.topic.length() > 0 )
				Fonts.labelFont.drawString( g, entry.topic, left + width - inset, top + i * Game.lineHeight + 1, 1 );
		}
		
        super.paint( g );
    }
	
	public final void tick()
	{
		scroller.tick();
		if( childPanel != null )
			childPanel.tick();

		// Pruning runs only when the view sits at the bottom, so rows are never removed while
		// older messages are scrolled into view.
		if( Game.frameCount % 500 == 0 )
		{
			tickEntries();
			
			if( scroller.offset == scroller.maxOffset )
				pruneEntries();
		}
	}
	
	// Refresh every timestamp entry.
	private void tickEntries()
	{
		int i;
		ListEntry entry;
		
		for( i = 0; i < entries.size(); i++ )
		{
			entry = (ListEntry) entries.elementAt( i );
			// A stamp of 0 passes paint's > -1 test but is never refreshed here.
			if( entry.timestamp > 0 ) entry.updateTime();
		}
	}
	
	public final void update()
	{
        // Keys 2 and 8 step the candidate index one row back or forward within the list. The
        // search then moves the same way to the nearest header; if none is found, selected is
        // unchanged. Example: headers at 0 and 5 with 5 selected; key 2 tries 4 and then lands on
        // 0.
        int prev = selected;

        if ( Game.keys[2] )
        {
            Game.consumeKey( 2 );
            
            if( prev > 0 )
            	prev--;
                
        }
        else if( Game.keys[8] )
        {
            Game.consumeKey( 8 );
            
            if( prev < entries.size() - 1 )
            	prev++;
                
        }

        if ( prev != selected )
        {
			int i;
			ListEntry entry = null;
			
			if( prev < selected )
			{
				// Move up. Select nearest previous text entry.
				for( i = prev; i >= 0; i-- )
				{
					entry = (ListEntry) entries.elementAt( i );
					if( entry.lineCount > 0 )
					{
						selected = i;
						break;
					}
				}
			}
			else
			{
				// Move down. Select nearest upcoming text entry.
				for( i = prev; i < entries.size(); i++ )
				{
					entry = (ListEntry) entries.elementAt( i );
					if( entry.lineCount > 0 )
					{
						selected = i;
						break;
					}
				}
			}
			
			selectedEntry = entry;
			
			// Update bottom menu to reply if reply is allowed.
			softkeyCommand = null;
			
			if ( ReplyRules.isAllowed() )
			{
				if ( selected >= 0 && selected < entries.size() )
				{
					for ( i = selected; i >= 0; i-- )
					{
						ListEntry e = (ListEntry) entries.elementAt( i );
						if ( e.lineCount > 0 )
						{
							// Entry with a sender was selected. Check if reply allowed.
							if ( e.messageType < 0 )
							{
								// Reply not allowed.
								break;
							}
							
							if( e.messageType == 1 )
							{
								// Set reply target.
								current = new ChatTarget( e.senderId );	
					            current.name = e.sender;
					            current.channel = e.channel;
	                
								// Reply allowed. Add 'Reply' command.
								softkeyCommand = replyButton;
							}
							break;
						}
					}
				}
			}
			
			scrollToSelected();
        }

		super.update();
	}
	
	// Scroll view to currently selected item.
	private void scrollToSelected()
	{
		int sel = selected;
		
		if( selectedEntry != null )
			sel += selectedEntry.lineCount;

		// Example: selected 10, lineCount 3, lineHeight 16, height 200 gives (13*16) - 50 = 158.
		int target = sel * Game.lineHeight - height / 4;
		scroller.scrollTo( target );
	}
        
    public final void handleClick()
    {
		scroller.handlePointer();
		
		if( childPanel != null )
			childPanel.handleClick();
		
        if ( Game.pointerPressed && entries.size() > 0 && Game.pointerIn( left, top, width, height ) )
        {
            // The press is consumed before the row check, so a click below the last row is
            // swallowed.
            Game.pointerPressed = false;
            
			int row = (Game.pointerY - top + scroller.offset) / Game.lineHeight;
			
			if ( row < 0 || row >= entries.size() )
				return;
			
			selected = row;
			
			ListEntry entry;
			
			if ( selected >= 0 && selected < entries.size() )
			{
				// A click on a continuation or timestamp row selects its header. Only messageType
				// 1 headers, with replies allowed and area 0, 1 or 2, set the target and press the
				// reply button.
				for ( int i = selected; i >= 0; i-- )
				{
					entry = (ListEntry) entries.elementAt( i );
					if ( entry.lineCount > 0 )
					{
						selected = i;
				
						// Entry with a sender was selected. Check if reply allowed.
						if ( entry.messageType < 0 )
							return;	// Reply not allowed.
						
						// Reply allowed.
						if ( entry.messageType != 1 )
							return;
							
						if ( !ReplyRules.isAllowed() )
							break;
						
						// Reply only allowed in these areas.
						if ( Level.area != 0
							&& Level.area != 1
							&& Level.area != 2 )
						{
							break;
						}
						
						// Set reply target.
						current = new ChatTarget( entry.senderId );	
				        current.name = entry.sender;
				        current.channel = entry.channel;
						
						// Trigger the reply button.
						replyButton.press();
						break;
					}
				}        
			}
		}
    }
    
	/**
	 * Adds a message to the chat list.
	 */
	public final void addMessage( short channel, String text, String sender, String topic, byte paragraphType, byte msgType, short senderId, long stamp )
	{
		// Empty text adds nothing. Type 2 puts sender and text on one line; other types put the
		// sender on its own line before wrapping.
		if( text.length() <= 0 )
			return;
		
		String line = null;
		
		if( paragraphType != 2 )
			line = sender + "\n" + text;
		else
			line = sender + " " + text;
		
		String[] lines = Fonts.textFont.wrap( line, Game.activeScreen.width - 12 );
		
		ListEntry[] entries = Screen.createEntries( lines, (byte) 0 );
		
		if( entries != null )
		{
			int i;
			
			for( i = 0; i < entries.length; i++ )
			{
				if( i == 0 )
				{
					if( paragraphType != 2 )
					{
						entries[0].topic = topic;
																	
						// Type 1 gets side 1 and type 0 gets side 2. Type 2 gets neither a topic
						// nor a side.
						if( paragraphType == 1 )
							entries[0].side = 1;
						else if( paragraphType == 0 )
							entries[0].side = 2;
					}
						
					// The count includes the timestamp row added after the loop. Example: 3
					// wrapped rows give lineCount 4.
					entries[0].lineCount = (byte) (entries.length + 1);
					entries[0].type = paragraphType;
								
					entries[0].messageType = msgType;
					entries[0].sender = sender;
					entries[0].senderId = senderId;
					
					// Only when the first wrapped row equals the profile name exactly is it
					// replaced by the self label in style 4.
					if( entries[0].text.compareTo( Profile.current.name ) == 0 )
					{
						entries[0].text = Constants.SELF_NAME_TEXT;
						entries[0].style = 4;
					}
				}
				
				// Used when selecting the item, to know which channel
				// to open.
				entries[i].channel = channel;
				
				this.entries.addElement( entries[i] );
			}
			
			// Create line stating when message was received.
			ListEntry timestamp = new ListEntry( "", (byte) 0 );
			timestamp.timestamp = stamp;
			timestamp.updateTime();
			
			// Used when selecting the item, to know which channel
			// to open.
			timestamp.channel = channel;
			
			this.entries.addElement( timestamp );
		}
		
		// Resize scrollable area to match insets and new text size.
		updateLayout();
		
		// With autoScroll on, the view advances by the number of wrapped lines.
		if( autoScroll > 0 )
			adjustScroll( lines.length, (byte) 1 );
	}
	
	/**
	 * Remove messages when more than COUNT_MAX have been added.
	 */
	private final static int COUNT_MAX = 30;
	
	/**
	 * Walks from newest to oldest, counting headers. Once the count has passed 30, every older row
	 * is removed, so 31 messages are kept. Example: with 35 messages, the oldest 4 and their rows
	 * go. Null rows are always removed.
	 */
	private void pruneEntries()
	{
		int count = 0;
		ListEntry e;
		
		for( int i = entries.size() - 1; i >= 0; i-- )
		{
			e = (ListEntry) entries.elementAt( i );
			
			if( e == null || count > COUNT_MAX )
				entries.removeElementAt( i );
			else if( e.lineCount > 0 )
				count++;
		}
		
		// The relayout also runs when exactly 31 messages exist, even though nothing was removed.
		if( count > COUNT_MAX )
		{
			updateLayout();
			
			if( autoScroll > 0 )
				adjustScroll( 0, (byte) 0 );
			
			scrollToSelected();
		}
	}
	
}
