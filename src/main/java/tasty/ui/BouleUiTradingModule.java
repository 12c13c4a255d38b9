/*
 * Makes LiveTransactionsUpdater the instance Dagger supplies wherever a TwStreamerEventHandler is
 * injected.
 */
package tasty.ui;

import com.cylania.tw.streamer.TwStreamerEventHandler;

import dagger.Binds;

import tasty.ui.accounthistory.LiveTransactionsUpdater;

@dagger.Module
public abstract class BouleUiTradingModule {
	@Binds
	public abstract TwStreamerEventHandler provideLiveTransactionsUpdater(LiveTransactionsUpdater liveTransactionsUpdater);	
}
