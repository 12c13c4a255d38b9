package com.cylania.model;

public enum SortDirection {
    ASC, DESC;
    
    /**
     * Flips ASC to DESC and any other value, which is only DESC, to ASC.
     */
    public SortDirection opposite() {
        return ASC == this ? DESC : ASC;
    }
}
