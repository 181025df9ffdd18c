/*
 * Contract for normalising a single email address string.
 */
package com.projects.business.emailfinder.service;

public interface CleanupService {

  String cleanEmail(String email);

}
