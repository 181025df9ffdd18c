package com.projects.business.emailfinder.model;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link EmailExtract}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableEmailExtract.builder()}.
 */
@Generated(from = "EmailExtract", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableEmailExtract
        extends EmailExtract {

    private ImmutableEmailExtract(Builder builder) {
    }

    /**
     * This instance is equal to all instances of {@code ImmutableEmailExtract} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableEmailExtract
                && equalTo(0, (ImmutableEmailExtract) another);
    }

    private boolean equalTo(int synthetic, ImmutableEmailExtract another) {
        return true;
    }

    /**
     * Returns a constant hash code value.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        return 1602525724;
    }

    /**
     * Prints the immutable value {@code EmailExtract}.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "EmailExtract{}";
    }

    /**
     * Constructs an immutable copy of a {@link EmailExtract} value.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable EmailExtract instance
     */
    public static ImmutableEmailExtract copyOf(EmailExtract instance) {
        if (instance instanceof ImmutableEmailExtract) {
            return (ImmutableEmailExtract) instance;
        }
        return ImmutableEmailExtract.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableEmailExtract ImmutableEmailExtract}.
     *
     * @return A new ImmutableEmailExtract builder
     */
    public static ImmutableEmailExtract.Builder builder() {
        return new ImmutableEmailExtract.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableEmailExtract ImmutableEmailExtract}.
     * Invoke the {@link #build()} method to create an immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "EmailExtract", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {

        private Builder() {
        }

        /**
         * Fill a builder from the provided {@code EmailExtract} instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableEmailExtract.Builder from(EmailExtract instance) {
            Objects.requireNonNull(instance, "instance");
            return this;
        }

        /**
         * Builds a new {@link ImmutableEmailExtract ImmutableEmailExtract}.
         *
         * @return An immutable instance of EmailExtract
         */
        public ImmutableEmailExtract build() {
            return new ImmutableEmailExtract(this);
        }
    }
}
