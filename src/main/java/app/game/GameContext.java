/*
 * Gives static shortcuts to fields and calls on the current player from Player.current(), and on
 * the remote player from Player.remote(). Each call looks the player up again, so results follow
 * whichever player is current at that moment. Instances only hold an id and screen size set by the
 * second constructor; the no-argument constructor leaves them at 0.
 */
package app.game;

public class GameContext {
    public int id;
    public int screenWidth;
    public int screenHeight;

    public GameContext() {
    }

    public static Player currentPlayer(){
        return Player.current();
    }

    public static int playerLevel(){
        return Player.current().level;
    }

    public static boolean isAdmin(){
        return Player.current().admin;
    }

    public static boolean isMuted(){
        return Player.current().muted;
    }

    public static boolean isOnline(){
        return Player.current().isOnline();
    }

    public static UnitState[] inventoryItems(){
        return Player.current().inventory;
    }

    public static UnitState[] equipmentItems(){
        return Player.current().equipment;
    }

    public static int playerX(){
        return Player.current().posX;
    }

    public static int playerY(){
        return Player.current().posY;
    }

    public static int playerHp(){
        return Player.current().hp;
    }

    public static int playerMp(){
        return Player.current().mp;
    }

    public static Menu currentMenu(){
        return Player.current().currentMenu;
    }

    public static Dialogue currentDialogue(){
        return Player.current().currentDialogue;
    }

    public static Player currentNpc(){
        return Player.current().currentNpc;
    }

    public static int getX(){
        return Player.current().x;
    }

    public static int getY(){
        return Player.current().y;
    }

    public static Npc[] monsters(){
        return Player.current().npcList();
    }

    public static int mapId(){
        return Player.current().mapId;
    }

    public static Missile chatLog(){
        return Player.current().chatLog;
    }

    public static Combat questLog(){
        return Player.current().questLog;
    }

    public static int gold(){
        return Player.current().gold;
    }

    public static int speed(){
        return Player.current().speed;
    }

    public static boolean isBusy(){
        // Returns false only when the level is not 14 and posX is positive. For example, level 14
        // gives true whatever posX is, and posX 0 gives true at any level.
        if(Player.current().level != 14 && Player.current().posX > 0)
            return false;
        return true;
    }

    public static int xpGained(){
        return Player.current().xpGained;
    }

    public static short shortValue(){
        // The cast keeps only the low 16 bits of the value.
        return (short) Player.current().shortValue;
    }
    public static short clientTime(){
        return Player.current().clientTime;
    }

    public static short weaponId(){
        // Reads the id from the player's weapon object, so a player without a weapon set cannot be
        // queried.
        return Player.current().weapon.id;
    }

    public static boolean hasSpecial(){
        return Player.current().special;
    }

    public static boolean isDead(){
        return Player.dead;
    }

    public static boolean isPaused(){
        return Player.paused;
    }

    public static boolean isTrading(){
        return Player.current().trading;
    }

    public static int remoteHp(){
        return Player.remote().hp;
    }

    public static int remoteMp(){
        return Player.remote().mp;
    }

    public static int remoteX(){
        return Player.remote().posX;
    }

    public static int remoteY(){
        return Player.remote().posY;
    }

    private static short remoteShortValue(){
        return (short) Player.remote().shortValue;
    }

    private static short remoteClientTime(){
        return Player.remote().clientTime;
    }

    public static long serverTime(){
        return Player.remote().serverTime;
    }

    private static long remoteLastUpdate(){
        return Player.remote().lastUpdate;
    }

    public static byte serverFlag(){
        return Player.remote().flag;
    }

    public static Skills getSkills(){
        return Player.current().skills;
    }

    public static boolean isVisible(){
        return Player.current().visible;
    }

    public static int getScore(){
        return Player.current().score;
    }
    public static byte getTeam(){
        return Player.current().team;
    }
    public static int getTimer(){
        return Player.current().timer;
    }

    public static void setMenu(Menu menu){
        Player.current().currentMenu = menu;
    }

    public static void setDialogue(Dialogue dialogue){
        Player.current().currentDialogue = dialogue;
    }

    public static int getPlayerSpeed(Player player){
        return player.speed;
    }

    public static void setFlag(byte flag){
        Player.remote().flag = flag;
    }


    public static void setX(int x){
        Player.current().x = x;
    }

    public static void setPosition(int x, int y){
        // Does not move the player directly. It stores a Target as the move target, unlike setX
        // and setY, which write the coordinates at once.
        Player.current().moveTarget = new Target(x, y);
    }

    public static int distanceTo(Player player){
        // Gives the straight-line distance, rounded down to an int. The squares are int
        // arithmetic, so each axis difference must stay below about 46340 for the sum to fit.
        return (int) Math.sqrt(
                (Player.current().x - player.x) * (Player.current().x - player.x) +
                        (Player.current().y - player.y) * (Player.current().y - player.y)
        );
    }

    public static void setY(int y){
        Player.current().y = y;
    }

    public static byte getDirection(Player player){
        return player.direction;
    }

    public static void sendCommand(int command){
        Player.current().command(command);
    }

    public static byte getTeamOf(Player player){
        return player.team;
    }

    public static void setGold(int gold){
        Player.current().gold = gold;
    }

    public static boolean isSameTeam(Player player){
        // Delegates the team comparison to the current player's sameTeam.
        return Player.current().sameTeam(player);
    }

    public static int getRank(Player player){
        return player.rank;
    }

    public GameContext(int screenWidth, int screenHeight, int id) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.id = id;
    }
}
