// Receives the command of a pressed Button: its id and its parameter
public interface Listener {
	void handleCommand(int command, int param);
}
