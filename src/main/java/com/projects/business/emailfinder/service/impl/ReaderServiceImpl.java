/*
 * Picks a format-specific reader from the file name's extension and delegates to it. PDF is tested
 * first, then Office formats, then ODS, and anything else is read as plain text. A new reader
 * instance is created on each call.
 */
package com.projects.business.emailfinder.service.impl;

import com.projects.business.emailfinder.service.ReaderService;

import java.io.File;
import java.util.stream.Stream;

import org.springframework.stereotype.Service;

@Service
public class ReaderServiceImpl implements ReaderService {

  @Override
  public Stream<String> read(File file) {
    ReaderService readerService;
    if (isPdf(file)) {
      readerService = new PdfReaderServiceImpl();
    } else if (isOffice(file)) {
      readerService = new OfficeReaderServiceImpl();
    } else if (isOds(file)) {
      readerService = new OdsReaderServiceImpl();
    } else {
      readerService = new TextReaderServiceImpl();
    }
    return readerService.read(file);
  }

  private boolean isPdf(File file) {
    return file.getAbsolutePath().toLowerCase().endsWith(".pdf");
  }

  private boolean isOffice(File file) {
    // Matching ignores case because the path is lower-cased first, so REPORT.DOCX counts.
    return file.getAbsolutePath().toLowerCase().matches(".*\\.(xls|xlsx|doc|docx|dotx)$");
  }

  private boolean isOds(File file) {
    return file.getAbsolutePath().toLowerCase().matches(".*\\.(ods)$");
  }

}
