/*
 * Runs the program in-process: the test thread calls init and stop itself and sends start and
 * every view action to the FX thread through onFx, waiting for each one. Helpers store a licence
 * id and start the window, add a text document and press Start, set the domain filter and save to
 * a file. Because extraction runs on a worker thread, results are polled with waitUntil, which
 * checks on the FX thread every 50 ms for up to 10 s. Each test gets a fresh context and stage,
 * and a temporary folder for documents.
 */
package com.projects.business.emailfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.projects.business.emailfinder.domain.EmailDocument;
import com.projects.business.emailfinder.gui.controller.MainController;
import com.projects.business.emailfinder.gui.custom.ListCellCustom;
import com.projects.business.emailfinder.model.EmailExtract;
import com.projects.business.emailfinder.model.ItemsToProcess;
import com.projects.business.emailfinder.service.LicenceService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the program, through its context, views and controllers as the start joins them.
 */
class EmailFinderApplicationTest {

    /**
     * Created directly, never launched, so the tests call its life-cycle methods themselves.
     */
    private final EmailFinderApplication application = new EmailFinderApplication();
    private Stage stage;
    @TempDir
    Path folder;

    @BeforeAll
    static void startFx() {
        // Without this, closing the last stage at the end of one test could end the FX toolkit
        // before the next test.
        Platform.setImplicitExit(false);
        // Platform.startup may be called only once per JVM, hence a static one-time setup.
        Platform.startup(() -> {
        });
    }

    @BeforeEach
    void init() throws Exception {
        // A new context per test gives each one empty models and a fresh controller.
        application.init();
        // A Stage must be created on the FX thread.
        stage = onFx(Stage::new);
    }

    @AfterEach
    void stop() throws Exception {
        onFx(() -> {
            stage.close();
            return null;
        });
        application.stop();
    }

    @Test
    void aRefusedLicenceIdIsReportedAndTheMainWindowStaysClosed() throws Exception {
        LicenceService licenceService = application.context.getBean(LicenceService.class);
        // Removing this preferences node must leave the licence inactive, as the next assertion
        // requires.
        Preferences.userRoot().node("190688ME").removeNode();
        assertFalse(licenceService.isActive());
        // start waits in showAndWait for the licence dialog, so it runs in a task of its own;
        // nested event loops keep serving the onFx calls below.
        FutureTask<Void> starting = new FutureTask<>(() -> {
            application.start(stage);
            return null;
        });
        Platform.runLater(starting);

        DialogPane licenceDialog = dialog();
        onFx(() -> {
            ((TextField) licenceDialog.lookup(".text-field")).setText("ABCD-1234-EFGH");
            ((Button) licenceDialog.lookupButton(ButtonType.OK)).fire();
            return null;
        });
        DialogPane refusal = dialog();
        assertTrue(refusal.getContentText().contains("refused"));
        onFx(() -> {
            ((Button) refusal.lookupButton(ButtonType.OK)).fire();
            return null;
        });
        // Waits until start has returned after the refusal alert is closed.
        starting.get(10, TimeUnit.SECONDS);

        assertFalse(stage.isShowing());
        assertFalse(licenceService.isActive());
        // Saving the same id afterwards makes the licence active, so the refused id had never been
        // stored.
        licenceService.saveLicenceId("ABCD-1234-EFGH");
        assertTrue(licenceService.isActive());
    }

    @Test
    void startOpensTheMainWindowWithTheStyleSheet() throws Exception {
        Scene scene = start();
        assertTrue(stage.isShowing());
        assertTrue(scene.getStylesheets().get(0).endsWith("assets/css/style.css"));
        assertNotNull(scene.lookup("#documents"));
        assertNotNull(scene.lookup("#result"));
        // The button texts cover the whole scene, the main controls as well as the result
        // controls.
        assertEquals(Set.of("Add files", "Start", "Save", "Clear", "Sort by domain", "Sort by address", "Filter"),
                scene.getRoot().lookupAll(".button").stream()
                        .map(button -> ((Button) button).getText())
                        .collect(Collectors.toSet()));
    }

    @Test
    void addedDocumentsAreExtractedAndADamagedOneGivesNoAddress() throws Exception {
        Scene scene = start();
        File contacts = Files.writeString(folder.resolve("contacts.txt"),
                "Sales: Ann@Example.com, bob@test.org\nno address here\n").toFile();
        File damaged = Files.writeString(folder.resolve("damaged.pdf"), "not a pdf, carl@test.org").toFile();
        onFx(() -> {
            application.context.getBean(MainController.class).addDocuments(List.of(contacts, damaged));
            return null;
        });
        ItemsToProcess itemsToProcess = application.context.getBean(ItemsToProcess.class);
        assertEquals(Set.of(contacts.getPath(), damaged.getPath()), itemsToProcess.files().keySet());
        // The list cells update on a later layout pass, so their texts are polled rather than read
        // at once.
        waitUntil(() -> documentCells(scene).stream().map(ListCellCustom::getText).collect(Collectors.toSet())
                .equals(Set.of(contacts.getPath(), damaged.getPath())));

        press(scene, "Start");

        waitUntil(() -> result(scene).getItems().equals(List.of("ann@example.com", "bob@test.org")));
        // Two addresses found, so the count text is "2".
        assertEquals("2", ((Text) scene.lookup("#currentEmailCount")).getText());
        assertTrue(itemsToProcess.files().values().stream().allMatch(EmailDocument::processed));
        waitUntil(() -> documentCells(scene).stream()
                .allMatch(cell -> cell.getStyleClass().contains("processed")));
    }

    /**
     * By domain, alpha.org comes before beta.org and m before z within alpha.org; by address, the
     * order is a, m, z whatever the domain.
     */
    @Test
    void resultsSortByDomainOrByAddress() throws Exception {
        Scene scene = extract("z@alpha.org a@beta.org m@alpha.org");
        press(scene, "Sort by domain");
        assertEquals(List.of("m@alpha.org", "z@alpha.org", "a@beta.org"), result(scene).getItems());
        press(scene, "Sort by address");
        assertEquals(List.of("a@beta.org", "m@alpha.org", "z@alpha.org"), result(scene).getItems());
    }

    /**
     * Domains are separated by commas and spaces around them are ignored; a blank filter keeps
     * every address and also resets what save writes.
     */
    @Test
    void filterKeepsTheListedDomainsAndABlankOneShowsAndSavesAllAgain() throws Exception {
        Scene scene = extract("a@one.com b@two.com c@three.com");
        filter(scene, "one.com, two.com");
        assertEquals(List.of("a@one.com", "b@two.com"), result(scene).getItems());
        // This text shows 2 for the two addresses that the filter kept.
        assertEquals("2", ((Text) scene.lookup("#sortByDomainResult")).getText());

        filter(scene, " ");
        assertEquals(List.of("a@one.com", "b@two.com", "c@three.com"), result(scene).getItems());
        assertEquals(List.of("a@one.com", "b@two.com", "c@three.com"), save());
    }

    /**
     * After filtering to two.com, save writes one line; a second run over the same document gives
     * three entries, not six, and save writes all three again.
     */
    @Test
    void saveWritesWhatTheFilterLeftAndAllAgainAfterTheNextRun() throws Exception {
        Scene scene = extract("a@one.com b@two.com c@three.com");
        filter(scene, "two.com");
        assertEquals(List.of("b@two.com"), save());

        press(scene, "Start");
        waitUntil(() -> result(scene).getItems().size() == 3);
        assertEquals(List.of("a@one.com", "b@two.com", "c@three.com"), save());
    }

    /**
     * After a filter, Clear still empties the documents, results, count, both models and the saved
     * file.
     */
    @Test
    void clearEmptiesDocumentsResultsAndCount() throws Exception {
        Scene scene = extract("a@one.com b@two.com");
        filter(scene, "one.com");
        press(scene, "Clear");
        assertEquals(List.of(), ((ListView<?>) scene.lookup("#documents")).getItems());
        // Reused cells may keep their style class until a later layout pass, so this is polled.
        waitUntil(() -> scene.lookup("#documents").lookupAll(".list-cell").stream()
                .noneMatch(cell -> cell.getStyleClass().contains("processed")));
        assertEquals(List.of(), result(scene).getItems());
        assertEquals("0", ((Text) scene.lookup("#currentEmailCount")).getText());
        assertTrue(application.context.getBean(ItemsToProcess.class).files().isEmpty());
        assertTrue(application.context.getBean(EmailExtract.class).emails().isEmpty());
        assertEquals(List.of(), save());
    }

    /**
     * Starts the program as installed with a stored licence id.
     */
    private Scene start() throws Exception {
        // With an id stored, start skips the licence dialog and shows the window at once.
        application.context.getBean(LicenceService.class).saveLicenceId("licence-id-of-the-test");
        onFx(() -> {
            application.start(stage);
            return null;
        });
        return stage.getScene();
    }

    /**
     * Starts the program, adds one text document and waits for the end of its extraction.
     */
    private Scene extract(String text) throws Exception {
        Scene scene = start();
        File document = Files.writeString(folder.resolve("document.txt"), text).toFile();
        onFx(() -> {
            application.context.getBean(MainController.class).addDocuments(List.of(document));
            return null;
        });
        press(scene, "Start");
        // Returns as soon as the first addresses are listed.
        waitUntil(() -> !result(scene).getItems().isEmpty());
        return scene;
    }

    private void filter(Scene scene, String domains) throws Exception {
        onFx(() -> {
            ((TextField) scene.lookup("#filterDomain")).setText(domains);
            return null;
        });
        press(scene, "Filter");
    }

    private List<String> save() throws Exception {
        File file = folder.resolve("emails.txt").toFile();
        // Calls the controller on the test thread and reads back the lines it wrote.
        application.context.getBean(MainController.class).saveEmails(file);
        return Files.readAllLines(file.toPath());
    }

    @SuppressWarnings("unchecked")
    private static ListView<String> result(Scene scene) {
        return (ListView<String>) scene.lookup("#result");
    }

    private static List<ListCellCustom> documentCells(Scene scene) {
        // ListView also creates empty cells for unused rows; those with no item are left out.
        return scene.lookup("#documents").lookupAll(".list-cell").stream()
                .map(ListCellCustom.class::cast)
                .filter(cell -> cell.getItem() != null)
                .collect(Collectors.toList());
    }

    private static void press(Scene scene, String text) throws Exception {
        onFx(() -> {
            // orElseThrow fails the test when no button has that text; fire runs the button's
            // action at once, inside this FX task.
            scene.getRoot().lookupAll(".button").stream()
                    .map(Button.class::cast)
                    .filter(button -> button.getText().equals(text))
                    .findFirst()
                    .orElseThrow()
                    .fire();
            return null;
        });
    }

    private static DialogPane dialog() throws Exception {
        // Looks through every open window for a dialog pane, such as the licence prompt or the
        // refusal alert.
        Callable<Optional<DialogPane>> showing = () -> Window.getWindows().stream()
                .map(window -> (DialogPane) window.getScene().getRoot().lookup(".dialog-pane"))
                .filter(dialogPane -> dialogPane != null)
                .findFirst();
        waitUntil(() -> showing.call().isPresent());
        return onFx(showing).orElseThrow();
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked on the FX thread, since it reads nodes; after 10 s the
        // assertion fails with "timed out".
        while (!onFx(condition)) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(50);
        }
    }

    /**
     * Runs the callable on the FX thread and waits for it for at most 10 s; any exception it
     * throws comes back wrapped in an ExecutionException.
     */
    private static <T> T onFx(Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<>(callable);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }
}
