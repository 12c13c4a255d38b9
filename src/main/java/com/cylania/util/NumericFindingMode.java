package com.cylania.util;

import java.util.List;
import java.util.function.ToDoubleFunction;
import java.util.function.ToLongFunction;

import tasty.common.util.CollectionUtil;
import tasty.common.util.NumberUtil;

/** An approach for finding the intended object if no object is found to match exactly a given value */
public abstract class NumericFindingMode {
	/** Return the largest value that is less than the value being searched for */
	public static final NumericFindingMode FLOOR = new NumericFindingMode() {
		@Override
		public <C> C getPreferredObject(double lvalue, C l, double uvalue, C u, double value) {
			return l;
		}

		@Override
		public <C> C getPreferredObject(long lvalue, C l, long uvalue, C u, long value) {
			return l;
		}
	};

	/** Return the smallest value that is greater than the value being searched for */
	public static final NumericFindingMode CEIL = new NumericFindingMode() {
		@Override
		public <C> C getPreferredObject(double lvalue, C l, double uvalue, C u, double value) {
			return u;
		}

		@Override
		public <C> C getPreferredObject(long lvalue, C l, long uvalue, C u, long value) {
			return u;
		}
	};

	/** Return the closest value to the one being searched for, either less or greater */
	public static final NumericFindingMode CLOSEST = new NumericFindingMode() {
		@Override
		public <C> C getPreferredObject(double lvalue, C l, double uvalue, C u, double value) {
			// A tie goes to the upper object; for example, with 2 and 3 and a search for 2.5, 0.5
			// < 0.5 is false, so u is returned.
			if (value - lvalue < uvalue - value) {
				return l;
			}

			return u;
		}

		@Override
		public <C> C getPreferredObject(long lvalue, C l, long uvalue, C u, long value) {
			if (value - lvalue < uvalue - value) {
				return l;
			}

			return u;
		}
	};

	/** Similar to {@link #CLOSEST} except given descending-order lists instead of ascending-order lists */
	public static final NumericFindingMode CLOSEST_DESC = new NumericFindingMode() {

        @Override
        public <C> C getPreferredObject(double lcmp, C l, double ucmp, C u, double cmp) {
            return CLOSEST.getPreferredObject(lcmp, l, ucmp, u, cmp);
        }

        @Override
        public <C> C getPreferredObject(long lcmp, C l, long ucmp, C u, long cmp) {
            return CLOSEST.getPreferredObject(lcmp, l, ucmp, u, cmp);
        }

        @Override
        public <C> int findIndex(List<C> objects, double searchFor, ToDoubleFunction<C> converter) {
            // Searches the reversed view, which is ascending, then maps the found index back to
            // the descending list.
            ReadOnlyReverseList<C> list = ReadOnlyReverseList.readOnlyReverseList(objects);
            int index = super.findIndex(list, searchFor, converter);

            return list.invertIndex(index);
        }

        @Override
        public <C> int findIndex(List<C> objects, long searchFor, ToLongFunction<C> converter) {
            ReadOnlyReverseList<C> list = ReadOnlyReverseList.readOnlyReverseList(objects);
            int index = super.findIndex(list, searchFor, converter);

            return list.invertIndex(index);
        }
    };

	/**
	 * The private constructor limits the modes to the constants declared here.
	 */
	private NumericFindingMode() {

	}

	/**
	 * The interval is half-open (lvalue, uvalue], so a value equal to uvalue belongs to the upper
	 * element.
	 */
	public static boolean isAcceptable(double lvalue, double uvalue, double value) {
		return value > lvalue && value <= uvalue;
	}

	/** Search a list for the intended object, possibly using a different approach if no exact match is found */
	public static <C> int search(List<C> ls, double value, ToDoubleFunction<C> converter) {
		if (ls.isEmpty()) {
			return -1;
		}

		if (ls.size() < 2) {
			return 0;
		}

		int lo = 0;
		int hi = ls.size() - 1;
		while (lo <= hi) {
			// Key is in a[lo..hi] or not present.
			int mid = (lo + hi) >>> 1;

			// At mid 0 there is no list[mid - 1], so the first two elements are checked directly.
			// A value below the first element maps to index 0.
			if (mid == 0) {
				C l = ls.get(0);
				double lv = converter.applyAsDouble(l);
				C u = ls.get(1);
				double uv = converter.applyAsDouble(u);
				if (value < lv) {
					return 0;
				}

				if (value > uv) {
					return -(ls.size() + 1);
				}

				if (isAcceptable(lv, uv, value)) {
					return 1;
				}

				return 0;
			}

			C l = ls.get(mid - 1);
			double lv = converter.applyAsDouble(l);
			C u = ls.get(mid);
			double uv = converter.applyAsDouble(u);

			if (isAcceptable(lv, uv, value)) {
				return mid;
			}

			if (value < uv) {
				hi = mid - 1;
			} else {
				lo = mid + 1;
			}
		}
		return -(lo + 1); // key not found.
	}

	/** Return the object in the given list that best represents the unique value in the list so that
	 * <pre>
	 * list.get({@link #findIndex(List, double, ToDoubleFunction)}) == {@link #findObject(List, double, ToDoubleFunction)}
	 * </pre> */
    public <C> C findObject(List<C> objects, double value, ToDoubleFunction<C> converter) {
        int index = findIndex(objects, value, converter);

        if (index < 0) {
            return null;
        }

        return objects.get(index);
    }

	/** Return the index of the object in the given list that best represents the unique value in the list.
	 * @see #findObject(List, double, ToDoubleFunction) */
    public <C> int findIndex(List<C> objects, double searchFor, ToDoubleFunction<C> converter) {
        if (!CollectionUtil.isNotEmpty(objects)) {
            return -1;
        }

        int index = search(objects, searchFor, converter);

        if (index < 0) {
            return objects.size() - 1;
        }

        if (index == 0) {
            return index;
        }

        C co = objects.get(index);
        double cv = converter.applyAsDouble(co);

        // A value equal within tolerance to the element wins outright, before the mode can prefer
        // the lower neighbour.
        if (NumberUtil.nearlyEqual(searchFor, cv)) {
            return index;
        }

        C po = objects.get(index - 1);
        double pv = converter.applyAsDouble(po);

        C o = getPreferredObject(pv, po, cv, co, searchFor);

        // Reference comparison decides which neighbour was chosen. If both positions hold the same
        // object, the upper index is returned.
        if (o == co) {
            return index;
        }

        return index - 1;
    }

    public abstract <C> C getPreferredObject(double lvalue, C l, double uvalue, C u, double value);

    public static boolean isAcceptable(long lvalue, long uvalue, long value) {
        return value > lvalue && value <= uvalue;
    }

    public abstract <C> C getPreferredObject(long lvalue, C l, long uvalue, C u, long value);

    public <C> C findObject(List<C> objects, long value, ToLongFunction<C> converter) {
        int index = findIndex(objects, value, converter);

        if (index < 0) {
            return null;
        }

        return objects.get(index);
    }

    /**
     * Same as the double version, but with an exact equality check in place of a tolerance.
     */
    public <C> int findIndex(List<C> objects, long searchFor, ToLongFunction<C> converter) {
        if (!CollectionUtil.isNotEmpty(objects)) {
            return -1;
        }

        int index = search(objects, searchFor, converter);

        if (index < 0) {
            return objects.size() - 1;
        }

        if (index == 0) {
            return index;
        }

        C co = objects.get(index);
        long cv = converter.applyAsLong(co);

        if (searchFor == cv) {
            return index;
        }

        C po = objects.get(index - 1);
        long pv = converter.applyAsLong(po);

        C o = getPreferredObject(pv, po, cv, co, searchFor);

        if (o == co) {
            return index;
        }

        return index - 1;
    }

    /**
     * Long version of the double search above. It has the same half-open interval rule and the
     * same return values.
     */
    public static <C> int search(List<C> ls, long value, ToLongFunction<C> converter) {
        if (ls.isEmpty()) {
            return -1;
        }

        if (ls.size() < 2) {
            return 0;
        }

        int lo = 0;
        int hi = ls.size() - 1;
        while (lo <= hi) {
            // Key is in a[lo..hi] or not present.
            int mid = (lo + hi) >>> 1;

            if (mid == 0) {
                C l = ls.get(0);
                long lv = converter.applyAsLong(l);
                C u = ls.get(1);
                long uv = converter.applyAsLong(u);
                if (value < lv) {
                    return 0;
                }

                if (value > uv) {
                    return -(ls.size() + 1);
                }

                if (isAcceptable(lv, uv, value)) {
                    return 1;
                }

                return 0;
            }

            C l = ls.get(mid - 1);
            long lv = converter.applyAsLong(l);
            C u = ls.get(mid);
            long uv = converter.applyAsLong(u);

            if (isAcceptable(lv, uv, value)) {
                return mid;
            }

            if (value < uv) {
                hi = mid - 1;
            } else {
                lo = mid + 1;
            }
        }
        return -(lo + 1); // key not found.
    }
}
