/*
 * Reads an OpenDocument spreadsheet and emits the string form of every non-null cell in each
 * sheet's data range, sheet by sheet and row by row.
 */
package com.projects.business.emailfinder.service.impl;

import com.github.miachm.sods.Range;
import com.github.miachm.sods.Sheet;
import com.github.miachm.sods.SpreadSheet;
import com.projects.business.emailfinder.service.ReaderService;

import io.vavr.control.Try;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Stream;

public class OdsReaderServiceImpl implements ReaderService {

  @Override
  public Stream<String> read(File file) {
    // Loading the workbook happens eagerly inside the Try, so a missing or unparseable file gives
    // an empty stream instead of an exception. Cell values such as numbers become text through
    // String.valueOf.
    return Try.of(() -> new SpreadSheet(file).getSheets()
                                             .stream()
                                             .map(Sheet::getDataRange)
                                             .map(Range::getValues)
                                             .flatMap(Arrays::stream)
                                             .flatMap(Arrays::stream)
                                             .filter(Objects::nonNull)
                                             .map(String::valueOf))
              .getOrElseGet(throwable -> Stream.empty());
  }

}
