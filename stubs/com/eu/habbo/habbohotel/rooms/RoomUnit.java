// Stand-in for the emulator's own type.
package com.eu.habbo.habbohotel.rooms;

public class RoomUnit {
    private final Room room;
    /**
     * Fixed at construction here; the emulator's unit changes location as it walks.
     */
    private final RoomTile currentLocation;

    public RoomUnit(Room room, RoomTile currentLocation) {
        this.room = room;
        this.currentLocation = currentLocation;
    }

    public Room getRoom() {
        return room;
    }

    public RoomTile getCurrentLocation() {
        return currentLocation;
    }
}
