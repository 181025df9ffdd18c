package com.projects.business.emailfinder.model;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link Email}.
 * <p>
 * Use the static factory method to create immutable instances:
 * {@code ImmutableEmail.of()}.
 */
@Generated(from = "Email", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutableEmail
        implements Email, Serializable {

    private final String email;
    private final String domain;
    private final String compareToByDomain;

    /**
     * Constructs an immutable copy of a {@link Email} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable Email instance
     */
    public static ImmutableEmail copyOf(Email instance) {
        if (instance instanceof ImmutableEmail) {
            return (ImmutableEmail) instance;
        }
        return ImmutableEmail.of(instance.email())
                .withDomain(instance.domain())
                .withCompareToByDomain(instance.compareToByDomain());
    }

    /**
     * Construct new immutable {@code Email} instance.
     *
     * @param email The value for the {@code email} attribute
     * @return An immutable Email instance
     */
    public static ImmutableEmail of(String email) {
        return new ImmutableEmail(email);
    }

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    private transient volatile InitShim initShim = new InitShim();

    @Generated(from = "Email", generator = "Immutables")
    private final class InitShim {
        private byte domainBuildStage = STAGE_UNINITIALIZED;
        private String domain;

        String domain() {
            if (domainBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (domainBuildStage == STAGE_UNINITIALIZED) {
                domainBuildStage = STAGE_INITIALIZING;
                this.domain = Objects.requireNonNull(domainInitialize(), "domain");
                domainBuildStage = STAGE_INITIALIZED;
            }
            return this.domain;
        }

        void domain(String domain) {
            this.domain = domain;
            domainBuildStage = STAGE_INITIALIZED;
        }

        private byte compareToByDomainBuildStage = STAGE_UNINITIALIZED;
        private String compareToByDomain;

        String compareToByDomain() {
            if (compareToByDomainBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (compareToByDomainBuildStage == STAGE_UNINITIALIZED) {
                compareToByDomainBuildStage = STAGE_INITIALIZING;
                this.compareToByDomain = Objects.requireNonNull(compareToByDomainInitialize(), "compareToByDomain");
                compareToByDomainBuildStage = STAGE_INITIALIZED;
            }
            return this.compareToByDomain;
        }

        void compareToByDomain(String compareToByDomain) {
            this.compareToByDomain = compareToByDomain;
            compareToByDomainBuildStage = STAGE_INITIALIZED;
        }

        private String formatInitCycleMessage() {
            List<String> attributes = new ArrayList<>();
            if (domainBuildStage == STAGE_INITIALIZING) attributes.add("domain");
            if (compareToByDomainBuildStage == STAGE_INITIALIZING) attributes.add("compareToByDomain");
            return "Cannot build Email, attribute initializers form cycle " + attributes;
        }
    }

    private String domainInitialize() {
        return Email.super.domain();
    }

    private String compareToByDomainInitialize() {
        return Email.super.compareToByDomain();
    }

    /**
     * @return The value of the {@code email} attribute
     */
    @Override
    public String email() {
        return email;
    }

    /**
     * @return The computed-at-construction value of the {@link Email#domain() domain} attribute
     */
    @Override
    public String domain() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.domain()
                : this.domain;
    }

    /**
     * @return The computed-at-construction value of the {@link Email#compareToByDomain() compareToByDomain} attribute
     */
    @Override
    public String compareToByDomain() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.compareToByDomain()
                : this.compareToByDomain;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Email#email() email} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for email
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableEmail withEmail(String value) {
        String newValue = Objects.requireNonNull(value, "email");
        if (this.email.equals(newValue)) return this;
        return new ImmutableEmail(newValue, this.domain, this.compareToByDomain);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Email#domain() domain} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for domain
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableEmail withDomain(String value) {
        String newValue = Objects.requireNonNull(value, "domain");
        if (this.domain.equals(newValue)) return this;
        return new ImmutableEmail(this.email, newValue, this.compareToByDomain);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link Email#compareToByDomain() compareToByDomain} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for compareToByDomain
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableEmail withCompareToByDomain(String value) {
        String newValue = Objects.requireNonNull(value, "compareToByDomain");
        if (this.compareToByDomain.equals(newValue)) return this;
        return new ImmutableEmail(this.email, this.domain, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableEmail} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableEmail
                && equalTo(0, (ImmutableEmail) another);
    }

    private boolean equalTo(int synthetic, ImmutableEmail another) {
        return email.equals(another.email)
                && domain.equals(another.domain)
                && compareToByDomain.equals(another.compareToByDomain);
    }

    /**
     * Computes a hash code from attributes: {@code email}, {@code domain}, {@code compareToByDomain}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + email.hashCode();
        h += (h << 5) + domain.hashCode();
        h += (h << 5) + compareToByDomain.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code Email} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("Email")
                .omitNullValues()
                .add("email", email)
                .add("domain", domain)
                .add("compareToByDomain", compareToByDomain)
                .toString();
    }

    private ImmutableEmail(String email) {
        this.email = Objects.requireNonNull(email, "email");
        this.domain = initShim.domain();
        this.compareToByDomain = initShim.compareToByDomain();
        this.initShim = null;
    }

    private ImmutableEmail(String email, String domain, String compareToByDomain) {
        this.email = email;
        this.domain = domain;
        this.compareToByDomain = compareToByDomain;
        this.initShim = null;
    }

    private static final long serialVersionUID = 1L;
}
