package game;

/**
 * Character creation screen - class selection and name entry
 */
public final class CharCreateScreen extends BaseScreen2
{

  private TextBox2 textField;
  private Button2 leftButtons;
  private Button2 onTouch;
  private int listY;
  public static CharCreateScreen instance;
  private RemoteShip selected;
  private ObjList headList = new ObjList("CreateChar_Screen.vecHeadShow");
  private int rowHeight = 30;

  private static short[][] headTable;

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
        selected = new RemoteShip((short)0, (byte)0, "", Screen.centerX, listY - 10);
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

        textField = new TextBox2(Screen.centerX - 40, listY, 80);
        textField.setHint(Strings2.namePrompt);
        leftButtons = new Button2(Strings2.createLabel, 0, this);
        onTouch = new Button2(Strings2.backLabel, 1, this);

        if (!Game.swapSoftKeys) {
          onTouch = Assets.placeButton(onTouch, 1);
          leftButtons = Assets.placeButton(leftButtons, 2);
          rightKey = leftButtons;
          leftButtons = Assets.placeButton(leftButtons, 0);
          centerKey = textField.okButton;
          leftKey = onTouch;
        } else {
          onTouch = Assets.placeButton(onTouch, 2);
          leftButtons = Assets.placeButton(leftButtons, 1);
          leftKey = leftButtons;
          centerKey = onTouch;
          touchLeftKey = onTouch;
          touchRightKey = leftButtons;
        }

        if (Game.isTouchScreen()) {
          textField.setTouchMode(true);
        }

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

    public final void onKey(int k, int flags)
    {
        switch (k)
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
                if (parent != null)
                {
                    parent.onEnter(parent.parent);
                    break;
                }
                Game.loginScreen.show();
                break;
            case 0:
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
        super.onKey(k, flags);
    }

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
            boolean selected = false;

            Actor p = (RemoteShip)headList.get(i);
            if (p.charClass == this.selected.charClass) {
              selected = true;
            }
            // the border image is created on the first pass and drawn from then on
            if (Assets.borderImage == null) {
              Assets.borderImage = new Image2(Assets2.loadImage("/interface/border.png"), 26, 26);
            } else {
              Assets.borderImage.drawFrame(selected ? 1 : 0, rowHeight / 2, rowHeight / 2 + i * rowHeight + GameState.screenTop, 0, 3, g);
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

    public final void handleInput()
    {
        int f = selected.charClass;
        super.handleInput();
        if (Game.keys[8])
        {
            f++;
            Game.releaseKey(8);
        }
        else if (Game.keys[2])
        {
            f--;
            Game.releaseKey(2);
        }
        if (f != selected.charClass)
        {
            if (f > 5)
            {
                selected.charClass = (byte)1;
            }
            else if (f < 1)
            {
                selected.charClass = (byte)5;
            }
            else
            {
                selected.charClass = (byte)f;
            }
            selected = setFace(selected, false);
            return;
        }
    }

    public final void handlePointer()
    {
        textField.handlePointer();
        if (Game.isPointerIn(0, 0 + GameState.screenTop, rowHeight, rowHeight * 5))
        {
            int c = (Game.pointerY - GameState.screenTop) / rowHeight;
            if (c > 4) {
              c = 4;
            }
            selected.charClass = (byte)(1 + c);
            selected = setFace(selected, false);
            Game.pointerPending = false;
        }
        super.handlePointer();
    }

    public final void scroll(int y)
    {
        this.textField.handleKey(y);
    }

    public static RemoteShip setFace(RemoteShip char1, boolean random)
    {
        switch (char1.charClass)
        {
            case 1:
                char1.faceId = 0;
                if (random) {
                  char1.hairId = pickHead(0, 0);
                } else {
                  char1.hairId = 1;
                }
                if (random) {
                  char1.hatId = pickHead(0, 1);
                } else {
                  char1.hatId = -1;
                }
                if (random) {
                  char1.bodyId = pickHead(0, 2);
                } else {
                  char1.bodyId = 3;
                }
                if (random) {
                  char1.legId = pickHead(0, 3);
                } else {
                  char1.legId = 4;
                }
                char1.weaponId = -1;
                char1.baseStat = 33;
               break;
            case 2:
                char1.faceId = 0;
                if (random){
                  char1.hairId = pickHead(1, 0);
                } else {
                  char1.hairId = 24;
                }
                if (random) {
                  char1.hatId = pickHead(1, 1);
                } else {
                  char1.hatId = -1;
                }
                if (random) {
                  char1.bodyId = pickHead(1, 2);
                } else {
                  char1.bodyId = 26;
                }
                if (random) {
                  char1.legId = pickHead(1, 3);
                } else {
                  char1.legId = 27;
                }
                char1.weaponId = 5;
                char1.baseStat = 15;
                break;
            case 3:
                char1.faceId = 0;
                if (random) {
                  char1.hairId = pickHead(2, 0);
                } else {
                  char1.hairId = 28;
                }
                if (random) {
                  char1.hatId = pickHead(2, 1);
                } else {
                  char1.hatId = -1;
                }
                if (random) {
                  char1.bodyId = pickHead(2, 2);
                } else {
                  char1.bodyId = 30;
                }
                if (random) {
                  char1.legId = pickHead(2, 3);
                } else {
                  char1.legId = 31;
                }
                char1.weaponId = 180;
                char1.baseStat = 44;
                break;
            case 4:
                char1.faceId = 0;
                if (random) {
                  char1.hairId = pickHead(3, 0);
                } else {
                  char1.hairId = 32;
                }
                if (random) {
                  char1.hatId = pickHead(3, 1);
                } else {
                  char1.hatId = -1;
                }
                if (random) {
                  char1.bodyId = pickHead(3, 2);
                } else {
                  char1.bodyId = 34;
                }
                if (random) {
                  char1.legId = pickHead(3, 3);
                } else {
                  char1.legId = 35;
                }
                char1.weaponId = 6;
                char1.baseStat = 51;
                break;
            case 5:
                char1.faceId = 0;
                char1.hairId = 36;
                char1.hatId = -1;
                char1.bodyId = 38;
                char1.legId = 39;
                char1.weaponId = 7;
                char1.baseStat = 7;
                break;
            case 6:
                char1.faceId = 8;
                char1.hairId = -1;
                char1.hatId = 11;
                char1.bodyId = 9;
                char1.legId = 10;
                char1.weaponId = -1;
                char1.baseStat = 7;
                break;
        }

        if (char1.charClass < Strings2.classNames.length) {
          char1.className = Strings2.classNames[char1.charClass];
        }
        return char1;
    }

    private static short pickHead(int row, int idx)
    {
        return headTable[4 * row + idx][Rng.nextInt(headTable[(4 * row)].length)];
    }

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
