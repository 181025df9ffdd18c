package com.projects.business.emailfinder.gui.custom;

import com.projects.business.emailfinder.domain.EmailDocument;

import java.util.Optional;

import javafx.scene.control.cell.TextFieldListCell;

/**
 * Colours a document cell by its processing state and shows its file path.
 */
public class ListCellCustom extends TextFieldListCell<EmailDocument> {

    @Override
    public void updateItem(EmailDocument emailDocument, boolean empty) {
        super.updateItem(emailDocument, empty);
        // Empty cells receive null, and then the style classes from earlier reuse are left in
        // place.
        Optional.ofNullable(emailDocument).ifPresent(e -> {
            // Cells are reused, so earlier state classes are removed before the current ones are
            // added.
            this.getStyleClass().remove("processing");
            this.getStyleClass().remove("processed");
            if (emailDocument.processing()) {
                this.getStyleClass().add("processing");
            }
            if (emailDocument.processed()) {
                this.getStyleClass().add("processed");
            }
            this.setText(emailDocument.file().toString());
        });
    }
}
