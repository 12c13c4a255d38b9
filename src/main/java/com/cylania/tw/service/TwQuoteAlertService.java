/*
 * Manages quote alerts through a TwReadWriteDao on the "quote-alerts" resource. create hands an
 * alert to the DAO's create, dismiss deletes it and reports the outcome as a RequestState, and
 * fetch lists alerts as an ArrayProxy. The service acts as its own DAO adapter and gives each
 * alert's getId value as the identifier.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteAlert;
import com.cylania.service.QuoteAlertService;
import com.cylania.tw.dao.TwDaoAdapter;
import com.cylania.tw.dao.TwReadWriteDao;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwQuoteAlertParser;
import com.cylania.tw.serializer.TwQuoteAlertSerializer;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.function.Function;

import javax.inject.Inject;
import javax.inject.Named;

@Reusable
public class TwQuoteAlertService implements QuoteAlertService, TwDaoAdapter<QuoteAlert> {
    private final TwReadWriteDao<QuoteAlert> dao;

    /**
     * Builds a blank QuoteAlert for each parsed entry; the source data is not read here.
     */
    private static final Function<SourceHelper, QuoteAlert> CREATOR = helper -> newQuoteAlert(helper);

    @Override
    public String extractId(QuoteAlert data) {
        return data.getId();
    }

    @Override
    public QuoteAlert create(QuoteAlert quoteAlert) {
        return dao.create(quoteAlert);
    }

    @Override
    public RequestState dismiss(QuoteAlert alert) {
        return dao.delete(alert);
    }

    @Override
    public ArrayProxy<QuoteAlert> fetch() {
        return dao.index(CREATOR);
    }

    @Inject
    public TwQuoteAlertService(@Named("vastHttpClient") TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory) {
        dao = new TwReadWriteDao<>(twHttpClient, "quote-alerts", this, TwQuoteAlertParser.INSTANCE, TwQuoteAlertSerializer.INSTANCE, jsonBuilderFactory);
    }

    private static QuoteAlert newQuoteAlert(SourceHelper helper) {
        return new QuoteAlert();
    }
}
