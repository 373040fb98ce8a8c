/*
 * Runs the plugin inside the emulator stub and checks what it prints. Each test passes chat lines
 * through System.in and users with their tiles as arguments to start, then compares the captured
 * standard output. start resets the one shared buffer, so each run's result holds only that run's
 * output. restore runs after every test to put System.out back and clear the command key property,
 * so one test's keys do not reach the next.
 */
package beny.plugins.dropkickcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.CommandHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;

import org.junit.After;
import org.junit.Test;

public class MainTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @After
    public void restore() {
        System.setOut(stdout);
        System.clearProperty("commands.keys.cmd_dropkick");
    }

    // Starts the emulator stand-in and returns what it printed.
    private String start(String lines, String... users) throws Exception {
        out.reset();
        System.setOut(new PrintStream(out, true));
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        Emulator.main(users);
        return out.toString();
    }

    @Test
    public void loadingAddsTheColumnAndReloadsPermissionsOnlyThen() throws Exception {
        start("");
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            // The first start gives the table this column, so dropping it makes the next start
            // find the column missing; that start must print exactly one reload line.
            connection.createStatement().execute("ALTER TABLE permissions DROP COLUMN cmd_dropkick");
        }
        assertEquals("Permissions reloaded\n", start(""));

        // enabled after the emulator has loaded
        out.reset();
        // Clearing the map means the check below only passes if this onEnable call registers the
        // command itself.
        CommandHandler.commands.clear();
        // isReady is still true from the last start, so this is an enable after loading; the
        // column already exists, so no reload line may be printed.
        new Main().onEnable();
        assertEquals("", out.toString());
        assertTrue(CommandHandler.commands.containsKey("dropkick"));
    }

    @Test
    public void dropkickSeatsTheNeighbourAndShouts() throws Exception {
        // Each argument splits on "@" and "," into name, x and y, so bob at 2,2 stands on one of
        // the eight tiles around alice at 1,1.
        assertTrue(start("alice :dropkick bob\n", "alice@1,1", "bob@2,2").endsWith("bob sits down\nalice shouts: *Dropkicks bob*\n"));
    }

    @Test
    public void dropkickWhispersWhyNot() throws Exception {
        // Each line gives one whisper, in order: no name, zed not in the room, alice herself, and
        // carol at 4,1, three tiles from alice and so outside the tiles around her.
        assertTrue(start("alice :dropkick\nalice :dropkick zed\nalice :dropkick alice\nalice :dropkick carol\n", "alice@1,1", "carol@4,1").endsWith(
                "whisper to alice: Invalid usage. Use :dropkick [user]\n"
                        + "whisper to alice: zed was not found in the room\n"
                        + "whisper to alice: Cannot dropkick yourself\n"
                        + "whisper to alice: That user is too far away!\n"));
    }

    @Test
    public void configUpdateAddsTheCommandUnderTheHotelsKeys() throws Exception {
        // Texts.getValue returns this property over any registered text, so after the config
        // update the command is expected under "dk".
        System.setProperty("commands.keys.cmd_dropkick", "dropkick;dk");
        assertTrue(start("alice :update_config\nalice :dk bob\n", "alice@1,1", "bob@2,2").endsWith("alice shouts: *Dropkicks bob*\n"));
    }
}
