/*
 * The steps a strategy mutator offers on a MutatorContext: checks that guard contracting and
 * expanding, the moves themselves, and expiration shifts.
 */
package com.cylania.orderEntry.service;

public interface OrderEntryMutator
{
    boolean canContractLegs(MutatorContext mutatorContext);
    boolean canExpandLegs(MutatorContext mutatorContext);

    void contractLegs(MutatorContext mutatorContext);
    void expandLegs(MutatorContext mutatorContext);
    void shiftExpirations(MutatorContext mutatorContext, int daysToShift);

}
