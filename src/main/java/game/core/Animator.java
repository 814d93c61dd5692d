package game.core;

/** Watchdog of a connect: gives the connection up when it is still connecting after the timeout. */
public final class Animator implements Runnable {
    private final GameStarter starter;

    Animator(GameStarter starter) {
        this.starter = starter;
    }

    public final void run() {
        try {
            // Waits 10 s; an interrupt ends the watchdog without closing anything.
            Thread.sleep(10000L);
        } catch (InterruptedException e) {
            return;
        }
        GameLoop owner = starter.owner;
        // Gives up only if still connecting: abort flag, release, then listener notified with the
        // main session.
        if (owner.connecting) {
            GameLoop.aborted = true;
            GameLoop.release(owner);
            if (owner.listener != null) {
                owner.listener.onClosed(owner.mainSession);
            }
        }
    }
}
