/*
 * An immutable e-mail address value; its domain and its domain-first sort key are derived from the
 * address once, when the generated implementation is constructed.
 */
package com.projects.business.emailfinder.model;

import com.projects.business.emailfinder.annotation.Tupled;

import org.immutables.value.Value;

@Tupled
public interface Email {

    static Email of(String email) {
        return ImmutableEmail.of(email);
    }

    String email();

    @Value.Parameter(false)
    default String domain() {
        // Returns the text after the first '@'; an address with no '@' throws
        // ArrayIndexOutOfBoundsException.
        return email().split("@")[1];
    }

    @Value.Parameter(false)
    default String compareToByDomain() {
        return domain() + email();
    }
}
