/*
 * Holds the shared set of found addresses, kept unique and ordered by address text in a
 * synchronized TreeSet that is wrapped as an ObservableSet, plus a separate reference to the
 * subset to save. The to-save reference starts as the same object as the live set and is repointed
 * by filter, sort and end-of-run steps or by a ClearEvent.
 */
package com.projects.business.emailfinder.model;

import com.google.common.eventbus.Subscribe;
import com.projects.business.emailfinder.event.email.extract.ClearEvent;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import org.immutables.value.Value;

@Value.Immutable
public abstract class EmailExtract {

    private ObservableSet<Email> emails = FXCollections.observableSet(
            Collections.synchronizedSet(new TreeSet<>(Comparator.comparing(Email::email))));
    /**
     * At first this is the same object as emails, so saving covers every address until a filter
     * narrows it.
     */
    private Set<Email> emailsToSave = emails;

    public static ImmutableEmailExtract.Builder builder() {
        return ImmutableEmailExtract.builder();
    }

    public static Collection<String> toEmails(Set<Email> emails) {
        return emails.stream()
                .map(Email::email)
                .collect(Collectors.toList());
    }

    public ObservableSet<Email> emails() {
        return emails;
    }

    public Set<Email> emailsToSave() {
        return emailsToSave;
    }

    public void emailsToSave(Set<Email> emails) {
        this.emailsToSave = emails;
    }

    public ObservableSet<Email> emails(Set<Email> emails) {
        this.emailsToSave = emails;
        // Listeners on the previous ObservableSet are not carried over to this new wrapper.
        this.emails = FXCollections.observableSet(Collections.synchronizedSet(emails));
        return this.emails;
    }

    @Subscribe
    private void onClear(ClearEvent clearEvent) {
        this.emails().clear();
        this.emailsToSave(this.emails());
    }
}
