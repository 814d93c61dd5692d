/*
 * Runs character creation as a lazily built singleton. onEnter makes a fresh preview character
 * with a random class and clears the name box. Key, key-array and pointer input change
 * selected.charClass, then call setFace to reload that class's outfit. paint frames the head in
 * the left column whose class matches the selection. Creating sends the typed name, class, face
 * and hair through Network. setFace can also draw outfit parts at random from headTable, which the
 * static block fills and clears drops.
 */
package game;

/**
 * Character creation screen - class selection and name entry
 */
public final class CharCreateScreen extends BaseScreen2
{

  private TextBox2 textField;
  private Button2 createButton;
  private Button2 backButton;
  private int listY;
  public static CharCreateScreen instance;
  /**
   * Preview character whose charClass is the current choice; setFace mutates and returns the same
   * object, so reassigning it keeps the reference.
   */
  private RemoteShip selected;
  /**
   * Five preview heads for classes 1 to 5 in order, so index i holds class i + 1; paint and
   * handlePointer both rely on that order.
   */
  private ObjList headList = new ObjList("CreateChar_Screen.vecHeadShow");
  private int rowHeight = 30;

  /**
   * Outfit choices for random parts, four entries per class row (hair, hat, body, legs), addressed
   * by pickHead as 4 * row + part.
   */
  private static short[][] headTable;

  /**
   * Builds the screen on first call; after clears or PlayScene.resetState set instance to null,
   * the next call builds a new one.
   */
  public static CharCreateScreen getInstance()
  {
        if (instance == null)
        {
            instance = new CharCreateScreen();
        }
        return instance;
    }

    public final void onEnter(BaseScreen2 prev)
    {
        super.onEnter(prev);
        // Centered horizontally and 10 pixels above the name box row, which sits 55 pixels above
        // the screen bottom.
        selected = new RemoteShip((short)0, (byte)0, "", Screen.centerX, listY - 10);
        // setFace handles classes 1 to 6; any other value leaves the outfit fields unchanged.
        selected.charClass = (byte)Rng.between(1, 6);
        selected = setFace(selected, false);
        textField.setText("");
    }

    public final void requestExit()
    {
        Game.softKeyMode = 2;
    }

    public CharCreateScreen()
    {

        listY = Screen.height - 55;

        // The name box is 80 pixels wide, centered on the screen at listY.
        textField = new TextBox2(Screen.centerX - 40, listY, 80);
        textField.setHint(Strings2.namePrompt);
        createButton = new Button2(Strings2.createLabel, 0, this);
        backButton = new Button2(Strings2.backLabel, 1, this);

        if (!Game.swapSoftKeys) {
          backButton = Assets.placeButton(backButton, 1);
          createButton = Assets.placeButton(createButton, 2);
          // rightKey takes the button as placed in slot 2; createButton is then placed again in
          // slot 0, and the field keeps that second result.
          rightKey = createButton;
          createButton = Assets.placeButton(createButton, 0);
          centerKey = textField.okButton;
          leftKey = backButton;
        } else {
          backButton = Assets.placeButton(backButton, 2);
          createButton = Assets.placeButton(createButton, 1);
          leftKey = createButton;
          centerKey = backButton;
          touchLeftKey = backButton;
          touchRightKey = createButton;
        }

        if (Game.isTouchScreen()) {
          textField.setTouchMode(true);
        }

        // selected is used as scratch to build each head here; onEnter later replaces it with a
        // fresh character.
        if (headList.size() == 0)
        {
            for (int i = 1; i < 6; i++)
            {
                selected = new RemoteShip((short)0, (byte)0, "", 0, 0);
                selected.charClass = (byte)i;
                selected = setFace(selected, false);
                headList.add(selected);
            }
        }
    }

    /**
     * Commands 0 (create) and 1 (back) match the ids given to the buttons in the constructor, and
     * 2 steps the class; every command also reaches the base handler.
     */
    public final void onKey(int command, int flags)
    {
        switch (command)
        {
            case 2:
                selected.charClass += 1;
                if (selected.charClass > 5)
                {
                    selected.charClass = 1;
                }
                selected = setFace(selected, false);
                break;
            case 1:
                // Back re-enters the parent screen, passing the parent's own parent; without a
                // parent it falls back to the login screen.
                if (parent != null)
                {
                    parent.onEnter(parent.parent);
                    break;
                }
                Game.loginScreen.show();
                break;
            case 0:
                // Only a non-empty name is sent, along with the class and the face and hair ids
                // setFace chose; an empty box shows the empty-name message instead.
                if (textField.getText().length() > 0)
                {
                    Network.getInstance().createCharacter(textField.getText(), selected.charClass, selected.faceId, selected.hairId);
                }
                else
                {
                    Game.showMessage(Strings2.emptyNameMessage);
                }
                break;
        }
        super.onKey(command, flags);
    }

    /**
     * Draws back to front: background, chat, head column, name box, the full-body preview with its
     * shadow and bubble, and last the base screen's buttons.
     */
    public final void paint(Renderer2 g)
    {
        Game.paintBackground(g);
        if (Game.chat != null)
        {
            Game.chat.paintPanel(g);
            Game.chat.paintLines(g);
            Game.chat.paintOverlay(g);
        }


        for (int i = 0; i < headList.size(); i++)
        {
            boolean isSelected = false;

            Actor p = (RemoteShip)headList.get(i);
            if (p.charClass == selected.charClass) {
              isSelected = true;
            }
            // the border image is created on the first pass and drawn from then on
            if (Assets.borderImage == null) {
              Assets.borderImage = new Image2(Assets2.loadImage("/interface/border.png"), 26, 26);
            } else {
              // Frame 1 marks the selected class and frame 0 the rest; with rowHeight 30, row i's
              // frame sits at x 15, y 15 + 30i below screenTop, and its head 2 pixels right and 37
              // lower.
              Assets.borderImage.drawFrame(isSelected ? 1 : 0, rowHeight / 2, rowHeight / 2 + i * rowHeight + GameState.screenTop, 0, 3, g);
            }
            Actor.paintHead(g, p.faceId, p.hairId, p.hatId, rowHeight / 2 + 2, rowHeight / 2 + i * rowHeight + 37 + GameState.screenTop, 2);
        }

        textField.paint(g);


        selected.paintShadow(g, selected.x);
        selected.paintBody(g, selected.x, selected.y, true);
        if (selected.chatBubble != null)
        {
            selected.chatBubble.paint(g);
        }
        super.paint(g);
    }

    public final void update()
    {
        textField.update();
        selected.animate(10);
        if (Game.chat != null)
        {
            Game.chat.update();
        }
    }

    /**
     * nextClass is read before the base handler runs; key 8 raises it and key 2 lowers it, and
     * each key is released so one press moves one step.
     */
    public final void handleInput()
    {
        int nextClass = selected.charClass;
        super.handleInput();
        if (Game.keys[8])
        {
            nextClass++;
            Game.releaseKey(8);
        }
        else if (Game.keys[2])
        {
            nextClass--;
            Game.releaseKey(2);
        }
        if (nextClass != selected.charClass)
        {
            // Wraps the range 1 to 5 both ways: 5 plus one becomes 1, and 1 minus one becomes 5.
            if (nextClass > 5)
            {
                selected.charClass = 1;
            }
            else if (nextClass < 1)
            {
                selected.charClass = 5;
            }
            else
            {
                selected.charClass = (byte)nextClass;
            }
            selected = setFace(selected, false);
            return;
        }
    }

    public final void handlePointer()
    {
        textField.handlePointer();
        // The hit area is the head column: x from 0 to rowHeight, y over five rows starting at
        // screenTop.
        if (Game.isPointerIn(0, 0 + GameState.screenTop, rowHeight, rowHeight * 5))
        {
            // Row is the distance below screenTop divided by 30, clamped to 4; a tap 95 pixels
            // down gives row 3, so class 4.
            int row = (Game.pointerY - GameState.screenTop) / rowHeight;
            if (row > 4) {
              row = 4;
            }
            selected.charClass = (byte)(1 + row);
            selected = setFace(selected, false);
            Game.pointerPending = false;
        }
        super.handlePointer();
    }

    public final void scroll(int key)
    {
        this.textField.handleKey(key);
    }

    /**
     * Fills the outfit by class and returns the same object. For classes 1 to 4, random true draws
     * hair, hat, body and legs from headTable row class - 1, and false uses fixed ids. Classes 5
     * and 6 always get fixed ids. Face, weapon and baseStat are fixed per class.
     */
    public static RemoteShip setFace(RemoteShip character, boolean random)
    {
        switch (character.charClass)
        {
            case 1:
                character.faceId = 0;
                if (random) {
                  character.hairId = pickHead(0, 0);
                } else {
                  character.hairId = 1;
                }
                if (random) {
                  character.hatId = pickHead(0, 1);
                } else {
                  character.hatId = -1;
                }
                if (random) {
                  character.bodyId = pickHead(0, 2);
                } else {
                  character.bodyId = 3;
                }
                if (random) {
                  character.legId = pickHead(0, 3);
                } else {
                  character.legId = 4;
                }
                character.weaponId = -1;
                character.baseStat = 33;
               break;
            case 2:
                character.faceId = 0;
                if (random){
                  character.hairId = pickHead(1, 0);
                } else {
                  character.hairId = 24;
                }
                if (random) {
                  character.hatId = pickHead(1, 1);
                } else {
                  character.hatId = -1;
                }
                if (random) {
                  character.bodyId = pickHead(1, 2);
                } else {
                  character.bodyId = 26;
                }
                if (random) {
                  character.legId = pickHead(1, 3);
                } else {
                  character.legId = 27;
                }
                character.weaponId = 5;
                character.baseStat = 15;
                break;
            case 3:
                character.faceId = 0;
                if (random) {
                  character.hairId = pickHead(2, 0);
                } else {
                  character.hairId = 28;
                }
                if (random) {
                  character.hatId = pickHead(2, 1);
                } else {
                  character.hatId = -1;
                }
                if (random) {
                  character.bodyId = pickHead(2, 2);
                } else {
                  character.bodyId = 30;
                }
                if (random) {
                  character.legId = pickHead(2, 3);
                } else {
                  character.legId = 31;
                }
                character.weaponId = 180;
                character.baseStat = 44;
                break;
            case 4:
                character.faceId = 0;
                if (random) {
                  character.hairId = pickHead(3, 0);
                } else {
                  character.hairId = 32;
                }
                if (random) {
                  character.hatId = pickHead(3, 1);
                } else {
                  character.hatId = -1;
                }
                if (random) {
                  character.bodyId = pickHead(3, 2);
                } else {
                  character.bodyId = 34;
                }
                if (random) {
                  character.legId = pickHead(3, 3);
                } else {
                  character.legId = 35;
                }
                character.weaponId = 6;
                character.baseStat = 51;
                break;
            case 5:
                character.faceId = 0;
                character.hairId = 36;
                character.hatId = -1;
                character.bodyId = 38;
                character.legId = 39;
                character.weaponId = 7;
                character.baseStat = 7;
                break;
            case 6:
                character.faceId = 8;
                character.hairId = -1;
                character.hatId = 11;
                character.bodyId = 9;
                character.legId = 10;
                character.weaponId = -1;
                character.baseStat = 7;
                break;
        }

        // className is set only when the class indexes inside Strings2.classNames; otherwise the
        // old name stays.
        if (character.charClass < Strings2.classNames.length) {
          character.className = Strings2.classNames[character.charClass];
        }
        return character;
    }

    /**
     * Reads entry 4 * row + idx at a random column below the length of entry 4 * row; for example,
     * row 1 with idx 2 reads entry 6, {47, 26}, at column 0 or 1.
     */
    private static short pickHead(int row, int idx)
    {
        return headTable[4 * row + idx][Rng.nextInt(headTable[(4 * row)].length)];
    }

    /**
     * Builds headTable; the static block runs it at class load, and it must run again after clears
     * before setFace draws random parts.
     */
    public static void cinitclone()
    {

        headTable = new short[][] {{1, 41}, {-1, 2, 42}, {3, 43}, {44, 4}, {45, 24}, {-1, 46, 25}, {47, 26}, {48, 27}, {49, 28},
                {-1, 29, 50}, {30, 51}, {31, 52}, {32, 53}, {-1, 33, 58}, {34, 55}, {35, 56}, {36, 57}, {-1, 37},
                {38, 59}, {39, 60}};
  }

  static
    {
        Static.regClass(9);
        cinitclone();
    }

  public static void clears()
    {
        CharCreateScreen.instance = null;
        CharCreateScreen.headTable = null;
    }
}
