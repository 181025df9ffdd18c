package com.projects.business.emailfinder.model;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.projects.business.emailfinder.domain.EmailDocument;

import java.io.Serializable;
import java.util.Objects;

import javafx.collections.ObservableMap;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link ItemsToProcess}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code new ItemsToProcess.Builder()}.
 */
@Generated(from = "ItemsToProcess", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutableItemsToProcess
        implements ItemsToProcess, Serializable {

    private final ObservableMap<String, EmailDocument> files;

    private ImmutableItemsToProcess(ImmutableItemsToProcess.Builder builder) {
        this.files = builder.files != null
                ? builder.files
                : Objects.requireNonNull(ItemsToProcess.super.files(), "files");
    }

    private ImmutableItemsToProcess(ObservableMap<String, EmailDocument> files) {
        this.files = files;
    }

    /**
     * @return The value of the {@code files} attribute
     */
    @Override
    public ObservableMap<String, EmailDocument> files() {
        return files;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ItemsToProcess#files() files} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for files
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableItemsToProcess withFiles(ObservableMap<String, EmailDocument> value) {
        if (this.files == value) return this;
        ObservableMap<String, EmailDocument> newValue = Objects.requireNonNull(value, "files");
        return new ImmutableItemsToProcess(newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableItemsToProcess} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableItemsToProcess
                && equalTo(0, (ImmutableItemsToProcess) another);
    }

    private boolean equalTo(int synthetic, ImmutableItemsToProcess another) {
        return files.equals(another.files);
    }

    /**
     * Computes a hash code from attributes: {@code files}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + files.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code ItemsToProcess} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("ItemsToProcess")
                .omitNullValues()
                .add("files", files)
                .toString();
    }

    private static final long serialVersionUID = 1L;

    /**
     * Creates an immutable copy of a {@link ItemsToProcess} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable ItemsToProcess instance
     */
    public static ItemsToProcess copyOf(ItemsToProcess instance) {
        if (instance instanceof ImmutableItemsToProcess) {
            return (ImmutableItemsToProcess) instance;
        }
        return new ItemsToProcess.Builder()
                .from(instance)
                .build();
    }

    /**
     * Builds instances of type {@link ItemsToProcess ItemsToProcess}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "ItemsToProcess", generator = "Immutables")
    @NotThreadSafe
    public static class Builder {
        @Nullable
        private ObservableMap<String, EmailDocument> files;

        public Builder() {
            if (!(this instanceof ItemsToProcess.Builder)) {
                throw new UnsupportedOperationException("Use: new ItemsToProcess.Builder()");
            }
        }

        /**
         * Fill a builder with attribute values from the provided {@code ItemsToProcess} instance.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ItemsToProcess.Builder from(ItemsToProcess instance) {
            Objects.requireNonNull(instance, "instance");
            files(instance.files());
            return (ItemsToProcess.Builder) this;
        }

        /**
         * Initializes the value for the {@link ItemsToProcess#files() files} attribute.
         *
         * @param files The value for files
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ItemsToProcess.Builder files(ObservableMap<String, EmailDocument> files) {
            this.files = Objects.requireNonNull(files, "files");
            return (ItemsToProcess.Builder) this;
        }

        /**
         * Builds a new {@link ItemsToProcess ItemsToProcess}.
         *
         * @return An immutable instance of ItemsToProcess
         */
        public ItemsToProcess build() {
            return new ImmutableItemsToProcess(this);
        }

        public boolean canBuild() {
            return true;
        }
    }
}
