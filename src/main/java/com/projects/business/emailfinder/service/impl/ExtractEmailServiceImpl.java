/*
 * Scans text with one precompiled regular expression and collects the matches in the order found,
 * keeping duplicates.
 */
package com.projects.business.emailfinder.service.impl;

import com.projects.business.emailfinder.service.ExtractEmailService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Service;

@Service
public class ExtractEmailServiceImpl implements ExtractEmailService {

  private static final Pattern EMAIL_PATTERN = Pattern.compile("(\\b[a-zA-Z0-9._-]{1,70}@[A-Za-z0-9.-]+\\.[a-zA-Z]{2,4}\\b)", Pattern.CASE_INSENSITIVE);

  @Override
  public Collection<String> extract(String content) {
    Collection<String> emails = new ArrayList<>();
    Matcher matcher = EMAIL_PATTERN.matcher(content);
    while (matcher.find()) {
      // Group 1 wraps the whole pattern, so it equals the full match.
      emails.add(matcher.group(1));
    }
    return emails;
  }

}
