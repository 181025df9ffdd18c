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
        // Cells are reused, so earlier state classes are removed before the current ones are
        // added; an empty cell receives null and keeps neither.
        this.getStyleClass().remove("processing");
        this.getStyleClass().remove("processed");
        Optional.ofNullable(emailDocument).ifPresent(e -> {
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
