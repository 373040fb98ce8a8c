// Stand-in for the emulator, a game server that is not rebuilt here.
package com.eu.habbo;

import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.*;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.*;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.emulator.*;

import java.lang.reflect.Method;
import java.sql.*;
import java.util.*;
import javax.sql.DataSource;

import org.mariadb.jdbc.MariaDbDataSource;

public class Emulator {
    public static boolean isReady;
    public static boolean isShuttingDown;

    private static final PluginManager pluginManager = new PluginManager();
    private static final Texts texts = new Texts();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Texts getTexts() {
        return texts;
    }

    public static Database getDatabase() {
        // Each call builds a new Database in this stub, whereas the emulator returns its one
        // shared instance.
        return new Database();
    }

    public static GameEnvironment getGameEnvironment() {
        return new GameEnvironment();
    }

    public static void main(String[] args) throws Exception {
        try (Connection connection = getDatabase().getDataSource().getConnection()) {
            connection.createStatement().execute("CREATE TABLE IF NOT EXISTS permissions (id INT PRIMARY KEY)");
        }

        // Each start begins afresh, as a new process of the emulator would.
        isReady = false;
        pluginManager.listeners.clear();
        CommandHandler.commands.clear();

        Room room = new Room();
        for (String arg : args) {
            String[] user = arg.split("[@,]");
            room.habbos.add(new Habbo(user[0], new RoomUnit(room, new RoomTile(Integer.parseInt(user[1]), Integer.parseInt(user[2])))));
        }

        Scanner descriptor = new Scanner(Emulator.class.getResourceAsStream("/plugin.json"), "UTF-8");
        descriptor.findWithinHorizon("\"main\"\\s*:\\s*\"(.*?)\"", 0);
        ((HabboPlugin) Class.forName(descriptor.match().group(1)).getConstructor().newInstance()).onEnable();

        isReady = true;
        pluginManager.fireEvent(new EmulatorLoadedEvent());

        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] chat = input.nextLine().split(" ", 2);
            if (chat[1].equals(":update_config")) {
                // The emulator rebuilds its command list on a config update.
                CommandHandler.commands.clear();
                pluginManager.fireEvent(new EmulatorConfigUpdatedEvent());
            } else {
                CommandHandler.handleCommand(new GameClient(room.getHabbo(chat[0])), chat[1]);
            }
        }
    }

    public static class PluginManager {
        private final List<EventListener> listeners = new ArrayList<>();

        public void registerEvents(HabboPlugin plugin, EventListener listener) {
            listeners.add(listener);
        }

        public void fireEvent(Object event) throws Exception {
            for (EventListener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
                }
            }
        }
    }

    public static class Texts {
        private final Map<String, String> registered = new HashMap<>();

        public void register(String key, String value) {
            registered.put(key, value);
        }

        // The hotel's own text, a system property here, wins.
        public String getValue(String key) {
            return System.getProperty(key, registered.get(key));
        }
    }

    public static class Database {
        public DataSource getDataSource() throws SQLException {
            return new MariaDbDataSource(System.getProperty("db.url", "jdbc:mariadb://localhost/test?user=root"));
        }
    }

    public static class GameEnvironment {
        public PermissionsManager getPermissionsManager() {
            return new PermissionsManager();
        }
    }

    public static class PermissionsManager {
        public void reload() {
            // Only prints here; the emulator's reload reads the permissions again from the
            // database.
            System.out.println("Permissions reloaded");
        }
    }
}
