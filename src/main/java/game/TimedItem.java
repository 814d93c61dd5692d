/*
 * Models an item that can carry a duration, a remaining time and a limit, registered as class 45
 * with a shared static list, vecItem. setStats fills in level, tier, bonus and stats and works out
 * the shown name. buildDescription turns those fields into description lines through addLine.
 * drawItem paints the panel image, or a spinner until the image loads, plus a duration badge or a
 * remaining-time label. Each get…List method returns a new ObjList built from global game state.
 */
package game;

public final class TimedItem extends ItemView {

    public static ObjList vecItem;
    private ItemStack[] items = null;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public static void cinitclone() {
        vecItem = new ObjList("Item.vecItemKichAnCheckInfo");
    }

    public TimedItem(byte type, short id, short iconId, String name, byte flag) {
        super((byte) 3, id, iconId, name, flag);
        this.kind = 3;
    }

    public TimedItem(byte type, short id, short iconId, String name, short duration, short remaining, short limit) {
        super(type, id, iconId, name, (byte) 0);
        this.duration = duration;
        if (this.duration > 0) {
            // A positive duration is multiplied by 60 before it is stored; 5 becomes 300.
            // setDuration also pushes that value to the PlayScene countdown.
            this.setDuration(duration * 60);
        }
        this.remaining = remaining;
        this.limit = limit;
    }

    public final void setStats(short level, byte category,

            byte subtype, int duration, byte tier, byte bonus, byte rarity, short[] statList, short total, byte stat1,
            byte stat2

    ) {
        this.level = level;
        this.category = category;
        this.subtype = subtype;
        this.duration = duration;
        this.tier = tier;
        this.bonus = bonus;
        // A positive bonus is added to the name, so base "A" with bonus 12 becomes "A +12".
        if (this.bonus > 0) {
            this.displayName = new StringBuffer(String.valueOf(this.baseName)).append(" +").append(this.bonus)
                    .toString();
        } else {
            this.displayName = this.baseName;
        }

        this.rarity = rarity;
        this.statList = statList;
        this.total = total;
        this.stat1 = stat1;
        this.stat2 = stat2;
        // For code 242 with subtype 0, the subtype comes from the bonus divided by 10 (bonus 25
        // gives 2). specialFlag is set, which later hides the level and enchant lines.
        if (this.code == 242 && subtype == 0) {
            this.subtype = (byte) (this.bonus / 10);
            this.specialFlag = 1;
        }

    }

    public final void buildDescription(ItemStack[] stacks, int splitIndex) {
        // The shared line list is cleared first, so each call rebuilds the description from
        // scratch.
        lines.clear();
        int index;
        if (this.stat2 >= 0) {
            String text = ItemView.describe(this);
            String[] wrapped = FontSet.fontWrap.wrap(text, this.wrapWidth);

            for (index = 0; index < wrapped.length; ++index) {
                addLine(wrapped[index], (byte) 2);
            }
        }

        addLine(Strings2.lblSection, (byte) 5, Cell.colorHeader);
        // The level line uses style 4 when the owner's rank is at least the item level, and style
        // 3 otherwise.
        if (this.tier != 10 && this.specialFlag != 1) {
            addLine(new StringBuffer(String.valueOf(Strings2.lblLevel)).append(": ").append(this.level).toString(),
                    this.level <= Fleet.owner.rank ? (byte) 4 : (byte) 3, Cell.colorText);
        }

        addLine(new StringBuffer(String.valueOf(Strings2.lblTotal)).append(this.total).toString(), (byte) 0);
        if (this.cardType == 2) {
            addLine(Strings2.lblPaired, (byte) 3);
        }

        // Bonus 13 gives colour 103 for the bonus line, then tags 0 to 2 in colours 101 to 103. At
        // index 4, which bonus 15 reaches, tag 5 is added as well, so bonus 15 lists six tags.
        if (this.bonus >= 11 && this.bonus <= 15 && this.specialFlag != 1) {
            addLine(Strings2.lblEnchant, (byte) 5, Cell.colorHeader);
            byte color = (byte) (90 + this.bonus);
            addLine(new StringBuffer(String.valueOf(Strings2.lblBonus)).append(this.bonus).toString(), (byte) 7, color);

            for (index = 0; index < this.bonus - 10; ++index) {
                color = (byte) (index + 101);
                if (color > 105) {
                    color = 105;
                }

                addLine(Strings2.bonusTags[index], (byte) 7, color);
                if (index == 4) {
                    addLine(Strings2.bonusTags[index + 1], (byte) 7, color);
                }
            }
        }

        addLine(Strings2.lblNote, (byte) 5, Cell.colorDim);

        // A separator follows the first splitIndex stacks, but only if more stacks come after
        // them. With splitIndex 2 and 4 stacks it goes after the second; a splitIndex of 0 or of
        // the full length adds none.
        for (index = 0; index < stacks.length; ++index) {
            addLine(stacks[index].type, stacks[index].amount, stacks[index].slot);
            if (index == splitIndex - 1 && splitIndex < stacks.length) {
                addLine(Strings2.lblSeparator, (byte) 5, Cell.colorHeader);
            }
        }

        this.items = null;
    }

    public final ObjList getTypeList(byte group) {
        ObjList list = new ObjList();
        // Groups 0, 1, 2 and 5 map to their lists; any other group returns an empty list.
        if (group == 0) {
            list.add(Game.itemLists.weaponList);
            list.add(Game.itemLists.armorList);
        } else if (group == 1) {
            list.add(Game.itemLists.potionList);
            list.add(Game.itemLists.scrollList);
        } else if (group == 2) {
            list.add(Game.itemLists.gemList);
        } else if (group == 5) {
            list.add(Game.menu.menuItems);
        }

        return list;
    }

    public final ObjList getBaseList(byte group) {
        ObjList list = new ObjList();
        list.add(Catalog.all);
        return list;
    }

    public final ObjList getExtraList() {
        ObjList list = new ObjList();
        list.add(Pool.common);
        list.add(Pool.rare);
        return list;
    }

    public final ObjList getSelfList() {
        ObjList list = new ObjList();
        // Empty when nothing has focus. The same applies to getLinkedList when there is no effect
        // source.
        if (Hud.focus != null) {
            list.add(Hud.focus.item);
        }

        return list;
    }

    public final ObjList getLinkedList() {
        ObjList list = new ObjList();
        if (Effect.source != null) {
            list.add(Effect.source.value);
        }

        return list;
    }

    public final Anim loadAnim() {
        return ImageCache.load(this.code, ImageCache.typeIcon, (short) 3000);
    }

    public final void draw(Renderer2 g, int x, int y, int height) {
        super.draw(g, x, y, height);
    }

    public final void drawItem(Renderer2 g, int x, int y, int height) {
        Anim anim = ImageCache.load(this.code, ImageCache.typePanel, (short) 23000);
        // A null anim or image means the image has not loaded yet.
        if (anim != null && anim.image != null) {
            g.drawImage(anim.image, x, y, 3);
        } else {
            // image not loaded yet: show the loading spinner
            Assets.spinner.draw(Game.frameTick % Assets.spinner.count, x, y, 0, 3, g);
        }

        if (!Game.busy) {
            g.drawImage(Assets.icons[3], x, y - height / 2, 3);
        }

        if (this.duration > 0) {
            if (!Game.busy) {
                // The icon strip is cut into 11-pixel frames; frame = frameTick / 12 % 4, so the
                // cycle repeats every 48 frames.
                g.drawRegion(Assets.icons[2], 0, Game.frameTick / 12 % 4 * 11, 11, 11, 0, x - 22, y - height / 2,
                        3);
            }

            PlayScene.drawBadge(g, FontSet.fontNormal, x - 6, y - height / 2 - 5, 0);
        } else if (this.duration == 0) {
            FontSet.fontTitle.draw(g, Strings2.lblNone, x, y - height / 2 - 5, 2);
        } else {
            // remaining time in minutes, shown as hours plus leftover minutes
            String text = new StringBuffer(String.valueOf(this.remaining / 60)).append("h").toString();
            // With remaining 135 the label is "2h15'"; with 120 it is just "2h".
            if (this.remaining % 60 != 0) {
                text = new StringBuffer(String.valueOf(text)).append(this.remaining % 60).append("'").toString();
            }

            FontSet.fontSmall.draw(g, text, x, y - height / 2 - 5, 2);
        }

    }

    public final void setDuration(int duration) {
        this.duration = duration;
        PlayScene.updateCountdown(duration);
    }

    public static void purgeUnnamed() {
        // Removing an item shifts the next one into the same slot, so the index steps back to keep
        // it from being skipped.
        for (int index = 0; index < vecItem.size(); ++index) {

            TimedItem item = (TimedItem) vecItem.get(index);
            String text = ItemView.describe(item);
            if (text.length() > 0) {
                vecItem.remove(item);
                --index;
            }
        }

    }

    /**
     * vecItem stays null until cinitclone runs again.
     */
    public static void clears() {

        vecItem = null;
    }
}
