package com.projects.business.emailfinder.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.immutables.value.Value;

/**
 * Immutables style of a value created as a tuple: every attribute is a parameter of {@code of},
 * and there is no builder.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
@Value.Immutable
@Value.Style(allParameters = true,
        visibility = Value.Style.ImplementationVisibility.PACKAGE,
        defaults = @Value.Immutable(builder = false))
public @interface Tupled {
}
