/*
 * Names a Computer whose result type is fixed to Double.
 */
package com.cylania.boule.computed;

import com.cylania.boule.Bouleable;

public interface DoubleComputer<SourceType extends Bouleable> extends Computer<Double, SourceType> { }
