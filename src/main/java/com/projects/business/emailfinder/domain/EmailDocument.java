/*
 * Holds one file to search and two flags for its place in a run, both false at first. The setters
 * return the document, so a caller can set both flags in one chained call.
 */
package com.projects.business.emailfinder.domain;

import java.io.File;

/**
 * A document to search for addresses, with its state in the extraction run.
 */
public class EmailDocument {

    private final File file;
    private boolean processing;
    private boolean processed;

    public EmailDocument(File file) {
        this.file = file;
    }

    public File file() {
        return file;
    }

    public boolean processing() {
        return processing;
    }

    public EmailDocument processing(boolean processing) {
        this.processing = processing;
        return this;
    }

    public boolean processed() {
        return processed;
    }

    /**
     * process sets processing true with processed false before reading, then the reverse after
     * reading.
     */
    public EmailDocument processed(boolean processed) {
        this.processed = processed;
        return this;
    }
}
