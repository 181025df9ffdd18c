/*
 * Loads a PDF with PDFBox, strips its text and streams it line by line, with failures producing an
 * empty stream.
 */
package com.projects.business.emailfinder.service.impl;

import com.projects.business.emailfinder.service.ReaderService;

import io.vavr.control.Try;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Stream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

public class PdfReaderServiceImpl implements ReaderService {

  @Override
  public Stream<String> read(File pdf) {
    return Try.of(() -> pdfToStream(pdf)).getOrElseGet(e -> Stream.empty());
  }

  private Stream<String> pdfToStream(File pdf) throws IOException {
    try (var pdDocument = PDDocument.load(pdf)) {
      pdDocument.setAllSecurityToBeRemoved(true);
      // The text is fully collected into an array before the document closes, so the returned
      // stream stays usable. Lines are split on the platform line separator.
      return Arrays.stream(new PDFTextStripper().getText(pdDocument).split(System.getProperty("line.separator")));
    }
  }

}
