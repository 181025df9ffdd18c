/*
 * Checks that extraction returns every address in a line in order and keeps their case as written.
 */
package com.projects.business.emailfinder.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ExtractEmailServiceImplTest {

  private final ExtractEmailServiceImpl extractEmailService = new ExtractEmailServiceImpl();

  @Test
  void findsEveryAddressOfALineAndNoneWithoutOne() {
    assertEquals(List.of("Ann.Lee@Example.com", "bob_2@mail.test-site.org"),
      extractEmailService.extract("Ann.Lee@Example.com; write to bob_2@mail.test-site.org today"));
    // A bare "@" and a domain with no local part give no match, so the result is empty.
    assertEquals(List.of(), extractEmailService.extract("no address here, only @ and example.com"));
  }

}
