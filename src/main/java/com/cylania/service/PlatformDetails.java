package com.cylania.service;

import androidx.annotation.NonNull;

/**
 * Provides details for the current platform to use in network requests for source information.
 * <p>
 * This interface provides ways to identify the device and its version to the backend.
 */
public interface PlatformDetails {
    /**
     * Gets the name of the platform.
     *
     * @return The name of the platform.
     */
    String getName();

    /**
     * Gets the version of the platform.
     *
     * @return The version of the platform.
     */
    String getVersion();

    /**
     * Gets the {@link Type} of the platform.
     *
     * @return The {@link Type} of the platform.
     */
    @NonNull
    Type getType();

    /**
     * Generate a request-token for communicating with the Castle IO API.
     *
     * @return the generated token.
     */
    String generateCastleIoRequestToken();

    /**
     * Builds the source identifier from the platform name and version.
     *
     * @return The source identifier.
     */
    default String toSourceIdentifier() {
        // Name and version are joined by a semicolon, for example "name;1.2".
        return getName() + ";" + getVersion();
    }

    /**
     * Builds the identifier used in the user-agent header.
     *
     * @return The identifier used in the user-agent header.
     */
    default String toUserAgentIdentifier() {
        // User-agent form is name/version; override getUserAgentName to send a name other than
        // getName.
        return getUserAgentName() + "/" + getVersion();
    }

    /**
     * Get the name that should go into the user-agent header.
     *
     * @return The name that should go into the user-agent header.
     */
    default String getUserAgentName() {
        return getName();
    }

    /**
     * Details about a platform that can be used to identify it.
     */
    enum Type {
        IOS,
        ANDROID,
        WEB,
        DESKTOP,
        IPAD,
    }
}
