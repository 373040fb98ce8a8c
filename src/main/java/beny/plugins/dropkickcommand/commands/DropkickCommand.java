/*
 * Handles ":dropkick user". It checks that the caller is in a room, finds the named target in that
 * same room, and rejects a missing target, the caller themselves, or a target who is not adjacent,
 * each with a whispered error text. Otherwise it makes the target sit and shouts the message as
 * the caller. It returns false only when the caller has no habbo, room unit or room, and true on
 * every other path.
 */
package beny.plugins.dropkickcommand.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.rooms.RoomChatType;
import com.eu.habbo.habbohotel.rooms.RoomTile;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.Habbo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DropkickCommand extends Command {
    private static final Logger LOGGER = LoggerFactory.getLogger(DropkickCommand.class);

    public DropkickCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {
        Habbo habbo = gameClient.getHabbo();
        if (habbo == null) return false;
        if (habbo.getRoomUnit() == null) return false;
        Room room = habbo.getRoomUnit().getRoom();
        if (room == null) return false;

        // params[0] is the command word, so ":dropkick" alone gives length 1.
        if (params.length < 2) {
            habbo.whisper(Emulator.getTexts().getValue("cmd_dropkick.errors.invalid_usage"));
            return true;
        }

        // The lookup covers only habbos in the caller's room.
        Habbo foundHabbo = room.getHabbo(params[1]);

        if (foundHabbo == null) {
            habbo.whisper(Emulator.getTexts().getValue("cmd_dropkick.errors.not_found").replace("%user%", params[1]));
            return true;
        }

        // This is a reference comparison against the caller's own Habbo.
        if (foundHabbo == habbo) {
            habbo.whisper(Emulator.getTexts().getValue("cmd_dropkick.errors.is_self"));
            return true;
        }

        RoomUnit roomUnit = habbo.getRoomUnit();

        // the target has to stand on a walkable tile next to the caller
        boolean isnear = false;

        // The target counts as near only if its x,y matches a walkable tile around the caller. For
        // a caller at (5,5), a target on a walkable (6,5) is near, while one at (7,5) is too far.
        for (RoomTile openTile : room.getLayout().getWalkableTilesAround(habbo.getRoomUnit().getCurrentLocation())) {
            if (foundHabbo.getRoomUnit().getCurrentLocation().is(openTile.x, openTile.y)) {
                isnear = true;
                break;
            }
        }

        if (!isnear) {
            habbo.whisper(Emulator.getTexts().getValue("cmd_dropkick.errors.too_far"));
            return true;
        }
        // The target sits before the shout is sent.
        room.makeSit(foundHabbo);

        try {
            // Any exception from talk is ignored, so the command still returns true after the
            // target has sat.
            room.talk(room.getHabbo(roomUnit), new RoomChatMessage(Emulator.getTexts().getValue("cmd_dropkick.message").replace("%user%", foundHabbo.getHabboInfo().getUsername() ), room.getHabbo(roomUnit),
                    RoomChatMessageBubbles.NORMAL), RoomChatType.SHOUT);
        } catch (Exception ignored) {}

        return true;
    }
}
