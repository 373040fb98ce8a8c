// Stand-in for the emulator's own type.
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.habbohotel.gameclients.GameClient;

import java.util.HashMap;
import java.util.Map;

public class CommandHandler {
    public static final Map<String, Command> commands = new HashMap<>();

    public static void addCommand(Command command) {
        for (String key : command.keys) {
            commands.put(key, command);
        }
    }

    public static boolean handleCommand(GameClient gameClient, String message) throws Exception {
        Command command = message.startsWith(":") ? commands.get(message.substring(1).split(" ")[0]) : null;
        // No permission check happens here, unlike the emulator's command handler.
        return command != null && command.handle(gameClient, message.split(" "));
    }
}
