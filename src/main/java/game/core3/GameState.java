/*
 * Gives the rest of the package static reads and writes of GameEngine's shared state, either its
 * static fields or fields of the instance returned by GameEngine.n(). The static methods keep no
 * state here; each goes straight to GameEngine, so a change made through one is seen by every
 * caller at once. Instances separately hold a score, a lives count and a few per-record fields.
 */
package game.core3;

public class GameState {
    public int score;
    public int lives;
    private short rank;
    private String nameA;
    private String nameB;
    private int extra;

    public GameState() {
    }

    public static int getBo() {
        return GameEngine.n().bo;
    }

    /**
     * Decrements with no lower bound, so repeated calls can take bo below zero.
     */
    public static void decrementBo() {
        GameEngine.n().bo--;
    }

    public static boolean isBl() {
        return GameEngine.bl;
    }

    public static boolean isBm() {
        return GameEngine.bm;
    }

    public static boolean isBn() {
        return GameEngine.bn;
    }

    public static NamedList getM() {
        return GameEngine.M;
    }

    public static void updateState() {
        GameEngine.n().s();
    }

    public static void resetAZ() {
        GameEngine.n().aZ = 0;
    }

    public static Terrain[] getAS() {
        return GameEngine.aS;
    }

    public static Terrain[] getAR() {
        return GameEngine.aR;
    }

    public static void addTerrain(Terrain terrain, boolean flag) {
        GameEngine.n().a(terrain);
    }

    public static void addTarget(Targetable target) {
        GameEngine.n().a(target);
    }

    public static NamedList getL() {
        return GameEngine.L;
    }

    public static void showText(String text) {
        // Passes 0 as the second argument to GameEngine.aF.a along with the text.
        GameEngine.aF.a(text, 0);
    }

    public static int getA() {
        return GameEngine.A;
    }

    /**
     * Reads through the engine instance and its aO, so it throws NullPointerException if either is
     * null.
     */
    public static int getCC() {
        return GameEngine.n().aO.cC;
    }

    public static boolean isCG() {
        return GameEngine.n().aO.cG;
    }

    public static NamedList getN() {
        return GameEngine.N;
    }

    public static boolean isBY() {
        return GameEngine.bY;
    }

    public static void setFlag(boolean flag) {
        // Writes the same static flag that isBY() reads.
        GameEngine.bY = flag;
    }

    public static void removeListener(Target target) {
        // Removes from the same list that getL() returns.
        GameEngine.L.removeElement(target);
    }

    public static int getAZ() {
        return GameEngine.n().aZ;
    }

    public static NamedList getK() {
        return GameEngine.K;
    }

    /**
     * The test is left wholly to GameEngine.a(area).
     */
    public static boolean isInArea(Area area) {
        return GameEngine.a(area);
    }

    public GameState(byte score, short rank, short value, String nameA, String nameB, byte kind) {
        this.score = score;
    }
}
