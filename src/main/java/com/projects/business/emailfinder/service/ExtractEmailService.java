/*
 * Contract for pulling email addresses out of a piece of text content.
 */
package com.projects.business.emailfinder.service;

import java.util.Collection;

public interface ExtractEmailService {

  Collection<String> extract(String content);

}
