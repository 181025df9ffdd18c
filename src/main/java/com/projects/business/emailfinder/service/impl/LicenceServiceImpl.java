/*
 * Manages a licence id kept in the user's Java Preferences and checks ids against a remote HTTP
 * endpoint. isActive only tests that some non-blank id is stored under the shared node and key.
 * saveLicenceId writes under that same node and key. isValidLicenceId asks the server and treats a
 * body of exactly "1" as valid. Storing an id does not validate it, so callers decide the order of
 * validating and saving.
 */
package com.projects.business.emailfinder.service.impl;

import com.projects.business.emailfinder.service.LicenceService;

import io.vavr.control.Try;

import java.util.Optional;
import java.util.prefs.Preferences;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class LicenceServiceImpl implements LicenceService {

  private static final String LICENCE_URL = "http://www.activation.example/commands/validate_activation?validate=";
  private static final String NODE = "190688ME";
  private static final String LICENCE_ID = "xxx-generator";
  private static final String VALID_LICENCE_SERVER_RESPONSE = "1";

  @Override
  public boolean isActive() {
    var preferences = Preferences.userRoot();
    var node = preferences.node(NODE);
    var licenceId = node.get(LICENCE_ID, "");
    return StringUtils.isNotBlank(licenceId);
  }

  @Override
  public boolean isValidLicenceId(String licenceId) {
    // Any request failure, non-200 status or unreadable body yields an empty string, which never
    // equals "1", so the result is false.
    return checkLicenceId(licenceId).equals(VALID_LICENCE_SERVER_RESPONSE);
  }

  @Override
  public void saveLicenceId(String licenceId) {
    // An id shorter than seven characters makes substring throw StringIndexOutOfBoundsException,
    // and a null id throws NullPointerException.
    var preferences = Preferences.userRoot();
    var node = preferences.node(NODE);
    // only the first seven characters of the licence id are stored
    node.put(LICENCE_ID, licenceId.substring(0, 7));
  }

  private static boolean isValidHttpResponse(Response response) {
    return 200 == response.code();
  }

  private static String checkLicenceId(String licenceId) {
    var httpClient = new OkHttpClient();
    var request = new Request.Builder().url(licenceUrl(licenceId)).build();
    // A new client is built for each check. Only a 200 response passes the filter. A null body
    // makes Optional.get throw inside the Try, so that case also falls back to the empty string.
    return Try.of(() -> httpClient.newCall(request).execute())
      .filter(LicenceServiceImpl::isValidHttpResponse)
      .map(Response::body)
      .map(Optional::ofNullable)
      .map(Optional::get)
      .map(LicenceServiceImpl::responseBody)
      .getOrElse("");
  }

  private static String licenceUrl(String licenceId) {
    return LICENCE_URL + licenceId;
  }

  private static String responseBody(ResponseBody responseBody) {
    // Try.get rethrows a read failure, which the surrounding Try in checkLicenceId turns into the
    // empty-string fallback.
    return Try.of(responseBody::string).get();
  }

}
