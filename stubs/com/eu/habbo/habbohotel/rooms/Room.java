// Stand-in for the emulator's own type.
package com.eu.habbo.habbohotel.rooms;

import com.eu.habbo.habbohotel.users.Habbo;

import java.util.ArrayList;
import java.util.List;

public class Room {
    public final List<Habbo> habbos = new ArrayList<>();

    public Habbo getHabbo(String username) {
        for (Habbo habbo : habbos) if (habbo.getHabboInfo().getUsername().equalsIgnoreCase(username)) return habbo;
        return null;
    }

    public Habbo getHabbo(RoomUnit roomUnit) {
        for (Habbo habbo : habbos) if (habbo.getRoomUnit() == roomUnit) return habbo;
        return null;
    }

    public RoomLayout getLayout() {
        return new RoomLayout();
    }

    public void makeSit(Habbo habbo) {
        System.out.println(habbo.getHabboInfo().getUsername() + " sits down");
    }

    public void talk(Habbo habbo, RoomChatMessage message, RoomChatType chatType) {
        System.out.println(habbo.getHabboInfo().getUsername() + " " + chatType.name().toLowerCase() + "s: " + message.message);
    }

    // Every tile of this floor can be walked on.
    public static class RoomLayout {
        public List<RoomTile> getWalkableTilesAround(RoomTile tile) {
            List<RoomTile> tiles = new ArrayList<>();
            // No bounds check here, so tiles with negative coordinates can come back, unlike the
            // emulator's layout, which leaves out tiles off the floor.
            for (int i = 0; i < 9; i++) if (i != 4) tiles.add(new RoomTile(tile.x + i % 3 - 1, tile.y + i / 3 - 1));
            return tiles;
        }
    }
}
