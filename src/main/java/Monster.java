/**
 * Map entity drawn from an animation strip.
 * mode: 0 = animation strip, 1 = drawn by Entity3
 */
public final class Monster extends Entity3 {
	/**
	 * 1 draws the body through drawSprite and the portrait through drawIcon; 0 draws the animation
	 * strip. Any other value makes paint skip the body, effects and avatar and draw only the name
	 * bar, while drawPortrait treats it like 0.
	 */
	private byte mode;
	/**
	 * Added to the tick when picking strip frames, effect bob and avatar shake, so monsters built
	 * together do not animate in step.
	 */
	private byte phase;

	/**
	 * Chooses drawing and interaction: 1 and 98 get the marker image, 99 shows the player's name,
	 * 98 shows the target's avatar and opens a target menu, 1 and 2 open a dialog, and only 1 has
	 * a portrait. Types 98 and 99 never draw the name bar.
	 */
	public byte type = 0;
	// per sprite id: id, x offset, y offset, effect frame base, bob factor
	private static int[][] offsets;

	static {
		Static.regClass(76);
		cinitclone();
	}

	public static void cinitclone() {
		// findTableIndex matches column 0 against spriteId. In paint, columns 1 and 2 place the
		// effect, column 3 times 3 is its first effect-sheet frame, and column 4 scales the 0/1
		// vertical bob. Example: sprite 36 draws at (x+10, y-25 or y-24) with frame 9 in effect
		// mode 1, or frames 10 and 11 in mode 2. clears nulls this, so cinitclone must run again
		// before effects are drawn or looked up.
		offsets = new int[][] {
				new int[] { 1, 8, -19, 0, 1 },
				new int[] { 2, 2, -24, 1, 1 },
				new int[] { 3, 8, -21, 1, 1 },
				new int[] { 36, 10, -22, 3, 1 },
				new int[] { 35, -10, -23, 4, 1 },
				new int[] { 34, 5, -20, 0, 1 },
				new int[] { 33, -1, -22, 1, 1 },
				new int[] { 32, -7, -25, 1, 1 },
				new int[] { 29, 6, -19, 3, 1 },
				new int[] { 28, 8, -24, 4, 1 },
				new int[] { 27, -8, -17, 2, 0 },
				new int[] { 22, 4, -25, 0, 1 },
				new int[] { 21, 10, -20, 1, 1 },
				new int[] { 20, 8, -22, 1, 1 },
				new int[] { 19, -8, -12, 2, 0 },
				new int[] { 18, 8, -20, 0, 1 },
				new int[] { 17, 0, -10, 2, 0 },
				new int[] { 16, 8, -24, 3, 1 },
				new int[] { 15, -8, -17, 2, 0 },
				new int[] { 14, 10, -21, 4, 1 },
				new int[] { 13, -12, -17, 2, 0 },
				new int[] { 12, 10, -25, 1, 1 },
				new int[] { 11, -2, -23, 1, 1 },
				new int[] { 10, -8, -17, 2, 0 },
				new int[] { 9, -2, -19, 1, 1 },
				new int[] { 37, 7, -27, 3, 1 },
				new int[] { 38, 4, -25, 4, 1 },
				new int[] { 39, 6, -27, 1, 1 },
				new int[] { 60, 16, -10, 2, 0 },
				new int[] { 59, 6, -22, 0, 1 },
				new int[] { 58, 6, -22, 3, 1 },
		};
	}

	/**
	 * lastTick and frame drive the target-avatar animation for type 98 only.
	 */
	private int lastTick = 0;
	/**
	 * Ticks per strip frame: 7 by default and 12 for sprite 66, which setSprite sets again on each
	 * call.
	 */
	private int animSpeed = 7;
	/**
	 * spriteY and spriteX are source offsets for the portrait crop in drawPortrait.
	 */
	private int spriteY = 0;
	private int spriteX = 0;
	private int frame = 0;

	/**
	 * Stays 0 until findTableIndex finds a row, so a sprite with no row uses the first row's
	 * placement.
	 */
	private int tableIndex;
	public Monster(String name, String label, short id, short x, short y, byte direction, byte team, byte mode) {
		this.name = name;
		this.label = label;
		this.id = id;
		this.x = x;
		this.y = y;
		// team is always 2 here; the team argument goes only to placeEntity, together with the
		// position and direction.
		this.team = 2;
		this.mode = mode;
		hp = 100;
		hpMax = 100;
		xp = 0;
		state = 0;
		Game.map.placeEntity(x, y, direction, team);
		phase = (byte) MathUtil2.random(7);
		this.textStyle = 5;
		this.bobSpeed = 4;
		updateTableIndex();
	}

	public final void setSprite(byte spriteId, byte frameCount) {
		this.spriteId = spriteId;
		this.frameCount = frameCount;
		// animSpeed is reset before the sprite cases so a speed of 12 does not carry over from
		// sprite 66. spriteX, spriteY and labelOffset are not reset, so values from an earlier
		// call remain for sprites without a case.
		animSpeed = 7;
		if (this.spriteId == 36) {
			spriteX = 12;
		} else if (this.spriteId == 18) {
			spriteX = 18;
		} else if (this.spriteId == 30) {
			spriteY = -8;
			spriteX = 3;
		} else if (this.spriteId == 31) {
			spriteY = -10;
			spriteX = 13;
		} else if (this.spriteId == 66) {
			labelOffset = 3;
			animSpeed = 12;
		} else if (this.spriteId == 68) {
			spriteX = 6;
		}
	}

	public final void paint(Painter2 painter) {
		if (type == 1 || type == 98) {
			painter.drawImage(Entity3.markerImage, x + 1, y - 3 - bob / 10 + labelOffset, 3);
		}

		if (mode == 1) {
			drawSprite(painter, 0);
		} else if (mode == 0) {
			Animation anim = AnimationBank.find(spriteId, AnimationBank.animSet, (short) 5000);
			if (anim != null && anim.image != null) {
				// Frame size is worked out once, while frameHeight is still 0. The strip is
				// vertical: frameWidth holds the image height divided by frameCount and
				// frameHeight holds the image width. A 30x120 image with 4 frames gives 30 and 30.
				// frameCount must be nonzero before the first paint.
				if (frameHeight == 0) {
					frameWidth = Bitmap.heightOf(anim.image.nativeImage) / frameCount;
					frameHeight = Bitmap.widthOf(anim.image.nativeImage);
				}

				// Source y steps through frames every animSpeed ticks. With phase 3, tick 70,
				// speed 7 and 4 frames, (3+10)%4=1 gives y=30. The height gains bob/10, and anchor
				// 33 is MIDP HCENTER|BOTTOM, so the foot stays at (x, y).
				painter.drawRegion(anim.image, 0, ((phase + Game.tick / animSpeed) % frameCount) * frameWidth, frameHeight,
						frameWidth + bob / 10, 0, x, y, 33);
			}

			if (type == 99) {
				int dy = 0;
				// While the player's stance is 4, the name is drawn 3 pixels higher.
				if (Player.stance == 4) {
					dy = 3;
				}
				Fonts.ownerNameFont.drawString(painter, Player.nameOf(Player.nameId), x,
						y - 22 - bob / 10 - dy, 2);
			} else if (type == 98 && GameState.target != null) {
				Animation avatar;
				if ((avatar = AnimationBank.getAnimation(GameState.target.avatarId)) != null && avatar.image != null) {
					int bobX = 0;
					// The avatar shifts 2 pixels left on every other animSpeed step.
					if (((Game.tick / animSpeed + phase) % 2) == 1) {
						bobX = -2;
					}

					// dai dien cho avatar nhan vat
					if (avatar.frameCount == -1) {
						// A frameCount of -1 makes refresh run first, so the count is valid for
						// the checks below.
						avatar.refresh();
					}
					if (avatar.frameCount <= 1) {
						painter.drawImage(avatar.image, x + bobX + 2, y - 52, 3);
					} else {
						// Each avatar frame is held for more than 3 ticks and the last frame for
						// more than 15. abs lets the frame advance even if the tick is below
						// lastTick.
						int frameDelay = 3;
						if (frame >= (avatar.frameCount - 1)) {
							frameDelay = 15;
						}
						if (MathUtil2.abs(Game.tick - lastTick) > frameDelay) {
							frame++;
							if (frame >= avatar.frameCount) {
								frame = 0;
							}
							lastTick = Game.tick;
						}
						painter.drawRegion(avatar.image, 0, frame * avatar.frameWidth, avatar.frameWidth,
								avatar.frameWidth, 0, x + bobX + 2, y - 52, 3);
					}
				}
			}
			// Mode 1 draws one fixed frame; mode 2 alternates between two frames every 4 ticks. In
			// both, column 4 of the row adds a 0/1 pixel drop every 7 ticks.
			if (effectMode > 0) {
				if (effectMode == 1) {
					Draw2.effectSheet.drawFrame(0 + (offsets[tableIndex][3] * 3), x + offsets[tableIndex][1],
							y + offsets[tableIndex][2] - 3 + ((((Game.tick / 7) + phase) % 2) * offsets[tableIndex][4]), 0, 24, painter);
				}
				if (effectMode == 2) {
					Draw2.effectSheet.drawFrame(1 + (((Game.tick / 4) % 2) + (offsets[tableIndex][3] * 3)), x + offsets[tableIndex][1],
							y + offsets[tableIndex][2] - 3 + ((((Game.tick / 7) + phase) % 2) * offsets[tableIndex][4]), 0, 24, painter);
				}
			}
			if (id == -993) {
				if (GameState.player.pvpActive) {
					// For id -993 during PvP, a gauge is drawn above the body. A fixed mark sits
					// at x+20, and the progress line runs from x-43 at progress 0 to x+43 at 86;
					// it is hidden from 87 up.
					Draw2.shadowImage.drawFrame(2, x, y - frameWidth - 30, 0, 3, painter);
					painter.setColor(-16711822);
					painter.fillRect(x + 20,
							y - frameWidth - 30 - 3, 3, 7);
					painter.setColor(-196864);
					if (GameState.player.pvpProgress < 87) {
						painter.fillRect(x - 43 + GameState.player.pvpProgress,
								y - frameWidth - 30 - 3, 1, 7);
					}
				}

			}
		}
		if (type != 99 && type != 98) {
			paintNameAndBar(painter, textStyle, 0);
		}
	}

	public final void paintNameAndBar(Painter2 painter, byte style, int variant) {
		// Nothing is drawn while paused, or for the selected entity when variant is 0.
		if (GameState.isPaused((byte) 0)) {
			return;
		}
		if (GameState.selected != null) {
			if (GameState.selected == this && variant == 0) {
				return;
			}
		}
		if (type != 99 && type != 98) {
			int baseOffset = 0;
			// In state 4 the bar and name move 5 pixels down.
			if (state == 4) {
				baseOffset = 5;
			}
			int barY = y - nameOffset - frameWidth - 18 + baseOffset;
			// Wide bars get 4-pixel end caps and 40-pixel middle tiles, with the last tile cut to
			// the remainder. For barWidth 100: caps centered at x-48 and x+48, full tiles at x-26
			// and x+14, and a 12-wide tile at x+40, which together cover x-50 to x+50. Widths up
			// to 51 use one fixed 51-pixel region.
			if (barWidth > 51) {
				painter.drawRegion(Draw2.barImage, 0, 2, 4, 13, 0, x - barWidth / 2 + 2,
						barY + 6, 3);
				painter.drawRegion(Draw2.barImage, 47, 2, 4, 13, 0, x + barWidth / 2 - 2,
						barY + 6, 3);
				int lastSegment = (barWidth - 8) / 40;
				for (int segment = 0; segment <= (barWidth - 8) / 40; segment++) {
					if (segment == lastSegment) {
						painter.drawRegion(Draw2.barImage, 4, 2, (barWidth - 8) % 40, 13, 0,
								x - barWidth / 2 + 4 + 20 + segment * 40 - 20 + ((barWidth - 8)
										% 40) / 2,
								barY + 6, 3);
					} else {
						painter.drawRegion(Draw2.barImage, 4, 2, 40, 13, 0,
								x - barWidth / 2 + 4 + 20 + segment * 40,
								barY + 6, 3);
					}
				}
			} else {
				painter.drawRegion(Draw2.barImage, 0, 2, 51, 13, 0, x, barY + 6, 3);
			}
			int newX = x;
			// When stunned, the gauge moves 10 pixels left and the stun icon goes 20 pixels to its
			// right. With no gauge (-1) the stun icon is at x. The icon blinks, showing 12 of
			// every 14 ticks.
			if (stunTimer > 0) {
				newX -= 10;
			}
			if (gauge > -1) {
				drawBar(painter, newX);
				newX += 20;
			} else {
				newX = x;
			}
			if (stunTimer > 0 && (Game.tick % 14) < 12) {
				drawStun(painter, newX);
			}
			if (variant == 1) {
				Draw2.drawName(painter, name, x, barY, 2, style, 7);
			} else {
				Draw2.drawName(painter, name, x, barY, 2, style);
			}
			drawOverlays(painter);
		}
	}

	public final void drawPortrait(Painter2 painter, int left, int top, int style) {
		if (type != 1) {
			return;
		}

		if (mode == 1) {
			Entity3.drawIcon(painter, iconSet, iconX, iconY, left, top + 38, style);
		} else {
			Animation anim = AnimationBank.find(spriteId, AnimationBank.animSet, (short) 5000);
			if (anim != null && anim.image != null) {
				if (frameHeight == 0) {
					frameWidth = Bitmap.heightOf(anim.image.nativeImage) / frameCount;
					frameHeight = Bitmap.widthOf(anim.image.nativeImage);
				}
				int frameW = 18, frameH = 18;
				if (18 > frameWidth) {
					frameW = frameWidth;
				}
				if (18 > frameHeight) {
					frameH = frameHeight;
				}
				// Crops at most 18x18. The source x is centered across the image width and shifted
				// by spriteY, and the source y is spriteX. For a 30-wide image: x = 15-9+spriteY =
				// 6+spriteY.
				painter.drawRegion(anim.image, frameHeight / 2 - frameH / 2 + spriteY, spriteX, frameH, frameW, 0, left, top, 3);
			}
		}
	}

	public final void updateBob() {
		// Entity id -119 never bobs.
		if (this.id == -119) {
			return;
		}
		// When random(40) returns 0, a new direction is picked at random; crossing above 0 or
		// below -50 forces it back toward that range.
		if (MathUtil2.random(40) == 0) {
			if (MathUtil2.random(2) == 0) {
				bobSpeed = 4;
			} else {
				bobSpeed = -4;
			}
		}
		if (bob > 0 && bobSpeed > 0) {
			bobSpeed = -4;
		} else if (bob < -50 && bobSpeed < 0) {
			bobSpeed = 4;
		}

		bob += bobSpeed;
	}

	public final void update() {
		updateMovement();
		interpolate(speed);
		// Bob advances only while the player's stance is 4.
		if (Player.stance == 4) {
			updateBob();
		}
		if (GameState.selected != null) {
			// While this type-99 entity is selected, the status is refreshed when the tick is a
			// multiple of 100.
			if (GameState.selected == this && type == 99) {
				if ((Game.tick % 100) == 0) {
					NetworkManager.getInstance().refreshStatus();
				}
			}
		}
	}

	public final void interact() {
		if (type == 98) {
			if (GameState.target != null) {
				if (GameState.player.clan != null) {
					new StringBuffer("vao day 222222222 clan=").append(GameState.player.clan.clanId).append("  ")
							.append(GameState.target.clanId).toString();
				}
				// A target in the player's own clan is interacted with directly; any other target
				// opens the target menu.
				if (GameState.player.clan != null && GameState.player.clan.clanId == GameState.target.clanId) {
					NetworkManager.getInstance().sendInteract(id);
					return;
				}
				final TargetMenu menu = new TargetMenu();
				menu.setTarget(GameState.target);
				Game.openPanel(menu);
			}
		} else if (type == 2 || type == 1) {
			openDialog();
		} else {
			NetworkManager.getInstance().sendInteract(id);
		}
	}

	public final Button getMenuButton() {
		return GameState.menuButton;
	}

	public final void autoInteract() {
		// Runs the default action only when the focus list has at most one entry, and then resets
		// the queue timer.
		if (InterfaceHud.focusList.size() <= 1) {
			onAction(2);
			InterfaceHud.queueTimer = 0;
		}
	}

	public final void onAction(int action) {
		if (action == 2) {
			interact();
		}
	}

	public final int getType() {
		return type;
	}

	public final void findTableIndex() {
		// Only effect modes 1 and 2 search; the first matching row wins, and with no match
		// tableIndex keeps its previous value.
		if (effectMode == 1 || effectMode == 2) {
			for (int i = 0; i < offsets.length; i++) {
				if (spriteId == offsets[i][0]) {
					tableIndex = i;
					break;
				}
			}
		}
	}

	public static void clears() {
		offsets = null;
	}
}
