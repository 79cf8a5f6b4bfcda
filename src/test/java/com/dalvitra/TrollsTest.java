/*
 * Runs the server's console loop in the same JVM and checks what it prints. serve swaps System.in
 * for the given lines and System.out for a byte buffer, then calls CraftServer.main, which reads
 * "join NAME [op]" or "SENDER /command args" lines until input ends. troll builds the usual
 * session on top of serve: an operator Admin and a plain Target join, then Admin aims each /troll
 * command at Target. The server prints every player, entity, block and packet change, so each test
 * searches or counts those printed lines.
 */
package com.dalvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.regex.Pattern;

import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.junit.Test;

public class TrollsTest {

    // Runs the stand-in server as its README starts it, with these input lines.
    private static String serve(String... lines) throws Exception {
        // Both streams are global to the JVM, so they are saved before swapping. main builds its
        // reader from System.in on entry, so the new input must be in place before the call.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The lines are joined without a trailing newline. readLine still returns the last line,
        // and the following null ends main's loop, which then disables the plug-in.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
        // UTF-8 is used on both sides so the § in colour codes survives the trip through bytes.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            CraftServer.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    private static String troll(String... commands) throws Exception {
        // The two join lines come first, so troll("a", "b") sends four lines: join Admin op, join
        // Target, Admin /troll Target a, Admin /troll Target b.
        String[] lines = new String[commands.length + 2];
        lines[0] = "join Admin op";
        lines[1] = "join Target";
        for (int i = 0; i < commands.length; i++) {
            lines[i + 2] = "Admin /troll Target " + commands[i];
        }
        return serve(lines);
    }

    private static int count(String out, String text) {
        // The limit of -1 keeps trailing empty pieces, so a match at the very end still counts.
        // For example, "abab" split on "ab" gives three pieces, which is two matches.
        return out.split(Pattern.quote(text), -1).length - 1;
    }

    /**
     * CraftPlayer prints "NAME sees: " before each message, and the plug-in's gray and gold tag
     * follows.
     */
    private static final String TOLD = "Admin sees: §7[§6TCP§7] §r";

    @Test
    public void loadsAndUnloads() throws Exception {
        String out = serve();
        // With no input, the only lines printed are those from enabling and disabling the plug-in.
        assertEquals("§7[§6TCP§7] §rLoaded!\n§7[§6TCP§7] §rUnloaded!\n", out);
    }

    @Test
    public void onlyOperatorsAreToldOnJoin() throws Exception {
        String out = serve("join Admin op", "join Target");
        assertTrue(out.contains(TOLD + "§a") && out.contains("Is Installed!"));
        assertFalse(out.contains("Target sees"));
    }

    @Test
    public void masssayMakesEveryoneSayIt() throws Exception {
        String out = serve("join Admin op", "join Target", "Admin /masssay hi &aall", "console /masssay yo");
        // "&a" becomes "§a", each chat line ends in a space, and the console may issue masssay as
        // well.
        assertTrue(out.contains("<Admin> hi §aall \n<Target> hi §aall \n") && out.contains("<Target> yo \n"));
    }

    @Test
    public void trollWithoutTrollShowsUsage() throws Exception {
        String out = serve("join Admin op", "join Target", "Admin /troll", "Admin /troll Target");
        // Both the bare /troll and /troll with only a player name print the usage, hence the count
        // of two.
        assertEquals(2, count(out, TOLD + "§c/troll <player> <troll>"));
        assertEquals(2, count(out, TOLD + "§crename, unrename, oof, ride, mobride, mobtower, mobrides, demo, jail"));
    }

    @Test
    public void targetMustBeOnline() throws Exception {
        String out = serve("join Admin op", "Admin /troll Nobody oof");
        assertTrue(out.contains(TOLD + "§cPlayer \"Nobody\" Not Found."));
    }

    @Test
    public void onlyOperatorsTrollImmunePlayers() throws Exception {
        String out = serve("join Admin op", "join Target", "Target /troll Admin oof");
        // Target is not an operator, so Admin is immune and no health change is printed.
        assertTrue(out.contains("Target sees: §7[§6TCP§7] §r§cPlayer is immune."));
        assertFalse(out.contains("Admin health"));
    }

    @Test
    public void unknownTroll() throws Exception {
        assertTrue(troll("nothing").contains(TOLD + "§cUnknown Troll: nothing"));
    }

    @Test
    public void fakeop() throws Exception {
        String out = troll("fakeop");
        assertTrue(out.contains("Target sees: §7§o[Server: Opped Target]\n" + TOLD + "§aTarget got fake op!"));
    }

    @Test
    public void launch() throws Exception {
        assertTrue(troll("launch").contains("Target velocity 0.0,10000.0,0.0"));
    }

    @Test
    public void renameAndUnrename() throws Exception {
        String out = troll("rename", "unrename");
        assertTrue(out.contains("Target list name §kTarget\nTarget display name §kTarget\nTarget custom name §kTarget\n"
                + "Target custom name shown true\n"));
        assertTrue(out.contains("Target list name Target\nTarget display name Target\nTarget custom name Target\n"
                + "Target custom name shown true\n"));
    }

    @Test
    public void oof() throws Exception {
        assertTrue(troll("oof").contains("Target health 0.5\nTarget food 0\nTarget saturation 0.0\n"));
    }

    @Test
    public void ride() throws Exception {
        assertTrue(troll("ride").contains("Target carries Admin"));
    }

    @Test
    public void mobTowers() throws Exception {
        String out = troll("mobtower zombie 3", "mobtower");
        // The test expects the amount plus one mob: an amount of 3 gives four spawns, numbered
        // zombie#1 to #4 by the world's counter.
        assertEquals(4, count(out, "spawned at 0.0,64.0,0.0"));
        assertEquals(4, count(out, "custom name zombie"));
        assertTrue(out.contains("zombie#4 carries zombie#3") && out.contains("§c/troll <player> mobtower <mob> [amount]"));

        // Each troll call starts a new server and world, so the mob numbering starts again at #1.
        out = troll("mobride pig 2", "mobride");
        assertEquals(3, count(out, "spawned"));
        assertTrue(out.contains("pig#3 carries pig#2") && out.contains("Target carries pig#3"));
        assertTrue(out.contains("§c/troll <player> mobride <mob> [amount]"));

        out = troll("mobrides cow", "mobrides");
        assertTrue(out.contains("cow#1 invulnerable true\ncow#1 carries Target\n"));
        assertTrue(out.contains("§c/troll <player> mobrides <mob>"));
    }

    @Test
    public void demoReachesTheConnection() throws Exception {
        String out = troll("demo");
        // The expected text stops at the comma, so the packet's float value is not checked.
        assertTrue(out.contains("Target connection gets game state change, state 5,"));
        assertFalse(out.contains("Exception"));
    }

    @Test
    public void dirtFillsEverySlot() throws Exception {
        String out = troll("dirt");
        // There are 41 slots, 0 to 40, which matches the size of CraftPlayer's slot array.
        assertEquals(41, count(out, "holds 1 DIRT"));
        assertTrue(out.contains("Target slot 40 holds"));
    }

    @Test
    public void jailBoxesTheTargetIn() throws Exception {
        String out = troll("jail");
        // The two cells at the target's feet and head (y 64 and 65 at x = z = 0) must stay
        // unchanged.
        assertEquals(34, count(out, "BEDROCK"));
        assertFalse(out.contains("block 0,64,0") || out.contains("block 0,65,0"));
        // The target is moved to the centre of the block, 0.5 on both x and z.
        assertTrue(out.contains("Target moved to 0.5,64.0,0.5"));
    }

    @Test
    public void kick() throws Exception {
        String out = troll("kick");
        assertTrue(out.contains("Target kicked: Internal Exception: java.io.IOException: An existing connection"));
    }

    @Test
    public void lavaUnderTheFeet() throws Exception {
        String out = troll("lava");
        assertTrue(out.contains("Target game mode SURVIVAL\nTarget invulnerable false\n"));
        // Nine block lines sit at y 63, one layer below the spawn height of 64.
        assertEquals(9, count(out, ",63,"));
        assertEquals(9, count(out, "LAVA"));
    }

    @Test
    public void boom() throws Exception {
        String out = troll("boom");
        assertTrue(out.contains("Target health 0.5"));
        assertEquals(1100, count(out, "power 3.0"));
    }

    @Test
    public void chatspamInColours() throws Exception {
        String out = troll("chatspam hey &bthere", "chatspam");
        assertEquals(20000, count(out, "hey §bthere \n"));
        // No message line may start with white (§f) or a format code (§k to §o) directly before
        // the text.
        assertFalse(Pattern.compile("sees: §[fklmno]hey").matcher(out).find());
        assertTrue(out.contains("§c/troll <player> chatspam <message>"));
    }

    @Test
    public void errorsInATrollAreReported() throws Exception {
        // The amount "x" fails to parse, and "dragon" matches no EntityType, so spawnEntity gets
        // null and throws "Cannot spawn…". The following oof still runs, so an error does not end
        // the session.
        String out = troll("mobtower pig x", "mobtower dragon", "oof");
        assertTrue(out.contains(TOLD + "§cERROR: For input string: \"x\""));
        assertTrue(out.contains(TOLD + "§cERROR: Cannot spawn"));
        assertTrue(out.contains("Target health 0.5"));
    }
}
