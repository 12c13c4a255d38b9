package com.cylania.fiftypercentpop.cern;

import java.util.Date;

import cern.jet.random.engine.MersenneTwister;

/**
 * Mersenne Twister pseudo random number generator whose raw output is taken
 * from {@link #nextDouble()}.
 */
public class MersenneTwister64 extends MersenneTwister {

	/**
	 * Constructs and returns a random number generator with a default seed.
	 */
	public MersenneTwister64() {
		super();
	}

	/**
	 * Constructs and returns a random number generator with a given seed.
	 */
	public MersenneTwister64(int seed) {
		super(seed);
	}

	/**
	 * Constructs and returns a random number generator seeded with the given
	 * date.
	 */
	public MersenneTwister64(Date seed) {
		super(seed);
	}

	/**
	 * Returns the next uniformly distributed random number from {@link #nextDouble()}.
	 */
	@Override
	public double raw() {
		// The raw output is taken directly from nextDouble.
		return nextDouble();
	}
}
