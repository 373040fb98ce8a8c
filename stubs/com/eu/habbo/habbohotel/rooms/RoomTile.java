// Stand-in for the emulator's own type.
package com.eu.habbo.habbohotel.rooms;

public class RoomTile {
    public final int x;
    public final int y;

    public RoomTile(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public boolean is(int x, int y) {
        return this.x == x && this.y == y;
    }
}
