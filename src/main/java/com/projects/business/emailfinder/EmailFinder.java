package com.projects.business.emailfinder;

import javafx.application.Application;

/**
 * Starts the program; it does not extend {@link Application}, so that JavaFX runs from a plain
 * class path.
 */
public class EmailFinder {

    public static void main(String[] args) {
        // launch creates EmailFinderApplication, calls init, then calls start on the FX thread.
        Application.launch(EmailFinderApplication.class, args);
    }
}
