/*
 * Joins BoulangerieOnDelegate and BoulangerieDelegate into one interface without adding members.
 */
package com.zendebex.app.boulangerie

interface LifecycleAwarable : BoulangerieOnDelegate, BoulangerieDelegate
