/*
 * Creates the verifier and challenge pair for OAuth PKCE with the S256 method.
 * generateCodeVerifier draws 32 random bytes and encodes them as URL-safe Base64 without padding,
 * which gives 43 characters. generateCodeChallenge hashes a verifier's UTF-8 bytes with SHA-256
 * and encodes the 32-byte digest the same way, also giving 43 characters.
 */
package tasty.mobile.util;

import com.cylania.util.URLUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

public enum OAuthPKCEUtil {
    $;

    private static final int CODE_VERIFIER_LENGTH = 32;
    private static final String HASH_ALGORITHM = "SHA-256";
    /**
     * One SecureRandom is shared by all calls to generateCodeVerifier.
     */
    private static final SecureRandom secureRandom = new SecureRandom();

    private static final Base64.Encoder ENCODER = Base64.getUrlEncoder().withoutPadding();

    public static String generateCodeChallenge(String codeVerifier) {

        try {
            byte[] bytes = codeVerifier.getBytes(URLUtil.UTF_8);
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_ALGORITHM);
            messageDigest.update(bytes, 0, bytes.length);
            byte[] hash = messageDigest.digest();
            return ENCODER.encodeToString(hash);

        } catch (NoSuchAlgorithmException e) {
            // SHA-256 must be present on every Java platform. Wrapping the checked exception in an
            // unchecked one lets this method avoid a throws clause.
            throw new RuntimeException("Failed to create code challenge", e);
        }
    }


    public static String generateCodeVerifier() {

        // Generate a 32-octet sequence
        byte[] octets = new byte[CODE_VERIFIER_LENGTH];
        secureRandom.nextBytes(octets);

        // Base64 URL-encode the sequence without padding
        return ENCODER.encodeToString(octets);
    }
}
