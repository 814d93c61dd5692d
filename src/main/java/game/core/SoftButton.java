/*
 * A labelled button that, when pressed, hands its stored action code and parameter to its
 * listener's dispatch. The listener decides from the action what the press means, and x and y
 * place the button for Utils.isHit.
 */
package game.core;

public final class SoftButton {
    public String caption;
    public int x;
    public int y;
    private EventListener listener;
    private int action;
    private Object param;

    static {
        Static.regClass(46);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    public SoftButton(String caption, EventListener listener, int action, Object param) {
        this.caption = caption;
        this.listener = listener;
        this.action = action;
        this.param = param;
    }

    public final void press() {
        // With a null listener, pressing does nothing.
        if (listener != null) {
            listener.dispatch(action, param);
        }
    }
}
