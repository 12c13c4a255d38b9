/*
 * Growable list of primitive doubles: add appends and grows the backing array when it is full, and
 * toArray returns a copy trimmed to the number of values added.
 */
package com.cylania.util;

public class DoubleBuffer {

  private static final double[]
    EMPTY_ARRAY = new double[0];

  private double[]
    array = EMPTY_ARRAY;
  private int
    size = 0;

  public DoubleBuffer() { }

  public DoubleBuffer(int capacity) {
    this.array = new double[capacity];
  }

  private void expandArray() {
    // An empty buffer grows to 10 slots, otherwise capacity doubles; for example, a full buffer of
    // 10 becomes 20, then 40.
    final int
      capacity = size==0 ? 10 : size<<1;
    final double[]
      _new = new double[capacity];
    System.arraycopy(array, 0, _new, 0, size);
    array = _new;
  }

  public void add(double value) {
    if (size>=array.length) {
      expandArray();
    }
    array[size++] = value;
  }

  public boolean contains(double value) {
    for (int i=0; i<size; i++) {
      // Plain == comparison, so NaN never matches and 0.0 matches -0.0.
      if (array[i]==value) {
        return true;
      }
    }
    return false;
  }

  public double get(int index) {
    return array[index];
  }

  public double getLast() {
    if (size==0) {
      throw new ArrayIndexOutOfBoundsException();
    }
    return array[size-1];
  }

  public boolean isEmpty() {
    return size == 0;
  }

  public int size() {
    return size;
  }

  public double[] toArray() {
    final double[]
      _new = new double[size];
    System.arraycopy(array, 0, _new, 0, size);
    return _new;
  }

}
