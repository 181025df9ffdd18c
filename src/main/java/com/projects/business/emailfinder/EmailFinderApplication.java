/*
 * Builds the Spring context in init, shows the main window in start and closes the context in
 * stop, which JavaFX calls in that order. One Guava event bus and the two models are beans, and
 * each model subscribes to the bus when the context creates it, so events that controllers post
 * reach them. Before any window opens, start checks the licence and asks for an id if none is
 * active; a refused id ends start with nothing shown. FXML controllers also come from this
 * context, so they share the bus and models.
 */
package com.projects.business.emailfinder;

import com.google.common.eventbus.EventBus;
import com.projects.business.emailfinder.model.EmailExtract;
import com.projects.business.emailfinder.model.ItemsToProcess;
import com.projects.business.emailfinder.service.LicenceService;
import com.projects.business.emailfinder.util.GuiUtils;

import java.io.IOException;
import java.net.URL;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.TextInputDialog;
import javafx.stage.Stage;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Creates the Spring context with the event bus and the models registered on it, then opens the
 * main window once the licence is active.
 */
public class EmailFinderApplication extends Application {

    /**
     * The test in the same package reads beans through this field, so it must stay reachable
     * there.
     */
    final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();

    @Override
    public void init() {
        // Beans must be registered and the package scanned before refresh, which creates the
        // singletons and so runs the suppliers that subscribe the models to this bus.
        EventBus eventBus = new EventBus();
        context.registerBean(EventBus.class, () -> eventBus);
        context.registerBean(EmailExtract.class, () -> register(eventBus, EmailExtract.builder().build()));
        context.registerBean(ItemsToProcess.class, () -> register(eventBus, ItemsToProcess.builder().build()));
        context.scan(EmailFinderApplication.class.getPackageName());
        context.refresh();
    }

    @Override
    public void start(Stage stage) throws IOException {
        // The && means activate runs only when no licence is active yet, and a refusal returns
        // before the window is built.
        LicenceService licenceService = context.getBean(LicenceService.class);
        if (!licenceService.isActive() && !activate(licenceService)) {
            return;
        }
        FXMLLoader loader = new FXMLLoader(resource(GuiUtils.gui("main.fxml")));
        // Each controller named in the FXML is fetched from the context, so MainController gets
        // its constructor arguments and is the same instance that getBean returns elsewhere.
        loader.setControllerFactory(context::getBean);
        Scene scene = new Scene(loader.load());
        // The test checks that this sheet's URL ends with assets/css/style.css.
        scene.getStylesheets().add(resource(GuiUtils.css("style")).toExternalForm());
        stage.setTitle("Email Finder");
        stage.setScene(scene);
        stage.show();
    }

    @Override
    public void stop() {
        // Closing the context lets Spring destroy its singletons once JavaFX stops the
        // application.
        context.close();
    }

    /**
     * Asks for a licence id, which the licence server accepts or refuses.
     */
    private static boolean activate(LicenceService licenceService) {
        TextInputDialog dialog = new TextInputDialog();
        dialog.setTitle("Email Finder");
        dialog.setHeaderText("Enter your licence id");
        // A cancelled dialog goes through the same check, with an empty id in place of a typed
        // one.
        String licenceId = dialog.showAndWait().orElse("");
        if (licenceService.isValidLicenceId(licenceId)) {
            licenceService.saveLicenceId(licenceId);
            return true;
        }
        // showAndWait blocks until the alert is dismissed, and only then does start return without
        // a window.
        new Alert(Alert.AlertType.ERROR, "The licence id was refused.").showAndWait();
        return false;
    }

    /**
     * Returning the subscriber lets a bean supplier subscribe the model and hand it to Spring in
     * one expression.
     */
    private static <T> T register(EventBus eventBus, T subscriber) {
        eventBus.register(subscriber);
        return subscriber;
    }

    /**
     * The path is relative to the class path root, with no leading slash; a missing resource gives
     * null.
     */
    private static URL resource(String path) {
        return EmailFinderApplication.class.getClassLoader().getResource(path);
    }
}
