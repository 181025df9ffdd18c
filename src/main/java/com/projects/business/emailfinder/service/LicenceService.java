/*
 * Contract for checking, validating and saving the locally stored licence id.
 */
package com.projects.business.emailfinder.service;

public interface LicenceService {

  boolean isActive();

  boolean isValidLicenceId(String licenceId);

  void saveLicenceId(String licenceId);

}
