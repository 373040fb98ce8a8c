// Stand-in for the emulator's own type.
package com.eu.habbo.habbohotel.rooms;

public enum RoomChatType {
    SHOUT
}
