/*
 * Shows the extracted addresses in a list and lets the user reorder them or filter them by domain.
 * A change listener on EmailExtract's observable set keeps a live count up to date, while the list
 * itself is filled only when an EndRunningEvent arrives, through an 800 ms timeline. Sorting and
 * filtering rebuild the list from the current set and also decide which addresses EmailExtract
 * holds as its to-save set. Clear and start events empty the list and swap the result box back to
 * the text pane.
 */
package com.projects.business.emailfinder.gui.controller;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.projects.business.emailfinder.event.email.extract.ClearEvent;
import com.projects.business.emailfinder.event.email.extract.EndRunningEvent;
import com.projects.business.emailfinder.event.email.extract.StartRunningEvent;
import com.projects.business.emailfinder.gui.custom.NullListViewSelectionModel;
import com.projects.business.emailfinder.model.Email;
import com.projects.business.emailfinder.model.EmailExtract;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.collections.SetChangeListener;
import javafx.fxml.FXML;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.util.Duration;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Controller;

@Controller
public class ResultController extends BaseController {

    private final EmailExtract emailExtract;
    @FXML
    private GridPane textPane;
    @FXML
    private Text currentEmailCount;
    @FXML
    private ListView<String> result;
    @FXML
    private VBox vBox;
    @FXML
    private TextField filterDomain;
    @FXML
    private Text sortByDomainResult;
    /**
     * The ListView's own item list, so clearing or adding here changes the view directly.
     */
    private ObservableList<String> items;

    public ResultController(EventBus eventBus,
                            EmailExtract emailExtract) {
        // Registering here routes ClearEvent, StartRunningEvent and EndRunningEvent to the
        // @Subscribe methods below.
        eventBus.register(this);
        this.emailExtract = emailExtract;
    }

    @FXML
    private void initialize() {
        emailExtract.emails().addListener((SetChangeListener<? super Email>) this::onChange);
        result.setSelectionModel(new NullListViewSelectionModel<>());
        items = result.getItems();
    }

    @FXML
    private void sortByDomain() {
        sort(Comparator.comparing(Email::compareToByDomain));
    }

    @FXML
    private void sortByNaturalOrder() {
        sort(Comparator.comparing(Email::email));
    }

    private void sort(Comparator<Email> comparing) {
        items.clear();
        // Addresses in the live set are already unique, so every key from either comparator is
        // distinct and no entry is dropped as a duplicate.
        TreeSet<Email> emails = new TreeSet<>(comparing);
        emails.addAll(emailExtract.emails());
        // emails(...) makes the sorted set both the live set and the to-save set, which also drops
        // any earlier domain filter.
        items.addAll(EmailExtract.toEmails(emailExtract.emails(emails)));
        // The swap created a new ObservableSet with no listeners, so the count listener is
        // attached to it again.
        emailExtract.emails().addListener((SetChangeListener<? super Email>) this::onChange);
        // Clears the match count because the list again holds every address.
        sortByDomainResult.setText("");
    }

    @FXML
    private void applyFilter() {
        // Blank entries are dropped, so an empty or all-comma field shows and saves every address.
        Set<String> domains = Stream.of(filterDomain.getText().split(","))
                .map(String::trim)
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.toSet());
        items.clear();
        if (domains.isEmpty()) {
            items.addAll(EmailExtract.toEmails(emailExtract.emails()));
            // The to-save set points back at the whole live set.
            emailExtract.emailsToSave(emailExtract.emails());
            sortByDomainResult.setText("");
        } else {
            // Only exact domain matches are kept.
            Set<Email> emails = emailExtract.emails().stream()
                    .filter(email -> domains.contains(email.domain()))
                    .sorted(Comparator.comparing(Email::compareToByDomain))
                    .collect(Collectors.toCollection(LinkedHashSet::new));
            items.addAll(EmailExtract.toEmails(emails));
            // Only these matches stay in the to-save set until the next filter, sort, clear or end
            // of run.
            emailExtract.emailsToSave(emails);
            // Shows how many addresses matched, e.g. 2 in the example above.
            sortByDomainResult.setText(String.valueOf(emails.size()));
            result.scrollTo(0);
        }
    }

    private void onChange(SetChangeListener.Change<? extends Email> change) {
        // The listener runs on whatever thread changed the set, so the text update is posted to
        // the FX application thread.
        Platform.runLater(() -> updateView(change));
    }

    private void updateView(SetChangeListener.Change<? extends Email> change) {
        // A change that leaves the set empty does not reset the count; onClear writes "0" itself.
        if (change.getSet().size() > 0) {
            currentEmailCount.setText(String.valueOf(emailExtract.emails().size()));
        }
    }

    @Subscribe
    private void onClear(ClearEvent clearEvent) {
        items.clear();
        currentEmailCount.setText("0");
        vBox.setVisible(false);
        textPane.setVisible(true);
        // Restores the count colour that onEndRunning turns green.
        currentEmailCount.setFill(Color.web("#2485d4"));
        sortByDomainResult.setText("");
    }

    @Subscribe
    private void onStartRunning(StartRunningEvent startRunningEvent) {
        // The view changes are posted to the FX application thread instead of running on the
        // posting thread.
        Platform.runLater(this::startRunningUpdateView);
    }

    private void startRunningUpdateView() {
        items.clear();
        vBox.setVisible(false);
        textPane.setVisible(true);
    }

    @Subscribe
    private void onEndRunning(EndRunningEvent endRunningEvent) {
        sortByDomainResult.setText("");
        currentEmailCount.setFill(Color.web("#63b175"));
        Timeline timeline = new Timeline();
        // Both key frames fire at 800 ms on the FX application thread: this one hides the text
        // pane, and the next one fills the list.
        timeline.getKeyFrames().add(new KeyFrame(Duration.millis(800), e -> textPane.setVisible(false)));
        timeline.getKeyFrames().add(new KeyFrame(Duration.millis(800), e -> {
            // The list is filled only here, so addresses found during a run appear only as a count
            // until the run ends.
            items.addAll(EmailExtract.toEmails(emailExtract.emails()));
            // The to-save set is reset to every address, which discards any filter from before the
            // run.
            emailExtract.emailsToSave(emailExtract.emails());
            // Scrolls to the last entry; with an empty set the index is -1.
            result.scrollTo(items.size() - 1);
            vBox.setVisible(true);
        }));
        timeline.play();
    }
}
