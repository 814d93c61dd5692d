// The player's state in a trade: the offer open at the moment, which closing sends to the server
public final class PlayerState {
	public static int mode;
	public static int openOfferId = -1;
	public static PlayerState currentOffer;
	public int id;

	public final void close(short offerId) {
		NetworkManager.getInstance().sendSelection(offerId);
		currentOffer = null;
	}
}
