/*
 * Modal panel that shows a result slot beside a column of ingredient slots and lets the player
 * pick a quantity and request a join from the server. init lays out slots and buttons from the
 * given views, and onCommand turns button presses into a quantity dialog, a network action, a
 * refresh request or closing. assignItem fills the result slot and sets state 1, in which update
 * plays an effect animation; state 2 then shows the result with refresh and close buttons. Input
 * is ignored during the animation or while a text dialog is active, and the parent screen is
 * updated and drawn underneath.
 */
package game;

public final class ItemJoinScreen extends BaseScreen2 {
   private ItemView[] items;
   private ObjList buttons;
   private Button2 closeButton;
   private Button2 joinButton;
   private Button2 quantityButton;
   private Button2 refreshButton;
   private int width;
   private int height;
   private int originX;
   private int originY;
   /**
    * Top-left corner of each slot, as [slot][0] = x and [slot][1] = y; index 0 is the result slot
    * and the rest are ingredients.
    */
   private int[][] slotPositions;
   private int rowSpacing;
   private int slotWidth;
   private String[] descLines;
   private int selectedIndex;
   /**
    * Quantity sent with the join request and multiplied into each displayed item count; dialog
    * parsing keeps it at 1 or more.
    */
   private short joinCount;
   private ObjList effects;
   /**
    * 0 while choosing, 1 while the join animation plays, 2 once the result is shown.
    */
   private int state;
   private int tickCounter;
   /**
    * Tick at which the final flash fires; 0 means the ingredient effects have not been launched
    * yet.
    */
   private int flashUntil;
   public static ItemJoinScreen instance;
   private TextDialog input;
   static {
      Static.regClass(41);
      cinitclone();
   }

   public ItemJoinScreen() {
      this.effects = new ObjList("ScreenJoinItem.vecEff");
      this.joinCount = 1;
      this.state = 0;
      this.tickCounter = 0;
      this.flashUntil = 0;
   }

   public final void init(String text, ItemView[] views) {
      // An empty array leaves the screen unset, while render and update index items and
      // slotPositions, so init must be called with views first.
      if(views.length != 0) {
         this.items = views;
         this.buttons = new ObjList();
         // Command codes go to onCommand: 3 opens the quantity dialog, 1 sends the join request
         // and 0 closes the screen. The refresh button (4) stays out of the list until the result
         // state.
         this.quantityButton = new Button2(Strings2.okLabel, 3, this);
         this.buttons.add(this.quantityButton);
         this.joinButton = new Button2(Strings2.cancelLabel, 1, this);
         this.buttons.add(this.joinButton);
         this.closeButton = new Button2(Strings2.helpLabel, 0, this);
         this.buttons.add(this.closeButton);
         this.refreshButton = new Button2(Strings2.refreshLabel, 4, this);
         this.width = Screen.screenWidth;
         // Width is clamped to 190..210 pixels; only the full 210 gets 28-pixel slots, and
         // narrower panels use 20.
         if(this.width > 210) {
            this.width = 210;
         }

         if(this.width < 190) {
            this.width = 190;
         }

         this.rowSpacing = 40;
         this.slotWidth = 28;
         if(this.width < 210) {
            this.slotWidth = 20;
         }

         this.descLines = Font.bodyFont.splitLines(text, this.width - 20);
         // Height covers the description plus a title line, the gaps between ingredient rows, one
         // button row and a 40-pixel margin; touch layouts add another button row.
         this.height = (this.descLines.length + 1) * Game.lineHeight + (views.length - 1) * this.rowSpacing + Button2.height + 40;
         if(Game.hasTouch()) {
            this.height += Button2.height;
         }

         this.originX = Screen.centerX - this.width / 2;
         this.originY = Screen.centerY - this.height / 2 - 5;
         int centerX = this.originX + this.width / 2;
         int slotTop = this.originY + (this.descLines.length + 1) * Game.lineHeight + 15;
         this.slotPositions = ArrayUtil.newPairArray(views.length, 2);
         // Result slot on the right, ingredient slots stacked on the left
         this.slotPositions[0][0] = centerX + this.width / 4 - this.slotWidth / 2;
         // The result sits at the vertical middle of the ingredient column: with three views,
         // ingredients land at slotTop+20 and slotTop+60 and the result at slotTop+40.
         this.slotPositions[0][1] = slotTop + (views.length - 1) * this.rowSpacing / 2;

         for(int slot = 1; slot < views.length; ++slot) {
            this.slotPositions[slot][0] = centerX - this.width / 4 - this.slotWidth / 2;
            this.slotPositions[slot][1] = slotTop + (slot - 1) * this.rowSpacing + this.rowSpacing / 2;
         }

         this.selectedIndex = 0;
         if(!Game.hasTouch()) {
            this.quantityButton.place(this.originX + this.width / 2 - Button2.width / 2 - 10, this.originY + this.height - Button2.height / 2 - 5, null, this.quantityButton.label);
            this.joinButton.place(this.originX + this.width / 2 + Button2.width / 2 + 10, this.originY + this.height - Button2.height / 2 - 5, null, this.joinButton.label);
            // Without touch, the close button becomes an unlabelled icon in the top-right corner.
            this.closeButton.place(this.originX + this.width - 10, this.originY + 20, HudPanel.tooltipFrame, "");
         } else {
            this.quantityButton.place(this.originX + this.width / 2 - Button2.width / 2 - 10, this.originY + this.height - Button2.height / 2 - 10 - Button2.height, null, this.quantityButton.label);
            this.quantityButton.focused = true;
            this.joinButton.place(this.originX + this.width / 2 + Button2.width / 2 + 10, this.originY + this.height - Button2.height / 2 - 10 - Button2.height, null, this.joinButton.label);
            // With touch, quantity and join move up one row, and close sits centered in the row
            // below them as the starting focus target.
            this.closeButton.place(this.originX + this.width / 2, this.originY + this.height + Button2.height / 2 - 10 - Button2.height, null, this.closeButton.label);
            this.quantityButton.focused = true;
            this.focusButton = this.closeButton;
         }

         this.state = 0;
         this.joinCount = 1;
      }
   }

   public final void assignItem(ItemView view, byte mode) {
      if(this.items != null && this.items.length > 0) {
         // The result goes into slot 0 but stays hidden until the animation in update reveals it.
         this.items[0] = view;
         this.items[0].hidden = true;

         for(int slot = 1; slot < this.items.length; ++slot) {
            if(mode == 0) {
               // Ingredient counts are scaled by the result's weight in mode 0 and by the chosen
               // quantity otherwise; the product is cast to short, so values past 32767 wrap.
               this.items[slot].weight = (short)(this.items[slot].weight * this.items[0].weight);
            } else {
               this.items[slot].weight = (short)(this.items[slot].weight * this.joinCount);
            }
         }
      }

      // Starts the join animation on the next update.
      this.state = 1;
   }

   public final void onCommand(int command, int arg) {
      switch(command) {
      case 0:
         // Closing returns to the parent with its own return code when there is one, and otherwise
         // pops the screen stack.
         if(this.parentScreen != null) {
            this.parentScreen.back(this.parentScreen.returnCode);
            return;
         }

         Game.screens.pop();
         return;
      case 1:
         // Quantity must be positive before anything is sent; the request carries the result
         // slot's item id and grade together with the quantity.
         if(this.joinCount <= 0) {
            Game.showMessage(Strings2.joinCountError);
            return;
         }

         Game.resetInput();
         Game.showMessage(Strings2.joinedMessage, true);
         Network.get().sendAction((byte)1, (byte)1, this.items[0].itemId, this.items[0].grade, this.joinCount);
         return;
      case 2:
         if(this.items[0] == null) {
            return;
         }

         short count;
         try {
            // Text that is not a number in short range, or any value of zero or less, falls back
            // to 1.
            if((count = Short.parseShort(this.input.field.getText())) <= 0) {
               count = 1;
            }
         } catch (Exception parseError) {
            count = 1;
         }

         this.joinCount = count;
         Game.resetInput();
         return;
      case 3:
         // The dialog's button sends command 2 back to this screen; while it is the active input,
         // update skips handleInput.
         this.input = Game.openInput(Strings2.inputTitle, new Button2(Strings2.inputHint, 2, 0, this), true, Strings2.title);
         Game.activeInput = this.input;
         return;
      case 4:
         Game.resetInput();
         // Refresh sends the same first action byte with 4 as the second and zeroed arguments.
         Network.get().sendAction((byte)1, (byte)4, (short)0, (byte)0, (short)0);
         return;
      default:
         super.onCommand(command, arg);
      }
   }

   public final void render(Renderer2 g) {
      // The parent is drawn first so this panel overlays it.
      if(this.parentScreen != null) {
         this.parentScreen.render(g);
      }

      Game.drawScreen(g);
      int y = this.originY;
      drawPanel(g, Screen.centerX - this.width / 2, y, this.width, this.height, 0);
      BattleHud.drawTopIcons(g, 8 - BattleHud.buttonX, 3 - BattleHud.buttonY);
      // Clips to the panel's columns over the full screen height, so drawing stays within its
      // sides.
      g.setClip(Screen.centerX - this.width / 2, 0, this.width, Screen.screenHeight);
      y += 12;
      g.setColor(-2573687);
      g.fillRoundRect(this.originX + 10, y, this.width - 20, 16, 4, 4);
      y += 3;
      Font.titleFont.drawText(g, Strings2.title, this.originX + this.width / 2, y, 2);
      int textY = y + Game.lineHeight;

      for(int line = 0; line < this.descLines.length; ++line) {
         Font.bodyFont.drawText(g, this.descLines[line], Screen.screenWidth / 2, textY + 10, 2);
         textY += Game.lineHeight;
      }

      if(this.state == 0) {
         // The arrow image is loaded on first need; that frame draws nothing, and later frames in
         // state 0 show it between the columns.
         if(Assets.arrowImage == null) {
            Assets.arrowImage = Assets2.load("/interface/muiten.png");
         } else {
            g.drawImage(Assets.arrowImage, this.originX + this.width / 2, this.slotPositions[0][1] + this.slotWidth / 2, 3);
         }
      }

      for(int slot = 0; slot < this.slotPositions.length; ++slot) {
         Assets.drawSlot(g, this.slotPositions[slot][0], this.slotPositions[slot][1], this.slotWidth, this.slotWidth, (byte)1, 3);
         // Slot frames are always drawn; the item inside is skipped while hidden, and its shown
         // count is weight times the current quantity.
         if(this.items[slot] != null && !this.items[slot].hidden) {
            this.items[slot].drawBackdrop(g, this.slotPositions[slot][0] + this.slotWidth / 2, this.slotPositions[slot][1] + this.slotWidth / 2, this.slotWidth - 1);
            this.items[slot].draw(g, this.slotPositions[slot][0] + this.slotWidth / 2, this.slotPositions[slot][1] + this.slotWidth / 2, this.slotWidth, 0, this.items[slot].frame, (short)(this.items[slot].weight * this.joinCount));
         }
      }

      if(this.buttons != null) {
         for(int index = 0; index < this.buttons.size(); ++index) {
            Button2 button;
            (button = (Button2)this.buttons.get(index)).draw(g, button.posX, button.posY);
         }
      }

      Game.drawScreen(g);

      for(int index = 0; index < this.effects.size(); ++index) {
         Aura aura;
         // Only effects with a non-negative order are drawn, although update advances all of them.
         if((aura = (Aura)this.effects.get(index)).order > -1) {
            aura.draw(g);
         }
      }

   }

   public final void update() {
      if(this.parentScreen != null) {
         this.parentScreen.update();
      }

      // While a text dialog is active, key handling and button release are skipped.
      if(Game.activeInput == null) {
         this.handleInput();
         this.releaseButtons();
      }

      // State 1 plays the join animation, then switches to the result buttons
      if(this.state == 1) {
         ++this.tickCounter;
         // Until the ingredient effects launch, buttons stay cleared and quantity stays 1. They
         // launch on the first tick that is a multiple of 10, which is tick 10.
         if(this.flashUntil == 0) {
            this.buttons.clear();
            this.joinCount = 1;
            if(this.tickCounter % 10 == 0) {
               for(int slot = 1; slot < this.slotPositions.length; ++slot) {
                  this.effects.add(Fleet.createAura((short)78, 0, this.slotPositions[slot][0] + this.slotWidth / 2, this.slotPositions[slot][1] + this.slotWidth / 2, this.slotPositions[0][0] + this.slotWidth / 2, this.slotPositions[0][1] + this.slotWidth / 2));
                  this.items[slot].hidden = true;
               }

               // With width 210 this gives 10 + 11 + 210/2/8 = 10 + 11 + 13, so the flash fires at
               // tick 34.
               this.flashUntil = this.tickCounter + 11 + this.width / 2 / 8;
            }
         } else if(this.tickCounter >= this.flashUntil) {
            this.effects.add(Fleet.createAura((short)53, 0, this.slotPositions[0][0] + this.slotWidth / 2, this.slotPositions[0][1] + this.slotWidth / 2, this.slotPositions[0][0] + this.slotWidth / 2, this.slotPositions[0][1] + this.slotWidth / 2));
            this.state = 2;
            this.tickCounter = 0;
            this.flashUntil = 0;
            this.joinCount = 1;
            if(this.items != null && this.items.length > 0) {
               this.items[0].hidden = false;
            }

            this.buttons.clear();
            this.buttons.add(this.refreshButton);
            this.buttons.add(this.closeButton);
            this.selectedIndex = 0;
            if(!Game.hasTouch()) {
               // Without touch only refresh is repositioned, and close keeps its top-right corner
               // from init.
               this.refreshButton.place(this.originX + this.width / 2, this.originY + this.height - Button2.height / 2 - 5, null, this.refreshButton.label);
            } else {
               this.refreshButton.place(this.originX + this.width / 2 - Button2.width / 2 - 10, this.originY + this.height - 10 - Button2.height, null, this.refreshButton.label);
               this.refreshButton.focused = true;
               this.closeButton.place(this.originX + this.width / 2 + Button2.width / 2 + 10, this.originY + this.height - 10 - Button2.height, null, this.closeButton.label);
            }
         }
      }

      for(int index = 0; index < this.effects.size(); ++index) {
         Aura aura;
         (aura = (Aura)this.effects.get(index)).update();
         if(aura.dead) {
            // Stepping the index back keeps the element that shifts into the removed spot from
            // being skipped.
            this.effects.remove(aura);
            --index;
         }
      }

   }

   public final void handleInput() {
      // Input is ignored while the animation runs.
      if(this.state != 1) {
         if(this.buttons != null) {
            int buttonCount = this.buttons.size();
            // Up and down keys move the selection only when Game.hasTouch is true, and the index
            // is passed through Assets.wrapIndex with the last valid index.
            if(Game.hasTouch() && buttonCount > 0) {
               int previous = this.selectedIndex;
               if(Game.isKeyDown(0)) {
                  --this.selectedIndex;
                  Game.clearKey(0);
               } else if(Game.isKeyDown(2)) {
                  ++this.selectedIndex;
                  Game.clearKey(2);
               }

               this.selectedIndex = Assets.wrapIndex(this.selectedIndex, buttonCount - 1, false);
               // Landing on a button with an empty label sends the selection back to the first
               // button.
               if(((Button2)this.buttons.get(this.selectedIndex)).label.length() == 0) {
                  this.selectedIndex = 0;
               }

               // Focus flags are rewritten only when the selection changed, leaving exactly one
               // focused button.
               if(previous != this.selectedIndex && Game.hasTouch()) {
                  for(int index = 0; index < buttonCount; ++index) {
                     Button2 button = (Button2)this.buttons.get(index);
                     if(index == this.selectedIndex) {
                        button.focused = true;
                     } else {
                        button.focused = false;
                     }
                  }
               }
            }
         }

         // Key 5 is consumed and presses the selected button only if the index is still inside the
         // list, which shrinks when the state changes.
         if(Game.keys[5]) {
            Game.consumeKey(5);
            if(this.buttons != null && this.selectedIndex < this.buttons.size()) {
               ((Button2)this.buttons.get(this.selectedIndex)).press();
            }
         }

         this.handleCommon();
      }
   }

   public final void releaseButtons() {
      if(this.state != 1) {
         if(this.buttons != null) {
            // Each button is released every frame outside the animation.
            for(int index = 0; index < this.buttons.size(); ++index) {
               ((Button2)this.buttons.get(index)).release();
            }

         }
      }
   }

   public static void cinitclone() {}

   public static void clears() {
      // Clears the shared static reference.
      instance = null;
   }
}
