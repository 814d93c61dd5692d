/*
 * Shows a speech bubble that follows the current player on screen and plays through a SpeechQueue
 * of messages. The game loop calls update each frame to ease the bubble toward its target, pick
 * new targets and advance or expire messages, and calls paint to draw it in screen coordinates.
 * say and addMessage fill the queue and clear done, which restarts the cycle. Note that x holds
 * the vertical screen position and y the horizontal one: update eases x toward targetY and y
 * toward targetX, and paint passes y first.
 */
package app.game;

import app.game.main.GameCanvas2;

public final class ChatBubble {
   /**
    * Three rows of three sprite ids. paint picks the row by the current player's xpGained and the
    * column by frame, which update only sets to 0 or 1.
    */
   public int[][] frames = new int[3][];
   public SpeechQueue speech;
   private int direction;
   private int frame;
   private int tick;
   private int targetY;
   private int subX;
   private int velX;
   private int targetX;
   public int x;
   private int subY;
   private int velY;
   public int y;
   public boolean done;
   public boolean enabled = true;
   public int timer;
   public int speakerId;
   /**
    * Cleared when a single-message countdown runs out.
    */
   public Sprite2 target;


   public ChatBubble() {
		this.speech = new SpeechQueue();
		for(int i = 0; i < this.frames.length; ++i) {
		   this.frames[i] = new int[3];
		}

   }

   public final void paint(Graphics2 g) {


	   if(this.equals(GameConstants.localSpeaker) && GameConstants.currentEntity().isTalking()) {
			return;
		}

      if(this.equals(GameConstants.localSpeaker) && GameConstants.currentEntity().activeDialog != null) {
         return;
      }

	   if (!GameConstants.chatEnabled) {
		   return;
	   }


      if(GameCanvas2.focusedEntity != GameConstants.currentEntity() && GameCanvas2.focusedEntity != MapLoader.currentMapObject()) {
         return;
      }

	   if(Monster.activeMonster != null) {
			return;
		}

	   if (!this.enabled) {
		   return;
	   }

	   if (Player.dead) {
		   return;
	   }

	   if (GameCanvas2.itemManager.active && this.equals(GameConstants.localSpeaker)) {
		   return;
	   }

		// Drops any camera translation and widens the clip to the whole screen, so the bubble
		// draws at its own screen coordinates. It is reset again at the end so later painting
		// starts from the origin.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas2.screenWidth, GameCanvas2.screenHeight);

	   if(this.speech != null) {
		   this.speech.draw(g, this.y, this.x, this.direction);
	   }

	   if(this.speech.current != null && this.speech.current.icon == null && this.frames != null) {
		   // The arrow appears only for messages without an icon. It bobs down one pixel on frames
		   // where frameCount % 10 is 6 to 9, and passes flag 0 when direction is 1 and 2
		   // otherwise.
		   SpriteRenderer.drawSprite(g, this.frames[Player.current().xpGained][this.frame], this.y, this.x + 3 + ((GameCanvas2.frameCount % 10 > 5)?1:0), this.direction == 1?0:2, Palette.accent);
	   }

	   	g.translate(-g.getTranslateX(), -g.getTranslateY());

   }

   public final void update() {
      if(this.equals(GameConstants.localSpeaker) && GameConstants.currentEntity().activeDialog != null) {
         return;
      } else if(!this.enabled) {
         return;
      } else {
         // Ease the position toward its target in 1/16 steps.
         if(this.x != this.targetY) {
            // Moves a quarter of the remaining distance per update in sixteenth-pixel fixed point,
            // and keeps the low four bits as carry. For example, with x at 60 and a target of 100:
            // velX is 160, x grows by 10 to 70, and subX returns to 0.
            this.velX = this.targetY - this.x << 2;
            this.subX += this.velX;
            this.x += this.subX >> 4;
            this.subX &= 15;
         }

         if(this.y != this.targetX) {
            this.velY = this.targetX - this.y << 2;
            this.subY += this.velY;
            this.y += this.subY >> 4;
            this.subY &= 15;
         }

         ++this.tick;
         // With tick reaching 5 and resetting, the arrow frame alternates every five updates.
         if(this.tick == 5) {
            this.tick = 0;
            if(this.frame == 0) {
               this.frame = 1;
            } else {
               this.frame = 0;
            }
         }

         if(this.speech == null) {
            return;
         }
		if(this.speech != null && this.speech.current == null) {
			return;
		}
		if(!this.done) {
			if(this.timer > 0) {
				--this.timer;
				// Fires once, on the update where the timer steps from 1 to 0, and clears and
				// reloads the item manager.
				if(this.timer == 0) {
					GameCanvas2.itemManager.clear();
					GameCanvas2.itemManager.reload();
				}
			}

			// Targets are only recomputed every third frame. In between, the easing keeps moving
			// toward the last ones.
			if(GameCanvas2.frameCount % 3 == 0) {
				if(Player.current().facing == 1) {
					 // Places the bubble 20 px behind the player's screen position, on the side
					 // opposite the facing direction.
					 this.targetX = Player.current().x - 20 - GameConstants.cameraX;
				}

				if(Player.current().facing == -1) {
				   this.targetX = Player.current().x + 20 - GameConstants.cameraX;
				}

				// Within 24 px of either edge, the target shifts inward by half the bubble width.
				if(this.targetX <= 24) {
				   this.targetX += this.speech.width / 2;
				}

				if(this.targetX >= GameCanvas2.screenWidth - 24) {
				   this.targetX -= this.speech.width / 2;
				}

				this.targetY = Player.current().y - 40 - GameConstants.cameraY;
				// Keeps the bubble low enough for its lines. For example, 3 lines give a minimum
				// of (3+1)*12+10 = 58.
				if (this.speech.lines != null && this.targetY < (this.speech.lines.length + 1) * 12 + 10) {
					this.targetY = (this.speech.lines.length + 1) * 12 + 10;
				}

				if(this.speech.current.icon != null) {
					// Icon messages are pinned toward the top right instead. At width 320 with
					// boxWidth 100, 270 > 255, so targetX is 320-60-50 = 210 and targetY is
					// boxHeight+10. Narrower screens use a 20 px inset and sit 45 px lower, except
					// in landscape or below 220 px width.
					if(GameCanvas2.screenWidth - 50 > 155 + this.speech.boxWidth) {
						this.targetX = GameCanvas2.screenWidth - 60 - this.speech.boxWidth / 2;
						this.targetY = this.speech.boxHeight + 10;
					} else {
						this.targetX = GameCanvas2.screenWidth - 20 - this.speech.boxWidth / 2;
						this.targetY = 45 + this.speech.boxHeight;
						if(GameCanvas2.screenWidth > GameCanvas2.screenHeight || GameCanvas2.screenWidth < 220){
							this.targetX = GameCanvas2.screenWidth - 20 - this.speech.boxWidth / 2;
							this.targetY = this.speech.boxHeight + 10;
						}
					}
				}
			}

			// Points the bubble toward the player: -1 when its horizontal position is right of the
			// player's screen x.
			if(this.y > Player.current().x - GameConstants.cameraX) {
				this.direction = -1;
			} else {
				this.direction = 1;
			}
		}

		if(this.speech.current != null) {
			if(this.speech.messages.size() > 1) {
			   // A message with remaining at 0 is timed in update calls through elapsed against
			   // duration. Otherwise remaining counts down once per wall-clock second using
			   // lastTick. Either way, running out pops the head and makes the next message
			   // current.
			   if(this.speech.current.remaining == 0) {
				  this.speech.elapsed++;

					if(this.speech.elapsed >= this.speech.current.duration) {
					   this.speech.elapsed = 0;
						this.speech.messages.removeElementAt(0);
						this.speech.current = (Message)this.speech.messages.firstElement();
						this.speech.advance();
						return;
					}
			   } else {
				  this.speech.current.now = System.currentTimeMillis();
				  if(this.speech.current.now - this.speech.current.lastTick >= 1000L) {
					  this.speech.current.lastTick = System.currentTimeMillis();
					  this.speech.current.remaining--;
				  }

				   if(this.speech.current.remaining == 0) {
						this.speech.messages.removeElementAt(0);
						if(this.speech.messages.size() == 0) {
							return;
						}

						this.speech.current = (Message)this.speech.messages.firstElement();
						this.speech.advance();
						return;
					}
			   }
			} else if(this.speech.messages.size() == 1) {
				if(this.speech.current.remaining == 0) {
					this.speech.elapsed++;
					if(this.speech.elapsed >= this.speech.current.duration) {
						this.done = true;
					}

					// On the exact frame the last message expires, the target moves to -40 so the
					// bubble slides off the top. The queue and lines are only cleared 20 updates
					// later, which leaves time for the slide.
					if(this.speech.elapsed == this.speech.current.duration) {
						this.targetY = -40;
						this.targetX = Player.current().x - GameConstants.cameraX + (Player.current().facing == 1?-20:20);
					}

					if(this.speech.elapsed >= this.speech.current.duration + 20) {
						this.speech.elapsed = 0;
						this.speech.messages.removeAllElements();
						this.speech.lines = null;
						return;
					}
				} else {
					this.speech.current.now = System.currentTimeMillis();
					if(this.speech.current.now - this.speech.current.lastTick >= 1000L) {
						this.speech.current.lastTick = System.currentTimeMillis();
						this.speech.current.remaining--;
					}

					// The seconds-based last message ends at once: the slide-out starts and the
					// queue, lines and target are cleared in the same update.
					if(this.speech.current.remaining == 0) {
						this.done = true;
						this.targetY = -40;
						this.targetX = Player.current().x - GameConstants.cameraX + (Player.current().facing == 1?-20:20);
						this.speech.elapsed = 0;
						this.speech.messages.removeAllElements();
						this.speech.lines = null;
						this.target = null;
					}
				}
			}
		}

        }
    }

   public final void say(String text, Player player, boolean flag) {
      // speakerId takes the player's speed value.
      this.speakerId = player.speed;
      // Player-spoken text always uses duration 3 in the queue.
      this.speech.enqueue(text, 3, player, flag);
      this.done = false;
   }

   public final void addMessage(String text, int duration) {
      Logger.log(text);
      text = GameUtil.normalize(text);
      // A message equal to the last queued one after normalizing is dropped.
      if(this.speech.messages.size() > 0 && text.equals(((Message)this.speech.messages.lastElement()).text)) {
         return;
      } else {
	   	// Once more than 10 messages are queued, the five oldest are dropped first. For example,
	   	// 11 queued leaves 6, then the new one makes 7.
	   	if(this.speech.messages.size() > 10) {
         for(int i = 0; i < 5; ++i) {
			this.speech.messages.removeElementAt(0);
				}

			}

		this.speech.enqueue(text, duration, (Player)null, false);

		// When the queue was empty, the bubble starts at the top of the screen beside the player,
		// so it eases down into place.
		if (this.speech.messages.size() == 1) {
			this.x = 0;
			this.y = Player.current().x - GameConstants.cameraX + (Player.current().facing == 1?-20:20);
		}

		this.done = false;

	}
   }
}
