/*
 * Normalises an email by trimming surrounding whitespace and lower-casing it.
 */
package com.projects.business.emailfinder.service.impl;

import com.projects.business.emailfinder.service.CleanupService;

import org.springframework.stereotype.Service;

@Service
public class CleanupServiceImpl implements CleanupService {

  @Override
  public String cleanEmail(String email) {
    // A null email throws NullPointerException, and lower-casing uses the default locale.
    return email.trim().toLowerCase();
  }

}
