// Stand-in for the emulator's own type.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.rooms.RoomUnit;

public class Habbo {
    private final HabboInfo habboInfo = new HabboInfo();
    private final RoomUnit roomUnit;

    public Habbo(String username, RoomUnit roomUnit) {
        this.habboInfo.username = username;
        this.roomUnit = roomUnit;
    }

    public HabboInfo getHabboInfo() {
        return habboInfo;
    }

    public RoomUnit getRoomUnit() {
        return roomUnit;
    }

    public void whisper(String message) {
        // Prints a line instead of sending a whisper to the user's client as the emulator does.
        System.out.println("whisper to " + habboInfo.getUsername() + ": " + message);
    }

    public static class HabboInfo {
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
