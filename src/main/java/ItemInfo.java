/**
 * An item record that takes its fields from server data, builds the wrapped info text for the
 * item, supplies action lists for several menus, and draws its picture with a timer or duration
 * label. applyItemData sets the display name with its upgrade suffix and the fields that showInfo
 * reads when it rebuilds infoLines from the text, requirements, upgrade bonuses and stats.
 * timeLeft drives drawItem: a positive value shows a live timer, zero shows an expired label, and
 * a negative value shows a duration in hours and minutes. The static checkInfos list is created
 * when the class is initialised and dropped by clears.
 */
public final class ItemInfo extends ItemBase {
	public static void cinitclone() {
		checkInfos = new ItemList("Item.vecItemKichAnCheckInfo");
	}

	static {
		Static.regClass(45);
		cinitclone();
	}

	private ItemStack[] cachedItems = null;

	/**
	 * The kind argument is ignored: the base kind is fixed at 3 and menuType is also set to 3.
	 */
	public ItemInfo(byte kind, short id, short iconId, String name, byte flags) {
		super((byte) 3, id, iconId, name, flags);
		menuType = 3;
	}

	/**
	 * A positive time is multiplied by 60 and then stored and started on the shared screen timer
	 * through setDuration, so time 5 leaves timeLeft at 300. A time of zero or less is stored
	 * unscaled and starts no timer.
	 */
	public ItemInfo(byte kind, short id, short iconId, String name, short time, short duration, short limit) {
		super(kind, id, iconId, name, (byte) 0);
		timeLeft = time;
		if (time > 0) {
			setDuration(time * 60);
		}
		durationMinutes = duration;
		usageLimit = limit;
	}

	public final void applyItemData(short levelRequired, byte qualityValue, byte tierValue, int time, byte categoryValue, byte upgradeValue, byte slotValue, short[] optionValues, short quantityValue, byte bindValue, byte infoValue) {
		requiredLevel = levelRequired;
		quality = qualityValue;
		tier = tierValue;
		timeLeft = time;
		category = categoryValue;
		upgrade = upgradeValue;
		// With base name "Sword", upgrade 3 gives "Sword +3"; an upgrade of zero or less keeps the
		// base name.
		if (upgrade > 0) {
			displayName = baseName + " +" + upgrade;
		} else {
			displayName = baseName;
		}
		slotType = slotValue;
		options = optionValues;
		quantity = quantityValue;
		bindType = bindValue;
		infoFlag = infoValue;
		// For id 242 with tier 0, the tier is derived by integer division: upgrade 27 gives tier
		// 2. specialFlag 1 then hides the level line and the upgrade section in showInfo.
		if (id == 242 && tierValue == 0) {
			tier = (byte) (upgrade / 10);
			specialFlag = 1;
		}
	}

	public final void showInfo(ItemStack[] items, int skipIndex) {
		infoLines.removeAllElements();
		// A negative infoFlag skips the descriptive text. Otherwise the text is wrapped to
		// infoWidth and each wrapped piece becomes a line of style 2.
		if (infoFlag >= 0) {
			String text = ItemBase.getText(this);
			String[] lines = Fonts.textFont.splitLines(text, infoWidth);
			for (int i = 0; i < lines.length; i++) {
				addLine(lines[i], (byte) 2);
			}
		}
		addColoredLine(Constants.requirementHeader, (byte) 5, Colors.headerColor);
		if (category != 10 && specialFlag != 1) {
			// Style 4 when the player's level meets the requirement, style 3 when it does not.
			addColoredLine(Constants.levelLabel + ": " + requiredLevel, requiredLevel <= GameState.player.level ? (byte) 4 : (byte) 3, Colors.levelColor);
		}
		addLine(Constants.quantityLabel + quantity, (byte) 0);
		if (lockState == 2) {
			addLine(Constants.boundText, (byte) 3);
		}
		// Upgrades 11 to 15 list one bonus text per level above 10. At index 4, which upgrade 15
		// reaches, the following text is added as well, so +15 shows six texts. Each text is
		// coloured 101 plus its index, capped at 105.
		if (upgrade >= 11 && upgrade <= 15 && specialFlag != 1) {
			addColoredLine(Constants.upgradeHeader, (byte) 5, Colors.headerColor);
			addColoredLine(Constants.upgradeLabel + upgrade, (byte) 7, (byte) (90 + upgrade));
			for (int i = 0; i < upgrade - 10; i++) {
				byte color = (byte) (101 + i);
				if (color > 105) {
					color = 105;
				}
				addColoredLine(Constants.upgradeBonusTexts[i], (byte) 7, color);
				if (i == 4) {
					addColoredLine(Constants.upgradeBonusTexts[i + 1], (byte) 7, color);
				}
			}
		}
		addColoredLine(Constants.statsHeader, (byte) 5, Colors.statsColor);
		for (int i = 0; i < items.length; i++) {
			addStatLine(items[i].type, items[i].amount, items[i].slot);
			// When more stats follow, a second header is inserted after the skipIndex-th stat. For
			// example, 5 items with skipIndex 3 places it between the third and fourth. A
			// skipIndex of 0, or one at or past the length, adds no header.
			if (i == skipIndex - 1 && skipIndex < items.length) {
				addColoredLine(Constants.extraStatsHeader, (byte) 5, Colors.headerColor);
			}
		}
		cachedItems = null;
	}

	/**
	 * Kinds 0, 1, 2 and 5 map to fixed action sets; any other kind returns an empty list.
	 */
	public final ItemList buildChoices(byte kind) {
		ItemList choices = new ItemList();
		if (kind == 0) {
			choices.addElement(Game.itemActions.useAction);
			choices.addElement(Game.itemActions.dropAction);
		} else if (kind == 1) {
			choices.addElement(Game.itemActions.equipAction);
			choices.addElement(Game.itemActions.unequipAction);
		} else if (kind == 2) {
			choices.addElement(Game.itemActions.storeAction);
		} else if (kind == 5) {
			choices.addElement(Game.extraActions.giftAction);
		}
		return choices;
	}

	public final ItemList buildSingleList(byte kind) {
		ItemList choices = new ItemList();
		choices.addElement(SingleAction.action);
		return choices;
	}

	public final ItemList buildPairList() {
		ItemList choices = new ItemList();
		choices.addElement(PairAction.primary);
		choices.addElement(PairAction.secondary);
		return choices;
	}

	public final ItemList buildCameraList() {
		ItemList choices = new ItemList();
		// Returns an empty list when no camera is selected; the sound list below follows the same
		// rule.
		if (Camera.selected != null) {
			choices.addElement(Camera.selected.command);
		}
		return choices;
	}

	public final ItemList buildSoundList() {
		ItemList choices = new ItemList();
		if (Sound.current != null) {
			choices.addElement(Sound.current.command);
		}
		return choices;
	}

	public final Animation findIcon() {
		return AnimationBank.find(id, AnimationBank.iconSet, (short) 3000);
	}

	public final void draw(Painter2 painter, int x, int y, int width) {
		super.draw(painter, x, y, width);
	}

	public final void drawItem(Painter2 painter, int x, int y, int width) {
		// While the picture is missing or not loaded, a loading animation frame chosen from the
		// tick cycles in its place.
		Animation animation = AnimationBank.find(id, AnimationBank.imageSet, (short) 23000);
		if (animation != null && animation.image != null) {
			painter.drawImage(animation.image, x, y, 3);
		} else {
			Draw2.loadingSprite.drawFrame(Game.tick % Draw2.loadingSprite.frameCount, x, y, 0, 3, painter);
		}
		if (!Game.simpleMode) {
			painter.drawImage(Draw2.timerImages[3], x, y - width / 2, 3);
		}
		if (timeLeft > 0) {
			if (!Game.simpleMode) {
				// tick / 12 % 4 picks one of four 11-pixel strips; for example, tick 30 gives
				// strip 2, starting at y 22 in the source image.
				painter.drawRegion(Draw2.timerImages[2], 0, Game.tick / 12 % 4 * 11, 11, 11, 0, x - 22, y - width / 2, 3);
			}
			GameScreen.drawTimer(painter, Fonts.itemFont, x - 6, y - width / 2 - 5, 0);
		} else if (timeLeft == 0) {
			Fonts.titleFont.drawString(painter, Constants.expiredText, x, y - width / 2 - 5, 2);
		} else {
			// Shows durationMinutes as whole hours plus leftover minutes: 135 gives "2h15'" and
			// 120 gives "2h".
			String durationText = durationMinutes / 60 + "h";
			if (durationMinutes % 60 != 0) {
				durationText = durationText + durationMinutes % 60 + "'";
			}
			Fonts.labelFont.drawString(painter, durationText, x, y - width / 2 - 5, 2);
		}
	}

	public final void setDuration(int duration) {
		timeLeft = duration;
		GameScreen.setTimer(duration);
	}

	/**
	 * Removes each entry whose text is non-empty. The index steps back after each removal, so the
	 * element that shifts into that slot is still checked.
	 */
	public static void removeUnnamed() {
		for (int i = 0; i < checkInfos.size(); i++) {
			ItemInfo info = (ItemInfo) checkInfos.elementAt(i);
			String text = ItemBase.getText(info);
			if (text.length() > 0) {
				checkInfos.removeElement(info);
				--i;
			}
		}
	}

	public static void clears() {
		checkInfos = null;
	}

	public static ItemList checkInfos;
}
