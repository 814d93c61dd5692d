// A point of the map: where something spawns, and the slot a request can occupy
public final class SpawnPoint {
	public int x;
	public int y;
	public MoveRequest occupant;

	public final void place(MoveRequest request, int slot) {
		this.occupant = request;
		request.slot = slot;
	}
}
