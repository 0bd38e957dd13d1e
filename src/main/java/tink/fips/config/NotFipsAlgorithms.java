package tink.fips.config;

import fips.AlgorithmGroup;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/** Marks algorithms that are not FIPS compatible. */
public final class NotFipsAlgorithms implements AlgorithmGroup {
  /**
   * Every algorithm marked with this group carries this compatibility value.
   */
  public static final TinkFipsUtil.AlgorithmFipsCompatibility compatibility =
      TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
}
