/*
 * Declares a one-method contract with no arguments and no return value.
 */
package com.zendebex.app.boulangerie

interface BoulangerieOnDelegate {
  fun on()
}
