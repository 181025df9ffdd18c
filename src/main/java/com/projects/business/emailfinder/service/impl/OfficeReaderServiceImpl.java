/*
 * Extracts all text from Office documents through Apache POI's extractor factory and returns it as
 * a single-element stream.
 */
package com.projects.business.emailfinder.service.impl;

import com.projects.business.emailfinder.service.ReaderService;

import io.vavr.control.Try;

import java.io.File;
import java.util.stream.Stream;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;

public class OfficeReaderServiceImpl implements ReaderService {

  @Override
  public Stream<String> read(File file) {
    // The extractor is closed once getText returns, and any failure gives an empty stream.
    return Try.withResources(() -> ExtractorFactory.createExtractor(file))
              .of(POITextExtractor::getText)
              .map(Stream::of)
              .getOrElseGet(e -> Stream.empty());
  }

}
