package game3;

public interface Callback {

	void onClose();

	void onMessage(String key, String value);

}
