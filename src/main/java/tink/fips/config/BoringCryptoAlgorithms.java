package tink.fips.config;

import fips.AlgorithmGroup;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/** Marks algorithms that are FIPS compatible only when BoringCrypto is used. */
public final class BoringCryptoAlgorithms implements AlgorithmGroup {
  /**
   * Every algorithm marked with this group carries this compatibility value, fixed when the class
   * loads.
   */
  public static final TinkFipsUtil.AlgorithmFipsCompatibility compatibility =
      TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
}
