/*
 * Answers two status questions by reading static fields of GameStatus.
 */
package game.core;

public final class GameState {
   public static boolean isPlaying() {
      // True only when the mode equals 2; every other mode reads as not playing.
      return GameStatus.mode == 2;
   }
   public static boolean isReady() {
      return GameStatus.ready;
   }
}
