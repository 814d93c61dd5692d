/**
 * A player panel with two tabs. Tab 0 lists the player's base stats with summed equipment and
 * extra bonuses; tab 1 lists Level.stats with the free points and lets the player spend them.
 * Keys, taps on the tab header and onCancel change selectedTab and start a slide, which tick
 * animates by moving slideX toward slideTargetX at a growing speed; render offsets the content by
 * slideX and by the active tab's scroll. handleCommand turns the add-point button, a typed amount
 * or a preset choice into addStatPoints requests. bottomScroll is only built in resetState, so
 * drawing, ticking and pointer handling on tab 1 depend on resetState having run.
 */
public final class ListPanel extends PlayerPanel {
	public static void cinitclone() {
		refreshable = true;
	}

	static {
		Static.regClass(47);
		cinitclone();
	}

	private Button addPointButton;

	private ScrollView topScroll;

	private ScrollView bottomScroll;

	/**
	 * The last key-driven scroll target of tab 0, reapplied whenever resetState rebuilds the view.
	 */
	private int lastScroll = 0;

	private ScrollBar topScrollBar = new ScrollBar();

	private ScrollBar bottomScrollBar = new ScrollBar();

	/**
	 * The slide moves slideX toward this target: innerWidth shows tab 1 and 0 shows tab 0.
	 */
	private int slideTargetX;

	private int slideX;

	/**
	 * Pixels added to slideX per tick; it restarts at 20 on each switch and grows by 10 per tick.
	 */
	private int slideSpeed = 20;

	/**
	 * Each stat row on tab 1 is four line heights tall; the value is set in resetState.
	 */
	private int statRowHeight;

	/**
	 * The number of ticks the tapped row's plus button shows its pressed frame.
	 */
	private int selectCooldown;

	/**
	 * Preset amounts offered in the add-points menu, each clamped to the free points and to the
	 * room left below 80.
	 */
	private int[] amountOptions = { 1, 2, 10 };

	/**
	 * False while setItems swaps Level.stats and after clears; render skips the stat rows while it
	 * is false.
	 */
	private static boolean refreshable;

	public ListPanel(String title) {
		name = title;
		initButtons();
		topScroll = new ScrollView();
		role = 2;
	}

	public final void resetState() {
		// The range is the content height minus the viewport plus the margins. For example, 10
		// stats with lineHeight 16, innerHeight 120 and margin 4 give 160 - 120 + 8 = 48.
		int scrollRange = GameState.player.baseStats.size() * Game.lineHeight - innerHeight + (margin << 1);
		topScroll = new ScrollView(labelX, labelY, innerWidth, innerHeight, 0, 0, scrollRange, true);
		topScrollBar.setBounds(labelX + innerWidth + margin, labelY + margin / 2, innerHeight - (margin << 1), -7967666);
		topScroll.offset = lastScroll;
		topScroll.target = lastScroll;
		statRowHeight = Game.lineHeight << 2;
		// Tab 1 also reserves one and a half lines for the points header. For example, 6 rows of
		// 64 with lineHeight 16, innerHeight 120 and margin 4 give 384 - 120 + 8 + 24 = 296.
		scrollRange = Level.stats.length * statRowHeight - innerHeight + (margin << 1) + Game.lineHeight * 3 / 2;
		bottomScroll = new ScrollView(labelX, labelY, innerWidth, innerHeight, 0, 0, scrollRange, true);
		bottomScrollBar.setBounds(labelX + innerWidth + margin, labelY + margin / 2, innerHeight - (margin << 1), -7967666);
	}

	public final void handleCommand(int command, int param) {
		switch (command) {
			case 0:
				// Only a valid selection whose value is below the cap of 80 can take points.
				if (selection >= 0 && selection < Level.stats.length && Level.stats[selection].value < 80) {
					if (Level.freePoints > 1) {
						ItemList choices = new ItemList();
						int lastAmount = 0;
						// Each preset is clamped, and a duplicate of the previous amount is
						// skipped. With 5 free points and value 75 the menu shows +1, +2 and +5.
						// With value 79 the only button is +1, because 2 and 10 both clamp to 1.
						for (int i = 0; i < amountOptions.length; i++) {
							int amount = amountOptions[i];
							if (amount > Level.freePoints) {
								amount = Level.freePoints;
							}
							if (amount > 80 - Level.stats[selection].value) {
								amount = 80 - Level.stats[selection].value;
							}
							Button button = new Button("+" + amount, 2, amount, this);
							if (Game.touchMode) {
								button.style = 3;
							}
							if (lastAmount != amount) {
								lastAmount = amount;
								choices.addElement(button);
							}
							// Stops once a preset covers all the free points, so no larger preset
							// is offered.
							if (amountOptions[i] >= Level.freePoints) {
								break;
							}
						}
						Game.showMenu(Constants.addPointsPrompt + Constants.statNames[selection] + "?",
								choices, true, Constants.potentialTab);
					} else if (Level.freePoints == 1) {
						// A single free point is spent at once, without a menu.
						NetworkManager.getInstance().addStatPoints((byte) selection, (short) 1);
					} else {
						Game.showMessage(Constants.noPointsText);
					}
				}
				break;
			case 1:
				// The amount comes from the input dialog. Unparsable text, a value outside the
				// short range or a negative value becomes 1, while 0 is sent as it is.
				int enteredAmount = 0;
				try {
					enteredAmount = Short.parseShort(InputDialog.textField.getText());
					if (enteredAmount < 0) {
						enteredAmount = 1;
					}
				} catch (Exception e) {
					enteredAmount = 1;
				}
				NetworkManager.getInstance().addStatPoints((byte) selection, (short) enteredAmount);
				Game.closeDialog();
				break;
			case 2:
				NetworkManager.getInstance().addStatPoints((byte) selection, (short) param);
				Game.closeDialog();
				break;
			case -1: // the window's back button: the map again
				Game.playerPanel = null;
				break;
		}
	}

	/**
	 * Builds the add-point button again, centred just above the bottom edge. On tab 1 with key
	 * navigation it becomes the focused and default button. On tab 0 both are cleared. On tab 1
	 * without key navigation they are left unchanged.
	 */
	private void initButtons() {
		addPointButton = new Button(Constants.addPointText, 0, this);
		addPointButton.place(ScreenSize.centerX, ScreenSize.bottomY - Button.height / 2, null, addPointButton.label);
		if (selectedTab == 1) {
			if (Game.isKeyNavigation()) {
				focusedButton = addPointButton;
				defaultButton = focusedButton;
			}
		} else {
			focusedButton = null;
			defaultButton = null;
		}
	}

	public final void render(Painter2 painter) {
		painter.setColor(-2573687);
		int tabFrame = 0;
		// The highlighted half and tabFrame follow selectedTab only while BaseScreen tab 1 is
		// active; otherwise both labels are drawn plain and frame 0 is used.
		if (BaseScreen.isTabActive((byte) 1)) {
			if (selectedTab == 1) {
				painter.fillRoundRect(originX + 22 + (panelWidth - 22) / 2 - panelWidth / 4 * 3 / 2, originY + 7, panelWidth / 4 * 3 / 2, 16, 4, 4);
				tabFrame = 2;
				Draw2.drawTextWithBorder(painter, Constants.potentialTab, originX + 22 + (panelWidth - 22) / 2 + 15, originY + 9, 0, 6, 5);
				Fonts.tabFont.drawString(painter, Constants.statsTab, originX + 22 + (panelWidth - 22) / 2 - 15, originY + 9, 1);
			} else if (selectedTab == 0) {
				painter.fillRoundRect(originX + 22 + (panelWidth - 22) / 2, originY + 7, panelWidth / 4 * 3 / 2, 16, 4, 4);
				tabFrame = 1;
				Fonts.tabFont.drawString(painter, Constants.potentialTab, originX + 22 + (panelWidth - 22) / 2 + 15, originY + 9, 0);
				Draw2.drawTextWithBorder(painter, Constants.statsTab, originX + 22 + (panelWidth - 22) / 2 - 15, originY + 9, 1, 6, 5);
			}
		} else {
			Fonts.tabFont.drawString(painter, Constants.potentialTab, originX + 22 + (panelWidth - 22) / 2 + 15, originY + 9, 0);
			Fonts.tabFont.drawString(painter, Constants.statsTab, originX + 22 + (panelWidth - 22) / 2 - 15, originY + 9, 1);
		}
		Draw2.tabSprite.drawFrame(tabFrame, originX + 22 + (panelWidth - 22) / 2, originY + 9 + 6, 0, 3, painter);
		// The plus icon blinks, showing for 8 of every 10 ticks while free points remain.
		if (Level.freePoints > 0 && Game.tick % 10 < 8) {
			painter.drawImage(Icons.plusIcon, originX + 22 + (panelWidth - 22) / 2 + 9, originY + 9, 3);
		}
		Game.paintOverlay(painter);
		Draw2.drawPanel(painter, labelX, labelY, innerWidth, innerHeight - margin, (byte) 0, 4);
		// Clips to the inner panel and then translates, so both tabs draw in panel-local
		// coordinates.
		painter.setClip(labelX - 1, labelY + 1, innerWidth + 2, innerHeight - margin - 1 - 1);
		painter.translate(labelX, labelY);
		if (selectedTab == 1) {
			// Tab 1 content starts one innerWidth to the right (left = innerWidth), so translating
			// by -slideX brings it into view once slideX reaches innerWidth. Tab 0 draws at x 0
			// and is shown when slideX returns to 0.
			painter.translate(-slideX, -bottomScroll.offset);
			if (Game.isKeyNavigation()) {
				// The highlight box surrounds the selected row below the one-and-a-half-line
				// header; for example, selection 2 with a row height of 64 starts 128 pixels below
				// highlightTop.
				int highlightTop = this.margin / 2 + Game.lineHeight * 3 / 2;
				int highlightLeft = this.innerWidth;
				painter.setColor(-330796);
				painter.fillRect(highlightLeft + this.margin / 2, highlightTop + this.selection * this.statRowHeight, 1, this.statRowHeight);
				painter.fillRect(highlightLeft + this.innerWidth - this.margin / 2 - 1, highlightTop + this.selection * this.statRowHeight, 1, this.statRowHeight);
				painter.fillRect(highlightLeft + this.margin / 2 + 1, highlightTop + this.selection * this.statRowHeight - 1, this.innerWidth - this.margin - 1, 1);
				painter.fillRect(highlightLeft + this.margin / 2 + 1, highlightTop + this.selection * this.statRowHeight + this.statRowHeight, this.innerWidth - this.margin - 1, 1);
			}
			int rowY = this.margin;
			int left = this.innerWidth;
			Fonts.titleFont.drawString(painter, Constants.pointsLabel + ": " + Level.freePoints, left + this.margin, rowY, 0);
			rowY += Game.lineHeight + Game.lineHeight / 2;
			if (refreshable) {
				for (int row = 0; row < Level.stats.length; row++) {
					StatEntry entry = Level.stats[row];
					Fonts.labelFont.drawString(painter, entry.name + ": " + entry.value, left + this.margin, rowY, 0);
					if (entry.bonus > 0) {
						int labelWidth = Fonts.labelFont.stringWidth(entry.name + ": " + entry.value + " ");
						Fonts.bonusFont.drawString(painter, "+" + entry.bonus, left + this.margin + labelWidth, rowY, 0);
					}
					for (int effect = 0; effect < entry.effects.length; effect++) {
						String effectText = ItemBase.getText(entry.effects[effect]);
						Fonts.positiveFont.drawString(painter, effectText, left + (this.margin << 1), rowY + (Game.lineHeight - 2) * (effect + 1), 0);
					}
					if (!Game.readOnly && !Game.simpleMode) {
						int buttonFrame = 0;
						// Frame 0 is normal, frame 1 is pressed for a few ticks after a tap on
						// this row, and frame 2 means no points are free or the stat is at 80.
						if (Level.freePoints > 0 && Level.stats[row].value < 80) {
							if (this.selectCooldown > 0 && row == this.selection) {
								buttonFrame = 1;
							}
						} else {
							buttonFrame = 2;
						}
						Draw2.plusSprite.drawFrame(buttonFrame, left + this.innerWidth - Draw2.plusSprite.frameWidth / 2
										- (Game.lineHeight * 3 - Draw2.plusSprite.frameHeight / 2) / 2, rowY + Game.lineHeight * 3 / 2 - this.margin / 2, 0,
								3, painter);
					}
					rowY += this.statRowHeight;
				}
			}
			if (BaseScreen.isTabActive((byte) 1)) {
				super.render(painter);
				if (this.bottomScroll.maxOffset > 0) {
					this.bottomScrollBar.paint(painter);
				}
			}
		} else if (selectedTab == 0) {
			painter.translate(-slideX, -topScroll.offset);
			drawItems(painter);
		}
	}

	private void drawItems(Painter2 painter) {
		// For each base stat, adds the first matching bonus of each equipment piece and the first
		// matching extra stat. For example, +5 and +3 draw "+8" in the positive font. A negative
		// total uses the negative font, and a zero total draws nothing.
		for (int row = 0; row < GameState.player.baseStats.size(); row++) {
			ItemStack itemstack = (ItemStack) GameState.player.baseStats.elementAt(row);
			String label = ItemBase.getText(itemstack);
			Fonts.itemFont.drawString(painter, label, margin, margin + row * Game.lineHeight, 0);
			if (GameState.player.equipment.size() > 0) {
				int rowY = margin + row * Game.lineHeight;
				byte statType = itemstack.type;
				int total = 0;
				for (int e = 0; e < GameState.player.equipment.size(); e++) {
					Equipment equipment = (Equipment) GameState.player.equipment.elementAt(e);
					if (equipment.bonuses.size() > 0) {
						for (int k = 0; k < equipment.bonuses.size(); k++) {
							ItemStack bonus = (ItemStack) equipment.bonuses.elementAt(k);
							if (bonus.type == statType) {
								total += bonus.amount;
								break;
							}
						}
					}
				}
				for (int k = 0; k < GameState.player.extraStats.size(); k++) {
					ItemStack bonus = (ItemStack) GameState.player.extraStats.elementAt(k);
					if (bonus.type == statType) {
						total += bonus.amount;
						break;
					}
				}
				if (total != 0) {
					int labelWidth = Fonts.itemFont.stringWidth(label);
					String numStr = "" + ItemBase.formatStat(total, ItemBase.statTypes[statType].valueType);
					if (total > 0) {
						String sign = "+" + ItemBase.formatStat(total, ItemBase.statTypes[statType].valueType);
						Fonts.positiveFont.drawString(painter, sign, labelWidth + (this.margin << 1), rowY, 0);
					} else {
						Fonts.negativeFont.drawString(painter, numStr, labelWidth + (this.margin << 1), rowY, 0);
					}
				}
			}
		}
		// The base panel and the scroll bar are drawn after the rows, inside the same translated
		// and clipped space.
		if (BaseScreen.isTabActive((byte) 1)) {
			super.render(painter);
			if (topScroll.maxOffset > 0) {
				topScrollBar.paint(painter);
			}
		}
	}

	public final void tick() {
		if (selectedTab == 0) {
			topScroll.update();
			topScrollBar.setScroll(topScroll.offset, topScroll.maxOffset);
		} else if (selectedTab == 1) {
			bottomScroll.update();
			bottomScrollBar.setScroll(bottomScroll.offset, bottomScroll.maxOffset);
		}
		if (selectCooldown > 0) {
			--selectCooldown;
		}
		// The slide speeds up as it goes. With innerWidth 100 the steps are 20, 30 and 40, so
		// slideX runs 20, 50, 90 and is clamped at 100.
		if (slideX < slideTargetX && selectedTab == 1) {
			slideX += slideSpeed;
			slideSpeed += 10;
			if (slideX > slideTargetX) {
				slideX = slideTargetX;
			}
		}
		if (slideX > slideTargetX && selectedTab == 0) {
			slideX -= slideSpeed;
			slideSpeed += 10;
			if (slideX < slideTargetX) {
				slideX = slideTargetX;
			}
		}
	}

	public final void processKeys() {
		if (selectedTab == 0) {
			// On tab 0, keys 1 and 3 scroll by one row and remember the target, key 0 switches to
			// another panel, and key 2 slides to tab 1.
			if (Game.isKeyPressed(1)) {
				Game.clearKey(1);
				topScroll.scrollTo(topScroll.target - PlayerPanel.rowHeight);
				lastScroll = topScroll.target;
			} else if (Game.isKeyPressed(3)) {
				topScroll.scrollTo(topScroll.target + PlayerPanel.rowHeight);
				lastScroll = topScroll.target;
				Game.clearKey(3);
			} else if (Game.isKeyPressed(0)) {
				BaseScreen.switchPanel((byte) 0);
				Game.clearKey(0);
			} else if (Game.isKeyPressed(2)) {
				Game.clearKey(2);
				selectedTab = 1;
				slideTargetX = innerWidth;
				slideSpeed = 20;
				slideX = 0;
				initButtons();
			}
		} else if (selectedTab == 1) {
			boolean moved = false;
			if (Game.isKeyPressed(1)) {
				Game.clearKey(1);
				--selection;
				moved = true;
			} else if (Game.isKeyPressed(3)) {
				Game.clearKey(3);
				++selection;
				moved = true;
			} else if (Game.isKeyPressed(0)) {
				Game.clearKey(0);
				slideTargetX = 0;
				slideSpeed = 20;
				slideX = innerWidth;
				selectedTab = 0;
				initButtons();
			}
			if (moved) {
				// The selection wraps across the stat rows. With key navigation the chosen row is
				// centred; for example, selection 2 with row 64 and innerHeight 120 scrolls to 192
				// - 60 = 132.
				selection = Draw2.wrapIndex(selection, Level.stats.length - 1, true);
				if (Game.isKeyNavigation()) {
					bottomScroll.scrollTo((selection + 1) * statRowHeight - innerHeight / 2);
				}
			}
		}
		super.processKeys();
		updateButtons();
	}

	public final void processPointer() {
		// A tap on the tab header toggles the tab and consumes the press, so the press does not
		// also reach the lists below.
		if (Game.isClickedIn(originX + 22 + (panelWidth - 22) / 2 - panelWidth / 4 * 3 / 2 - 6, originY + 7, panelWidth / 4 * 3 - 20, 28)) {
			Game.pointerPressed = false;
			if (selectedTab == 0) {
				selectedTab = 1;
				slideTargetX = innerWidth;
				slideX = 0;
			} else if (selectedTab == 1) {
				selectedTab = 0;
				slideTargetX = 0;
				slideX = innerWidth;
			}
			slideSpeed = 20;
			initButtons();
		}
		if (selectedTab == 0) {
			topScroll.handlePointer();
		} else if (selectedTab == 1) {
			bottomScroll.handlePointer();
			if (Game.pointerPressed && Game.isPointerIn(labelX, labelY, innerWidth, innerHeight)) {
				// The pointer's distance below the first row is shifted by the scroll offset and
				// divided by the row height. For example, 100 pixels down with offset 0 and row 64
				// selects row 1. A position above the rows is ignored.
				int row = Game.pointerY - (labelY + margin + Game.lineHeight * 3 / 2) + bottomScroll.offset;
				if (row >= 0 && (row = row / statRowHeight) < Level.stats.length) {
					selection = row;
					selectCooldown = 5;
					if (Level.freePoints > 0) {
						// Pressing the button leads to handleCommand case 0 for the tapped row.
						addPointButton.press();
					}
				}
				Game.pointerPressed = false;
			}
		}
		super.processPointer();
	}

	/**
	 * The flag is lowered while the array is replaced, so render skips the stat rows during the
	 * swap.
	 */
	public static void setItems(StatEntry[] entries) {
		refreshable = false;
		Level.stats = entries;
		refreshable = true;
	}

	/**
	 * Toggles the tab and restarts the slide from 0 toward innerWidth, whichever tab results.
	 */
	public final void onCancel() {
		if (selectedTab == 0) {
			selectedTab = 1;
		} else {
			selectedTab = 0;
		}
		slideTargetX = innerWidth;
		slideSpeed = 20;
		slideX = 0;
		initButtons();
	}

	/**
	 * Hides the stat rows on tab 1 until setItems raises the flag again.
	 */
	public static void clears() {
		refreshable = false;
	}
}
