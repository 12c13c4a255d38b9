/*
 * Persists a journal order and returns the saved record.
 */
package com.cylania.journal;

public interface JournalOrderService {
    JournalOrder save(JournalOrder journalOrder);
}
