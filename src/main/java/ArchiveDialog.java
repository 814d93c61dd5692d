/**
 * Shows a centred, scrollable list of archived entries and lets the player act on them. open
 * installs the list into the shared static archive field, sizes the panel and scroll range, and
 * builds the claim and back buttons. Each frame, tick drives scrolling, pointer hits and key
 * navigation, while render draws one row per entry: an icon, a title bar and a status area that
 * depends on the entry type. Selection changes pass through refreshItems, which decides whether
 * the claim command is offered. The claim command and a tap on a scout entry both send an archive
 * request carrying the row index.
 */
public final class ArchiveDialog extends PanelBase
{
	/**
	 * Shared by every instance: the static initialiser creates it, open replaces it and clears
	 * sets it to null, and render, handleClick and update all read its size.
	 */
	public static ItemList archive;
		
	private Button claimButton;
	
	/**
	 * Creates the message archive.
	 */
	public static void cinitclone()
	{
		// Runs from the static initialiser, so archive already holds a list when the first open
		// calls removeAllElements on it.
		archive = new ItemList( "MsgArchiDaily.vecArchi" );	
	}
	
	public final void open( final String title, final ItemList archive )
	{
		// Empties the list held from any earlier open before the given list takes its place.
		ArchiveDialog.archive.removeAllElements();
		
		ArchiveDialog.archive = archive;
		
		panelWidth = 260;
		panelHeight = 180;

		// The panel is clamped to the screen with 26 pixels of height kept free; the +13 below
		// moves it down by half that amount, so with a 180-pixel screen the height becomes 154 and
		// panelY becomes 26.
		if ( panelWidth > ScreenSize.width ) panelWidth = ScreenSize.width;
		if ( panelHeight > ScreenSize.height - 26 ) panelHeight = ScreenSize.height - 26;

        panelX = ScreenSize.width / 2 - panelWidth / 2;
        panelY = ScreenSize.height / 2 - panelHeight / 2 + 13;

		rowHeight = 46;
		
		this.title = title;
		// The scroll limit is the total row height minus the visible list height (panelHeight -
		// 60): three entries give 138 - 120 = 18, and shorter lists give a negative limit.
		scroll = new ScrollView( panelX, panelY + 38, panelWidth, panelHeight - 40, 0, 0, 
			archive.size() * rowHeight - ( panelHeight - 60 ), false );
		
		// Command 13 leads to the archive request in handleCommand, and the back button's -1
		// closes the menu.
		claimButton	= new Button( Constants.ARCHIVE_ACTION_TEXT, 13, this );
		claimButton = Draw2.placeCommand( claimButton, 0 );

		backButton = new Button( Constants.BACK_TEXT, -1, this );
		
		if( !Game.touchMode )
		{
			// With keys only, the first row is preselected, back becomes the soft-key cancel
			// command, and refreshItems fills items to match that row.
			selectedIndex = 0;
			cancelCommand = backButton;
			backButton = Draw2.placeCommand( backButton, 2 );
			refreshItems();
		}
		else
		{
			if( Game.isKeyNavigation() )
				selectedIndex = 0;
			else
				selectedIndex = -1;
			
			// In touch mode, back is drawn as a close icon near the panel's top-right and stays
			// the only item until refreshItems runs.
			backButton.place( panelX + panelWidth / 2 + 72, panelY - 14, PlayerPanel.closeIcon, "" );
			
			// This keeps the icon in line with the title, which render draws 19 pixels lower when
			// there is no title image.
			if( Draw2.titleImage == null )
				backButton.posY += 19;
			items.addElement( backButton );
		}
		
		rightCommand = backButton;
	}

    public final void handleCommand( final int command, final int value )
    {
		switch( command )
		{
			case -1:
				Game.closeMenu();
				break;
			
			case 13:
				
				NetworkManager.getInstance().sendArchiveRequest( (byte) selectedIndex, (byte) 1 );

				break;
				
			default: break;
		}
    }
	
    public final void render( final Painter2 g )
    {
		Draw2.drawPanel( g, panelX, panelY, panelWidth, panelHeight, 0 );
		
		if( Draw2.titleImage == null )
			Draw2.drawText( g, title, panelX + panelWidth / 2, panelY, 2, 0, 8 );
		else
			Draw2.drawText( g, title, panelX + panelWidth / 2, panelY - 19, 2, 0, 8 );
		
        int px = panelX + 30;								// positions and sizes of list
        int py = panelY + 38;								// area of items
        int w = panelWidth - 60;
        int i;

		ArchiveEntry entry;
		
		// Rows are drawn in content coordinates: paintFrame clips to the list and shifts
		// everything up by the scroll offset.
		paintFrame( g );

		for ( i = 0; i < archive.size(); i++ )
		{
			g.setColor( -6124184 );
			
			if ( selectedIndex == i )
			{
				// The selected row first gets a rectangle 1 pixel larger on every side, which
				// leaves a border around its fill.
				g.setColor( -4948685 );
				g.fillRect( px - 1, py + 5 - 1, w + 2, rowHeight - 10 + 2 );
                g.setColor( -2044008 );						// background color of selected item
			}
			
			g.fillRect( px, py + 5, w, rowHeight - 10 );

			int indent = px + 2;
			indent += 16;
			
			g.drawImage( Draw2.iconSlot, indent, py + rowHeight / 2, 3 );

			entry = (ArchiveEntry) archive.elementAt( i );
			
			short defaultIcon = 9000;
			short iconId = entry.iconId;
			
			// School-start entries always use icon 19 in place of their own, and the lookup falls
			// back to id 9000.
			if ( entry.type == ArchiveEntry.NOTIFICATION_SCHOOLSTARTS_PUPILSACCEPTED )
				iconId = 19;
					
			Animation icon = AnimationBank.find( iconId, AnimationBank.iconSet, defaultIcon );
			
			if ( icon.image != null )
				g.drawImage( icon.image, indent, py + rowHeight / 2, 3 );
			
			g.setColor( -3561096 );
			
			if ( selectedIndex == i )
				g.setColor( -595792 );
			
			g.fillRect( px + 40, py + 5 + 4, w - 44, 12 );

			if ( entry.type == ArchiveEntry.NOTIFICATION_SCHOOLSTARTS_PUPILSACCEPTED )
				Fonts.titleFont.drawString( g, Constants.ARCHIVE_SPECIAL_TITLE, px + 42, py + 9, 0 );
			else
			{
				Fonts.titleFont.drawString( g, entry.title, px + 42, py + 9, 0 );	
				Fonts.infoFont.drawString( g, entry.progress + "/" + entry.total, px + w - 6, py + 9, 1 );
			}
                			
        	// The text line sits at py + 24 and is drawn only when it falls inside the visible
        	// band; with no scroll, panelY 26 and height 180, that band runs from 62 to 172.
        	if ( -scroll.offset + py + 12 + 12 > panelY + 38 - 2 &&
                 -scroll.offset + py + 12 + 12 < panelY + 38 - 2 + panelHeight - 70 )
            {
				if( entry.textWidth > 0 && entry.type == ArchiveEntry.NOTIFICATION_SCOUT )
				{
					// Scrolling text.
					g.setClip( px + 40, py + 5 + 12, w - 44, 20 );
					// The text moves left one pixel per tick and jumps back every textWidth ticks,
					// clipped to the row's text area; paintFrame then restores the list clip for
					// the rows that follow.
					Fonts.infoFont.drawString( g, entry.text, px + 55 - ( Game.tick % entry.textWidth ), py + 12 + 12, 0 );
					
					paintFrame( g );
				}
				else
				{
					// Normal text.
					if( entry.type == ArchiveEntry.NOTIFICATION_SCOUT )
					{
						// Each actionable type uses its own 28x15 region of the status sprite,
						// stacked at y 0, 15 and 30.
						g.drawRegion( Draw2.statusButtons, 0, 0, 28, 15, 0, px + w - ( 10 + 10 ), py + 30, 3 );
						Fonts.buttonFont.drawString( g, Constants.ARCHIVE_ACTION_TEXT, px + w - ( 10 + 20 ), py + 25, 1 );
					}
					else if( entry.type == ArchiveEntry.NOTIFICATION_LEVY_WRONGLEVEL )
					{
						g.drawRegion( Draw2.statusButtons, 0, 15, 28, 15, 0, px + w - ( 10 + 10 ), py + 30, 3 );
						Fonts.labelFont.drawString( g, Constants.ARCHIVE_STATE_TEXT, px + w - ( 10 + 20 ), py + 25, 1 );
					}
					else if( entry.type == ArchiveEntry.NOTIFICATION_SCHOOLSTARTS_PUPILSACCEPTED )
					{
						g.drawRegion( Draw2.statusButtons, 0, 30, 28, 15, 0, px + w - ( 10 + 10 ), py + 30, 3 );
						Fonts.labelFont.drawString( g, Constants.ARCHIVE_SPECIAL_TEXT, px + w - ( 10 + 20 ), py + 25, 1 );
					}
					else
						Fonts.infoFont.drawString( g, entry.text, px + 42, py + 12 + 12, 0 );	
				}
			}

			py += rowHeight;

			if ( i < archive.size() - 1 )
			{
				g.setColor( -2573687 );						// line between items
				g.fillRect( px + 6, py - 1, w - 12, 2 );
			}
		}

		// Clipping is reset so the buttons below are not cut off at the list bounds.
		Game.resetClip( g );
		
		if ( items != null )
	        for ( i = 0; i < items.size(); i++ )
	        {
	            Button button = (Button) items.elementAt( i );
	
	            button.draw( g, button.posX, button.posY );
	        }
    }
    
    private void paintFrame( final Painter2 g )
    {
		Game.resetClip( g );
		
		// The clip covers the list area widened by 2 pixels on each side.
		g.setClip( panelX + 30 - 2, panelY + 38 - 2, panelWidth - 60 + 2 * 2, panelHeight - 60 );
		g.translate( 0, -scroll.offset );
	}
    
    public final void tick()
    {
		// Scroll runs first, then pointer hits, then keys. In touch mode any drag clears the
		// selection.
		scroll.update();
		handleClick();
        update();
		
		if( Game.touchMode )
		{		
			if( Game.dragging )
			{
				if( selectedIndex != -1 )
					selectedIndex = -1;
			}
		}
    }
    
    public final void handleClick()
    {
		scroll.handlePointer();
		
		if( Game.pointerPressed && archive.size() > 0 )
		{
			int px = panelX + 30;
			int py = panelY + 38;
			
			if( Game.isPointerIn( px, py, panelWidth - 60, panelHeight - 60 ) )
			{
				// For example, a press 100 pixels below the list top with a scroll offset of 30
				// gives (100 + 30) / 46 = row 2.
				int row = ( Game.pointerY - py + scroll.offset ) / rowHeight;
				
				if( row >= 0 && row < archive.size() )
				{
					ArchiveEntry entry = (ArchiveEntry) archive.elementAt( row );
					
					// Tapping an actionable entry sends its request right away.
					if( entry.type == ArchiveEntry.NOTIFICATION_SCOUT )
						NetworkManager.getInstance().sendArchiveRequest( (byte) row, (byte) 1 );
					
					selectedIndex = row;
				}
				
				// The press is cleared inside the list area so later handlers in this tick see
				// none.
				Game.pointerPressed = false;
			}
		}
		
		super.handleClick();
    }
    
    public final void update()
    {
    	boolean update = false;
        
		if( Game.isKeyPressed( 1 ) )					// up
		{
			selectedIndex--;
			Game.clearKey( 1 );
            update = true;
		}
		else if( Game.isKeyPressed( 3 ) )				// down
		{
			selectedIndex++;
			Game.clearKey( 3 );
            update = true;
		}
            
		if( update )
		{
			// Wraps the step across the ends of the list, whose last index is size - 1.
			selectedIndex = Draw2.wrapIndex( selectedIndex, archive.size() - 1, false );

			refreshItems();
			
			if ( Game.isKeyNavigation() )
				scroll.scrollTo( ( selectedIndex + 1 ) * rowHeight - ( panelHeight - 60 ) / 2 );
		}

		updateSoftKeys();

        if( !Game.touchMode )
            handleSoftkeys();
    }
    
    private void refreshItems()
    {
    	// Rebuilds the buttons from scratch. Only a scout entry offers claim, as both the left and
    	// centre commands, and back is always added last.
    	items.removeAllElements();
		
		if( selectedIndex >= 0 && selectedIndex < archive.size() )
		{
			ArchiveEntry entry;
			
			entry = (ArchiveEntry) archive.elementAt( selectedIndex );
			
			if( entry.type == ArchiveEntry.NOTIFICATION_SCOUT )
			{
				leftCommand = claimButton;
				centerCommand = claimButton;
				
				items.addElement( claimButton );
			}
			else
				leftCommand = centerCommand = null;
		}
		
		items.addElement( backButton );
    }
    
    public static void clears()
    {
    	// After this, archive is null until another list is assigned to it.
    	archive = null;
    }
    
    static
	{
		// Registers the class under id 81 and then creates the initial archive.
		Static.regClass( 81 );
		
		cinitclone();
	}
}
