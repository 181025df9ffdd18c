/*
 * Contract for turning a file into a stream of text strings.
 */
package com.projects.business.emailfinder.service;

import java.io.File;
import java.util.stream.Stream;

public interface ReaderService {

  Stream<String> read(File file);

}
