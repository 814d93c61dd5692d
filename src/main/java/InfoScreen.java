// The clan window's detail tab
public final class InfoScreen extends Screen {
	public InfoScreen(String title, byte style) {
		super(title, style);
	}
}
