package com.projects.business.emailfinder.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CleanupServiceImplTest {

  @Test
  void trimsAndLowerCases() {
    // Leading and trailing spaces are removed, and every letter, the domain included, is
    // lower-cased.
    assertEquals("ann@example.com", new CleanupServiceImpl().cleanEmail("  Ann@Example.COM "));
  }

}
