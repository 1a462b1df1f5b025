/*
 * Host stand-in for the old Android platform's "Crypto" security provider and its default AES cipher, which
 * the SDK 35 platform lacks; AppTestRunner adds both to the JVM's providers.
 */
package com.drarelor.stubs.host;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

/**
 * Host stand-in for the old Android platform's "Crypto" security provider, which the Robolectric SDK 35
 * platform lacks (kit.util.AesUtil asks for SecureRandom.getInstance("SHA1PRNG", "Crypto") to derive its
 * key). Offers only SecureRandom SHA1PRNG, handed on to the JDK's own SHA1PRNG ("SUN"), which, like the
 * platform's, gives the same bytes for the same seed when seeded before first use.
 */
public final class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "SHA1PRNG handed on to the JDK's SUN provider");
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    public static final class Sha1Prng extends SecureRandomSpi {
        private final SecureRandom random;

        public Sha1Prng() throws NoSuchAlgorithmException, NoSuchProviderException {
            random = SecureRandom.getInstance("SHA1PRNG", "SUN");
        }

        @Override
        protected void engineSetSeed(byte[] seed) {
            random.setSeed(seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            random.nextBytes(bytes);
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            return random.generateSeed(numBytes);
        }
    }

    /**
     * Stand-in for the old platform's default Cipher "AES" (its Bouncy Castle one: ECB, PKCS7 padding, an
     * IvParameterSpec passed to init is ignored). On the host the first "AES" is SunJCE's, which refuses an IV
     * in ECB mode; AesUtil fixes that provider by calling getBlockSize() before init, so this one has to come
     * first. Serves only the bare ECB form, with Bouncy Castle's own class (already on the test classpath).
     */
    public static final class PlatformAes extends Provider {

        public PlatformAes() {
            super("PlatformAES", 1.0, "the old platform's default AES cipher");
            put("Cipher.AES", "org.bouncycastle.jcajce.provider.symmetric.AES$ECB");
            // Only ECB is declared, so a transformation that names another mode, such as
            // AES/CBC/PKCS5Padding, passes over this provider, where the platform's Bouncy Castle
            // AES would have served it.
            put("Cipher.AES SupportedModes", "ECB");
            put("Cipher.AES SupportedPaddings", "PKCS5PADDING|PKCS7PADDING");
        }
    }
}
