/*
 * Starts one asynchronous fetch of crypto details when constructed and adds each detail's security
 * to a single shared ArrayProxy. Once every security has been added, the proxy is marked loaded.
 * On failure, only a warning is logged and the proxy is never marked loaded. getCryptoSecurities
 * hands out that same proxy, which may still be filling.
 */
package tasty.ui.orderentry;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Security;
import com.cylania.tw.model.TwCryptoDetails;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.util.ArrayProxy;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class CryptoInstrumentsManager {

	private final DoughLogger logger;
	private final ArrayProxy<Security> securities = new ArrayProxy<>();

	@Inject
	public CryptoInstrumentsManager(TwInstrumentsService instrumentsService, DoughLoggerFactory loggerFactory) {
		logger = loggerFactory.getLogger(CryptoInstrumentsManager.class);
		instrumentsService.fetchCryptoDetails()
				.thenAccept(response -> {
					for (TwCryptoDetails details : response) {
						securities.add(details.getSecurity());
					}
					securities.setLoaded();
				})
				.onError(state -> logger.warn("Failed to load securities: {}", state));
	}

	@NonNull
	public ArrayProxy<Security> getCryptoSecurities() {
		return securities;
	}

}
