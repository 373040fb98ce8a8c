/*
 * Adds the :dropkick command to the emulator once it has loaded. The load handler adds the
 * permission column, registers the texts the command reads and then registers the command, whose
 * keys come from one of those texts. onEnable subscribes this listener and, if the emulator is
 * already running, calls the load handler directly, because the loaded event has already fired by
 * then. Config updates register the command again so that edited key texts take effect.
 */
package beny.plugins.dropkickcommand;

import beny.plugins.dropkickcommand.commands.DropkickCommand;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorConfigUpdatedEvent;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the :dropkick command, its permission column and its texts.
 */
public class Main extends HabboPlugin implements EventListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(Main.class);

    @Override
    public void onEnable() throws Exception {
        Emulator.getPluginManager().registerEvents(this, this);

        // The handler never reads its event, so passing null is enough here.
        if (Emulator.isReady && !Emulator.isShuttingDown) {
            this.onEmulatorLoaded(null);
        }
    }

    /**
     * Runs an ALTER TABLE that adds a column named by permission, with possibilities as its enum
     * values and def as its default. Returns true only when the statement ran, and false on any
     * SQLException.
     */
    private static boolean registerPermission(String permission, String possibilities, String def) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("ALTER TABLE  `permissions` ADD  `" + permission + "` ENUM(  " + possibilities + " ) NOT NULL DEFAULT  '" + def + "'")) {

            statement.execute();
            return true;
        } catch (SQLException e) {
            // column most likely exists already
        }

        return false;
    }

    @EventHandler
    public void onEmulatorLoaded(EmulatorLoadedEvent event) {
        boolean reloadPermissions = registerPermission("cmd_dropkick", "'0', '1', '2'", "0");

        // The permissions manager is reloaded only when the column was newly added, so that it
        // sees the new column. On later starts the ALTER fails and no reload happens.
        if (reloadPermissions) {
            Emulator.getGameEnvironment().getPermissionsManager().reload();
        }

        Emulator.getTexts().register("commands.description.cmd_dropkick", ":dropkick [user]");
        Emulator.getTexts().register("commands.keys.cmd_dropkick", "dropkick");

        Emulator.getTexts().register("cmd_dropkick.errors.invalid_usage", "Invalid usage. Use :dropkick [user]");
        Emulator.getTexts().register("cmd_dropkick.errors.not_found", "%user% was not found in the room");
        Emulator.getTexts().register("cmd_dropkick.errors.is_self", "Cannot dropkick yourself");
        Emulator.getTexts().register("cmd_dropkick.errors.too_far", "That user is too far away!");
        Emulator.getTexts().register("cmd_dropkick.message", "*Dropkicks %user%*");


        // This must come after the text registrations, because reloadCommands reads the key text.
        this.reloadCommands();
    }

    @EventHandler
    public void onEmulatorConfigUpdatedEvent(EmulatorConfigUpdatedEvent event) {
        // Updates that arrive before loading are skipped, so the command is never built before its
        // key text exists.
        if (!Emulator.isReady)
            return;

        this.reloadCommands();
    }

    private void reloadCommands() {
        try {
            // The key text is split on ";", so "dropkick" gives one key and "dropkick;dk" gives
            // two. A failure here is only logged.
            CommandHandler.addCommand(new DropkickCommand("cmd_dropkick", Emulator.getTexts().getValue("commands.keys.cmd_dropkick").split(";")));
        } catch (Exception ex) {
            LOGGER.error(ex.toString());
        }
    }

    @Override
    public boolean hasPermission(Habbo habbo, String key) {
        // Returns false for every habbo and key.
        return false;
    }

    @Override
    public void onDisable() throws Exception {
    }
}
