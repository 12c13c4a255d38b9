/*
 * Creates each stage once from its supplier at construction. evaluate then runs the stages in
 * order on a context and stops at the first stage that returns false.
 */
package com.cylania.fiftypercentpop.pipeline;

import java.util.function.Supplier;

public class Pipeline{
	private final Stage[] stages;

	@SafeVarargs
	public Pipeline(Supplier<? extends Stage>... stageSuppliers){
		stages = new Stage[stageSuppliers.length];
		for (int i = 0; i < stageSuppliers.length; ++i) {
			final Supplier<? extends Stage> stageSupplier = stageSuppliers[i];
			stages[i] = stageSupplier.get();
		}
	}

	public void evaluate(Context context){
		for (Stage stage : stages) {
			if (!stage.process(context, context.result)) {
				return;
			}
		}
	}
}
