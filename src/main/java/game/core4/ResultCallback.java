package game.core4;

/**
 * Callback that receives an integer status and a result object through onResult.
 */
public interface ResultCallback {
    void onResult(int status, Object result);
}
