/*
 * A linear undo history kept as a list plus an index into it. save truncates the list and appends,
 * undo and redo only move the index, and the availability checks let callers test a move before
 * making it.
 */
package com.cylania.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved states with a current position: save drops the states after the current one and adds the
 * new one on top; undo and redo move the position and return the state there, or null when there
 * is nothing to move to. The shared empty() history never holds a state.
 */
public class UndoRedoHistory<T> {
    private static final UndoRedoHistory<?> EMPTY = new UndoRedoHistory<Object>() {
        @Override
        public void save(Object state) {
        }
    };

    private final List<T> states = new ArrayList<>();
    /**
     * -1 means nothing has been saved; otherwise it is the index of the current state in states.
     */
    private int position = -1;

    /**
     * Raw, so that callers can both assign it to a typed history and compare a typed history with
     * it.
     */
    @SuppressWarnings("rawtypes")
    public static UndoRedoHistory empty() {
        return EMPTY;
    }

    public boolean isEmpty() {
        return states.isEmpty();
    }

    public boolean isRedoAvailable() {
        return position < states.size() - 1;
    }

    public boolean isUndoAvailable() {
        // The check is above 0, not 0, so undo stops at the first saved state and never moves to
        // "nothing".
        return position > 0;
    }

    /**
     * The current state, or null when nothing was saved.
     */
    public T peek() {
        return position < 0 ? null : states.get(position);
    }

    public T redo() {
        if (!isRedoAvailable()) {
            return null;
        }
        position++;
        return states.get(position);
    }

    public void save(T state) {
        // e.g. [A, B, C] at position 0 after two undos: saving D clears B and C, leaving [A, D] at
        // position 1.
        states.subList(position + 1, states.size()).clear();
        states.add(state);
        position = states.size() - 1;
    }

    public T undo() {
        if (!isUndoAvailable()) {
            return null;
        }
        position--;
        return states.get(position);
    }
}
