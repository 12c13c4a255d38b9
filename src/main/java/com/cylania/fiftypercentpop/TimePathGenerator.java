package com.cylania.fiftypercentpop;

import com.cylania.util.DateHelper;

import java.util.Date;

public class TimePathGenerator{
	/**
	 * @return a time path where {@link #DELTA_T_DAY} represents one trading day
	 */
	public static double[] generateTimePath(double startTime, int numSteps, double timeStepSize){
		// The path holds numSteps + 1 points because it includes the start time.
		double[] path = new double[numSteps + 1];
		for (int t = 0, len = path.length; t < len; ++t) {
			path[t] = roundToTimeTickSize(startTime + t * timeStepSize);
		}

		return path;
	}

	public static double[] generateTimePathForDaysAndStepsPerDay(int numDays, double stepsPerDay){
		// With 5 days and 4 steps per day this gives 20 steps of DELTA_T_DAY / 4 each.
		return generateTimePath(0, (int) Math.round(numDays * stepsPerDay), DELTA_T_DAY / stepsPerDay);
	}

	/**
	 * @return an array where each element represents the time of a weekday,
	 *         counted in 24-hour days
	 */
	public static double[] generateTimePathForDaysExcludingWeekends(int numDays, Date startDate){
		// Zero or negative days gives null, which callers treat as failure.
		if (numDays < 1) {return null;}

		double[] array = new double[numDays + 1];
		DateHelper cal = new DateHelper(startDate);

		int j = 0;
		for (int i = 0, len = array.length; i < len; ++i) {
			if (cal.isWeekday()) {
				// A weekday keeps its calendar offset i, so the time after a weekend jumps by
				// three days.
				array[j++] = roundToTimeTickSize(DELTA_T_DAY * i);
			}

			cal.addDay(1);
		}

		// The array is trimmed to the number of weekdays actually found.
		if (j == array.length) {return array;}

		double[] tmp = new double[j];
		System.arraycopy(array, 0, tmp, 0, j);

		return tmp;
	}

	public static double roundToTimeTickSize(double time){
		// Snaps the time to the nearest whole multiple of TIME_TICK.
		return Math.rint(time / TIME_TICK) * TIME_TICK;
	}

	public static final double DELTA_T_DAY = 0.0027397260273972603;
	public static final double TIME_TICK = 0.00011415525114155251; // go into hours
}
