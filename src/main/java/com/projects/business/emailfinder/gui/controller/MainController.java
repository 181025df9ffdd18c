/*
 * Drives the main window: files picked or passed in are put into the ItemsToProcess map keyed by
 * path, and a listener mirrors that map into the documents list. Start copies the map's documents
 * and reads them on a daemon thread, turning each line into cleaned addresses that it adds to
 * EmailExtract. Start, end and clear are announced on the event bus for the models and other
 * controllers. Cell refreshes and the end event are sent back to the FX thread with
 * Platform.runLater.
 */
package com.projects.business.emailfinder.gui.controller;

import com.google.common.eventbus.EventBus;
import com.projects.business.emailfinder.domain.EmailDocument;
import com.projects.business.emailfinder.event.email.extract.ClearEvent;
import com.projects.business.emailfinder.event.email.extract.EndRunningEvent;
import com.projects.business.emailfinder.event.email.extract.StartRunningEvent;
import com.projects.business.emailfinder.gui.custom.ListCellCustom;
import com.projects.business.emailfinder.model.Email;
import com.projects.business.emailfinder.model.EmailExtract;
import com.projects.business.emailfinder.model.ItemsToProcess;
import com.projects.business.emailfinder.service.CleanupService;
import com.projects.business.emailfinder.service.ExtractEmailService;
import com.projects.business.emailfinder.service.ReaderService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.collections.MapChangeListener;
import javafx.fxml.FXML;
import javafx.scene.control.ListView;
import javafx.stage.FileChooser;

import org.springframework.stereotype.Controller;

/**
 * The main window: adds the documents, runs the extraction off the FX thread, saves and clears
 * the results.
 */
@Controller
public class MainController extends BaseController {

    private final EventBus eventBus;
    private final ItemsToProcess itemsToProcess;
    private final EmailExtract emailExtract;
    private final ReaderService readerService;
    private final ExtractEmailService extractEmailService;
    private final CleanupService cleanupService;
    /**
     * Injected by FXMLLoader after the constructor, so it is usable from initialize onward, never
     * in the constructor.
     */
    @FXML
    private ListView<EmailDocument> documents;

    public MainController(EventBus eventBus,
                          ItemsToProcess itemsToProcess,
                          EmailExtract emailExtract,
                          ReaderService readerService,
                          ExtractEmailService extractEmailService,
                          CleanupService cleanupService) {
        this.eventBus = eventBus;
        this.itemsToProcess = itemsToProcess;
        this.emailExtract = emailExtract;
        this.readerService = readerService;
        this.extractEmailService = extractEmailService;
        this.cleanupService = cleanupService;
    }

    @FXML
    private void initialize() {
        documents.setCellFactory(listView -> new ListCellCustom());
        // The list follows the documents to process, so Clear empties it too.
        itemsToProcess.files().addListener((MapChangeListener<String, EmailDocument>) change -> {
            // Putting a path that is already in the map reports both a removal and an addition, so
            // removing first keeps one cell per path; adding contacts.txt twice leaves one entry.
            if (change.wasRemoved()) {
                documents.getItems().remove(change.getValueRemoved());
            }
            if (change.wasAdded()) {
                documents.getItems().add(change.getValueAdded());
            }
        });
    }

    @FXML
    private void addFiles() {
        List<File> files = new FileChooser().showOpenMultipleDialog(documents.getScene().getWindow());
        if (files != null) {
            addDocuments(files);
        }
    }

    /**
     * Keyed by path, so adding the same file again replaces its document with a fresh one whose
     * flags are both false.
     */
    public void addDocuments(List<File> files) {
        files.forEach(file -> itemsToProcess.files().put(file.getPath(), new EmailDocument(file)));
    }

    @FXML
    private void start() {
        eventBus.post(new StartRunningEvent());
        // The copy fixes the documents of this run, so files added while it runs are not read
        // until the next Start.
        List<EmailDocument> emailDocuments = List.copyOf(itemsToProcess.files().values());
        Thread thread = new Thread(() -> {
            emailDocuments.forEach(this::process);
            // ResultController.onEndRunning changes the view directly.
            Platform.runLater(() -> eventBus.post(new EndRunningEvent()));
        });
        // A daemon thread does not keep the JVM running after the window closes.
        thread.setDaemon(true);
        thread.start();
    }

    private void process(EmailDocument emailDocument) {
        emailDocument.processing(true).processed(false);
        // Cells read the flags, so the list is redrawn on the FX thread after each change.
        Platform.runLater(documents::refresh);
        // try-with-resources closes the stream, and with it the file it reads.
        try (Stream<String> lines = readerService.read(emailDocument.file())) {
            lines.map(extractEmailService::extract)
                    .flatMap(Collection::stream)
                    .map(cleanupService::cleanEmail)
                    .map(Email::of)
                    .forEach(emailExtract.emails()::add);
        }
        emailDocument.processing(false).processed(true);
        Platform.runLater(documents::refresh);
    }

    @FXML
    private void save() throws IOException {
        File file = new FileChooser().showSaveDialog(documents.getScene().getWindow());
        if (file != null) {
            saveEmails(file);
        }
    }

    /**
     * Writes what emailsToSave holds, one address per line in UTF-8, creating the file or
     * overwriting it.
     */
    public void saveEmails(File file) throws IOException {
        Files.write(file.toPath(), EmailExtract.toEmails(emailExtract.emailsToSave()));
    }

    @FXML
    private void clear() {
        // Only posts the event; the models empty themselves, and the documents list follows
        // through the map listener.
        eventBus.post(new ClearEvent());
    }
}
