/*
 * RequestState that can also carry an ErrorContainer with detailed errors.
 */
package com.cylania.tw.model;

import com.cylania.model.ErrorContainer;
import com.cylania.model.HasDetailedErrors;
import com.cylania.util.RequestState;

public class TwRequestState extends RequestState implements HasDetailedErrors
{
    private ErrorContainer errorContainer;

    @Override
    public ErrorContainer getErrorContainer()
    {
        return errorContainer;
    }

    @Override
    public boolean hasErrorDetails()
    {
        // Reports details whenever a container is set, whatever it holds; passing null to
        // setErrorContainer clears it.
        return errorContainer != null;
    }

    @Override
    public void setErrorContainer(ErrorContainer errorContainer)
    {
        this.errorContainer = errorContainer;
    }
}
