/*
 * Holds a company's contact details as display strings, all built once in the constructor from raw
 * values that RefinitivSnapshotContactInfoParser reads. Each null part is replaced with the "--"
 * placeholder, and two values are derived from those parts: a one-line address and a punctuated
 * phone number. Every getter therefore returns a non-null string, and the object never changes
 * after construction.
 */
package com.cylania.tw.refinitiv;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

import tasty.common.util.NullableUtil;

public final class RefinitivSnapshotContactInfo {
    /**
     * The pattern is not anchored, so any run of eight or more digits matches; the first digit,
     * the next three, the next three and all remaining digits become groups 1 to 4, so
     * "18005551234" is rewritten as "1 (800) 555-1234".
     */
    public static final Pattern FORMATTED_PHONE_NUMBER_REGEXP = Pattern.compile("(\\d)(\\d{3})(\\d{3})(\\d+)");

    private final String address;
    private final String city;
    private final String country;
    private final String countryCode;
    private final String formattedPhoneNumber;
    private final String phoneNumber;
    private final String postalCode;
    private final String stateRegion;
    private final String street;

    public RefinitivSnapshotContactInfo(final String street, final String city, final String stateRegion,
                                        final String postalCode, final String countryCode, final String country,
                                        final String phoneNumber) {
        // Defaults are applied before the address is built, because the address reads these
        // fields; with street "1 Main St", city "Springfield", state "IL", country code "US" and
        // postal code "62701" the address is "1 Main St, Springfield IL US, 62701", and neither
        // country nor phone is part of it.
        this.street = NullableUtil.orElse(street, "--");
        this.city = NullableUtil.orElse(city, "--");
        this.stateRegion = NullableUtil.orElse(stateRegion, "--");
        this.postalCode = NullableUtil.orElse(postalCode, "--");
        this.countryCode = NullableUtil.orElse(countryCode, "--");
        this.country = NullableUtil.orElse(country, "--");
        this.phoneNumber = NullableUtil.orElse(phoneNumber, "--");

        // Built from the defaulted fields, so a missing part shows as "--"
        // inside the address; the concatenation itself is never null, so the "--" fallback here
        // never applies.
        this.address = NullableUtil.orElse(this.street + ", " + this.city + " " + this.stateRegion + " "
                + this.countryCode + ", " + this.postalCode, "--");

        // The match runs on the same defaulted phone value; text with fewer than eight consecutive
        // digits, such as "--", comes back unchanged, and spaces or hyphens in the input split a
        // run of digits.
        this.formattedPhoneNumber = FORMATTED_PHONE_NUMBER_REGEXP.matcher(
                NullableUtil.orElse(phoneNumber, "--")).replaceAll("$1 ($2) $3-$4");
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    @NonNull
    public String getCity() {
        return city;
    }

    @NonNull
    public String getCountry() {
        return country;
    }

    @NonNull
    public String getCountryCode() {
        return countryCode;
    }

    @NonNull
    public String getFormattedPhoneNumber() {
        return formattedPhoneNumber;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @NonNull
    public String getPostalCode() {
        return postalCode;
    }

    @NonNull
    public String getStateRegion() {
        return stateRegion;
    }

    @NonNull
    public String getStreet() {
        return street;
    }
}
