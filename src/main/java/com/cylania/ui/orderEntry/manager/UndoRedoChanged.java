/*
 * Event carrying only its source; the base event receives null as its second argument.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.Event;

public class UndoRedoChanged extends Event {

    public UndoRedoChanged(Object source) {
        super(source, null);
    }
}
