/*
 * Streams a file's lines as ISO-8859-1 text, or returns an empty stream if the file cannot be
 * opened.
 */
package com.projects.business.emailfinder.service.impl;

import com.projects.business.emailfinder.service.ReaderService;

import io.vavr.control.Try;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Stream;

public class TextReaderServiceImpl implements ReaderService {

  @Override
  public Stream<String> read(File file) {
    // ISO-8859-1 maps every byte to a character, so decoding never fails partway through a file.
    return Try.of(() -> Files.lines(file.toPath(), StandardCharsets.ISO_8859_1))
      .getOrElseGet(e -> Stream.empty());
  }

}
