/*
 * Checks that the reader picks how to read a file by its extension, ignoring case, and gives a
 * stream of text lines. PDF, XLSX and ODS files are written with their libraries to hold the same
 * sentence, which some line must contain. A file that is not what its extension says gives an
 * empty stream instead of an exception. On a system with /proc/self/fd, a plain text file must no
 * longer be open once its stream is closed.
 */
package com.projects.business.emailfinder.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.github.miachm.sods.Sheet;
import com.github.miachm.sods.SpreadSheet;

import io.vavr.control.Try;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ReaderServiceImplTest {

  /**
   * Every generated document holds this sentence, and assertReads looks for it in some line.
   */
  private static final String TEXT = "write to ann@example.com";

  private final ReaderServiceImpl readerService = new ReaderServiceImpl();

  @TempDir
  Path folder;

  @Test
  void readsTheTextOfEachKindOfDocumentByItsExtension() throws IOException {
    // A .csv file is read as plain text, and the sentence is on its second line.
    assertReads(Files.writeString(folder.resolve("notes.csv"), "first line\n" + TEXT).toFile());
    assertReads(pdf("document.pdf"));
    // The upper-case name shows that the extension check ignores case.
    assertReads(pdf("DOCUMENT.PDF"));
    assertReads(xlsx());
    assertReads(ods());
  }

  @ParameterizedTest
  @ValueSource(strings = {"damaged.pdf", "damaged.xlsx", "damaged.ods"})
  void aDamagedDocumentGivesNoLines(String name) throws IOException {
    File file = Files.writeString(folder.resolve(name), TEXT).toFile();
    assertEquals(List.of(), readerService.read(file).collect(Collectors.toList()));
  }

  @Test
  void aTextFileIsClosedWithItsLines() throws IOException {
    // On Linux this folder lists the open descriptors of this process as links to their files;
    // elsewhere assumeTrue skips the test.
    Path fds = Path.of("/proc/self/fd");
    assumeTrue(Files.isDirectory(fds));
    Path text = Files.writeString(folder.resolve("notes.txt"), TEXT);
    try (Stream<String> lines = readerService.read(text.toFile())) {
      // count consumes every line before the stream is closed.
      lines.count();
    }
    try (Stream<Path> open = Files.list(fds)) {
      // A link that can't be read counts as null and so matches no path.
      assertTrue(open.noneMatch(fd -> text.equals(Try.of(() -> Files.readSymbolicLink(fd)).getOrNull())));
    }
  }

  private void assertReads(File file) {
    // Text taken from a PDF or sheet may be split over several lines, so any line holding the
    // whole sentence will do.
    assertTrue(readerService.read(file).anyMatch(line -> line.contains(TEXT)), file.getName());
  }

  private File pdf(String name) throws IOException {
    File file = folder.resolve(name).toFile();
    try (PDDocument document = new PDDocument()) {
      PDPage page = new PDPage();
      document.addPage(page);
      try (PDPageContentStream content = new PDPageContentStream(document, page)) {
        content.beginText();
        content.setFont(PDType1Font.HELVETICA, 12);
        // The text starts 50 points from the left edge and 700 points up from the bottom of the
        // page.
        content.newLineAtOffset(50, 700);
        content.showText(TEXT);
        content.endText();
      }
      document.save(file);
    }
    return file;
  }

  private File xlsx() throws IOException {
    Path path = folder.resolve("sheet.xlsx");
    try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(path)) {
      // The sentence sits in cell A1 of the only sheet.
      workbook.createSheet().createRow(0).createCell(0).setCellValue(TEXT);
      workbook.write(out);
    }
    return path.toFile();
  }

  private File ods() throws IOException {
    File file = folder.resolve("sheet.ods").toFile();
    // A sheet named emails with one row and one column, so its data range is that single cell.
    Sheet sheet = new Sheet("emails", 1, 1);
    sheet.getDataRange().setValue(TEXT);
    SpreadSheet spreadSheet = new SpreadSheet();
    spreadSheet.appendSheet(sheet);
    spreadSheet.save(file);
    return file;
  }

}
