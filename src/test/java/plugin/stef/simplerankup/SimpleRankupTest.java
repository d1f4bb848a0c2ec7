/*
 * Starts the plugin on a Server built from a fresh temporary folder, the test class loader and a
 * chosen set of plugin names counted as enabled, then feeds it console lines in order. Everything
 * the server, players and plugin print goes into one transcript buffer, which the tests read with
 * section-sign colour codes removed. A later start within one test reuses the same folder, so
 * files written by the earlier server are kept.
 */
package plugin.stef.simplerankup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import plugin.stef.simplerankup.other.Message;

/**
 * Each job typed at the stand-in server's console, which loads the plugin from the test classpath.
 */
class SimpleRankupTest {

    /**
     * Passed by run, so those tests get both placeholder hooks; the first test enables only Vault
     * instead.
     */
    private static final Set<String> ALL = Set.of("Vault", "PlaceholderAPI", "MVdWPlaceholderAPI");

    @TempDir
    File folder;
    /**
     * Shared by every server a test starts; start clears it, so it holds only the latest server's
     * output.
     */
    private final ByteArrayOutputStream transcript = new ByteArrayOutputStream();

    private Server start(Set<String> plugins) throws Exception {
        transcript.reset();
        return new Server(folder, getClass().getClassLoader(), new PrintStream(transcript, true, StandardCharsets.UTF_8), plugins);
    }

    /**
     * The transcript without colour codes.
     */
    private String run(String... lines) throws Exception {
        // The server prints its enabling line before any fed line, which is why the expected
        // transcripts begin with it.
        feed(start(ALL), lines);
        return transcript();
    }

    private static void feed(Server server, String... lines) {
        for (String line : lines) {
            server.console(line);
        }
    }

    private String transcript() {
        // Drops each section sign and the one character after it, so a coloured "Rankup:" prefix
        // reads as plain text; & codes are untouched, which is why tags show as &a[Member].
        return transcript.toString(StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
    }

    private Path data(String file) {
        return folder.toPath().resolve("plugins/SimpleRankup/" + file);
    }

    @Test
    void enableWritesTheFilesKeepsEditedMessagesAndNeedsNoPlaceholderPlugin() throws Exception {
        start(Set.of("Vault"));
        // With only Vault enabled, enabling must log that both placeholder hooks are skipped and
        // still go on to write the files.
        assertTrue(transcript().contains("because PlaceholderAPI is not installed"));
        assertTrue(transcript().contains("because MVdWPlaceholderAPI is not installed"));
        assertTrue(Files.isRegularFile(data("config.yml")) && Files.isRegularFile(data("ranks.yml")));
        String messages = Files.readString(data("messages.yml"));
        for (Message message : Message.values()) {
            // The leading newline lets the first key match too and makes each path start a line,
            // followed by its colon.
            assertTrue(("\n" + messages).contains("\n" + message.getPath() + ":"), message.getPath());
        }
        // run starts a second server in the same folder, so the edited file must survive that
        // enable and be what reload reads.
        Files.writeString(data("messages.yml"), messages.replace("You have reloaded the config.", "Ladder rebuilt."));
        assertTrue(run("perm ann rankup.admin", "as ann /rankup reload").contains("[ann] Rankup: Ladder rebuilt."));
    }

    @Test
    void rankupPaysMovesRunsTheRankCommandsAndStopsAtTheTop() throws Exception {
        // Traced: without rankup.default bob is refused; with it and balance 0 he is told member
        // costs 100; with 2000 he pays 100, leaving 1900, and member's command reaches the
        // console. Set to vip, he pays elite's 1000, leaving 900, and the step to elite is
        // answered with the highest-rank message and elite's command; later tries change nothing,
        // and a group off the ladder is rejected.
        assertEquals(String.join("\n", "[SimpleRankup] Enabling SimpleRankup v1.0",
                "[bob] Rankup: You do not seem to have permissions to this command.",
                "[bob] Rankup: You need 100 to rank up to member.",
                "[bob] bob ranked up from default to member!",
                "[bob] The next rank costs 500.",
                "[console] broadcast bob went from default to member",
                "[info] bob: balance 1900.0, groups [member], permissions [rankup.default]",
                "[bob] Rankup: You are not able to rankup because you have the highest rank.",
                "[console] broadcast bob is now elite",
                "[info] bob: balance 900.0, groups [elite], permissions [rankup.default]",
                "[bob] Rankup: You are not able to rankup because you have the highest rank.",
                "[info] bob: balance 900.0, groups [elite], permissions [rankup.default]",
                "[bob] Rankup: Could not rankup because your previous rank is not on the rank ladder.", ""),
                run("as bob /rankup", "perm bob rankup.default", "as bob /rankup", "money bob 2000", "as bob /rankup",
                        "info bob", "group bob vip", "as bob /rankup", "info bob", "as bob /rankup", "info bob",
                        "group bob nobody", "as bob /rankup"));
    }

    @Test
    void reloadNeedsAdminAndRebuildsTheLadderOnce() throws Exception {
        // One server for the whole test, so the second reload acts on the same plugin that refused
        // the first.
        Server server = start(ALL);
        feed(server, "group cid elite", "money cid 5", "perm cid rankup.default", "as cid /rankup reload");
        // Adds a rank costing 5 above elite, which cid, at elite with 5, can reach only once
        // reload has read it.
        Files.writeString(data("ranks.yml"), Files.readString(data("ranks.yml")) + "legend:\n  name: '[Legend]'\n  cost: 5\n");
        // A changed page title shows in /ranks only if reload re-reads config.yml as well.
        Files.writeString(data("config.yml"), Files.readString(data("config.yml")).replace("Ranks (1/2)", "First page"));
        feed(server, "perm cid rankup.admin", "as cid /rankup reload", "as cid /rankup", "info cid", "as cid /ranks");
        String log = transcript();
        assertTrue(log.contains("[cid] Rankup: You do not seem to have permissions to this command.\n[cid] Rankup: You have reloaded the config.\n[cid] Rankup: You are not able"), log);
        assertTrue(log.contains("groups [legend]") && log.contains("[cid] First page"), log);
    }

    @Test
    void ranksShowsPagesAndRejectsUnknownPagesAndExtraArguments() throws Exception {
        // Four ranks at two per page, default shown without a cost; page 9 is refused, and two
        // arguments give the plugin's own prefixed usage line.
        assertEquals(String.join("\n", "[SimpleRankup] Enabling SimpleRankup v1.0",
                "[dee] Rankup: You do not seem to have permissions to this command.",
                "[dee] Ranks (1/2): default, member 100",
                "[dee] Ranks (2/2): vip 500, elite 1000",
                "[dee] Rankup: The page 9 is not valid.",
                "[dee] Rankup: Usage: /ranks [page]", ""),
                run("as dee /ranks", "perm dee rankup.default", "as dee /ranks", "as dee /ranks 2", "as dee /ranks 9", "as dee /ranks 1 2"));
    }

    private String placeholders(String line) throws Exception {
        // The same line read for eve as member, as elite (the top rank) and in a group off the
        // ladder, each on a new server.
        return run("group eve member", line, "group eve elite", line, "group eve nobody", line);
    }

    @Test
    void placeholderApiShowsRankTagAndNextCost() throws Exception {
        // Member shows vip's cost 500; elite has no next rank, so its cost is empty; off the
        // ladder all three are empty.
        assertTrue(placeholders("papi eve %simplerankup_rank%|%simplerankup_tag%|%simplerankup_cost%")
                .endsWith("\nmember|&a[Member]|500\nelite|&6[Elite]|\n||\n"));
    }

    @Test
    void mvdwPlaceholderApiShowsNameTagAndNextCost() throws Exception {
        assertTrue(placeholders("mvdw eve {simplerankup_name}|{simplerankup_tag}|{simplerankup_cost}")
                .endsWith("\nmember|&a[Member]|500\nelite|&6[Elite]|\n||\n"));
    }
}
