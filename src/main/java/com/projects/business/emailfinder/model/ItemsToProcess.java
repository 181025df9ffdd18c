/*
 * Holds the files queued for processing, keyed by string, and empties them when a ClearEvent
 * arrives.
 */
package com.projects.business.emailfinder.model;

import com.google.common.eventbus.Subscribe;
import com.projects.business.emailfinder.annotation.Builded;
import com.projects.business.emailfinder.domain.EmailDocument;
import com.projects.business.emailfinder.event.email.extract.ClearEvent;

import javafx.collections.FXCollections;
import javafx.collections.ObservableMap;

@Builded
public interface ItemsToProcess {

    static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds a new empty map; the generated implementation calls this once at build time
     * when no map was given and returns that stored map afterwards, so onClear clears the stored
     * map.
     */
    default ObservableMap<String, EmailDocument> files() {
        return FXCollections.observableHashMap();
    }

    @Subscribe
    default void onClear(ClearEvent clearEvent) {
        files().clear();
    }

    class Builder extends ImmutableItemsToProcess.Builder {
    }
}
